/*
 * A vertical letter index, A to Z followed by #, drawn in equal rows; touching or dragging over it
 * reports the letter under the finger. onDraw highlights the row whose index is stored in mChoose,
 * and onTouchEvent maps the touch height to a row, updates mChoose, calls the listener and
 * redraws.
 */
package com.fenvalix.zhuzhi.material.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.fenvalix.zhuzhi.material.R;

/**
 * 字母索引条：竖直排列A-Z和#，触摸时回调所选字母
 */
public class MySideBar extends View {
    private static final String[] INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnSelectIndexItemListener mOnSelectIndexItemListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no row is highlighted; it holds this value between gestures.
     */
    private int mChoose = -1;//当前选中的字母

    public MySideBar(Context context) {
        this(context, null);
    }

    public MySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener onSelectIndexItemListener) {
        mOnSelectIndexItemListener = onSelectIndexItemListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each of the 27 entries gets an equal share of the height: a 540 px view gives 20 px
        // rows.
        float itemHeight = getHeight() / (float) INDEX.length;
        for (int i = 0; i < INDEX.length; i++) {
            mPaint.setColor(ContextCompat.getColor(getContext(), i == mChoose ? R.color.color_1897F2 : R.color.color_828C99));
            float x = (getWidth() - mPaint.measureText(INDEX[i])) / 2;
            // The baseline sits half the text size below the row centre, which roughly centres the
            // glyphs: row 2 with 20 px rows and 32 px text has its baseline at 40 + 26 = 66.
            float y = itemHeight * i + (itemHeight + mPaint.getTextSize()) / 2;
            canvas.drawText(INDEX[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales the touch height to a row: y = 105 on a 540 px view gives 105 / 540 * 27 = 5.25,
        // which truncates to 5, so "F" is reported. Positions below the view give values of 27 or
        // more, which the range check discards.
        int index = (int) (event.getY() / getHeight() * INDEX.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                break;
            default:
                // The listener fires only when the row changes, so dragging within one letter
                // reports it once, and ACTION_DOWN falls through to here as well.
                if (index != mChoose && index >= 0 && index < INDEX.length) {
                    mChoose = index;
                    if (mOnSelectIndexItemListener != null) {
                        mOnSelectIndexItemListener.onSelectIndexItem(INDEX[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Always consuming the event keeps the following move and up events of the gesture coming
        // to this view.
        return true;
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
