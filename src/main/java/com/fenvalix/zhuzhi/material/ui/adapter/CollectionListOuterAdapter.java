/*
 * Binds the outer level of the collection list. Each row shows a group's parent name and hosts a
 * nested RecyclerView, which a new CollectionListInnerAdapter fills with that group's items.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.model.bean.CollectionListBean;
import com.fenvalix.zhuzhi.material.ui.adapter.lrecycleviewadapter.ListBaseAdapter;
import com.fenvalix.zhuzhi.material.ui.adapter.lrecycleviewadapter.SuperViewHolder;

public class CollectionListOuterAdapter extends ListBaseAdapter<CollectionListBean.RowsBean> {
    private Context mContext;

    public CollectionListOuterAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_collection_outer;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        CollectionListBean.RowsBean item = mDataList.get(position);
        holder.setText(R.id.tv_parent_name, item.getParentName());
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerView);
        //每个二级列表嵌套一个recycleView这样嵌套才不会出现问题
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecycleView垂直滑动，这一点很重要。
                return false;
            }
        });
        // Each inner adapter gets only this group's data list, so the delete and detail clicks in
        // the nested rows act on this group's items.
        CollectionListInnerAdapter mAdapter = new CollectionListInnerAdapter(mContext);
        //适配嵌套列表
        mAdapter.setNewData(item.getData());
        mRecyclerView.setAdapter(mAdapter);
    }
}
