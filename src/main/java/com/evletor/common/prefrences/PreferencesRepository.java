/*
 * Wraps one private SharedPreferences file in a process-wide instance that init creates; each
 * getter takes a default, and each setter writes in the background.
 */
package com.evletor.common.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

/** Key-value settings of the app over SharedPreferences. */
public class PreferencesRepository {
    /**
     * Null until init runs; a second init replaces it.
     */
    private static PreferencesRepository instance;
    private final SharedPreferences sp;

    private PreferencesRepository(Context context) {
        sp = context.getSharedPreferences("xiuyan_prefs", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context keeps the instance from holding an activity.
        instance = new PreferencesRepository(context.getApplicationContext());
    }

    public static PreferencesRepository getDefaultInstance() {
        return instance;
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void setString(String key, String value) {
        // apply returns at once: reads see the new value immediately, and the disk write happens
        // later.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
