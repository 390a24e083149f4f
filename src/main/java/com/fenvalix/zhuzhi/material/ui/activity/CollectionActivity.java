/*
 * Shows the collection of the user stored under USER_ID as a paged list with pull-to-refresh and
 * load-more. init, refresh, onRefresh and onLoadMore all call getCollectionList with that user id,
 * the offset mLimitStart and page size PAGE_SIZE_10, and showCollectionList merges each answer
 * into mAdapter. mLimitStart and mIsLoadAll are the shared paging state. A reset sets the offset
 * to 0, each accepted non-empty page advances it by one page size, and mIsLoadAll stops further
 * requests once the end is reached.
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
import com.fenvalix.zhuzhi.material.model.bean.CollectionListBean;
import com.fenvalix.zhuzhi.material.presenter.CollectionPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.CollectionContract;
import com.fenvalix.zhuzhi.material.ui.adapter.CollectionListOuterAdapter;

/**
 * 功能:   我的收藏
 */
public class CollectionActivity extends BaseActivity<CollectionPresenter> implements CollectionContract.View{

    @BindView(R.id.LRecyclerView)
    LRecyclerView mLRecyclerView;
    @BindView(R.id.view_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private CollectionListOuterAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Offset of the next page to request. At 0 the next answer replaces the list instead of being
     * appended.
     */
    private int mLimitStart = 0;
    /**
     * Set once the end of the data is seen; load-more then only shows the no-more footer again.
     */
    private boolean mIsLoadAll;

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
        setTitle("我的收藏");
        initEmpetView();
        initRecycleView();
        // The user id falls back to -1 when none is stored.
        mPresenter.getCollectionList(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mLimitStart, Constants.PAGE_SIZE_10);
    }

    @Override
    public void showCollectionList(CollectionListBean collectionListBean) {
        if(!CommonUtil.isNull(collectionListBean)){
            if(collectionListBean.success()){
                if(!CommonUtil.isNull(collectionListBean.getRows())){
                    // Example: with total 25 and mLimitStart 30 the rows are dropped and the end
                    // is marked. With total 25 and mLimitStart 20 they are appended and the offset
                    // grows by one page.
                    if(collectionListBean.getTotal()<mLimitStart){
                        ToastUtil.showToast("无更多数据");
                        mLRecyclerView.setNoMore(true);
                        mIsLoadAll=true;
                        return;
                    }
                    if (mLimitStart == 0) {
                        mAdapter.clear();
                    }
                    if (!CommonUtil.isNull(collectionListBean.getRows())){
                        mAdapter.addAll(collectionListBean.getRows());
                    }
                    // The offset grows by a full page even if fewer rows came back.
                    mLimitStart += Constants.PAGE_SIZE_10;
                }else{
                    ToastUtil.showToast("无更多数据");
                    if (mLimitStart == 0) {
                        mAdapter.clear();
                    }
                    mLRecyclerView.setNoMore(true);
                    mIsLoadAll=true;
                }
            }else{
                ToastUtil.showToast(collectionListBean.getMsg());
            }
        }
        // Runs for null, failed and normal answers; the early return for an offset past the total
        // skips it and the empty-view update.
        mLRecyclerView.refreshComplete(Constants.PAGE_SIZE_10);

        // Decided by the adapter's count rather than by this answer, so a failed later page keeps
        // the earlier rows visible.
        if (mAdapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        mAdapter.clear();
        mLimitStart = 0;
        mIsLoadAll=false;
        mPresenter.getCollectionList(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mLimitStart, Constants.PAGE_SIZE_10);
    }

    private void initEmpetView() {
        mTvEmpty.setText("快去收藏吧");
        Drawable drawable = getResources().getDrawable(R.mipmap.pic_sck);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvEmpty.setCompoundDrawables(null, drawable, null, null);
    }

    private void initRecycleView() {
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.space_6)
                .setColorResource(R.color.color_F2F4F7)
                .build();
        mLRecyclerView.addItemDecoration(divider);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CollectionListOuterAdapter(mContext);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerView.setHasFixedSize(true);
        mLRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is not cleared here; the old rows stay until the first page arrives,
                // and then mLimitStart == 0 makes showCollectionList clear them.
                mLimitStart = 0;
                mIsLoadAll=false;
                mPresenter.getCollectionList(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mLimitStart, Constants.PAGE_SIZE_10);
            }
        });
        mLRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once the end is reached, load-more sends no request.
                if(mIsLoadAll){
                    mLRecyclerView.setNoMore(true);
                }else {
                    mPresenter.getCollectionList(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mLimitStart, Constants.PAGE_SIZE_10);
                }
            }
        });
    }

}
