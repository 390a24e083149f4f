/*
 * Bottom dialog with four share targets and a cancel row. Tapping a target hands the current link,
 * title and text, plus the app logo, to the share SDK's OnekeyShare for that one platform, then
 * closes the dialog. The constructor inflates and binds the layout, wires the clicks and sizes the
 * window. Subclasses can overwrite the protected fields any time before a tap, since share reads
 * them only then.
 */
package com.fenvalix.zhuzhi.material.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;

/**
 * 推广软件：把软件的分享链接分享到微信、朋友圈、QQ、QQ空间
 */
public class ShareDialog {
    private Dialog mDialog;
    private Context mContext;
    /** 分享的链接、标题和文字，默认为软件的分享链接和名称 */
    protected String mUrl = Constants.URL_SHARE;
    protected String mTitle;
    protected String mText;

    @BindView(R.id.ll_share_wechat) LinearLayout mLlShareWechat;
    @BindView(R.id.ll_share_circle) LinearLayout mLlShareCircle;
    @BindView(R.id.ll_share_qq) LinearLayout mLlShareQq;
    @BindView(R.id.ll_share_qzone) LinearLayout mLlShareQzone;

    public ShareDialog(Context context) {
        mContext = context;
        // Title and text both start as the app name until a subclass replaces them.
        mTitle = mText = context.getString(R.string.app_name);
        mDialog = new Dialog(mContext, R.style.DialogStyle);
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        // Binding must come after inflation and before initDialog, which attaches clicks to the
        // @BindView fields; those are null until bind runs.
        ButterKnife.bind(this, mDialogView);
        mDialog.setContentView(mDialogView);

        // The cancel row is looked up directly instead of bound as a field, and it only dismisses.
        RxBinding.clicks(mDialogView.findViewById(R.id.tv_share_cancel), new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                dismiss();
            }
        });
        initDialog();
    }

    private void initDialog() {
        RxBinding.clicks(mLlShareWechat, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                share(Wechat.NAME);
            }
        });
        RxBinding.clicks(mLlShareCircle, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                share(WechatMoments.NAME);
            }
        });
        RxBinding.clicks(mLlShareQq, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                share(QQ.NAME);
            }
        });
        RxBinding.clicks(mLlShareQzone, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                share(QZone.NAME);
            }
        });

        // The window is pinned to the bottom with the in/out animation style, then widened to the
        // display width.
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

    private void share(String platform) {
        OnekeyShare oks = new OnekeyShare();
        oks.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo));
        // mUrl serves as both the title link and the content link.
        oks.setTitleUrl(mUrl);
        oks.setUrl(mUrl);
        oks.setText(mText);
        oks.setTitle(mTitle);
        // Each target passes its own platform name, so one dialog serves all four buttons.
        oks.setPlatform(platform);
        oks.show(mContext);
        // The dialog closes once the share has been handed off.
        dismiss();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
