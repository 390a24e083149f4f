/*
 * Shows one branch of a material tree as an expandable list, where the branch arrives as a
 * serialized MaterialTreeBean in the Intent. The branch's descendants are flattened into Node
 * objects in mDatas and handed to MaterialTreeRecyclerAdapter. A leaf tap opens
 * MaterialDetailsActivity with a dash-joined path of parent names. A tap reported through
 * onRootClick looks up that node's bean inside the branch and starts this same activity on it with
 * a longer path, so the screen steps deeper into the tree. Search and both taps act only once a
 * code has come from the Intent.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.base.SimpleActivity;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.model.bean.MaterialTreeBean;
import com.fenvalix.zhuzhi.material.ui.adapter.MaterialTreeRecyclerAdapter;
import com.fenvalix.zhuzhi.material.ui.adapter.tree.Node;

import java.util.ArrayList;
import java.util.List;

public class MaterialTreeItemActivity extends SimpleActivity {
    @BindView(R.id.tv_material_tree_item_title)
    TextView mTvMaterialTreeItemTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private List<Node> mDatas = new ArrayList<>();
    private MaterialTreeRecyclerAdapter mAdapter;
    private static final String FILE_PARENT_NAME = "FILE_PARENT_NAME";
    private static final String SERIALIZABLE = "SERIALIZABLE";
    private static final String CODE = "CODE";
    private String mFileParentName;
    private String mCode;
    private MaterialTreeBean mSeriableMaterialTreeBean;
    private MaterialTreeBean mMaterialTreeBean;
    /**
     * The bean goes in as a Serializable extra and is read back with getSerializableExtra in init.
     */
    public static void start(Context context, String fileParentName, MaterialTreeBean materialTreeBeanserializable, String code) {
        Intent intent = new Intent(context, MaterialTreeItemActivity.class);
        intent.putExtra(FILE_PARENT_NAME, fileParentName);
        intent.putExtra(SERIALIZABLE, materialTreeBeanserializable);
        intent.putExtra(CODE, code);
        context.startActivity(intent);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_material_tree_item;
    }
    @Override
    protected void init() {
        showLeftImg();
        setTitle("资料查询");
        showRightImg(R.mipmap.actionbar_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCode != null) {
                    SearchMaterialActivity.start(mContext, mCode);
                }
            }
        });
        mFileParentName = getIntent().getStringExtra(FILE_PARENT_NAME);
        mSeriableMaterialTreeBean = (MaterialTreeBean) getIntent().getSerializableExtra(SERIALIZABLE);
        // Without a bean, the title stays unset and initTree never runs, so the list gets no
        // adapter.
        if (mSeriableMaterialTreeBean != null) {
            mTvMaterialTreeItemTitle.setText(mSeriableMaterialTreeBean.getText());
            addNodes(mSeriableMaterialTreeBean.getChildren());
            initTree();
        }
        // mCode is read after the tree is built, which works because the listeners only read it
        // when tapped.
        mCode = getIntent().getStringExtra(CODE);
    }
    /**
     ** @Description:根据id获取相应的部分数
     */
    private MaterialTreeBean getMaterialTreeBean(int id, List<MaterialTreeBean> materialTreeBeanList) {
        for (MaterialTreeBean materialTreeBean : materialTreeBeanList) {
            if (materialTreeBean.getId() == id) {
                mMaterialTreeBean = materialTreeBean;
                break;
            } else {
                if (!CommonUtil.isNull(materialTreeBean.getChildren())) {
                    getMaterialTreeBean(id, materialTreeBean.getChildren());
                }
            }
        }
        return mMaterialTreeBean;
    }
    /**
     * Flattens in pre-order, adding each bean before its descendants. For example, A with children
     * B (which has child D) and C yields A, B, D, C. The list itself is flat, and only each Node's
     * id and parent id record the nesting.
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
    /**
     ** @Description:树形列表的实现
     */
    private void initTree() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // mDatas must already be filled by addNodes, since it is passed to the adapter as built.
        mAdapter = new MaterialTreeRecyclerAdapter(mRecyclerView, mContext, mDatas, 0, 2, R.mipmap.button_close, R.mipmap.button_open, true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnTreeNodeClickListener(new MaterialTreeRecyclerAdapter.OnTreeNodeClickListener() {
            //触发叶子节点
            @Override
            public void onLeafClick(Node node) {
                if (mCode != null) {
                    // The path passed here leaves out the leaf's own name, which is passed
                    // separately from node.getName().
                    MaterialDetailsActivity.start(mContext, mCode, node.getId(), getParentName(node, false), node.getName(), node.getUrl());
                }
            }
            //触发根节点
            @Override
            public void onRootClick(Node node) {
                if (mCode != null) {
                    if (mSeriableMaterialTreeBean != null) {
                        // Only the children of the bean this screen was opened with are searched,
                        // the same beans addNodes turned into list nodes.
                        mMaterialTreeBean = getMaterialTreeBean(node.getId(), mSeriableMaterialTreeBean.getChildren());
                    }
                    if (mMaterialTreeBean != null) {
                        start(mContext, getParentName(node, true), mMaterialTreeBean, mCode);
                    }
                }
            }
        });
    }
    /*
            * @Description:获得父级名称
            */
    private String getParentName(Node node, boolean isRoot) {
        String defaultName = "";
        String nodeName = "";
        if (mFileParentName != null) {
            defaultName = mFileParentName;
        }
        if (node != null) {
            if (node.getLevel() == 1) {
                if (node.getParent() != null) {
                    nodeName = "--" + node.getParent().getName();
                }
            }
            if (node.getLevel() == 2) {
                if (node.getParent() != null && node.getParent().getParent() != null) {
                    nodeName = "--" + node.getParent().getParent().getName() + "--" + node.getParent().getName();
                }
            }
            if (isRoot) {
                nodeName = nodeName + "--" + node.getName();
            }
        }
        return defaultName + nodeName;
    }
}
