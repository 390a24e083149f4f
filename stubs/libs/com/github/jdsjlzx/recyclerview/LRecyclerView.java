// Stand-in for LRecyclerView (com.github.jdsjlzx): a small working replacement with only the members this app calls.
// The pull gesture is not drawn; refresh() and loadMore() are the public triggers a gesture would fire.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mNoMore;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && isAtLastItem()) {
                    loadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /** true: everything is loaded and load more no longer fires. Also ends a running load more. */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoadingMore = false;
    }

    /** Ends a running refresh or load more. pageSize is the size of the page just received. */
    public void refreshComplete(int pageSize) {
        mRefreshing = false;
        mLoadingMore = false;
    }

    /**
     * The pull-to-refresh gesture: calls the refresh listener when refresh is enabled and none is
     * running. A refresh clears the no-more state. Returns whether the listener was called.
     */
    public boolean refresh() {
        if (!mPullRefreshEnabled || mRefreshListener == null || mRefreshing) {
            return false;
        }
        mRefreshing = true;
        mNoMore = false;
        mRefreshListener.onRefresh();
        return true;
    }

    /**
     * The load-more gesture (the list scrolled to its last item): calls the load-more listener when
     * load more is enabled, not in the no-more state and nothing is loading. Returns whether it was called.
     */
    public boolean loadMore() {
        if (!mLoadMoreEnabled || mLoadMoreListener == null || mNoMore || mLoadingMore || mRefreshing) {
            return false;
        }
        mLoadingMore = true;
        mLoadMoreListener.onLoadMore();
        return true;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public boolean isNoMore() {
        return mNoMore;
    }

    private boolean isAtLastItem() {
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return false;
        }
        int count = lm.getItemCount();
        return count > 0 && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= count - 1;
    }
}
