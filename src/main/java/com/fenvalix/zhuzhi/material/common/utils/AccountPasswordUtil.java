/*
 * Singleton that saves and reads one account string and one password string in its own private
 * preferences file, named by SP_NAME and separate from other preference files. Each call fetches
 * the preferences from App again. Exceptions are caught and printed instead of thrown.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.content.Context;

import com.fenvalix.zhuzhi.material.app.App;

public class AccountPasswordUtil {
    /**
     * The instance is created eagerly and never set back to null here, so syncInit never creates a
     * second one.
     */
    private static AccountPasswordUtil instance = new AccountPasswordUtil();
    private static final String SP_NAME = "AccountPasswordUtil";
    private static final String ACCOUNT = "ACCOUNT";
    private static final String PASSWORD = "PASSWORD";

    private static synchronized void syncInit() {
        if (instance == null) {
            instance = new AccountPasswordUtil();
        }
    }

    /**
     * AccountPasswordUtil
     *
     * @return
     */
    public static AccountPasswordUtil getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    private android.content.SharedPreferences getSp() {
        return App.getInstance().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
    }

    public void setAccount(String val) {
        try {
            android.content.SharedPreferences sp = getSp();
            if (sp != null) {
                android.content.SharedPreferences.Editor e = sp.edit();
                e.putString(ACCOUNT, val);
                // commit writes synchronously and blocks the caller until done. Its boolean result
                // is ignored.
                e.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAccount() {
        String result = null;
        try {
            android.content.SharedPreferences sp = getSp();
            if (sp != null) {
                // Returns an empty string when nothing was saved, but null if getSp failed or
                // returned null, so callers should handle both.
                result = sp.getString(ACCOUNT, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setPassword(String val) {
        try {
            android.content.SharedPreferences sp = getSp();
            if (sp != null) {
                android.content.SharedPreferences.Editor e = sp.edit();
                e.putString(PASSWORD, val);
                e.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPassword() {
        String result = null;
        try {
            android.content.SharedPreferences sp = getSp();
            if (sp != null) {
                // Same defaults as getAccount: an empty string if unset, null if the preferences
                // could not be read.
                result = sp.getString(PASSWORD, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
