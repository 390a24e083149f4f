/*
 * Assorted static helpers. One starts an activity by class and one treats empty strings and lists
 * as null. One reads the login flag, and loginOut clears the shared preferences helper, three DAO
 * stores and the search history.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.model.db.dao.AreaHistoryDao;
import com.fenvalix.zhuzhi.material.model.db.dao.LikeDao;
import com.fenvalix.zhuzhi.material.model.db.dao.MaterialHistoryDao;

import java.util.List;

/**
 * 通用工具类
 */
public class CommonUtil {

    public static void startActivity(Context context, Class c) {
        Intent intent = new Intent(context, c);
        context.startActivity(intent);
    }

    public static boolean isNull(Object t) {
        boolean result = false;
        if (t instanceof String) {
            String val = (String) t;
            // For example, isNull("") and isNull of an empty List are true, isNull(0) is false,
            // and a non-List collection such as a Set is only checked against null.
            result = TextUtils.isEmpty(val);
        } else if (t instanceof List) {
            List list = (List) t;
            result = list == null || list.size() == 0;
        } else {
            result = t == null;
        }

        return result;
    }

    public static boolean isLogin() {
        // SharedPreferences here is the same-package helper class with its own getInstance, not
        // the Android interface.
        return SharedPreferences.getInstance().getBoolean(Constants.ISLOGIN, false);
    }

    public static void loginOut() {
        SharedPreferences.getInstance().clearAllSharedPreferences();
        AreaHistoryDao.getInstance().clearAll();
        LikeDao.getInstance().clearAll();
        MaterialHistoryDao.getInstance().clearAll();
        SearchMaterialHistoryUtil.clear(App.getInstance());
    }
}
