/*
 * Shows and edits the signed-in user's profile. init first fills the fields from values cached in
 * SharedPreferences, then asks the presenter for fresh data by the stored user id, and
 * showPersonInfo overwrites the fields when that data arrives. Tapping the avatar opens a dialog
 * whose camera and gallery choices both launch PictureSelector with request code 188.
 * onActivityResult uploads the cropped image through the presenter, and uploadHeadImgSuccess shows
 * the new avatar and posts Event.REFRESH_MINE on RxBus. The other rows open
 * ChangePersonalInfoActivity with a type constant, and logout clears the login and closes every
 * activity except MainActivity.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.BaseActivity;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.utils.AppManager;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.EncodeUtil;
import com.fenvalix.zhuzhi.material.common.utils.LoadUrlUtil;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.bean.CommonBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.UploadHeadImgBean;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.presenter.PersonalInfoPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.PersonalInfoContract;
import com.fenvalix.zhuzhi.material.ui.dialog.ChoosePictureDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoContract.View {
    @BindView(R.id.iv_mine_headimg)
    CircleImageView mIvMineHeadimg;
    @BindView(R.id.rl_change_head)
    RelativeLayout mRlChangeHead;
    @BindView(R.id.tv_change_nickname)
    TextView mTvChangeNickname;
    @BindView(R.id.rl_change_nickname)
    RelativeLayout mRlChangeNickname;
    @BindView(R.id.tv_change_telphone)
    TextView mTvChangeTelphone;
    @BindView(R.id.rl_change_telphone)
    RelativeLayout mRlChangeTelphone;
    @BindView(R.id.tv_change_email)
    TextView mTvChangeEmail;
    @BindView(R.id.rl_change_email)
    RelativeLayout mRlChangeEmail;
    @BindView(R.id.tv_change_password)
    TextView mTvChangePassword;
    @BindView(R.id.rl_change_password)
    RelativeLayout mRlChangePassword;
    @BindView(R.id.btnLoginOut)
    TextView mBtnLoginOut;
    /**
     * Created in initDialog and shown by initClicks on avatar taps, so initDialog must run first.
     */
    private ChoosePictureDialog mChoosePictureDialog;
    private List<LocalMedia> mSelectHeaderCard = new ArrayList<>();
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_personal_info;
    }
    @Override
    protected void init() {
        showLeftImg();
        setTitle("个人信息");
        // Order matters here. The dialog must exist before its click handler is wired, and cached
        // values go on screen before the presenter request that may replace them.
        initDialog();
        initData();
        initClicks();
        // When no user id has been stored, -1 is sent.
        mPresenter.getPersonInfo(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1));
    }
    @Override
    public void showPersonInfo(UserBean userBean) {
        // A null result leaves the cached values from initData on screen.
        if (!CommonUtil.isNull(userBean)) {
            LoadUrlUtil.loadImageHead(mContext, userBean.getHeadPicture(), mIvMineHeadimg);
            mTvChangeNickname.setText(userBean.getName());
            // The number goes through EncodeUtil.EncoderTelphone before display, here and in
            // initData alike.
            mTvChangeTelphone.setText(EncodeUtil.EncoderTelphone(userBean.getTelphone()));
            mTvChangeEmail.setText(userBean.getEmail());
        }
    }
    @Override
    public void changeSuccess(CommonBean commonBean) {
    }
    @Override
    public void uploadHeadImgSuccess(UploadHeadImgBean uploadHeadImgBean) {
        // A null bean is ignored, and a failed upload only shows the message carried by the bean,
        // leaving the avatar unchanged.
        if (!CommonUtil.isNull(uploadHeadImgBean)) {
            if (uploadHeadImgBean.success()) {
                ToastUtil.showToast("修改头像成功");
                // Loads the URL returned in the bean rather than the local file, so the view shows
                // the stored image.
                LoadUrlUtil.loadImageHead(mContext, uploadHeadImgBean.getUrl(), mIvMineHeadimg);
                // This is the same REFRESH_MINE event that logout posts.
                RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
            } else {
                ToastUtil.showToast(uploadHeadImgBean.getMsg());
            }
        }
    }
    @Override
    public void getVerifyCodeSuccess(String code, String type) {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks come back with another result code and are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the code that both the camera and the gallery requests pass to forResult.
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!selectList.isEmpty()) {
                        // Only the first result is used, and its cut path is passed for both path
                        // parameters. The gallery allows exactly one pick and both flows enable
                        // cropping.
                        mPresenter.uplodaHeadImg(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), selectList.get(0).getCutPath(), selectList.get(0).getCutPath());
                    }
                    break;
                default:
                    break;
            }
        }
    }
    private void initDialog() {
        mChoosePictureDialog = new ChoosePictureDialog(mContext);
        mChoosePictureDialog.setmICamera(new ChoosePictureDialog.ICamera() {
            @Override
            public void camera() {
                // Camera flow: the shot is saved as PNG, cropped at 1:1 with a circular dimmed
                // overlay, compressed, and returned under code 188.
                PictureSelector.create(PersonalInfoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .previewImage(true)// 是否可预览图片 true or false
                        .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .cropWH(150, 150)// 裁剪宽高比，设置如果大于图片本身宽高则无效 int
                        .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                        .forResult(188);//结果回调onActivityResult code
            }
        });
        mChoosePictureDialog.setmIPicture(new ChoosePictureDialog.IPicture() {
            @Override
            public void picture() {
                // Gallery flow: single images only, with no GIFs and no camera button in the list,
                // followed by the same 1:1 circular crop and compression as the camera flow.
                PictureSelector.create(PersonalInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(true)// 是否开启点击声音 true or false
                        .selectionMedia(mSelectHeaderCard)// 是否传入已选图片 List<LocalMedia> list
                        .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .cropWH(150, 150)// 裁剪宽高比，设置如果大于图片本身宽高则无效 int
                        .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                        .forResult(188);//结果回调onActivityResult code
            }
        });
    }
    private void initData() {
        // Each cached value defaults to an empty string when its key has never been stored.
        LoadUrlUtil.loadImageHead(mContext, SharedPreferences.getInstance().getString(Constants.USER_HEADIMG, ""), mIvMineHeadimg);
        mTvChangeNickname.setText(SharedPreferences.getInstance().getString(Constants.USER_NICKNAME, ""));
        mTvChangeTelphone.setText(EncodeUtil.EncoderTelphone(SharedPreferences.getInstance().getString(Constants.USER_TELPHONE, "")));
        mTvChangeEmail.setText(SharedPreferences.getInstance().getString(Constants.USER_EMAIL, ""));
    }
    private void initClicks() {
        // RxBinding.clicks wires each view to its callback, and the avatar opens the picture
        // dialog built in initDialog.
        RxBinding.clicks(mIvMineHeadimg, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                mChoosePictureDialog.show();
            }
        });
        RxBinding.clicks(mRlChangeNickname, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Each row passes its own PERSONAL_TYPE constant, so one
                // ChangePersonalInfoActivity serves all four edits.
                ChangePersonalInfoActivity.start(mContext, Constants.PERSONAL_TYPE_NICKNAME);
            }
        });
        RxBinding.clicks(mRlChangeTelphone, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                ChangePersonalInfoActivity.start(mContext, Constants.PERSONAL_TYPE_TELPHONE);
            }
        });
        RxBinding.clicks(mRlChangeEmail, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                ChangePersonalInfoActivity.start(mContext, Constants.PERSONAL_TYPE_EMAIL);
            }
        });
        RxBinding.clicks(mRlChangePassword, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                ChangePersonalInfoActivity.start(mContext, Constants.PERSONAL_TYPE_PASSWORD);
            }
        });
        RxBinding.clicks(mBtnLoginOut, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Login data is cleared before REFRESH_MINE is posted. Finishing every activity
                // except MainActivity then closes this screen too.
                CommonUtil.loginOut();
                ToastUtil.showToast("退出成功");
                RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
                AppManager.getAppManager().finishAllActivityExcept(MainActivity.class);
            }
        });
    }
}
