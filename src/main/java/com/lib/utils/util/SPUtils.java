package com.lib.utils.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores simple values in one SharedPreferences file, choosing the typed accessor from the value.
 */
public class SPUtils {

    /**
     * Name of the preferences file every key is kept in.
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves a String, Integer, Boolean, Float or Long as that type; any other object (or null) is
     * saved as its toString text (or removed when null).
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        editor.commit();
    }

    /**
     * Reads the key with the accessor matching the default value's type and returns the default
     * when the key is missing. A null default reads a String.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject == null) {
            return sp.getString(key, null);
        }
        return sp.getString(key, defaultObject.toString());
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).commit();
    }

    /**
     * Removes every key in the file.
     */
    public static void clear(Context context) {
        getSp(context).edit().clear().commit();
    }
}
