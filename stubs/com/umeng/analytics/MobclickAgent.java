package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's MobclickAgent (Umeng's analytics SDK is not served here): keeps the scenario
 * type it is given and sends nothing.
 */
public class MobclickAgent {

    private static EScenarioType scenarioType;

    public static void setScenarioType(Context context, EScenarioType scenarioType) {
        MobclickAgent.scenarioType = scenarioType;
    }

    public enum EScenarioType {
        E_UM_NORMAL
    }
}
