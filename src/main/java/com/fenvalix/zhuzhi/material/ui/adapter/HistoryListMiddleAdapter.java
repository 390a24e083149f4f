/*
 * Binds the middle tier of the three-level history list. Each row shows a group's parent name
 * above a nested list of that group's entries, drawn by a new HistoryListInnerAdapter on each
 * bind. HistoryListOuterAdapter creates this adapter for each date row.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.model.bean.HistoryListBean;

public class HistoryListMiddleAdapter extends BaseQuickAdapter<HistoryListBean.RowsBean.DataBeanX, BaseViewHolder> {
    private Context mContext;

    public HistoryListMiddleAdapter(Context context) {
        super(R.layout.item_history_middle);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistoryListBean.RowsBean.DataBeanX item) {
        helper.setText(R.id.tv_parent_name, item.getParentName());
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        //每个二级列表嵌套一个recycleView这样嵌套才不会出现问题
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecycleView垂直滑动，这一点很重要。
                return false;
            }
        });

        // A new inner adapter on each bind keeps a recycled row from showing the entries of the
        // group that was bound to it before.
        HistoryListInnerAdapter mAdapter = new HistoryListInnerAdapter(mContext);
        //适配嵌套列表
        mAdapter.setNewData(item.getData());
        mRecyclerView.setAdapter(mAdapter);
    }
}
