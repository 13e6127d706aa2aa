/*
 * Typed access to one private SharedPreferences file. put picks the editor method from the runtime
 * type of the value and saves asynchronously with apply. get picks the getter from the type of the
 * default. A key must be read with a default of the same type it was stored as, or
 * SharedPreferences throws ClassCastException. App.content must be set before first use.
 */
package com.melvozo.zl.utils.rwf;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvozo.zl.base.App;

/**
 * SharedPreferences 读写，值的类型按传入的值 / 默认值决定
 */
public class SPUtils {

    private static final String FILE_NAME = "zl_config";

    private static SharedPreferences sp() {
        return App.content.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 支持 String、Integer、Boolean、Float、Long，其他类型存 toString()；null 删除该键
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // For example, a Double 1.5 is stored as the string "1.5" and must be read back with a
            // String default.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * 返回与 defaultValue 同类型的值，没有存过时返回 defaultValue
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // String defaults, defaults of any other type, and null all read the value as a string. A
        // null default returns null for a missing key.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * 用户等级，默认 1
     */
    public static int USER_LEVEL() {
        // For an Integer default, get returns an Integer, and this cast unboxes it.
        return (int) get("user_level", 1);
    }
}
