/*
 * Shows a list of strings as selectable chips and highlights at most one row, chosen with
 * setSelected and cleared with clearSelected. Both setters refresh every row, so the chip that was
 * highlighted before also goes back to the plain style.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvalix.zhuzhi.material.R;

/**
 * 描述: 选择分类 自定义样式
 */

public class ChooseTypeIndustryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    /**
     * -1 matches no position, so no chip is highlighted until setSelected is called.
     */
    private int mSelected = -1;

    public ChooseTypeIndustryAdapter(Context context) {
        super(R.layout.item_choosed_type_industry);
        mContext = context;
    }

    public void setSelected(int selected) {
        mSelected = selected;
        notifyDataSetChanged();
    }

    public void clearSelected() {
        mSelected = -1;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);

        // Compares against the holder's position; for example, after setSelected(2) only the third
        // row gets the blue background and text colour, and every other row gets the grey style.
        if (mSelected == helper.getPosition()) {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_ffffff_1897f2_6);
            helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.color_1897F2));
        } else {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_ffffff_c8ccd3_6);
            helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.color_2F3135));
        }
    }
}
