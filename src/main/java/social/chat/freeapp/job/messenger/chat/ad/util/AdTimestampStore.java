package social.chat.freeapp.job.messenger.chat.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import social.chat.freeapp.job.messenger.chat.ad.MyApplication;

/**
 * Keeps the ad managers' error times in the app's SharedPreferences, so a recorded error outlives
 * the process.
 */
public class AdTimestampStore {

    private static final String PREFS_NAME = "ad_timestamps";

    public static void saveLong(String key, long value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so
        // loadLong sees the value immediately.
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * A key never saved returns defaultValue.
     */
    public static long loadLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    private static SharedPreferences getPreferences() {
        return MyApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
