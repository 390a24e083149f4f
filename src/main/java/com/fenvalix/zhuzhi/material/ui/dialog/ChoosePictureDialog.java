/*
 * Builds a dialog that sits at the bottom of the screen at full width, with camera, gallery and
 * cancel buttons, and passes the first two taps to callbacks the caller supplies. The constructor
 * inflates the layout and has ButterKnife fill the three button fields before initDialog attaches
 * any listener. initDialog then sizes the window. The callbacks are read only when a tap happens,
 * so setmICamera and setmIPicture may be called before or after construction, even while the
 * dialog is showing.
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
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;

public class ChoosePictureDialog {

    private Dialog mDialog;
    private Context mContext;

    @BindView(R.id.btn_camera) Button btnCamera;
    @BindView(R.id.btn_picture) Button mBtnPicture;
    @BindView(R.id.btn_cancel) Button mBtnCancel;

    /**
     * Null until the matching setter runs; while it is null, the camera button does nothing and
     * the dialog stays open.
     */
    private ICamera mICamera;
    private IPicture mIPicture;

    public void setmICamera(ICamera mICamera) {
        this.mICamera = mICamera;
    }

    public void setmIPicture(IPicture mIPicture) {
        this.mIPicture = mIPicture;
    }

    public ChoosePictureDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogStyle);
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_picture, null);
        // Must come before initDialog, because the click bindings there use the button fields this
        // call fills.
        ButterKnife.bind(this,mDialogView);
        mDialog.setContentView(mDialogView);

        initDialog();
    }

    private void initDialog() {

        // Dismissal sits inside the null check, so without a callback a tap neither acts nor
        // closes the dialog.
        RxBinding.clicks(btnCamera, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                if(mICamera != null){
                    mICamera.camera();
                    dismiss();
                }
            }
        });

        RxBinding.clicks(mBtnPicture, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                if(mIPicture != null){
                    mIPicture.picture();
                    dismiss();
                }
            }
        });

        // Cancel needs no callback and always closes the dialog.
        RxBinding.clicks(mBtnCancel, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                dismiss();
            }
        });

        // The width is taken from the default display, so on a screen 1080 pixels wide the dialog
        // is 1080 pixels wide, while its height follows the inflated content.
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

    public boolean isShowing(){
        return mDialog.isShowing();
    }


    public void show() {
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }

    public interface ICamera{
        public void camera();
    }

    public interface IPicture{
        public void picture();
    }
}
