// Stand-in for BezierBannerDot (com.dotlibrary): a small working replacement with only the members this app calls.
// Draws one plain dot per ViewPager page (no Bezier animation) and highlights the current page.
package com.dotlibrary;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class BezierBannerDot extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private int mSelectedColor = 0xFF1897F2;
    private int mUnselectedColor = 0xFFC8CCD3;
    private ViewPager mViewPager;
    private int mCount;
    private int mCurrent;

    /**
     * Only onPageSelected is handled, so the highlight jumps to the new dot once a page is
     * selected; the library also follows onPageScrolled to move its indicator between dots while
     * the page is being dragged.
     */
    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrent = position;
            invalidate();
        }
    };

    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            readPager();
        }
    };

    public BezierBannerDot(Context context) {
        this(context, null);
    }

    public BezierBannerDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierBannerDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mGap = 10 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** Follows the pager: one dot per page, the current page's dot highlighted. */
    public void attachToViewpager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(mAdapterObserver);
        }
        readPager();
    }

    public void setColors(int selectedColor, int unselectedColor) {
        mSelectedColor = selectedColor;
        mUnselectedColor = unselectedColor;
        invalidate();
    }

    public int getDotCount() {
        return mCount;
    }

    public int getCurrentPosition() {
        return mCurrent;
    }

    private void readPager() {
        PagerAdapter adapter = mViewPager.getAdapter();
        mCount = adapter == null ? 0 : adapter.getCount();
        mCurrent = mViewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap)
                + getPaddingLeft() + getPaddingRight();
        int height = Math.round(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount == 0) {
            return;
        }
        float total = mCount * 2 * mRadius + (mCount - 1) * mGap;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (contentWidth - total) / 2 + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? mSelectedColor : mUnselectedColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }
}
