/*
 * Shows the details of one engineering specification record and previews its PDF. start() puts the
 * record id into the intent; init() reads it back and asks the presenter for the details. The
 * presenter replies through showEngineeringDetails, which fills the text views, builds the file
 * URL and share data, then requests storage permission. Once permission is granted the presenter
 * downloads the file into the cache directory under ES_PREVIEW_FILENAME, and dowonFileSuccess
 * reads that same path into the PDF view. The share dialog must exist before the details arrive,
 * and mFileUrl stays null until they do.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.BaseActivity;
import com.fenvalix.zhuzhi.material.common.utils.DownLoadFileUtil;
import com.fenvalix.zhuzhi.material.common.utils.StringUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringDetailsBean;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringListBean;
import com.fenvalix.zhuzhi.material.presenter.EngineeringPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.EngineeringContract;
import com.fenvalix.zhuzhi.material.ui.dialog.EngineeringShareDialog;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.List;

public class EngineeringDetailsActivity extends BaseActivity<EngineeringPresenter> implements EngineeringContract.View {
    /**
     * Intent extra key, written by start() and read in init(), so both sides must use this
     * constant.
     */
    private static final String ID = "ID";
    /**
     * Request code for the storage permission; permissionListener only acts on callbacks that
     * carry this value.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;
    /**
     * Passed to the settings dialog shown after a permanent denial; kept distinct from
     * REQUEST_CODE_PERMISSION.
     */
    private static final int REQUEST_CODE_SETTING = 200;
    @BindView(R.id.tv_file_name)
    TextView mTvFileName;
    @BindView(R.id.tv_file_type)
    TextView mTvFileType;
    @BindView(R.id.tv_file_industry)
    TextView mTvFileIndustry;
    @BindView(R.id.tv_upload_time)
    TextView mTvUploadTime;
    @BindView(R.id.pdfView)
    PDFView mPdfView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rl_root_file)
    RelativeLayout mRlRootFile;
    private String id;
    /**
     * Null until showEngineeringDetails runs; the share button and the download both depend on it
     * being set.
     */
    private String mFileUrl;
    private String mShareTitle;
    private String mShareSubTitle;
    private EngineeringShareDialog mEngineeringShareDialog;
    private DownLoadFileUtil mDownLoadFileUtil;
    /**
     * Fixed preview name, so every download overwrites the previous preview; the download target
     * and the PDF loader must both build their path from it.
     */
    public static String ES_PREVIEW_FILENAME = "ES_PREVIEW_FILE.pdf";
    /**
     * Entry point for callers: the id passed here is what init() later sends to the presenter.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, EngineeringDetailsActivity.class);
        starter.putExtra(ID, id);
        context.startActivity(starter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_engineering_details;
    }

    /**
     * initShare() runs before the details request, because showEngineeringDetails calls setShare
     * on the dialog it creates.
     */
    @Override
    protected void init() {
        showLeftImg();
        setTitle("工程规范详情");
        showRightImg(R.mipmap.icon_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping share before the details have loaded does nothing, because mFileUrl is
                // still empty.
                if (!TextUtils.isEmpty(mFileUrl)) {
                    mEngineeringShareDialog.show();
                }
            }
        });
        initShare();
        id = getIntent().getStringExtra(ID);
        // A missing or empty id sends no request, so the screen keeps its layout defaults and no
        // download starts.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getEngineeringDetails(id);
        }
    }


    /**
     * Left empty: this screen only uses the details callback of the shared contract.
     */
    @Override
    public void showEngineeringList(List<EngineeringListBean> engineeringListBeanList) {}

    @Override
    public void showEngineeringDetails(EngineeringDetailsBean engineeringDetailsBean) {
        mTvFileName.setText(engineeringDetailsBean.getFileName());
        // Type and industry views become visible only when their value is non-empty; otherwise
        // they keep whatever visibility the layout gives them.
        if (!TextUtils.isEmpty(engineeringDetailsBean.getFileType())) {
            mTvFileType.setVisibility(View.VISIBLE);
            mTvFileType.setText(engineeringDetailsBean.getFileType());
        }
        if (!TextUtils.isEmpty(engineeringDetailsBean.getFileIndustry())) {
            mTvFileIndustry.setVisibility(View.VISIBLE);
            mTvFileIndustry.setText(engineeringDetailsBean.getFileIndustry());
        }
        mTvUploadTime.setText(engineeringDetailsBean.getCreateAt() + "  上传");
        // The relative path from the bean is appended directly to Constants.BASE_FILE_URL, with no
        // separator added.
        mFileUrl = Constants.BASE_FILE_URL + engineeringDetailsBean.getFileUrl();
        mShareTitle = StringUtil.checkNull(engineeringDetailsBean.getFileName());
        // The subtitle is the type, two spaces, then the industry, with checkNull applied to each
        // part before joining.
        mShareSubTitle = StringUtil.checkNull(engineeringDetailsBean.getFileType()) + "  " + StringUtil.checkNull(engineeringDetailsBean.getFileIndustry());
        mEngineeringShareDialog.setShare(mFileUrl, mShareTitle, mShareSubTitle);
        // Permission is requested only here, after mFileUrl is known, because the grant callback
        // starts the download from that URL.
        permission();
    }

    @Override
    public void dowonFileSuccess(final boolean isDownloadSuccess) {
        //界面跟新必须在主线程，这里异步请求回调方法在子线程中运行，所以需要切换至主线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress bar shown when the download started is hidden on both success and
                // failure.
                mProgressBar.setVisibility(View.GONE);
                if (isDownloadSuccess) {
                    // This path must match the target passed to downloadFile in
                    // permissionListener, otherwise the viewer opens a different file.
                    mPdfView.fromFile(new File(mContext.getCacheDir(), ES_PREVIEW_FILENAME))
                            .enableSwipe(true)//允许翻页
                            .swipeHorizontal(false)//按照上下来翻页
                            .enableDoubletap(true)//双击放大
                            .defaultPage(0)//默认显示第一页
                            .enableAnnotationRendering(false)//不显示注释
                            .password(null)//不设置密码
                            .scrollHandle(null)//不显示滚动页数的view
                            .enableAntialiasing(true)//提高显示清晰度
                            .spacing(10)//页面与页面之间的间隔
                            .autoSpacing(false)//不自动计算页面间隔
                            .pageFitPolicy(FitPolicy.WIDTH)//页面按宽度显示在视图中
                            .pageSnap(true)//使页面与屏幕对齐
                            .pageFling(false)//关闭柔软的翻页效果
                            .nightMode(false)//不开启暗黑模式
                            .load();//显示
                } else {
                    // On failure the PDF view is left untouched and only a toast is shown.
                    ToastUtil.showToast("文件加载失败");
                }
            }
        });


    }

    /**
     * 初始化分享弹窗
     */
    private void initShare() {
        // Created once per activity and reused; each details callback only updates its share
        // content.
        mEngineeringShareDialog = new EngineeringShareDialog(mContext);
    }

    /**
     * 存储在手机SDCard的路径
     */
    public File getLocalFile() {
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), ES_PREVIEW_FILENAME);
    }

    /**
     * 申请手机读写存储权限
     */
    private void permission() {
        // The outcome arrives in permissionListener tagged with REQUEST_CODE_PERMISSION; if the
        // user has denied before, rationaleListener is consulted first.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                // 用户拒绝过权限时，再次申请前先征求用户同意。
                .rationale(rationaleListener)
                .start();
    }

    /**
     * Asks the user before requesting again: "confirm" resumes the pending request, and "no"
     * cancels it.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // 自定义对话框。
            AlertDialog.newBuilder(EngineeringDetailsActivity.this)
                    .setTitle("授权")
                    .setMessage("您已经拒绝手机读写存储授权，是否重新授权？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // 用户同意，继续申请。
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // 如果用户否定，就取消这次请求。
                            rationale.cancel();
                        }
                    })
                    .show();
        }
    };

    /**
     * onSucceed starts the download; onFailed shows a toast and, for permissions denied with
     * "don't ask again", offers the system settings page.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION: {
                    // The progress bar is shown before the asynchronous download and hidden later
                    // in dowonFileSuccess.
                    mProgressBar.setVisibility(View.VISIBLE);
                    // The download goes to the app cache directory under ES_PREVIEW_FILENAME, the
                    // same path dowonFileSuccess later reads.
                    mPresenter.downloadFile(mFileUrl, ES_PREVIEW_FILENAME, new File(mContext.getCacheDir(), ES_PREVIEW_FILENAME).getAbsolutePath());
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // The toast is tied to REQUEST_CODE_PERMISSION, but the permanent-denial check below
            // runs for any request code.
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION: {
                    ToastUtil.showToast("获取手机读写存储权限失败");
                    break;
                }
            }
            // 是否有不再提示并拒绝的权限。
            if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                // 提示用户到设置页面手动授权。
                AndPermission.defaultSettingDialog(EngineeringDetailsActivity.this, REQUEST_CODE_SETTING)
                        .setTitle("权限申请失败")
                        .setMessage("发现您禁用了手机读写存储读写权限，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };
}
