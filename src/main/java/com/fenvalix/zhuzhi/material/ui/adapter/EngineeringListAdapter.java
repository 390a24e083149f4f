/*
 * Binds each EngineeringListBean to a row that shows its file name, type and industry, and makes
 * the whole row open EngineeringDetailsActivity for that entry.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringListBean;
import com.fenvalix.zhuzhi.material.ui.activity.EngineeringDetailsActivity;
import com.fenvalix.zhuzhi.material.ui.adapter.lrecycleviewadapter.ListBaseAdapter;
import com.fenvalix.zhuzhi.material.ui.adapter.lrecycleviewadapter.SuperViewHolder;

/**
 * 描述: 工程列表 adapter
 */

public class EngineeringListAdapter extends ListBaseAdapter<EngineeringListBean> {
    private Context mContext;

    public EngineeringListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_engineering_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Declared final so the click handler below keeps this position's bean after the method
        // returns.
        final EngineeringListBean item = mDataList.get(position);
        holder.setText(R.id.tv_file_name, item.getFileName());
        holder.setText(R.id.tv_type, item.getFileType());
        holder.setText(R.id.tv_industry, item.getFileIndustry());

        RxBinding.clicks(holder.getView(R.id.ll_root), new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // The numeric id is passed as a string; for example, id 42 becomes "42".
                EngineeringDetailsActivity.start(mContext,String.valueOf(item.getId()));
            }
        });
    }
}
