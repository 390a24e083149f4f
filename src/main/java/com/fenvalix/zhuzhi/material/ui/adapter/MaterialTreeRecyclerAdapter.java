/*
 * Renders a tree of building-material categories on top of TreeRecyclerAdapter and indents each
 * row by depth. For each row it chooses among an expand icon, a line marker and a trailing arrow
 * based on whether the node is a leaf, its level and maxExpandLevel. Taps go to an optional
 * OnTreeNodeClickListener: leaves report onLeafClick, parents shallower than maxExpandLevel toggle
 * in place through the base class, and deeper parents report onRootClick. When no listener is set,
 * taps do nothing, not even expansion.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.ui.adapter.tree.Node;
import com.fenvalix.zhuzhi.material.ui.adapter.tree.TreeRecyclerAdapter;

import java.util.List;

/**
 *
 * 筛选的建筑材料adapter
 */
@SuppressWarnings("unchecked")
public class MaterialTreeRecyclerAdapter extends TreeRecyclerAdapter {

    /**
     * Read at click time inside the row handlers; null disables every tap.
     */
    private OnTreeNodeClickListener mOnTreeNodeClickListener;
    public interface OnTreeNodeClickListener {
        void onRootClick(Node node);
        void onLeafClick(Node node);
    }

    /**
     * 设置树节点的点击监听事件
     */
    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.mOnTreeNodeClickListener = onTreeNodeClickListener;
        // Rebinds every visible row after the listener changes.
        notifyDataSetChanged();
    }

    /**
     * Only used when maxExpandLevel is 1; when true, the arrow also shows on level-0 parents.
     */
    private boolean mIsShowGrandParentArrow = false;

    public MaterialTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int maxExpandLevel, int iconExpand, int iconNoExpand, boolean isShowGrandParentArrow) {
        super(mTree, context, datas, defaultExpandLevel, maxExpandLevel, iconExpand, iconNoExpand);
        this.mIsShowGrandParentArrow = isShowGrandParentArrow;
    }

    class MyHoder extends RecyclerView.ViewHolder {
        public ImageView iv_icon, iv_more;
        public TextView tv_content;
        public LinearLayout ll_item;
        public RelativeLayout rl_icon, rl_lines;

        public MyHoder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            rl_icon = (RelativeLayout) itemView.findViewById(R.id.rl_icon);
            rl_lines = (RelativeLayout) itemView.findViewById(R.id.rl_lines);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHoder(View.inflate(mContext, R.layout.item_material_tree, null));
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, final int position) {
        MyHoder viewHolder = (MyHoder) holder;
        // The indent is 80 px per level, so a level-2 node gets 160 px of left padding.
        viewHolder.ll_item.setPadding(node.getLevel() * 80, 0, 0, 0);//设置缩进
        //没有子节点
        if (node.isLeaf()) {
            viewHolder.iv_icon.setVisibility(View.GONE);
            viewHolder.rl_lines.setVisibility(View.GONE);
            // For leaves the line marker ends up visible, because this call follows the GONE one,
            // and the expand icon stays hidden.
            viewHolder.rl_lines.setVisibility(View.VISIBLE);
            viewHolder.iv_more.setVisibility(View.VISIBLE);
        } else {
            // Parents shallower than maxExpandLevel show the node's own expand icon. Deeper
            // parents show the line marker instead, like leaves.
            if(node.getLevel() < maxExpandLevel){//展开标志
                viewHolder.iv_icon.setVisibility(View.VISIBLE);
                viewHolder.iv_icon.setImageResource(node.getIcon());
                viewHolder.rl_lines.setVisibility(View.GONE);
                viewHolder.iv_more.setVisibility(View.VISIBLE);
            }else{//超过可展开的层级，不显示展开标志
                viewHolder.iv_icon.setVisibility(View.GONE);
                viewHolder.rl_lines.setVisibility(View.VISIBLE);
                viewHolder.iv_more.setVisibility(View.VISIBLE);
            }

            // Example with maxExpandLevel 1 and the flag false: a level-0 parent hides its arrow
            // and shows only the expand icon, while a level-1 parent shows the line marker and the
            // arrow.
            if(maxExpandLevel==1)//只允许展开一级
            {
                if (mIsShowGrandParentArrow) {//一级以上，显示箭头
                    viewHolder.iv_more.setVisibility(View.VISIBLE);
                } else {//顶级不显示箭头
                    if (node.getLevel() == 0) {
                        viewHolder.iv_more.setVisibility(View.GONE);
                    } else {
                        viewHolder.iv_more.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        viewHolder.tv_content.setText(node.getName());

        // The arrow never expands anything; on a parent it reports onRootClick at any level.
        viewHolder.iv_more.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mOnTreeNodeClickListener != null){
                    if (node.isLeaf()) {
                        mOnTreeNodeClickListener.onLeafClick(node);
                    } else {
                        if(node.getLevel()<maxExpandLevel)
                           mOnTreeNodeClickListener.onRootClick(node);
                        else
                            mOnTreeNodeClickListener.onRootClick(node);
                    }
                }
            }
        });

        // A row tap on a leaf reports onLeafClick. On a parent below maxExpandLevel it toggles
        // through expandOrCollapse at the bound position, and on a deeper parent it reports
        // onRootClick.
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mOnTreeNodeClickListener != null){
                    if (node.isLeaf()) {
                        mOnTreeNodeClickListener.onLeafClick(node);
                    } else {
                        if(node.getLevel()<maxExpandLevel)
                            expandOrCollapse(position);
                        else
                            mOnTreeNodeClickListener.onRootClick(node);
                    }
                }
            }
        });
    }
}
