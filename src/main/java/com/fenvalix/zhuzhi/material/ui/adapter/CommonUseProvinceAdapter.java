/*
 * Lists AreaBean entries as item_common_use_province rows that show only each area's name in
 * tv_name, through the quick adapter's standard binding.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.model.bean.AreaBean;

/**
 * 描述: 常用省份
 */

public class CommonUseProvinceAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    private Context mContext;

    public CommonUseProvinceAdapter(Context context) {
        super(R.layout.item_common_use_province);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
