/*
 * Shows or hides the on-screen keyboard through InputMethodManager.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示与隐藏
 */
public class SoftInputUtil {

    public static void showSoftInput(Context context, EditText editText) {
        // Focus is requested first because the keyboard attaches to the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * context 为当前 Activity
     */
    public static void closeSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The cast needs an Activity context; any other Context throws ClassCastException. The
        // decor view's window token hides the keyboard whichever view has focus.
        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
    }
}
