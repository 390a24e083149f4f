/*
 * Lists past search terms for suppliers and materials as plain strings. Each row has a clear
 * button that passes its term to an optional OnClearListener, and the listener is left to remove
 * the term from the data.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;

/**
 *
 * 筛选供货商和材料的历史记录adapter
 */
public class SearchMaterialHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    private OnClearListener mOnClearListener;

    public SearchMaterialHistoryAdapter(Context context) {
        super(R.layout.item_search_material_history);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {

        helper.setText(R.id.tv_name, item.toString());

        // Clear taps are ignored while no listener is set.
        RxBinding.clicks(helper.getView(R.id.iv_clear), new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                if (mOnClearListener != null) {
                    mOnClearListener.onClear(item.toString());
                }
            }
        });

    }

    public interface OnClearListener {
        void onClear(String name);
    }

    /**
     * The field is read at tap time, so rows that are already bound use the newest listener
     * without a rebind.
     */
    public void setOnClearListener(OnClearListener listener) {
        this.mOnClearListener = listener;
    }
}
