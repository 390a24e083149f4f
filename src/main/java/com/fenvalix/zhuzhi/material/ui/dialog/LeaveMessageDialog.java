/*
 * Collects a comment or a reply in a bottom dialog and publishes it on RxBus as an
 * ADD_LEAVE_MESSAGE event instead of sending it itself. A setDate overload picks the mode before
 * the dialog is shown: the one-argument form makes a top-level message on a news item, and the
 * four-argument form makes a reply that also carries the parent, the recipient's id and the
 * recipient's name. A text-change subscription keeps mMessage and the send button's enabled state
 * in step with the input. The send click builds the payload from those fields plus the stored user
 * id and nickname.
 */
package com.fenvalix.zhuzhi.material.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.ui.activity.LoginActivity;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LeaveMessageDialog {

    private Dialog mDialog;
    private Context mContext;

    @BindView(R.id.et_leave_message)EditText mEtLeaveMessage;
    @BindView(R.id.tv_send)TextView mTvSend;

    /**
     * Holds the last non-blank input, trimmed; clearing the box does not reset it, but the send
     * button is then disabled.
     */
    private String mMessage;
    private int mNewsId;
    private int mParentId;
    private int mToUserId;
    private String mToUserName;
    /**
     * True for a top-level message, false for a reply. It defaults to false, so a dialog shown
     * without any setDate call sends a reply with newsId 0, zero ids and a null recipient name.
     */
    private boolean mIsFirstlcassMessage;

    public LeaveMessageDialog(Context context ) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.TransparentDialogStyle);
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_leave_message, null);
        ButterKnife.bind(this,mDialogView);
        mDialog.setContentView(mDialogView);

        initDialog();
    }

    public void setDate(int mNewsId){
        mIsFirstlcassMessage = true;
        this.mNewsId = mNewsId;
    }

    /**
     * If the one-argument form is used later, the reply fields keep their old values, but they go
     * into the payload only while the flag is false.
     */
    public void setDate(int mNewsId,int mParentId,int mToUserId,String mToUserName) {
        mIsFirstlcassMessage = false;
        this.mNewsId = mNewsId;
        this.mParentId = mParentId;
        this.mToUserId = mToUserId;
        this.mToUserName = mToUserName;
    }

    private void initDialog() {
        // RxBinding's text-change observable emits the current text as soon as it is subscribed,
        // so the send button starts disabled while the box is empty.
        InitialValueObservable<CharSequence> mEtLeaveMessageObservable = RxTextView.textChanges(mEtLeaveMessage);
        mEtLeaveMessageObservable.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(@NonNull CharSequence charSequence) throws Exception {
                // Button state follows the trimmed text, which mMessage stores.
                if(charSequence.toString().trim().length() > 0){
                    mMessage = charSequence.toString().trim();
                    mTvSend.setBackgroundResource(R.drawable.shape_2fa1f3_2);
                    mTvSend.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
                    RxView.enabled(mTvSend).accept(true);
                }else{
                    // Input made only of spaces trims to length 0 and also lands here.
                    mTvSend.setBackgroundResource(R.drawable.stroke_aeaeae_2);
                    mTvSend.setTextColor(mContext.getResources().getColor(R.color.color_AEAEAE));
                    RxView.enabled(mTvSend).accept(false);
                }
            }
        });

        RxBinding.clicks(mTvSend, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // The keys newsId and message are always sent, and a reply adds parentId, toUserId
                // and toUserName. createBy falls back to -1 and createName to an empty name when
                // the preferences hold no user.
                Map<String, Object> map = new HashMap<>();

                map.put("newsId",mNewsId);
                map.put("message",mMessage);

                if(!mIsFirstlcassMessage){
                    map.put("parentId",mParentId);
                    map.put("toUserId",mToUserId);
                    map.put("toUserName",mToUserName);
                }
                map.put("createBy",SharedPreferences.getInstance().getInt(Constants.USER_ID, -1));
                map.put("createName",SharedPreferences.getInstance().getString(Constants.USER_NICKNAME,""));
                // Posting only hands the map to whatever subscribes to RxBus; this dialog learns
                // nothing of the outcome.
                RxBus.getDefault().post(new Event(Event.ADD_LEAVE_MESSAGE,map));
                // Clearing the text fires the text-change subscriber, which disables the send
                // button again before the next opening.
                cleanEditText();
                dismiss();
            }
        });

        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.anim_bottom_in_out);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为全屏
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
        dialogWindow.setAttributes(p);
    }

    public void cleanEditText() {
        mEtLeaveMessage.setText("");
    }

    public boolean isShowing(){
        return mDialog.isShowing();
    }


    public void show() {
        // A logged-out user gets a toast and the login screen instead, and the dialog is not
        // shown.
        if(!CommonUtil.isLogin()){
            ToastUtil.showToast("请先登录");
            CommonUtil.startActivity(mContext, LoginActivity.class);
        }else {
            // Clearing before showing discards any text left over from a previous opening.
            cleanEditText();
            mDialog.show();
        }
    }

    public void dismiss(){
        mDialog.dismiss();
    }

}
