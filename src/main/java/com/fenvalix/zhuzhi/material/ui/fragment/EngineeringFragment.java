/*
 * Shows a paged list of engineering standard documents. The user narrows it with two drop-down
 * grids, one for standard type and one for industry, and a search entry opens another screen with
 * the current filters. The chosen filters exist only as the text of the two header labels:
 * getFileType and getFileIndustry read that text back and send null while a label shows its
 * placeholder. Every filter pick or reset clears the list, sets the offset back to zero and asks
 * the presenter for the first page; the presenter answers through showEngineeringList, which
 * appends rows and advances mLimitStart. Picking a type can swap the industry choices and drop an
 * industry pick that no longer fits, and opening one drop-down always closes the other.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.BaseFragment;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringDetailsBean;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringListBean;
import com.fenvalix.zhuzhi.material.presenter.EngineeringPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.EngineeringContract;
import com.fenvalix.zhuzhi.material.ui.activity.SearchEngineeringActivity;
import com.fenvalix.zhuzhi.material.ui.adapter.ChooseTypeIndustryAdapter;
import com.fenvalix.zhuzhi.material.ui.adapter.EngineeringListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 工程规范fragment
 */
public class EngineeringFragment extends BaseFragment<EngineeringPresenter> implements EngineeringContract.View {

