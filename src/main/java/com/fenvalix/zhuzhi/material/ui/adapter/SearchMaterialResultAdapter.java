/*
 * Shows material search results with one row per MaterialSearchBean, and fills only its name into
 * the layout.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.model.bean.MaterialSearchBean;

/**
 * 文件描述：筛选结果的adapter
 */
public class SearchMaterialResultAdapter extends BaseQuickAdapter<MaterialSearchBean, BaseViewHolder> {

    private Context mContext;

    public SearchMaterialResultAdapter(Context context) {
        super(R.layout.item_material_search_result);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MaterialSearchBean item) {

        // Only the name is bound; the bean's other fields are not shown in the row.
        helper.setText(R.id.tv_name, item.getName());
    }

}
