/*
 * Shows the material tree for the currently selected material list as an expandable RecyclerView,
 * and opens detail screens from it. On start it reloads the last chosen list from ACache and asks
 * the presenter for that list's tree. showListByPrimaryKey and refreshMaterialTree take a newly
 * chosen list the same way: they cache it, set the static mCode and request its tree. The
 * presenter answers through showMaterialTree, which flattens the nested beans into mDatas and
 * builds a fresh adapter. Leaf and root clicks both need mCode, and both build a breadcrumb title
 * with getParentName.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.BaseFragment;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.utils.ACache;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.UIUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.AreaBean;
import com.fenvalix.zhuzhi.material.model.bean.LocationEvent;
import com.fenvalix.zhuzhi.material.model.bean.MaterialListBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialSearchBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialTreeBean;
import com.fenvalix.zhuzhi.material.presenter.MaterialPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.MaterialContract;
import com.fenvalix.zhuzhi.material.ui.activity.ChooseMaterialActivity;
import com.fenvalix.zhuzhi.material.ui.activity.MaterialDetailsActivity;
import com.fenvalix.zhuzhi.material.ui.activity.MaterialTreeItemActivity;
import com.fenvalix.zhuzhi.material.ui.adapter.MaterialTreeRecyclerAdapter;
import com.fenvalix.zhuzhi.material.ui.adapter.tree.Node;
import com.tencent.smtt.sdk.TbsReaderView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MaterialTreeFragment extends BaseFragment<MaterialPresenter> implements MaterialContract.View, TbsReaderView.ReaderCallback {

    @Inject
    DataManager mDataManager;
    @BindView(R.id.iv_material_tree_change)
    ImageView mIvMaterialTreeChange;
    @BindView(R.id.tv_material_tree_subtitle)
    TextView mTvMaterialTreeSubtitle;
    @BindView(R.id.view_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_material_tree_title)
    TextView mTvMaterialTreeTitle;

    /**
     * Flat, pre-order list of every node in the current tree. Each showMaterialTree call with data
     * clears and refills it before the adapter is rebuilt over it.
     */
    private List<Node> mDatas = new ArrayList<>();
    private MaterialTreeRecyclerAdapter mAdapter;
    private MaterialListBean mMaterialListBean;
    private AreaBean mAreaBean;
    /**
     * Receives the match found by getMaterialTreeBean; the recursive search writes its result here
     * instead of passing it back up the call chain.
     */
    private MaterialTreeBean mMaterialTreeBean;
    /**
     * Nested tree as last delivered by the presenter, kept so a root click can look up the full
     * bean with its children.
     */
    private List<MaterialTreeBean> mMaterialTreeBeanList;
    /**
     * Static, so the value is shared by every instance of this fragment. Both click handlers do
     * nothing while it is null.
     */
    public static String mCode;

    public static MaterialTreeFragment newInstance() {
        MaterialTreeFragment fragment = new MaterialTreeFragment();
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_material_tree;
    }

    @Override
    protected void init() {
        checkTree();
        initSwipeRefresh();
        initEmpetView();
        initClicks();
    }

    @Override
    public void showMaterialTree(List<MaterialTreeBean> materialTreeBeanList) {
        // When CommonUtil.isNull reports the list, the empty view replaces the list, and
        // mMaterialTreeBeanList, mDatas and the adapter keep their previous contents.
        if (!CommonUtil.isNull(materialTreeBeanList)) {
            mMaterialTreeBeanList = materialTreeBeanList;
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // Clearing first stops the recursive addNodes from appending the new tree after the
            // old one.
            mDatas.clear();
            addNodes(materialTreeBeanList);
            initTree();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Stops a pull-to-refresh spinner in both branches, because onRefresh leaves it running
        // until this result arrives.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showAreasList(List<AreaBean> areaBeanList) {
        if (!CommonUtil.isNull(areaBeanList)) {
            // Only the first area is used. Its code must parse as a decimal int, or
            // Integer.valueOf throws NumberFormatException.
            mAreaBean = areaBeanList.get(0);
            mPresenter.getMaterialListByPrimaryKey(Integer.valueOf(mAreaBean.getCode()), "");
        }
    }

    @Override
    public void showListByPrimaryKey(List<MaterialListBean> materialListBeanList) {
        if (!CommonUtil.isNull(materialListBeanList)) {
            // The old tree stays hidden behind the empty view until showMaterialTree delivers the
            // new one.
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mMaterialListBean = materialListBeanList.get(0);
            // Caching the chosen list under MATERIAL_TREE_CACHE is what lets checkTree restore it
            // on the next start.
            ACache.get(mContext).put(Constants.MATERIAL_TREE_CACHE, mMaterialListBean);
            mCode = mMaterialListBean.getCode();
            mTvMaterialTreeSubtitle.setText(mMaterialListBean.getName());
            mPresenter.getMaterialTree(mMaterialListBean.getCode());
        }
    }

    @Override
    public void changeArea(AreaBean area) {

    }

    @Override
    public void refreshMaterialTree(MaterialListBean materialListBean) {
        // Same steps as showListByPrimaryKey, but for a list passed in directly rather than taken
        // from a query result.
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mMaterialListBean = materialListBean;
        ACache.get(mContext).put(Constants.MATERIAL_TREE_CACHE, mMaterialListBean);
        mCode = mMaterialListBean.getCode();
        mTvMaterialTreeSubtitle.setText(mMaterialListBean.getName());
        mPresenter.getMaterialTree(mMaterialListBean.getCode());
    }


    @Override
    public void showSearchMaterialList(List<MaterialSearchBean> materialSearchBeanList) {

    }

    @Override
    public void showLocation(LocationEvent locationEvent) {

    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    private void checkTree(){
        // Reads back the list stored by showListByPrimaryKey or refreshMaterialTree. With nothing
        // cached, no tree is requested and mCode keeps its current static value.
        mMaterialListBean = (MaterialListBean) ACache.get(mContext).getAsObject(Constants.MATERIAL_TREE_CACHE);
        if (mMaterialListBean != null) {
            mCode = mMaterialListBean.getCode();
            mTvMaterialTreeSubtitle.setText(mMaterialListBean.getName());
            mPresenter.getMaterialTree(mMaterialListBean.getCode());
        }
    }

    private void initSwipeRefresh() {
        UIUtil.SwipeRefreshLayoutStyle(mContext, mSwipeRefresh);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no list chosen there is nothing to reload, so the spinner is stopped at
                // once; otherwise showMaterialTree stops it.
                if (mMaterialListBean != null) {
                    mPresenter.getMaterialTree(mMaterialListBean.getCode());
                } else {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void initEmpetView() {
        mTvEmpty.setText("当前内容为空！");
        Drawable drawable = getResources().getDrawable(R.mipmap.pic_lsk);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are first set to
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvEmpty.setCompoundDrawables(null, drawable, null, null);
    }

    private void initClicks() {
        RxBinding.clicks(mIvMaterialTreeChange, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                CommonUtil.startActivity(mContext, ChooseMaterialActivity.class);
            }
        });
    }

    /**
     * Depth-first search for the bean whose id equals code. A match in a child list is stored in
     * mMaterialTreeBean by the recursive call, whose return value is ignored. The outer loop then
     * keeps scanning the remaining siblings and finally returns the field. For example, a search
     * for id 5 under root 1, whose children are 4 and 5, finds the bean while recursing into root
     * 1's children.
     */
    private MaterialTreeBean getMaterialTreeBean(int code, List<MaterialTreeBean> materialTreeBeanList) {
        for (MaterialTreeBean materialTreeBean : materialTreeBeanList) {
            if (materialTreeBean.getId() == code) {
                mMaterialTreeBean = materialTreeBean;
                break;
            } else if (!CommonUtil.isNull(materialTreeBean.getChildren())) {
                getMaterialTreeBean(code, materialTreeBean.getChildren());
            }
        }
        return mMaterialTreeBean;
    }

    /**
     * Pre-order flattening: each bean is added before its children, so parents precede their
     * descendants in mDatas. For roots A (id 1, with children B id 2 and C id 3) and D (id 4),
     * mDatas becomes A, B, C, D. Each Node carries the id, parent id, text and url of its bean.
     */
    private void addNodes(List<MaterialTreeBean> materialTreeBeanList) {
        for (MaterialTreeBean materialTreeBean : materialTreeBeanList) {
            Node node = new Node(materialTreeBean.getId(), materialTreeBean.getParentId(), materialTreeBean.getText(), materialTreeBean.getUrl());
            mDatas.add(node);
            if (!CommonUtil.isNull(materialTreeBean.getChildren())) {
                addNodes(materialTreeBean.getChildren());
            }
        }
    }

    private void initTree() {
        // Runs after every successful load, so a new layout manager and adapter replace the
        // previous ones rather than updating them.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MaterialTreeRecyclerAdapter(mRecyclerView, mContext,
                mDatas, 0, 1, R.mipmap.button_close, R.mipmap.button_open, false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnTreeNodeClickListener(new MaterialTreeRecyclerAdapter.OnTreeNodeClickListener() {
            @Override
            public void onLeafClick(Node node) {
                if (mCode != null) {
                    // The breadcrumb here leaves out the node's own name, which is passed
                    // separately as the next argument.
                    MaterialDetailsActivity.start(mContext, mCode, node.getId(), getParentName(node, false), node.getName(),node.getUrl());
                }
            }

            @Override
            public void onRootClick(Node node) {
                if (mCode != null) {
                    // Looks up the full bean, with its children, by node id in the last delivered
                    // tree. The item screen opens only when a bean comes back.
                    mMaterialTreeBean = getMaterialTreeBean(node.getId(), mMaterialTreeBeanList);
                    if (mMaterialTreeBean != null) {
                        MaterialTreeItemActivity.start(mContext, getParentName(node, true), mMaterialTreeBean, mCode);
                    }
                }
            }
        });
    }

    /**
     * Builds a breadcrumb in three parts: the list name; then "--" and the parent's name for a
     * level-1 node that has a parent; then, if isShowSelfName, "--" and the node's own name. With
     * list name X, a level-1 node N under P and isShowSelfName true, the result is X--P--N. A node
     * at any other level gives X--N, or just X when the flag is false. A null list gives an empty
     * prefix.
     */
    private String getParentName(Node node, boolean isShowSelfName) {
        String str = "";
        String grandParentName = "";
        if (mMaterialListBean != null) {
            grandParentName = mMaterialListBean.getName();
        }
        if (node != null) {
            if (node.getLevel() == 1 && node.getParent() != null) {
                str = "--" + node.getParent().getName();
            }
            if (isShowSelfName){
                str += "--"+node.getName();
            }
        }
        return grandParentName + str;
    }
}