    /**
     * Tapping this label opens the search screen and passes it the current type and industry
     * filters.
     */
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    /**
     * Header label for the type filter; its text is also the selected type value that getFileType
     * sends to the presenter.
     */
    @BindView(R.id.tv_choose_type)
    TextView mTvChooseType;
    /**
     * Panel holding the type grid; the type label's taps show and hide it.
     */
    @BindView(R.id.ll_choose_type)
    LinearLayout mLlChooseType;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    /**
     * Paged list with pull-to-refresh and load-more; both gestures end in a presenter request
     * built from the current filters.
     */
    @BindView(R.id.LRecyclerView)
    LRecyclerView mLRecyclerView;
    /**
     * Shown in place of the list whenever the adapter holds no rows after a response.
     */
    @BindView(R.id.view_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * The six fixed type names; a tap position in the type grid indexes this list directly, so its
     * order decides what each cell means.
     */
    private List<String> mListChooseType;
    /**
     * Current industry choices, refilled in place whenever a type is picked: nine names for the
     * atlas type, thirteen for every other type.
     */
    private List<String> mListChooseIndustry;
    private List<EngineeringListBean> mList;

    /**
     * Holds the loaded rows; mLRecyclerViewAdapter wraps it so LRecyclerView can drive it.
     */
    private EngineeringListAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ChooseTypeIndustryAdapter mAdapterChooseType;
    private ChooseTypeIndustryAdapter mAdapterChooseIndustry;

    /**
     * Kept equal to whether mLlChooseType is visible; each handler that shows or hides that panel
     * sets this flag in the same step.
     */
    private boolean mIsShowType;    //是否显示类型向上箭头
    private boolean mIsShowIndustry;    //是否显示行业向上箭头
    /**
     * Set when a page comes back empty; load-more then stops asking the presenter until a refresh
     * or any filter change clears it.
     */
    private boolean mIsLoadAll;    //判断数据是否加载完
    @BindView(R.id.rv_industry)
    RecyclerView mRvIndustry;
    @BindView(R.id.ll_choose_industry)
    LinearLayout mLlChooseIndustry;
    @BindView(R.id.tv_choose_industry)
    TextView mTvChooseIndustry;
    @BindView(R.id.tv_choose_industry_reset)
    TextView mTvChooseIndustryReset;
    @BindView(R.id.tv_choose_type_reset)
    TextView mTvChooseTypeReset;

    /**
     * Offset of the next page to request. Zero means the next response starts a new result and
     * replaces the list. Each non-empty page adds PAGE_SIZE_10, so with a page size of 10 the
     * first load asks for 0, the next load-more for 10, then 20.
     */
    private int mLimitStart = 0;

    /**
     * Takes no arguments; all state is built in init.
     */
    public static EngineeringFragment newInstance() {
        EngineeringFragment fragment = new EngineeringFragment();
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        // The @BindView ids above are looked up in this layout, so each one must exist in it.
        return R.layout.fragment_engineering;
    }

    @Override
    protected void init() {
        initChoosedType();
        initChoosedIndustry();
        initEmpetView();
        initRecycleView();
        initClicks();
        //无查询条件 查询全部
        mPresenter.getEngineeringList("", getFileType(), getFileIndustry(), mLimitStart, Constants.PAGE_SIZE_10);
    }

    /**
     * Merges one page of results into the list and then picks between the list and the empty view
     * by the final row count.
     */
    @Override
    public void showEngineeringList(List<EngineeringListBean> engineeringListBeanList) {
        if (!CommonUtil.isNull(engineeringListBeanList)) {
            // Offset zero marks the first page of a fresh query. A refresh leaves the old rows on
            // screen until this point, and they are replaced here.
            if (mLimitStart == 0) {
                mAdapter.clear();
            }
            mAdapter.addAll(engineeringListBeanList);
            // Advances by the page size, not by the number of rows received; a short page of 4
            // rows at offset 0 still moves the offset to 10.
            mLimitStart += Constants.PAGE_SIZE_10;
        } else {
            // An empty page marks the end of the data and stops further load-more calls.
            ToastUtil.showToast("无更多数据");
            mLRecyclerView.setNoMore(true);
            mIsLoadAll = true;
            // An empty first page must still drop rows from the previous filter, so the empty view
            // appears below.
            if (mLimitStart == 0) {
                mAdapter.clear();
            }
        }
        // Called on both the data and the end-of-data paths, so the pending pull-to-refresh or
        // load-more indicator stops either way.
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

    }

    @Override
    public void dowonFileSuccess(boolean isDownloadSuccess) {

    }


    /**
     * 初始化规范内容选择类型
     */
    private void initChoosedType() {
        // Insertion order fixes grid positions; the click handler compares names, not positions.
        mListChooseType = new ArrayList<>();
        mListChooseType.add("国家标准GB");
        mListChooseType.add("建筑工程JGJ");
        mListChooseType.add("城镇建设CJJ");
        mListChooseType.add("地方标准DB");
        mListChooseType.add("建筑图集");
        mListChooseType.add("行业标准");
        // Three columns, so the six type names fill two rows.
        mRvType.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapterChooseType = new ChooseTypeIndustryAdapter(mContext);
        mRvType.setAdapter(mAdapterChooseType);
        mAdapterChooseType.setNewData(mListChooseType);
        mAdapterChooseType.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The atlas type gets its own set of industry names; any other type gets the
                // general set, which matches the one built in initChoosedIndustry.
                if ("建筑图集".equals(mListChooseType.get(position))) {
                    mListChooseIndustry.clear();
                    mListChooseIndustry.add("城市道路");
                    mListChooseIndustry.add("电气弱电");
                    mListChooseIndustry.add("动力专业");
                    mListChooseIndustry.add("给排水");
                    mListChooseIndustry.add("建筑专业");
                    mListChooseIndustry.add("结构专业");
                    mListChooseIndustry.add("暖通");
                    mListChooseIndustry.add("人防");
                    mListChooseIndustry.add("消防");
                    mAdapterChooseIndustry.setNewData(mListChooseIndustry);
                    //更改行业
                    if (!mListChooseIndustry.contains(mTvChooseIndustry.getText().toString())) {
                        // The industry label is reset when its text is not in the new list. The
                        // placeholder text is in neither list, so this also runs when no industry
                        // was chosen. The placeholder makes getFileIndustry return null for the
                        // request at the end of this handler.
                        Drawable drawable_x = getResources().getDrawable(R.mipmap.gcgf_xsj);
                        // setCompoundDrawables uses the drawable's own bounds, so they are set
                        // first; without them the arrow would draw at zero size.
                        drawable_x.setBounds(0, 0, drawable_x.getMinimumWidth(), drawable_x.getMinimumHeight());
                        mTvChooseIndustry.setCompoundDrawables(null, null, drawable_x, null);
                        mTvChooseIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                        mTvChooseIndustry.setTextColor(ContextCompat.getColor(mContext, R.color.color_2F3135));
                        mLlChooseIndustry.setVisibility(View.GONE);
                        mIsShowIndustry = false;
                        mTvChooseIndustry.setText("行业分类");
                        mAdapterChooseIndustry.clearSelected();
                        mTvChooseIndustryReset.setEnabled(false);
                        mTvChooseIndustryReset.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                        mTvChooseIndustryReset.setTextColor(ContextCompat.getColor(mContext, R.color.color_C8CCD3));
                    }
                } else {
                    mListChooseIndustry.clear();
                    mListChooseIndustry.add("城建市政");
                    mListChooseIndustry.add("电力行业");
                    mListChooseIndustry.add("给水排水");
                    mListChooseIndustry.add("混凝土");
                    mListChooseIndustry.add("建筑材料");
                    mListChooseIndustry.add("建筑结构");
                    mListChooseIndustry.add("建筑设计");
                    mListChooseIndustry.add("建筑施工");
                    mListChooseIndustry.add("交通路桥");
                    mListChooseIndustry.add("节能保温");
                    mListChooseIndustry.add("门窗玻璃");
                    mListChooseIndustry.add("水利工程");
                    mListChooseIndustry.add("铁道交通");
                    mAdapterChooseIndustry.setNewData(mListChooseIndustry);
                    //更改行业
                    if (!mListChooseIndustry.contains(mTvChooseIndustry.getText().toString())) {
                        // Same industry reset as in the atlas branch, checked against the general
                        // list.
                        Drawable drawable_x = getResources().getDrawable(R.mipmap.gcgf_xsj);
                        drawable_x.setBounds(0, 0, drawable_x.getMinimumWidth(), drawable_x.getMinimumHeight());
                        mTvChooseIndustry.setCompoundDrawables(null, null, drawable_x, null);
                        mTvChooseIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                        mTvChooseIndustry.setTextColor(ContextCompat.getColor(mContext, R.color.color_2F3135));
                        mLlChooseIndustry.setVisibility(View.GONE);
                        mIsShowIndustry = false;
                        mTvChooseIndustry.setText("行业分类");
                        mAdapterChooseIndustry.clearSelected();
                        mTvChooseIndustryReset.setEnabled(false);
                        mTvChooseIndustryReset.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                        mTvChooseIndustryReset.setTextColor(ContextCompat.getColor(mContext, R.color.color_C8CCD3));
                    }
                }
                //如果点击的为"行业标准",则不显示行业分类选项
                if ("行业标准".equals(mListChooseType.get(position))) {
                    // Hiding the label alone would not drop the filter, because getFileIndustry
                    // reads the text, so the label is also put back to its placeholder here.
                    mTvChooseIndustry.setVisibility(View.GONE);
                    Drawable drawable_x = getResources().getDrawable(R.mipmap.gcgf_xsj);
                    drawable_x.setBounds(0, 0, drawable_x.getMinimumWidth(), drawable_x.getMinimumHeight());
                    mTvChooseIndustry.setCompoundDrawables(null, null, drawable_x, null);
                    mTvChooseIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                    mTvChooseIndustry.setTextColor(ContextCompat.getColor(mContext, R.color.color_2F3135));
                    mLlChooseIndustry.setVisibility(View.GONE);
                    mIsShowIndustry = false;
                    mTvChooseIndustry.setText("行业分类");
                    mAdapterChooseIndustry.clearSelected();
                    mTvChooseIndustryReset.setEnabled(false);
                    mTvChooseIndustryReset.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                    mTvChooseIndustryReset.setTextColor(ContextCompat.getColor(mContext, R.color.color_C8CCD3));
                } else {
                    // Any other type brings the industry label back, undoing a hide from an
                    // earlier industry-standard pick.
                    mTvChooseIndustry.setVisibility(View.VISIBLE);
                }
                Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_xsj);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvChooseType.setCompoundDrawables(null, null, drawable, null);
                // The label text must be set before the request below, because getFileType reads
                // the new type from it.
                mTvChooseType.setText(mListChooseType.get(position));
                mTvChooseType.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                // Blue text marks an active filter; the reset handlers return it to the dark
                // default.
                mTvChooseType.setTextColor(ContextCompat.getColor(mContext, R.color.color_1897F2));
                mLlChooseType.setVisibility(View.GONE);
                mIsShowType = false;
                mAdapterChooseType.setSelected(position);
                // The reset button is live only while a type is chosen.
                mTvChooseTypeReset.setEnabled(true);
                mTvChooseTypeReset.setBackgroundResource(R.drawable.shape_ffffff_1897f2_6);
                mTvChooseTypeReset.setTextColor(ContextCompat.getColor(mContext, R.color.color_1897F2));
                // Rows are cleared, the offset zeroed and the end-of-data flag dropped before the
                // request, so the response is treated as a first page and load-more works again.
                mAdapter.clear();
                mLimitStart = 0;
                mIsLoadAll = false;
                mPresenter.getEngineeringList("", getFileType(), getFileIndustry(), mLimitStart, Constants.PAGE_SIZE_10);
            }
        });
    }

    /**
     * 初始化规范内容选择行业
     */
    private void initChoosedIndustry() {
        // Starts with the general industry set; a type pick may later swap it for the atlas set.
        mListChooseIndustry = new ArrayList<>();
        mListChooseIndustry.add("城建市政");
        mListChooseIndustry.add("电力行业");
        mListChooseIndustry.add("给水排水");
        mListChooseIndustry.add("混凝土");
        mListChooseIndustry.add("建筑材料");
        mListChooseIndustry.add("建筑结构");
        mListChooseIndustry.add("建筑设计");
        mListChooseIndustry.add("建筑施工");
        mListChooseIndustry.add("交通路桥");
        mListChooseIndustry.add("节能保温");
        mListChooseIndustry.add("门窗玻璃");
        mListChooseIndustry.add("水利工程");
        mListChooseIndustry.add("铁道交通");
        mRvIndustry.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapterChooseIndustry = new ChooseTypeIndustryAdapter(mContext);
        mRvIndustry.setAdapter(mAdapterChooseIndustry);
        mAdapterChooseIndustry.setNewData(mListChooseIndustry);
        mAdapterChooseIndustry.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_xsj);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvChooseIndustry.setCompoundDrawables(null, null, drawable, null);
                // The tapped name becomes the label text and so the value getFileIndustry sends.
                mTvChooseIndustry.setText(mListChooseIndustry.get(position));
                mTvChooseIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                mTvChooseIndustry.setTextColor(ContextCompat.getColor(mContext, R.color.color_1897F2));
                mLlChooseIndustry.setVisibility(View.GONE);
                mIsShowIndustry = false;
                mAdapterChooseIndustry.setSelected(position);
                mTvChooseIndustryReset.setEnabled(true);
                mTvChooseIndustryReset.setBackgroundResource(R.drawable.shape_ffffff_1897f2_6);
                mTvChooseIndustryReset.setTextColor(ContextCompat.getColor(mContext, R.color.color_1897F2));
                // Same fresh-query reset as a type pick, with the new industry now in the filters.
                mAdapter.clear();
                mLimitStart = 0;
                mIsLoadAll = false;
                mPresenter.getEngineeringList("", getFileType(), getFileIndustry(), mLimitStart, Constants.PAGE_SIZE_10);
            }
        });
    }

    /**
     * 初始化emptyview
     */
    private void initEmpetView() {
        // The image sits above the text because it goes in the top slot of the compound drawables.
        mTvEmpty.setText("暂无内容");
        Drawable drawable = getResources().getDrawable(R.mipmap.pic_sck);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvEmpty.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycleView() {
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new EngineeringListAdapter(mContext);
        // The wrapper, not mAdapter, is what the list view receives.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The offset goes back to zero but the rows are kept; showEngineeringList replaces
                // them when the first page comes back.
                mLimitStart = 0;
                mIsLoadAll = false;
                mPresenter.getEngineeringList("", getFileType(), getFileIndustry(), mLimitStart, Constants.PAGE_SIZE_10);
            }
        });
        mLRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once an empty page has been seen, no request is sent; the list is only told
                // again that there is nothing more.
                if (mIsLoadAll) {
                    mLRecyclerView.setNoMore(true);
                } else {
                    // Requests the page at the current offset, which showEngineeringList moved
                    // forward after the last non-empty page.
                    mPresenter.getEngineeringList("", getFileType(), getFileIndustry(), mLimitStart, Constants.PAGE_SIZE_10);
                }
            }
        });
    }

    /**
     * 初始化点击事件
     */
    private void initClicks() {
        //规范类型点击事件
        RxBinding.clicks(mTvChooseType, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // An open panel closes and its arrow points down again; the text colour is left as
                // it is, so a chosen type stays blue.
                if (mIsShowType) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_xsj);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvChooseType.setCompoundDrawables(null, null, drawable, null);
                    mTvChooseType.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                    mLlChooseType.setVisibility(View.GONE);
                    mIsShowType = false;
                } else {
                    // Opening the type panel also closes the industry panel, so at most one panel
                    // is open at a time.
                    Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_ssj);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvChooseType.setCompoundDrawables(null, null, drawable, null);
                    mTvChooseType.setBackgroundResource(R.drawable.shape_ffffff_1897f2_6);
                    mLlChooseType.setVisibility(View.VISIBLE);
                    mIsShowType = true;
                    //行业图标变为向下
                    Drawable drawable_x = getResources().getDrawable(R.mipmap.gcgf_xsj);
                    drawable_x.setBounds(0, 0, drawable_x.getMinimumWidth(), drawable_x.getMinimumHeight());
                    mTvChooseIndustry.setCompoundDrawables(null, null, drawable_x, null);
                    mTvChooseIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                    mLlChooseIndustry.setVisibility(View.GONE);
                    mIsShowIndustry = false;
                }
            }
        });
        //行业分类点击事件
        RxBinding.clicks(mTvChooseIndustry, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Mirrors the type label toggle: closing keeps the chosen colour, and opening
                // closes the type panel.
                if (mIsShowIndustry) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_xsj);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvChooseIndustry.setCompoundDrawables(null, null, drawable, null);
                    mTvChooseIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                    mLlChooseIndustry.setVisibility(View.GONE);
                    mIsShowIndustry = false;
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_ssj);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvChooseIndustry.setCompoundDrawables(null, null, drawable, null);
                    mTvChooseIndustry.setBackgroundResource(R.drawable.shape_ffffff_1897f2_6);
                    mLlChooseIndustry.setVisibility(View.VISIBLE);
                    mIsShowIndustry = true;
                    //类型图标变为向下
                    Drawable drawable_x = getResources().getDrawable(R.mipmap.gcgf_xsj);
                    drawable_x.setBounds(0, 0, drawable_x.getMinimumWidth(), drawable_x.getMinimumHeight());
                    mTvChooseType.setCompoundDrawables(null, null, drawable_x, null);
                    mTvChooseType.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                    mLlChooseType.setVisibility(View.GONE);
                    mIsShowType = false;
                }
            }
        });
        //搜索点击事件
        RxBinding.clicks(mTvSearch, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // A filter still at its placeholder is passed on as null.
                SearchEngineeringActivity.start(mContext, getFileType(), getFileIndustry());
            }
        });
        //规范内容重置
        RxBinding.clicks(mTvChooseTypeReset, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Shows the industry label again in case an industry-standard pick hid it. The
                // industry text and its current choice set are left untouched, so an atlas
                // industry set stays until another type is picked.
                mTvChooseIndustry.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_xsj);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvChooseType.setCompoundDrawables(null, null, drawable, null);
                mTvChooseType.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                mTvChooseType.setTextColor(ContextCompat.getColor(mContext, R.color.color_2F3135));
                mLlChooseType.setVisibility(View.GONE);
                mIsShowType = false;
                // The placeholder text is what makes getFileType return null, which drops the type
                // from the request below.
                mTvChooseType.setText("规范类型");
                mAdapterChooseType.clearSelected();
                mTvChooseTypeReset.setEnabled(false);
                mTvChooseTypeReset.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                mTvChooseTypeReset.setTextColor(ContextCompat.getColor(mContext, R.color.color_C8CCD3));
                mAdapter.clear();
                mLimitStart = 0;
                mIsLoadAll = false;
                mPresenter.getEngineeringList("", getFileType(), getFileIndustry(), mLimitStart, Constants.PAGE_SIZE_10);
            }
        });
        //规范行业重置
        RxBinding.clicks(mTvChooseIndustryReset, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Clears only the industry filter; the type label and the type grid selection stay
                // as they were.
                Drawable drawable_x = getResources().getDrawable(R.mipmap.gcgf_xsj);
                drawable_x.setBounds(0, 0, drawable_x.getMinimumWidth(), drawable_x.getMinimumHeight());
                mTvChooseIndustry.setCompoundDrawables(null, null, drawable_x, null);
                mTvChooseIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                mTvChooseIndustry.setTextColor(ContextCompat.getColor(mContext, R.color.color_2F3135));
                mLlChooseIndustry.setVisibility(View.GONE);
                mIsShowIndustry = false;
                mTvChooseIndustry.setText("行业分类");
                mAdapterChooseIndustry.clearSelected();
                mTvChooseIndustryReset.setEnabled(false);
                mTvChooseIndustryReset.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                mTvChooseIndustryReset.setTextColor(ContextCompat.getColor(mContext, R.color.color_C8CCD3));
                // Same fresh-query reset as the other filter changes, so the next response
                // replaces the whole list.
                mAdapter.clear();
                mLimitStart = 0;
                mIsLoadAll = false;
                mPresenter.getEngineeringList("", getFileType(), getFileIndustry(), mLimitStart, Constants.PAGE_SIZE_10);
            }
        });
    }

    /**
     * Returns the type label text, or null while it shows the placeholder "规范类型"; the reset
     * handler puts that placeholder back.
     */
    public String getFileType() {
        return !"规范类型".equals(mTvChooseType.getText().toString()) ? mTvChooseType.getText().toString() : null;
    }

    /**
     * Returns the industry label text, or null while it shows the placeholder "行业分类". The type
     * handler and the industry reset put that placeholder back whenever the industry filter is
     * dropped.
     */
    public String getFileIndustry() {
        return !"行业分类".equals(mTvChooseIndustry.getText().toString()) ? mTvChooseIndustry.getText().toString() : null;
    }
}
