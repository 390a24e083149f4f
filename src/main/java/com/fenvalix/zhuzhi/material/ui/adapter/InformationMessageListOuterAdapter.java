/*
 * Binds each top-level comment on a news item to a row showing the author avatar, date, name, text
 * and like count, and nests a list of its replies built by InformationMessageListInnerAdapter. The
 * like, reply and delete taps don't change any data here. Each one posts an Event on the default
 * RxBus carrying the comment id or reply parameters, and subscribers do the handling. The like
 * icon and the delete button depend on state read at bind time from LikeDao and from the stored
 * user id.
 */
package com.fenvalix.zhuzhi.material.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

/**
 * 文件描述：资讯评论的adapter
 */

public class InformationMessageListOuterAdapter extends BaseQuickAdapter<InformationDetailsBean.MessagesListBean, BaseViewHolder> {

    /**
     * Used for avatar loading and for building the nested layout manager and adapter.
     */
    private Context mContext;

    public InformationMessageListOuterAdapter(Context context) {
        super(R.layout.item_information_message_outer);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InformationDetailsBean.MessagesListBean item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        LoadUrlUtil.loadImageHead(mContext, item.getUserPicture(), imageView);
        helper.setText(R.id.tv_date, item.getCreateDate());
        helper.setText(R.id.tv_name, item.getCreateName());
        helper.setText(R.id.tv_comment, item.getMessage());

        //点赞
        String s;
        // A negative count is shown as "0", so -3 displays "0" while 5 displays "5".
        if (item.getGiveUpNums() < 0) {
            s = "0";
        } else {
            s = String.valueOf(item.getGiveUpNums());
        }

        helper.setText(R.id.tv_like_num, s);
        //这里是点亮还是没点亮，为1则表示点亮，为0则表示没有点亮
        final int likeState;
        // The lit state is captured once per bind. The click below sends ADD_LIKE when the comment
        // id was not in LikeDao and CANCEL_LIKE when it was, so the row must be rebound before a
        // later tap sends the opposite event.
        if (LikeDao.getInstance().contain(item.getId())) {
            likeState = 1;
            helper.setImageResource(R.id.iv_like, R.mipmap.icon_like_pre);
        } else {
            likeState = 0;
            helper.setImageResource(R.id.iv_like, R.mipmap.icon_like);
        }

        RxBinding.clicks(helper.getView(R.id.iv_like), new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                //未点亮
                if (likeState == 0) {
                    RxBus.getDefault().post(new Event(Event.ADD_LIKE, item.getId()));
                } else {
                    RxBus.getDefault().post(new Event(Event.CANCEL_LIKE, item.getId()));
                }
            }
        });
        RxBinding.clicks(helper.getView(R.id.iv_message), new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // The reply parameters make this comment the parent and its author the recipient,
                // for the dialog that SHOW_LEAVE_MESSAGE_DIALOG asks for.
                Map<String, Object> map = new HashMap<>();

                map.put("newsId", item.getNewsId());
                map.put("parentId", item.getId());
                map.put("toUserId", item.getCreateBy());
                map.put("toUserName", item.getCreateName());

                RxBus.getDefault().post(new Event(Event.SHOW_LEAVE_MESSAGE_DIALOG, map));
            }
        });

        // When no id is stored, the default -1 is used, so the delete icon shows only when a
        // stored user id equals the comment's creator.
        int userId = SharedPreferences.getInstance().getInt(Constants.USER_ID, -1);
        if (userId == item.getCreateBy()) {
            helper.setVisible(R.id.iv_delete, true);
        } else {
            helper.setVisible(R.id.iv_delete, false);
        }

        RxBinding.clicks(helper.getView(R.id.iv_delete), new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                RxBus.getDefault().post(new Event(Event.DELETE_LEAVE_MESSAGE, item.getId()));
            }
        });

        //resycleview
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        // Vertical scrolling is turned off here, so drags over the replies scroll the outer list
        // instead.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                // 屏蔽 recycleView内部垂直滑动
                return false;
            }
        });
        // A fresh inner adapter is created on every bind and given this comment's id, with its
        // children as data.
        InformationMessageListInnerAdapter mAdapter = new InformationMessageListInnerAdapter(mContext, item.getId());
        mAdapter.setNewData(item.getChildrens());
        mRecyclerView.setAdapter(mAdapter);
    }

}
