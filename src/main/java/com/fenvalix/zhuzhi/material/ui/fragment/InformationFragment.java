/*
 * Shows a paged news list under a rotating banner of the first three items, with pull-to-refresh
 * and load-more. init sets up the list and the scroll watcher, then asks the presenter for the
 * first page. The presenter answers through showInformation. On a first page, it fills the banner
 * from up to three rows, drops those rows from the list and appends the rest to the adapter. The
 * offset mLimitStart and the flag mIsLoadAll are shared by showInformation, the refresh listener
 * and refreshInformationDate: both refresh paths reset the offset to 0, load-more reuses it, and
 * each page that has rows moves it on by one page size.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.BaseFragment;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.LoadUrlUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.bean.InformationBean;
import com.fenvalix.zhuzhi.material.model.bean.InformationDetailsBean;
import com.fenvalix.zhuzhi.material.presenter.InformationPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.InformationContract;
import com.fenvalix.zhuzhi.material.ui.activity.InformationDetailActivity;
import com.fenvalix.zhuzhi.material.ui.adapter.InformationListAdapter;
import com.fenvalix.zhuzhi.material.ui.widget.ScrollBottomScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 资讯 Fragment
 */

public class InformationFragment extends BaseFragment<InformationPresenter> implements InformationContract.View {

