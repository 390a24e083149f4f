/*
 * Builds a white title bar entirely in code: a bottom divider, an icon and a text on the left, a
 * centered title, and an icon and a text on the right, all stacked in one FrameLayout and placed
 * by gravity. Every constructor calls init, which computes sizes through DeviceUtil.setPX, creates
 * the six children and adds them. Because FrameLayout layers its children, the left icon and left
 * text share the left edge, and the right pair shares the right edge. The public setters only fill
 * in content and click listeners; a part that is never set stays empty.
 */
package com.fenvalix.zhuzhi.material.ui.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.common.utils.DeviceUtil;

/**
 * title bar
 */

public class TopBar extends FrameLayout {
    private int padding;//内边距
    private int mHeight;//bar 的高度
    private int mWidth;//ImageView 的宽度
    private int mLineHeight;//线条的高度

    private ImageView mLeftImage;//左边的图片
    private TextView mLeftImageText;//左边的文字
    private TextView mTitle;//中间标题
    private ImageView mRightImage;//右边的图片
    private TextView mRightImageText;//右边的文字
    private View mLineView;//底部线条


    public TopBar(@NonNull Context context) {
        super(context);
        init();
    }

    public TopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Sizes come from DeviceUtil.setPX for 1, 48 and 15; the icon width uses the same value as
        // the bar height, giving the left icon a square slot.
        mLineHeight = DeviceUtil.setPX(getContext(), 1);
        mHeight = DeviceUtil.setPX(getContext(), 48);
        mWidth = DeviceUtil.setPX(getContext(), 48);
        padding = DeviceUtil.setPX(getContext(), 15);

        // These params apply only until a parent adds the bar with params of its own, as layout
        // inflation does, which then replace them.
        LayoutParams parentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        setLayoutParams(parentParams);
        setBackgroundResource(R.color.color_ffffff);

        //底部线条
        mLineView = new View(getContext());
        mLineView.setBackgroundResource(R.color.color_D4DCE1);
        LayoutParams params0 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLineHeight);
        params0.gravity = Gravity.BOTTOM;
        mLineView.setLayoutParams(params0);

        //左边的图片
        mLeftImage = new ImageView(getContext());
        // Padding on all sides shrinks the drawn image inside the fixed slot, while the whole
        // slot, padding included, still takes clicks.
        mLeftImage.setPadding(padding, padding, padding, padding);
        LayoutParams params1 = new LayoutParams(mWidth, mHeight);
        params1.gravity = Gravity.LEFT;
        mLeftImage.setLayoutParams(params1);

        //左边的文字
        mLeftImageText = new TextView(getContext());
        mLeftImageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        mLeftImageText.setGravity(Gravity.CENTER);
        mLeftImageText.setTextColor(getResources().getColor(R.color.color_1C252A));
        // A left padding of twice padding pushes the text's start away from the edge; it still
        // shares the left icon's area, since both have gravity LEFT.
        mLeftImageText.setPadding(padding*2,0,0,0);
        LayoutParams params5 = new LayoutParams(LayoutParams.WRAP_CONTENT, mHeight);
        params5.gravity = Gravity.LEFT;
        mLeftImageText.setLayoutParams(params5);

        //中间标题
        mTitle = new TextView(getContext());
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(getResources().getColor(R.color.color_1C252A));
        // Caps the width so a longer title stays on one line and is scrolled by the marquee below.
        mTitle.setMaxWidth(DeviceUtil.setPX(getContext(),180));
        mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTitle.setSingleLine(true);
        // -1 repeats the marquee indefinitely.
        mTitle.setMarqueeRepeatLimit(-1);
        mTitle.setFocusable(true);
        mTitle.setFocusableInTouchMode(true);
        // A TextView marquee only runs while the view is focused or selected, which is why the
        // title takes focus here.
        mTitle.requestFocus();
        mTitle.setHorizontallyScrolling(true);
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, mHeight);
        params2.gravity = Gravity.CENTER_HORIZONTAL;
        mTitle.setLayoutParams(params2);

        //右边的图片
        mRightImage = new ImageView(getContext());
        mRightImage.setPadding(padding, padding, padding, padding);
        // Unlike the left icon's fixed width, this width wraps the drawable plus its padding.
        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, mHeight);
        params3.gravity = Gravity.RIGHT;
        mRightImage.setLayoutParams(params3);

        //右边的文字
        mRightImageText = new TextView(getContext());
        mRightImageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        mRightImageText.setGravity(Gravity.CENTER);
        mRightImageText.setTextColor(getResources().getColor(R.color.color_1C252A));
        mRightImageText.setPadding(0,0,padding,0);
        LayoutParams params6 = new LayoutParams(LayoutParams.WRAP_CONTENT, mHeight);
        params6.gravity = Gravity.RIGHT;
        mRightImageText.setLayoutParams(params6);

        // Add order sets draw order: the divider goes first and is drawn beneath the rest, and
        // later views are drawn over earlier ones where they overlap.
        addView(mLineView);
        addView(mLeftImage);
        addView(mLeftImageText);
        addView(mTitle);
        addView(mRightImage);
        addView(mRightImageText);
    }

    /**
     * 左边的图片
     */

    public void setLeftImage(@DrawableRes int resod, OnClickListener listener) {
        mLeftImage.setImageResource(resod);
        mLeftImage.setOnClickListener(listener);
    }


    /**
     * 左边的文字
     */
    public void setLeftText(String leftText, OnClickListener listener) {
        mLeftImageText.setText(leftText);
        mLeftImageText.setOnClickListener(listener);
    }


    /**
     * 中间的标题
     */
    public void setTitle(@StringRes int titleRes) {
        // Resolves the string and delegates, so both overloads set the text the same way; an
        // unknown id throws Resources.NotFoundException.
        setTitle(getResources().getString(titleRes));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }


    /**
     * 右边的图片
     */
    public void setRightImage(@DrawableRes int resod, OnClickListener listener) {
        // Setting a listener makes the icon clickable; a bar that never calls this keeps an empty
        // right icon with no click action.
        mRightImage.setImageResource(resod);
        mRightImage.setOnClickListener(listener);
    }
    /**
     * 右边的文字
     */
    public void setRightText(String rightText, OnClickListener listener) {
        mRightImageText.setText(rightText);
        mRightImageText.setOnClickListener(listener);
    }
}
