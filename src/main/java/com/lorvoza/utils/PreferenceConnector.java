/*
 * Every preference in the app goes through one private file named by PREF_NAME, so the session
 * fields and the marked list share it.
 */
package com.lorvoza.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one preferences file.
 */
public class PreferenceConnector {
    private static final String PREF_NAME = "lorvoza_preferences";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void writeString(Context context, String key, String value) {
        // apply writes in the background; a readString right after already sees the value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }
}
