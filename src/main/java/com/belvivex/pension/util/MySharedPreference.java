/*
 * A thin typed wrapper around one private SharedPreferences file. Each getter returns a fixed
 * default for a missing key, and each setter writes a single key.
 */
package com.belvivex.pension.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preference file shared by every screen. A missing text key reads as "".
 */
public class MySharedPreference {
    private static final String PREF_NAME = "PensionPreferences";
    private final SharedPreferences preferences;

    public MySharedPreference(Context context) {
        // The application context is used, so holding this object does not keep an activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getPref(String key) {
        return preferences.getString(key, "");
    }

    public void setPref(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after a set already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getPrefBoolean(String key) {
        // A missing key reads as false, 0f or 0; a key stored under a different type throws
        // ClassCastException when read.
        return preferences.getBoolean(key, false);
    }

    public void setPrefBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public float getPrefFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    public void setPrefFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public int getPrefInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setPrefInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
