/*
 * Sets up analytics, ads and Facebook event logging when the process starts, and keeps the
 * application context in a static field for code that has no Context of its own, such as the ad
 * managers.
 */
package social.chat.freeapp.job.messenger.chat.ad;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import social.chat.freeapp.job.messenger.chat.ad.util.AdInitializer;

public class MyApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        //添加友盟
        UMConfigure.init(appContext, "YOUR_UMENG_APP_KEY", "Umeng", 1, null);
        MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        AdInitializer.initAds();
        //添加facebook统计
        try {
            FacebookSdk.sdkInitialize(getApplicationContext());
            AppEventsLogger.activateApp(this);
        } catch (Exception ex) {

        }
    }

    public static Context getAppContext() {
        return appContext;
    }
}
