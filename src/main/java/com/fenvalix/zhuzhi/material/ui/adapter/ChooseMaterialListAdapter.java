/*
 * Binds each MaterialListBean to an item_material_list row that shows only its name in tv_name;
 * the rows come from the mDataList held by ListBaseAdapter.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.model.bean.MaterialListBean;
import com.fenvalix.zhuzhi.material.ui.adapter.lrecycleviewadapter.ListBaseAdapter;
import com.fenvalix.zhuzhi.material.ui.adapter.lrecycleviewadapter.SuperViewHolder;

/**
 * 描述: 选择材料名称
 */

public class ChooseMaterialListAdapter extends ListBaseAdapter<MaterialListBean> {

    private Context mContext;

    public ChooseMaterialListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_material_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // position indexes mDataList directly, so it must lie within the list the base adapter
        // currently holds.
        holder.setText(R.id.tv_name, mDataList.get(position).getName());
    }
}
