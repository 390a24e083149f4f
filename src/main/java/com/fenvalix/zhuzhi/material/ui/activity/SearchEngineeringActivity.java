/*
 * Shows a searchable, paged list of engineering documents filtered by the file type and industry
 * passed in through the launching Intent. init reads those extras, builds the search box, empty
 * view and list, then asks the presenter for the first page. Typing in the search box,
 * pull-to-refresh and load-more all call the presenter's getEngineeringList with the same shared
 * state: the search text, the offset mLimitStart and the mIsLoadAll flag. Each answer comes back
 * through showEngineeringList, which appends or replaces rows, moves the offset forward and
 * switches between the list and the empty view.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.BaseActivity;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringDetailsBean;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringListBean;
import com.fenvalix.zhuzhi.material.presenter.EngineeringPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.EngineeringContract;
import com.fenvalix.zhuzhi.material.ui.adapter.EngineeringListAdapter;
import com.fenvalix.zhuzhi.material.ui.widget.ClearEditText;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 工程规范页面(搜索)
 */
public class SearchEngineeringActivity extends BaseActivity<EngineeringPresenter> implements EngineeringContract.View {

    /**
     * Intent extra keys shared by start and init, so both sides use the same names.
     */
    private static final String FILE_TYPE = "FILE_TYPE";//文件类型
    private static final String FILE_INDUSTRY = "FILE_INDUSTRY";//文件行业

    private String fileType;
    private String fileIndustry;
    /**
     * Offset of the next page to request. It is reset to 0 for a new search or refresh and grows
     * by PAGE_SIZE_10 after each non-empty page.
     */
    private int mLimitStart = 0;
    /**
     * Set once an empty page arrives, so load-more stops sending requests until a refresh or a new
     * search clears it.
     */
    private boolean mIsLoadAll;
    private String mSearchText = "";//搜索内容

    @BindView(R.id.LRecyclerView)
    LRecyclerView mLRecyclerView;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;

    private EngineeringListAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @BindView(R.id.view_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    public static void start(Context context, String fileType, String fileIndustry) {
        Intent intent = new Intent(context, SearchEngineeringActivity.class);
        intent.putExtra(FILE_TYPE, fileType);//文件类型
        intent.putExtra(FILE_INDUSTRY, fileIndustry);//文件行业
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_engineering_search;
    }

    @Override
    protected void init() {
        showLeftImg();
        setTitle("工程规范");
        //文件类型
        fileType = getIntent().getStringExtra(FILE_TYPE);
        //文件行业
        fileIndustry = getIntent().getStringExtra(FILE_INDUSTRY);

        // The adapter is created here, before the first request is sent, so showEngineeringList
        // always has a list to fill.
        initSearch();
        initEmpetView();
        initRecycleView();

        //第一次加载数据
        mPresenter.getEngineeringList(mSearchText, fileType, fileIndustry, mLimitStart, Constants.PAGE_SIZE_10);
    }

    @Override
    public void showEngineeringList(List<EngineeringListBean> engineeringListBeanList) {
        // A non-empty page is added as rows. For example, the first page at offset 0 replaces the
        // old rows and moves mLimitStart from 0 to 10, so the next load-more asks from offset 10.
        if (!CommonUtil.isNull(engineeringListBeanList)) {
            if (mLimitStart == 0) {
                mAdapter.clear();
            }
            mAdapter.addAll(engineeringListBeanList);
            mLimitStart += Constants.PAGE_SIZE_10;
        } else {//没有更多数据
            // An empty page means the end has been reached. The footer is set to no-more and
            // further load-more requests are blocked.
            ToastUtil.showToast("无更多数据");
            mLRecyclerView.setNoMore(true);
            mIsLoadAll = true;
            // An empty first page for a non-empty search clears the earlier rows, so the empty
            // view can show. With empty search text the current rows are kept.
            if (mLimitStart == 0 && !TextUtils.isEmpty(mSearchText)) {//没有搜索到内容
                mAdapter.clear();
            }
        }
        // Ends the refresh or load-more indicator whichever path was taken, then shows either the
        // list or the empty view based on the adapter's row count.
        mLRecyclerView.refreshComplete(Constants.PAGE_SIZE_10);
        if (mAdapter.getItemCount() == 0) {
            mLRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEngineeringDetails(EngineeringDetailsBean engineeringDetailsBean) {
        //此页面未使用到
    }

    @Override
    public void dowonFileSuccess(boolean isDownloadSuccess) {
        //此页面未使用到
    }

    /**
     * 搜索框
     */
    private void initSearch() {
        InitialValueObservable<CharSequence> etSearch = RxTextView.textChanges(mEtSearch);//获取事件源
        // skip(1) drops the current text that textChanges emits on subscribe, so init's first
        // request is not sent twice. debounce waits until typing has paused for one second, and
        // observeOn brings the result back to the main thread, because debounce emits on another
        // thread.
        etSearch.skip(1)
                .debounce(1, TimeUnit.SECONDS)//防抖+延时操作
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence charSequence) throws Exception {
                        // Each settled change starts a fresh search from offset 0 and clears the
                        // no-more state. Whitespace-only input becomes an empty search once
                        // trimmed.
                        mSearchText = charSequence.length() > 0 ? charSequence.toString().trim() : "";
                        mLRecyclerView.setNoMore(false);
                        mLimitStart = 0;
                        mIsLoadAll = false;
                        mPresenter.getEngineeringList(mSearchText, fileType, fileIndustry, mLimitStart, Constants.PAGE_SIZE_10);
                    }
                });
    }

    /**
     * 暂无内容
     */
    private void initEmpetView() {
        mTvEmpty.setText("暂无内容");
        Drawable drawable = getResources().getDrawable(R.mipmap.pic_sck);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first or the icon above the text would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvEmpty.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 加载LRecycleView
     */
    private void initRecycleView() {
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new EngineeringListAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);

        //刷新
        mLRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from the first page with the current search text, and the
                // offset-0 branch of showEngineeringList then replaces the rows.
                mLimitStart = 0;
                mIsLoadAll = false;
                mPresenter.getEngineeringList(mSearchText, fileType, fileIndustry, mLimitStart, Constants.PAGE_SIZE_10);
            }
        });
        //加载更多
        mLRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When everything is loaded, only the footer is updated and no request is sent.
                if (mIsLoadAll) {//加载所有数据
                    mLRecyclerView.setNoMore(true);
                } else {
                    mPresenter.getEngineeringList(mSearchText, fileType, fileIndustry, mLimitStart, Constants.PAGE_SIZE_10);
                }
            }
        });

    }

}
