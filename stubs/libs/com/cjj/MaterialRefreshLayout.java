// Stand-in for MaterialRefreshLayout (com.cjj): a small working replacement with only the members this app calls.
// It lays out its content as a FrameLayout and draws no header or footer; autoRefresh() and autoRefreshLoadMore()
// are the public triggers that the pull-down and pull-up gestures would fire.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener mListener;
    private boolean mLoadMore;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    /** Whether pulling up loads more (off until switched on). */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    public boolean isLoadMore() {
        return mLoadMore;
    }

    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishRefreshLoadMore() {
        mLoadingMore = false;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /** The pull-down gesture: calls onRefresh unless a refresh is running. Returns whether it was called. */
    public boolean autoRefresh() {
        if (mListener == null || mRefreshing) {
            return false;
        }
        mRefreshing = true;
        mListener.onRefresh(this);
        return true;
    }

    /**
     * The pull-up gesture: calls onRefreshLoadMore when load more is on and none is running.
     * Returns whether it was called.
     */
    public boolean autoRefreshLoadMore() {
        if (mListener == null || !mLoadMore || mLoadingMore) {
            return false;
        }
        mLoadingMore = true;
        mListener.onRefreshLoadMore(this);
        return true;
    }
}
