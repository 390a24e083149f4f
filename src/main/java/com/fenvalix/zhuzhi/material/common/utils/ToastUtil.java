package com.fenvalix.zhuzhi.material.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.App;

public class ToastUtil {
    private static Toast mToast;

    /**
     * Make a toast with the custom layout, centered vertically.
     *
     * @param context The context to use. Usually your Application or Activity object.
     * @param text The text to show. Can be formatted text.
     * @param duration How long to display the message. Either Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast result = new Toast(context);

        LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflate.inflate(R.layout.layout_toast, null);
        TextView message = (TextView)layout.findViewById(R.id.message);
        message.setText(text);

        result.setView(layout);
        result.setGravity(Gravity.CENTER_VERTICAL,0,0);
        result.setDuration(duration);

        return result;
    }

    public static void showToast(String msg) {
        if(msg != null) {
            mToast = ToastUtil.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
            mToast.show();
        }
    }
}