    @BindView(R.id.MaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.ScrollBottomScrollView)
    ScrollBottomScrollView mScrollBottomScrollView;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.tv_banner_item_title)
    TextView mTvBannerItemTitle;
    @BindView(R.id.tv_banner_item_label)
    TextView mTvBannerItemLabel;
    @BindView(R.id.tv_banner_item_message_num)
    TextView mTvBannerItemMessageNum;
    @BindView(R.id.tv_banner_item_looked_num)
    TextView mTvBannerItemLookedNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_more)
    LinearLayout mLLMore;

    /**
     * Created in initRecycleView, so init must call that before the first response can reach
     * showInformation.
     */
    private InformationListAdapter mAdapter;
    /**
     * Holds up to three rows taken from the first page; the banner pages, their click targets and
     * the caption views all index into this same list.
     */
    private List<InformationBean.RowsBean> mBannerList = new ArrayList<>();
    /**
     * Row offset of the next request. It grows by Constants.PAGE_SIZE_10 for each received page
     * and is reset to 0 by both refresh paths.
     */
    private int mLimitStart = 0;
    //是否加载全部内容
    private boolean mIsLoadAll;

    @Override
    protected void initInject() {
        // Lets the fragment component fill mPresenter, which init and the refresh listeners call.
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_information;
    }

    @Override
    protected void init() {
        //设置列表
        initRecycleView();
        //控制滚动优化
        initScrollView();
        //请求获取资讯
        mPresenter.getInformation(mLimitStart, Constants.PAGE_SIZE_10);
    }

    /**
     * 控制滚动优化
     */
    private void initScrollView() {
        //通过接口回调进行判断ScrollView滑动到底部接口
        mScrollBottomScrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                //上拉显示
                if (mIsLoadAll) {
                    // The "more" row appears at the bottom only while pages remain; once
                    // everything is loaded it stays hidden.
                    mLLMore.setVisibility(View.GONE);
                } else {
                    mLLMore.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        //销毁view，解除绑定
        mScrollBottomScrollView.unRegisterOnScrollViewScrollToBottom();
        super.onDestroy();
    }

    @Override
    public void showInformation(InformationBean informationBean) {
        // A null response counts as the end of the data: a toast is shown, and load-more is
        // switched off below.
        if (CommonUtil.isNull(informationBean)) {
            ToastUtil.showToast("无更多数据");
            mIsLoadAll = true;
        } else {
            if (!CommonUtil.isNull(informationBean.getRows())) {
                if (mLimitStart == 0) {
                    mBannerList.clear();
                    // Copies at most the first three row references into the banner list; with
                    // fewer rows, the banner gets fewer pages.
                    for (int i = 0; i < informationBean.getRows().size() && i < 3; i++) {
                        mBannerList.add(informationBean.getRows().get(i));
                    }
                    //初始化顶部Banner
                    initConvenientBanner(mBannerList);
                    //更新title和各个数字
                    mTvBannerItemTitle.setText(mBannerList.get(0).getNewsTitle());
                    mTvBannerItemLabel.setText(mBannerList.get(0).getNewsLabel());
                    mTvBannerItemMessageNum.setText(String.valueOf(mBannerList.get(0).getMessageNums()));
                    mTvBannerItemLookedNum.setText(String.valueOf(mBannerList.get(0).getLookedNums()));
                }
                if (mLimitStart == 0) {
                    // Empties the list before a first page, so a refresh replaces the rows instead
                    // of appending to them, and lets load-more run again.
                    mAdapter.setNewData(null);
                    mIsLoadAll = false;
                    // Removes the first row min(size, 3) times, which takes out exactly the rows
                    // the banner already shows. For example, a first page of 10 rows leaves 7 for
                    // the list. mBannerList holds its own references, so this removal does not
                    // shrink the banner.
                    int size = informationBean.getRows().size();
                    //去除banner显示的三条数据
                    for (int i = 0; i < size; i++) {
                        if (i < 3) {
                            informationBean.getRows().remove(0);
                        }
                    }
                }
                mAdapter.addData(informationBean.getRows());
                // The offset moves on by the page size requested, not by the rows shown, since
                // three rows of the first page go to the banner.
                mLimitStart += Constants.PAGE_SIZE_10;
                // Worked case: with a total of 25, the offset becomes 10, 20 and then 30 after
                // three pages, and 25 < 30 marks everything as loaded.
                if (informationBean.getTotal() < mLimitStart) {
                    //加载全部
                    mIsLoadAll = true;
                }
            } else {
                // A page without rows also ends paging.
                ToastUtil.showToast("无更多数据");
                mIsLoadAll = true;
            }
        }
        //请求全部数据
        if (mIsLoadAll) {
            //滑动控件隐藏
            mLLMore.setVisibility(View.GONE);
            //刷新控件footer不显示
            mMaterialRefreshLayout.setLoadMore(false);
        } else {
            // Turns load-more back on, for example after a refresh that follows an earlier end of
            // data.
            mMaterialRefreshLayout.setLoadMore(true);
        }
        //请求结束，完成刷新
        mMaterialRefreshLayout.finishRefresh();
        // Both the pull-to-refresh and the load-more indicators are stopped, whichever of them
        // started the request.
        mMaterialRefreshLayout.finishRefreshLoadMore();
    }

    /**
     * The contract's detail, like and message callbacks are left empty here; this screen acts only
     * on showInformation and refreshInformationDate.
     */
    @Override
    public void showInformationDetail(InformationDetailsBean informationDetailsBean) {

    }

    @Override
    public void refreshInformationDate() {
        // Works like a pull-to-refresh: restarting at offset 0 makes showInformation rebuild the
        // banner and replace the list.
        mLimitStart = 0;
        mPresenter.getInformation(mLimitStart, Constants.PAGE_SIZE_10);
    }

    @Override
    public void refreshInformationDetailDate() {

    }

    @Override
    public void addOrCancleLike(int id, boolean isLike) {

    }

    @Override
    public void showLeaveMessageDialog(int newsId, int parentId, int toUserId, String toUserName) {

    }

    @Override
    public void insertMessage(Map<String, Object> map) {

    }

    @Override
    public void deleteMessage(int id) {

    }

    /**
     * 轮播图开启自动轮播，只有当类指向当前页面才开启
     */
    @Override
    public void onResume() {
        //开启轮播
        mConvenientBanner.startTurning(5000);
        // The banner turns every 5000 ms while the fragment is resumed; onStop pairs this with
        // stopTurning.
        super.onResume();
    }

    /**
     * 离开当前页面时停止自动轮播
     */
    @Override
    public void onStop() {
        //停止自动滑动
        mConvenientBanner.stopTurning();
        super.onStop();
    }

    /**
     * 初始化顶部轮播图
     *
     * @param images 轮播的资讯
     */
    private void initConvenientBanner(final List<InformationBean.RowsBean> images) {
        // Called again on every first page, which resets the banner's pages to the current
        // mBannerList. The indicator images are given as unfocused, then focused.
        mConvenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_image;
                    }
                }, images)
                //设置指示器的图片和方向
                .setPageIndicator(new int[]{R.drawable.shape_indicator_unfocused, R.drawable.shape_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置点击监听事件
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes mBannerList, so the detail screen opens for the row
                        // shown on that banner page.
                        InformationDetailActivity.start(mContext, mBannerList.get(position).getId());
                    }
                })
                //翻页时更新title和各个数字
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }

                    @Override
                    public void onPageSelected(int index) {
                        // Keeps the caption views in step with the selected banner page;
                        // showInformation sets the caption for page 0 itself after building the
                        // banner.
                        mTvBannerItemTitle.setText(mBannerList.get(index).getNewsTitle());
                        mTvBannerItemLabel.setText(mBannerList.get(index).getNewsLabel());
                        mTvBannerItemMessageNum.setText(String.valueOf(mBannerList.get(index).getMessageNums()));
                        mTvBannerItemLookedNum.setText(String.valueOf(mBannerList.get(index).getLookedNums()));
                    }
                });

    }

    /**
     * 展示图片
     */
    public class LocalImageHolderView extends Holder<InformationBean.RowsBean> {
        /**
         * Set in initView from the item_image layout, then used by updateUI to show each row's
         * head image.
         */
        private ImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }

        @Override
        public void updateUI(InformationBean.RowsBean data) {
            // Uses the enclosing fragment's mContext, which is reachable because this holder is a
            // non-static inner class.
            LoadUrlUtil.loadImageOss(mContext, data.getHeadUrl(), imageView);
        }
    }

    //设置资讯列表
    private void initRecycleView() {
        //LinearLayoutManager 线性的展示方式（横，竖）形式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //创建Adapter
        mAdapter = new InformationListAdapter(mContext);
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the adapter row at position. Banner rows are not in
                // the adapter, so positions match the list as shown.
                InformationDetailActivity.start(mContext, mAdapter.getItem(position).getId());
            }
        });
        //增加下拉刷新
        //设置上拉加载
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down restarts paging at offset 0, so the response rebuilds the banner and
                // replaces the list.
                mLimitStart = 0;
                mPresenter.getInformation(mLimitStart, Constants.PAGE_SIZE_10);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more requests the page at the current offset, which showInformation
                // advanced after the last response.
                mPresenter.getInformation(mLimitStart, Constants.PAGE_SIZE_10);
            }
        });
    }

}
