/*
 * Singleton flag, kept in its own private preferences file, that records whether the app is being
 * opened for the first time. isFirstIn gives true when nothing is stored or reading fails, so only
 * setFirstIn(false) makes it return false.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.content.Context;

import com.fenvalix.zhuzhi.material.app.App;

public class FirstInUtil {
    private static FirstInUtil instance = new FirstInUtil();
    private static final String SP_NAME = "FirstInUtil";
    private static final String ISFIRSTIN = "ISFIRSTIN";

    private static synchronized void syncInit() {
        if (instance == null) {
            instance = new FirstInUtil();
        }
    }

    /**
     * FirstInUtil
     *
     * @return
     */
    public static FirstInUtil getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    private android.content.SharedPreferences getSp() {
        return App.getInstance().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
    }

    public void setFirstIn(boolean val) {
        try {
            android.content.SharedPreferences sp = getSp();
            if (sp != null) {
                android.content.SharedPreferences.Editor e = sp.edit();
                e.putBoolean(ISFIRSTIN, val);
                // commit is synchronous, so the flag is on disk before the call returns.
                e.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFirstIn() {
        boolean result;
        try {
            android.content.SharedPreferences sp = getSp();
            // Presetting true makes a null preferences object also count as first launch.
            result = true;
            if (sp != null) {
                result = sp.getBoolean(ISFIRSTIN, true);
            }
        } catch (Exception e) {
            result = true;
            e.printStackTrace();
        }
        return result;
    }

}
