/*
 * Binds the replies under one top-level comment on a news item; the parent comment's id is fixed
 * at construction. Each row shows the author's avatar, the date, the names, the text and the like
 * count, and it checks LikeDao to choose the liked or unliked icon. Like, reply and delete taps
 * change no data here. They post RxBus events (ADD_LIKE or CANCEL_LIKE, SHOW_LEAVE_MESSAGE_DIALOG,
 * DELETE_LEAVE_MESSAGE) for a subscriber to act on.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.utils.LoadUrlUtil;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.InformationDetailsBean;
import com.fenvalix.zhuzhi.material.model.db.dao.LikeDao;

import java.util.HashMap;
import java.util.Map;

public class InformationMessageListInnerAdapter extends BaseQuickAdapter<InformationDetailsBean.MessagesListBean.ChildrensBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Id of the comment these replies belong to. Every reply started from a row in this adapter
     * sends it as parentId, so a reply to a reply is filed under the same top-level comment and
     * not under the row tapped.
     */
    private int mParentId;

    public InformationMessageListInnerAdapter(Context context, int parentId) {
        super(R.layout.item_information_message_inner);
        mContext = context;
        mParentId = parentId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InformationDetailsBean.MessagesListBean.ChildrensBean item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        LoadUrlUtil.loadImageHead(mContext, item.getUserPicture(), imageView);
        helper.setText(R.id.tv_date, item.getCreateDate());
        helper.setText(R.id.tv_name, item.getCreateName());
        helper.setText(R.id.tv_to_name, item.getToUserName());
        helper.setText(R.id.tv_comment, item.getMessage());
        // Negative like counts are shown as 0; for example, -1 displays "0" while 5 displays "5".
        helper.setText(R.id.tv_like_num, String.valueOf(item.getGiveUpNums() < 0 ? 0 : item.getGiveUpNums()));

        // The like state is read once per bind. A click posts ADD_LIKE or CANCEL_LIKE, and the
        // icon changes only when the row is bound again.
        final int finalLikeState;
        if (LikeDao.getInstance().contain(item.getId())) {
            finalLikeState = 1;
            helper.setImageResource(R.id.iv_like, R.mipmap.icon_like_pre);
        } else {
            finalLikeState = 0;
            helper.setImageResource(R.id.iv_like, R.mipmap.icon_like);
        }

        RxBinding.clicks(helper.getView(R.id.iv_like), new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // A state of 0 means the id was not in LikeDao at bind time, so the tap asks to
                // add a like; a state of 1 asks to cancel it.
                if (finalLikeState == 0) {
                    RxBus.getDefault().post(new Event(Event.ADD_LIKE, item.getId()));
                } else {
                    RxBus.getDefault().post(new Event(Event.CANCEL_LIKE, item.getId()));
                }
            }
        });

        RxBinding.clicks(helper.getView(R.id.iv_message), new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                Map<String, Object> map = new HashMap<>();
                // SHOW_LEAVE_MESSAGE_DIALOG addresses the reply to this row's author while keeping
                // mParentId as the parent.
                map.put("newsId", item.getNewsId());
                map.put("parentId", mParentId);
                map.put("toUserId", item.getCreateBy());
                map.put("toUserName", item.getCreateName());
                RxBus.getDefault().post(new Event(Event.SHOW_LEAVE_MESSAGE_DIALOG, map));
            }
        });

        // The delete icon is visible only when the stored USER_ID equals the reply's createBy;
        // when no id is stored, the default -1 is compared instead.
        helper.setVisible(R.id.iv_delete, SharedPreferences.getInstance().getInt(Constants.USER_ID, -1) == item.getCreateBy());
        RxBinding.clicks(helper.getView(R.id.iv_delete), new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // DELETE_LEAVE_MESSAGE carries the reply id as an Integer.
                RxBus.getDefault().post(new Event(Event.DELETE_LEAVE_MESSAGE, item.getId()));
            }
        });
    }
}
