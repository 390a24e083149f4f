/*
 * Base adapter for expandable trees in a RecyclerView. It keeps every node in mAllNodes, ordered
 * by TreeHelper.getSortedNodes with the initial expand level, and derives the shown rows mNodes
 * from them through TreeHelper.filterVisibleNode. Positions and the item count come only from
 * mNodes. So every change to a node's expand state must be followed by rebuilding mNodes and
 * calling notifyDataSetChanged, as both expandOrCollapse methods do. Subclasses supply the view
 * holder and the node-aware bind.
 */
package com.fenvalix.zhuzhi.material.ui.adapter.tree;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 树状图的抽象
 */
@SuppressWarnings("unchecked")
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;//上下文
    protected List<Node> mNodes = new ArrayList<>();//经过排序的，需要显示的节点
    protected List<Node> mAllNodes = new ArrayList<>();//全部节点
    protected LayoutInflater mInflater;//inflater服务

    protected int defaultExpandLevel = 0;//初始展示的数据层级
    /**
     * Subclasses compare node levels against this value to decide which parents toggle in place.
     */
    protected int maxExpandLevel = 0;//数据展示的最大层级（唯一展开一级还是二级）

    private int iconExpand = -1;//小图标
    private int iconNoExpand = -1;

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int maxExpandLevel, int iconExpand, int iconNoExpand) {
        mContext = context;

        //初始化需要展开或关闭的icon
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        // Every incoming node is given the same expand and collapse icon ids before sorting.
        for (Node n : datas) {
            n.iconExpand = iconExpand;
            n.iconNoExpand = iconNoExpand;
        }

        this.defaultExpandLevel = defaultExpandLevel;
        this.maxExpandLevel = maxExpandLevel;

        //按照规则，排序所有点
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //为节点添加值
        Node node = mNodes.get(position);
        // Maps the adapter position to its visible node and hands both to the subclass overload.
        onBindViewHolder(node, holder, position);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    public List<Node> getAllNodes(){
        if(mAllNodes == null)
            mAllNodes = new ArrayList<>();
        return mAllNodes;
    }

    public List<Node> getAllCanSeeNodes(){
        return mNodes;
    }

    /**
     * 点击事件——展开或关闭某节点
     */
    public void expandOrCollapse(int position) {
        // The position indexes mNodes, not mAllNodes; leaves are left unchanged and trigger no
        // refresh.
        Node n = mNodes.get(position);

        if (n != null) {//排除传入参数错误异常
            if (!n.isLeaf()) {
                n.setExpand(!n.isExpand());
                mNodes = TreeHelper.filterVisibleNode(mAllNodes);
                notifyDataSetChanged();
            }
        }
    }

    /**
     *
     * 展开一个节点及其所有上级
     */
    public void expandOrCollapse(Node node) {
        // Only ever sets expand to true, on the node and on each ancestor, so any collapsed branch
        // that holds it opens; nothing is collapsed.
        checkExpand(node);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        notifyDataSetChanged();
    }

    /**
     *
     * 递归展开节点及其所有上级
     */
    private void checkExpand(Node node) {
        node.setExpand(true);
        // The recursion stops at the first node whose parent is null.
        if (node.getParent() != null) {
            checkExpand(node.getParent());
        }
    }
}
