/*
 * An input field that shows a clear icon at its right edge while it holds text and empties itself
 * when that icon is tapped. The constructor builds and sizes the icon, onTextChanged shows or
 * hides it as the text changes, and onTouchEvent detects taps on the icon's area and clears the
 * text.
 */
package com.fenvalix.zhuzhi.material.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 有内容时右侧显示清除图标的输入框，点击图标清空内容
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Sized once in the constructor; it must have bounds because setCompoundDrawables draws with
     * the bounds it is given and does not set them.
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // The bounds use the text size in pixels, so the icon is as tall as the text: a 42 px text
        // size gives a 42 x 42 icon.
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // were.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        //构造时父类会先回调这里，此时图标尚未创建
        if (mClearDrawable != null) {
            setClearIconVisible(text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable occupies the strip from width minus getTotalPaddingRight to the right
        // edge, since total right padding includes that drawable. The null check means taps there
        // do nothing while the field is empty.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Clearing fires onTextChanged with length 0, which hides the icon again.
            setText("");
        }
        // super still runs after clearing, so focus and cursor handling proceed as for any other
        // touch.
        return super.onTouchEvent(event);
    }
}
