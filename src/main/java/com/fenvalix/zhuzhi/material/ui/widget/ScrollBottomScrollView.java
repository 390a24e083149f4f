/*
 * A ScrollView that notifies a registered listener whenever a scroll change leaves its single
 * child scrolled to the bottom. The check runs in onScrollChanged, and the listener is set and
 * cleared through the register and unregister methods.
 */
package com.fenvalix.zhuzhi.material.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滑动到底部时回调的ScrollView
 */
public class ScrollBottomScrollView extends ScrollView {
    private OnScrollBottomListener mOnScrollBottomListener;

    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        // t plus the visible content height reaching the child's height means the bottom is in
        // view. With a 2000 px child, an 800 px view and no padding, this holds for t of 1200 or
        // more, and the listener is called on each scroll change while it holds.
        if (mOnScrollBottomListener != null && child != null
                && t + getHeight() - getPaddingTop() - getPaddingBottom() >= child.getHeight()) {
            mOnScrollBottomListener.srollToBottom();
        }
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener onScrollBottomListener) {
        mOnScrollBottomListener = onScrollBottomListener;
    }

    public void unRegisterOnScrollViewScrollToBottom() {
        mOnScrollBottomListener = null;
    }

    public interface OnScrollBottomListener {
        void srollToBottom();
    }
}
