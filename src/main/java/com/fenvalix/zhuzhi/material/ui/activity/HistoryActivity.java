/*
 * Shows the current user's history as a paged list in an LRecyclerView. Pages are requested from
 * HistoryPresenter with the user id from SharedPreferences (-1 when none is stored), the offset
 * mLimitStart and Constants.PAGE_SIZE_10. Each response arrives in showHistoryList, which appends
 * rows, advances the offset, marks the end of data and toggles the empty view. Pull-to-refresh and
 * refresh() reset the offset, and load-more requests the next offset unless mIsLoadAll is set.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.BaseActivity;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.bean.HistoryListBean;
import com.fenvalix.zhuzhi.material.presenter.HistoryPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.HistoryContract;
import com.fenvalix.zhuzhi.material.ui.adapter.HistoryListOuterAdapter;

/**
 * 历史足迹
 */
public class HistoryActivity extends BaseActivity<HistoryPresenter> implements HistoryContract.View {
    @BindView(R.id.LRecyclerView)
    LRecyclerView mLRecyclerView;
    @BindView(R.id.view_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * mAdapter holds the items and is what gets cleared and filled; the recycler view is given
     * mLRecyclerViewAdapter, which wraps it.
     */
    private HistoryListOuterAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private int mLimitStart = 0;//分页位置，从0开始，每次加载后加10
    /**
     * Once true, load-more stops requesting pages. Only a refresh resets it.
     */
    private boolean mIsLoadAll;//数据是否全部加载完成

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.rl_lrecycleview;
    }

    @Override
    protected void init() {
        showLeftImg();
        setTitle("历史足迹");
        setTopBarBackgroundResource(R.color.color_F2F4F7);
        initEmpetView();
        initRecycleView();
        // The first request is made after initRecycleView, because showHistoryList writes into
        // mAdapter.
        mPresenter.getHistoryList(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mLimitStart, Constants.PAGE_SIZE_10);
    }

    @Override
    public void showHistoryList(HistoryListBean historyListBean) {
        if (!CommonUtil.isNull(historyListBean)) {
            if (historyListBean.success()) {
                if (!CommonUtil.isNull(historyListBean.getRows())) {
                    // A reported total below the offset just requested means there is no page
                    // left. For example, with total 25 and mLimitStart 30, the list is marked as
                    // fully loaded and the method returns before refreshComplete and the
                    // empty-view update below.
                    if (historyListBean.getTotal() < mLimitStart) {
                        ToastUtil.showToast("无更多数据");
                        mLRecyclerView.setNoMore(true);
                        mIsLoadAll = true;
                        return;
                    }
                    // Offset 0 means a first page or a refresh, so old items are replaced rather
                    // than appended. Pull-to-refresh relies on this, because onRefresh does not
                    // clear the adapter itself.
                    if (mLimitStart == 0) {
                        mAdapter.clear();
                    }
                    if (!CommonUtil.isNull(historyListBean.getRows())) {
                        mAdapter.addAll(historyListBean.getRows());
                    }
                    // The offset advances only after rows are added, so the next load-more asks
                    // for the following page.
                    mLimitStart += Constants.PAGE_SIZE_10;
                } else {
                    // A success with no rows counts as the end of data. On the first page the old
                    // items are cleared so the empty view shows.
                    ToastUtil.showToast("无更多数据");
                    if (mLimitStart == 0) {
                        mAdapter.clear();
                    }
                    mLRecyclerView.setNoMore(true);
                    mIsLoadAll = true;
                }
            } else {
                // On a failed response only the message is shown; mLimitStart is unchanged, so the
                // next load retries the same offset.
                ToastUtil.showToast(historyListBean.getMsg());
            }
        }
        // This ends the refresh or load-more indicator for every non-null or successful path that
        // reaches it.
        mLRecyclerView.refreshComplete(Constants.PAGE_SIZE_10);
        // The empty view is shown whenever the adapter ends up with no items after a response.
        if (mAdapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike pull-to-refresh, this clears the items at once, before the first page comes back.
     */
    @Override
    public void refresh() {
        mAdapter.clear();
        mLimitStart = 0;
        mIsLoadAll = false;
        mPresenter.getHistoryList(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mLimitStart, Constants.PAGE_SIZE_10);
    }

    private void initEmpetView() {
        mTvEmpty.setText("什么，历史记录为空？");
        Drawable drawable = getResources().getDrawable(R.mipmap.pic_lsk);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size before it is placed above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvEmpty.setCompoundDrawables(null, drawable, null, null);
    }

    private void initRecycleView() {
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.space_6)
                .setColorResource(R.color.color_F2F4F7)
                .build();
        mLRecyclerView.addItemDecoration(divider);//分割线
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new HistoryListOuterAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerView.setHasFixedSize(true);
        /**
         * 刷新
         */
        mLRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Items are kept until the first page arrives; showHistoryList clears them when
                // offset 0 is answered.
                mLimitStart = 0;
                mIsLoadAll = false;
                mPresenter.getHistoryList(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mLimitStart, Constants.PAGE_SIZE_10);
            }
        });
        /**
         * 加载
         */
        mLRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After the end of data no request is made; the no-more state is only set again on
                // the list.
                if (mIsLoadAll) {
                    mLRecyclerView.setNoMore(true);
                } else {
                    mPresenter.getHistoryList(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mLimitStart, Constants.PAGE_SIZE_10);
                }
            }
        });
    }
}
