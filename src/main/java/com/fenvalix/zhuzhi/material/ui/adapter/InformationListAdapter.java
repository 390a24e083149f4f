/*
 * Binds each news row: it loads the header image through LoadUrlUtil.loadImageOss, fills in the
 * title, the label and the message and view counters, and shows or hides the recommend marker.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.common.utils.LoadUrlUtil;
import com.fenvalix.zhuzhi.material.model.bean.InformationBean;

/**
 * 描述: 新闻列表adapter
 */

public class InformationListAdapter extends BaseQuickAdapter<InformationBean.RowsBean, BaseViewHolder> {
    private Context mContext;

    public InformationListAdapter(Context context) {
        super(R.layout.item_information_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationBean.RowsBean item) {
        ImageView imageView = helper.getView(R.id.iv_information_header);
        LoadUrlUtil.loadImageOss(mContext, item.getHeadUrl(), imageView);
        helper.setText(R.id.tv_information_name, item.getNewsTitle());
        helper.setText(R.id.tv_information_label, item.getNewsLabel());
        helper.setText(R.id.tv_information_message_num, String.valueOf(item.getMessageNums()));
        helper.setText(R.id.tv_information_looked_num, String.valueOf(item.getLookedNums()));
        // The marker is shown only when isRecommend equals 0; any other value hides it.
        helper.setVisible(R.id.tv_information_recomend, item.getIsRecommend() == 0);
    }
}
