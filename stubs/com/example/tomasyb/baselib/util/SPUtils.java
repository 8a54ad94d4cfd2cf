// Small stand-in for the baselib library (com.example.tomasyb.baselib) written for this project.
package com.example.tomasyb.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.tomasyb.baselib.base.BaseApplication;

public class SPUtils {
    private static SPUtils instance;
    private final BaseApplication app = BaseApplication.getInstance();
    private final SharedPreferences sp = app.getSharedPreferences("spUtils", Context.MODE_PRIVATE);

    private SPUtils() {
    }

    /** One per application: a new one (each test under Robolectric) starts with its own values. */
    public static SPUtils getInstance() {
        if (instance == null || instance.app != BaseApplication.getInstance()) instance = new SPUtils();
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public int getInt(String key) {
        return sp.getInt(key, -1);
    }
}
