/*
 * Shows a full-width action sheet at the bottom of the screen for a material item, with download,
 * collect, WeChat and QQ entries plus a close button, and hands each tap to a callback the caller
 * sets. The constructor binds the views through ButterKnife before initDialog attaches listeners
 * and sizes the window. The collect entry is a toggle whose direction depends on mHasCollectioned,
 * and only refreshCollectionText changes that flag. The caller must therefore report the current
 * state through refreshCollectionText for the label and the chosen action to agree.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;

public class MaterialShareDialog {
    private Dialog mDialog;
    private Context mContext;

    @BindView(R.id.ll_download)LinearLayout mLlDownload;
    @BindView(R.id.ll_collection)LinearLayout mLlCollection;
    @BindView(R.id.ll_wechat)LinearLayout mLlWechat;
    @BindView(R.id.ll_qq)LinearLayout mLlQq;

    @BindView(R.id.tv_close)TextView mTvClose;
    @BindView(R.id.tv_collection)TextView mTvCollection;


    /**
     * Each callback is optional: a tap on an entry whose callback is null does nothing and leaves
     * the dialog open, while close always dismisses.
     */
    private IDownload mIDownload;
    private ICollection mICollection;
    private IShareWechat mIShareWechat;
    private IShareQQ mIShareQQ;

    /**
     * Defaults to false, so before any refreshCollectionText call a collect tap runs
     * addCollection.
     */
    private boolean mHasCollectioned;

    public void setIDownload(IDownload mIDownload) {
        this.mIDownload = mIDownload;
    }

    public void setICollection(ICollection mICollection) {
        this.mICollection = mICollection;
    }

    public void setIShareWechat(IShareWechat mIShareWechat) {
        this.mIShareWechat = mIShareWechat;
    }

    public void setIShareQQ(IShareQQ mIShareQQ) {
        this.mIShareQQ = mIShareQQ;
    }

    public MaterialShareDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogStyle);
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_material_share, null);
        ButterKnife.bind(this,mDialogView);
        mDialog.setContentView(mDialogView);

        initDialog();
    }

    private void initDialog() {

        RxBinding.clicks(mLlDownload, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                if(mIDownload != null){
                    mIDownload.download();
                    dismiss();
                }
            }
        });

        RxBinding.clicks(mLlCollection, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // A tap does not flip the flag itself. For example, with the flag false a tap runs
                // addCollection; only after refreshCollectionText(true) does the next tap run
                // deleteCollection, and without that call it would add again.
                if(mICollection != null){
                    if(mHasCollectioned){
                        mICollection.deleteCollection();
                    }else{
                        mICollection.addCollection();
                    }
                    dismiss();
                }
            }
        });

        RxBinding.clicks(mLlWechat, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                if(mIShareWechat != null){
                    mIShareWechat.shareWechat();
                    dismiss();
                }
            }
        });

        RxBinding.clicks(mLlQq, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                if(mIShareQQ != null){
                    mIShareQQ.shareQQ();
                    dismiss();
                }
            }
        });

        RxBinding.clicks(mTvClose, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                dismiss();
            }
        });

        // The width comes from the default display and the height from the content, so the sheet
        // spans the screen edge to edge.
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

    public void refreshCollectionText(boolean hasCollectioned) {
        // The flag is stored before the null check, so the collect action follows the new state
        // even when the label view is null.
        mHasCollectioned = hasCollectioned;
        // Picks the remove-from-collection wording when the item is already collected, and the
        // plain collect wording otherwise.
        String text = mHasCollectioned ? "取消收藏" : "收藏";
        if(mTvCollection != null){
            mTvCollection.setText(text);
        }
    }

    public boolean isShowing(){
        return mDialog.isShowing();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }

    public interface IDownload{
        void download();
    }

    /**
     * Both methods must be implemented; which one runs depends on the collection state stored at
     * the moment of the tap.
     */
    public interface ICollection{
        void addCollection();
        void deleteCollection();
    }

    public interface IShareWechat{
        void shareWechat();
    }

    public interface IShareQQ{
        void shareQQ();
    }
}
