package com.dratemex.shopclientsba.utils.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static key-value store on one private SharedPreferences file. Values are written with apply, so
 * a read right after a write already sees the new value.
 */
public class Vault {

    private static final String PREFERENCES_NAME = "shopclientsba_vault";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void putLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    /**
     * A null value removes the key, so the getter returns its default again.
     */
    public static void putString(Context context, String key, String value) {
        if (value == null) preferences(context).edit().remove(key).apply();
        else preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Removes every stored value, for example when the session ends.
     */
    public static void clear(Context context) {
        preferences(context).edit().clear().apply();
    }
}
