/*
 * Binds the deepest level of the history list, one row per viewed item within a group. Tapping
 * iv_more opens MaterialDetailsActivity for material entries and reads the code and file id from
 * the remark. The delete control posts TO_DELETE_HISTORY on RxBus, so a subscriber performs the
 * removal. The click handling matches the collection inner adapter except for the type constant
 * and the event it posts.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.HistoryListBean;
import com.fenvalix.zhuzhi.material.ui.activity.MaterialDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 最后一层
 */

public class HistoryListInnerAdapter extends BaseQuickAdapter<HistoryListBean.RowsBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public HistoryListInnerAdapter(Context context) {
        super(R.layout.item_history_inner);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistoryListBean.RowsBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());

        RxBinding.clicks(helper.getView(R.id.iv_more), new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                switch (item.getType()) {
                    // Only HISTORY_TYPE_MATERIAL navigates; every other type value leaves the
                    // click without effect.
                    case Constants.HISTORY_TYPE_MATERIAL://材料
                        if (!TextUtils.isEmpty(item.getRemark())) {
                            // The remark is split at '@': the first part is the code, and the
                            // second is parsed as the file id. For example, "B7@18" gives code
                            // "B7" and fileId 18. An empty remark skips navigation.
                            String[] date = item.getRemark().split("@");
                            String code = date[0];
                            int fileId = Integer.valueOf(date[1]);
                            MaterialDetailsActivity.start(mContext, code, fileId, item.getParentName(), item.getName(), item.getUrl());
                        }
                        break;
                    case 1://定额
                        break;
                    default:
                        break;
                }
            }
        });

        RxBinding.clicks(helper.getView(R.id.tv_swip_delete), new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                //删除历史记录的附件
                Map<String, Object> map = new HashMap<>();
                map.put("id", item.getId());
                // TO_DELETE_HISTORY posts history deletions, kept apart from TO_DELETE_COLLECTION
                // for collections. The handler reads the id under the key "id".
                RxBus.getDefault().post(new Event(Event.TO_DELETE_HISTORY, map));
            }
        });
    }
}
