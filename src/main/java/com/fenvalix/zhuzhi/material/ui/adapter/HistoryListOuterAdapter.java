/*
 * Binds the top tier of the history list. Each row shows a creation date string and nests a
 * non-scrolling RecyclerView whose HistoryListMiddleAdapter lists that date's groups, and those
 * groups nest HistoryListInnerAdapter rows in turn. Nothing is cached between binds, so each bind
 * rebuilds the whole nested tree for its position.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.model.bean.HistoryListBean;
import com.fenvalix.zhuzhi.material.ui.adapter.lrecycleviewadapter.ListBaseAdapter;
import com.fenvalix.zhuzhi.material.ui.adapter.lrecycleviewadapter.SuperViewHolder;

public class HistoryListOuterAdapter extends ListBaseAdapter<HistoryListBean.RowsBean> {
    private Context mContext;

    public HistoryListOuterAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_outer;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        HistoryListBean.RowsBean item = mDataList.get(position);
        holder.setText(R.id.tv_date, item.getCreateDateStr());
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerView);
        //每个二级列表嵌套一个recycleView这样嵌套才不会出现问题
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecycleView垂直滑动，这一点很重要。
                return false;
            }
        });

        // item.getData() supplies this date's groups to the middle tier; an empty list leaves the
        // nested list with no rows.
        HistoryListMiddleAdapter mAdapter = new HistoryListMiddleAdapter(mContext);
        //适配嵌套列表
        mAdapter.setNewData(item.getData());
        mRecyclerView.setAdapter(mAdapter);
    }
}
