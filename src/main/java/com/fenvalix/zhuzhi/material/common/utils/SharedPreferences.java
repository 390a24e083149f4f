/*
 * Singleton wrapper over one private Android preferences file, opened through App.getInstance(),
 * so it works only after App.onCreate has run. Each getter returns the given default when the key
 * is absent. Every put and clear uses commit, which blocks until the data is written.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.content.Context;

import com.fenvalix.zhuzhi.material.app.App;

/**
 * 登录用户信息的存储
 */
public class SharedPreferences {
    private static SharedPreferences instance = new SharedPreferences();
    private static final String SP_NAME = "SharedPreferences";

    public static SharedPreferences getInstance() {
        return instance;
    }

    /**
     * The platform type is written out in full because this class has the same simple name.
     */
    private android.content.SharedPreferences getSp() {
        return App.getInstance().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getSp().edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        getSp().edit().putString(key, value).commit();
    }

    /**
     * 只清除本文件（退出登录）
     */
    public void clearAllSharedPreferences() {
        // Only the keys in this file are removed; other preference files, such as the search
        // history, remain.
        getSp().edit().clear().commit();
    }
}
