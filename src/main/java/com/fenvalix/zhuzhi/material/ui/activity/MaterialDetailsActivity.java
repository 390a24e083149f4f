/*
 * Shows one material file. init reads the code, id, names and path from the launching Intent,
 * loads an online preview page for the file in the progress web view, and asks the presenter for
 * the collection state, the parent folder name and a history entry. The share dialog's callbacks
 * drive downloading, collecting and sharing. A download first requests storage permission, and the
 * presenter's result either opens the saved file in the TBS reader view or shows a toast. Fields
 * set in init are shared by all these callbacks.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.BaseActivity;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.bean.FileParentNameBean;
import com.fenvalix.zhuzhi.material.model.bean.IsCollectionFlagBean;
import com.fenvalix.zhuzhi.material.presenter.MaterialDetailPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.MaterialDetailContract;
import com.fenvalix.zhuzhi.material.ui.dialog.MaterialShareDialog;
import com.fenvalix.zhuzhi.material.ui.widget.ProgressWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the contract's View, so the injected presenter reports its results through the
 * success and refresh callbacks below.
 */
public class MaterialDetailsActivity extends BaseActivity<MaterialDetailPresenter> implements MaterialDetailContract.View {

    @BindView(R.id.view_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.ProgressWebView)
    ProgressWebView mProgressWebView;
    @BindView(R.id.rl_root_file)
    RelativeLayout mRlRootFile;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_file_name)
    TextView mTvFileName;
    @BindView(R.id.tv_file_belong)
    TextView mTvFileBelong;
    /**
     * Extra keys written by both start methods and read back in init.
     */
    private static final String CODE = "CODE";
    private static final String FILE_ID = "FILE_ID";
    private static final String FILE_NAME = "FILE_NAME";
    private static final String FILE_URL = "FILE_URL";
    private static final String FILE_PARENT_NAME = "FILE_PARENT_NAME";
    private TbsReaderView mTbsReaderView;
    private String mFileName;
    private String mFileUrl;
    private String mLoadFileUrl;
    private String mStoreFileName;
    private String mShareFileUrl;
    private String mCode;
    /**
     * -1 means no id was passed; init then skips the collection and history requests.
     */
    private int mFileId;
    private String mFileParentName;
    private MaterialShareDialog mMaterialShareDialog;
    /**
     * True while a finished download should open in the reader. The dialog's download action sets
     * it false, so the permission success and download results take the save-and-toast path
     * instead.
     */
    private boolean mIsPrewView = true;
    private static final int REQUEST_CODE_SETTING = 200;
    private boolean mHasCollectioned;
    private static final int REQUEST_CODE_PERMISSION = 100;
    /**
     * Filled only when the server reports the file as collected; deleteCollection sends nothing
     * while it is null.
     */
    private String mCollectionId;

    /**
     * Passing the parent name lets init add history at once instead of looking the name up.
     */
    public static void start(Context context, String code, int fileId, String fileParentName, String fileName, String fileUrl) {
        Intent intent = new Intent(context, MaterialDetailsActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(FILE_ID, fileId);
        intent.putExtra(FILE_PARENT_NAME, fileParentName);
        intent.putExtra(FILE_NAME, fileName);
        intent.putExtra(FILE_URL, fileUrl);
        context.startActivity(intent);
    }

    /**
     * Without a parent name, init asks the presenter for it, and history is added in
     * getFileParentNameSuccess.
     */
    public static void start(Context context, String code, int fileId, String fileName, String fileUrl) {
        Intent intent = new Intent(context, MaterialDetailsActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(FILE_ID, fileId);
        intent.putExtra(FILE_NAME, fileName);
        intent.putExtra(FILE_URL, fileUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_material;
    }

    @Override
    protected void init() {
        showLeftImg();
        setTitle("文件详情");
        showRightImg(R.mipmap.actionbar_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialShareDialog.show();
            }
        });
        // The dialog and reader view are built before the extras are read, because the share
        // button and the presenter callbacks use mMaterialShareDialog.
        initTbsReaderView();
        initEmpetView();
        initDialog();
        mCode = getIntent().getStringExtra(CODE);
        mFileId = getIntent().getIntExtra(FILE_ID, -1);
        mFileName = getIntent().getStringExtra(FILE_NAME);
        mFileUrl = getIntent().getStringExtra(FILE_URL);
        mFileParentName = getIntent().getStringExtra(FILE_PARENT_NAME);
        // Collection state and history need both code and id. The parent name decides whether
        // history is added now or after the lookup.
        if (mCode != null && mFileId != -1) {
            mPresenter.queryIsCollectionFlag(mCode, mFileId);
            if (mFileParentName != null) {
                mTvFileBelong.setText("属于：" + mFileParentName);
                // The history key joins code and id, e.g. code "A01" and id 42 give "A01@42". The
                // user id falls back to -1 when none is stored.
                mPresenter.addHistory(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mFileName, mFileParentName, mFileUrl, mCode + "@" + mFileId, Constants.HISTORY_TYPE_MATERIAL);
            } else {
                mPresenter.getFileParentName(mCode, mFileId);
            }
        }
        // A preview needs both a code and a path; otherwise only the empty view shows. The reader
        // view is hidden in both branches.
        if (mCode != null && mFileUrl != null) {
            mTbsReaderView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            // e.g. path "docs/plan.docx" gives the store name "plan.docx" through parseName.
            mLoadFileUrl = Constants.BASE_FILE_URL + mFileUrl;
            // Wraps the full file address as the src parameter of an online document viewer page;
            // the web view and both share actions use this URL.
            mShareFileUrl = "https://view.officeapps.live.com/op/view.aspx?src=" + Constants.BASE_FILE_URL + mFileUrl;
            mStoreFileName = parseName(mLoadFileUrl);
            initWebView();
        } else {
            mTbsReaderView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mFileName != null) {
            mTvFileName.setText(mFileName);
        }
    }

    @Override
    public void getFileParentNameSuccess(FileParentNameBean fileParentNameBean) {
        // Falls back to the file name first, so mFileParentName is non-null even when the lookup
        // fails, which addCollection requires.
        mFileParentName = mFileName;
        if (!CommonUtil.isNull(fileParentNameBean) && fileParentNameBean.success()) {
            mFileParentName = fileParentNameBean.getParentName();
            // e.g. "Math--Chapter1--Notes" becomes "Math--Chapter1".
            mFileParentName = dropLastName(mFileParentName);
            mTvFileBelong.setText("属于：" + mFileParentName);
            mPresenter.addHistory(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mFileName, mFileParentName, mFileUrl, mCode + "@" + mFileId, Constants.HISTORY_TYPE_MATERIAL);
        }
    }

    @Override
    public void queryIsCollectionFlagSuccess(IsCollectionFlagBean isCollectionFlagBean) {
        if (!CommonUtil.isNull(isCollectionFlagBean) && isCollectionFlagBean.success()) {
            // Only the string "1" counts as collected; any other value clears the id, so a later
            // delete is skipped.
            if ("1".equals(isCollectionFlagBean.getIsCollectionFlag())) {
                mHasCollectioned = true;
                mCollectionId = isCollectionFlagBean.getCollectionId();
                mMaterialShareDialog.refreshCollectionText(mHasCollectioned);
            } else {
                mHasCollectioned = false;
                mCollectionId = null;
                mMaterialShareDialog.refreshCollectionText(mHasCollectioned);
            }
        }
    }


    /**
     * The field mHasCollectioned is not updated here. After an add, the flag is queried again so
     * that mCollectionId is filled in for a later delete.
     */
    @Override
    public void refreshCollection(boolean hasCollectioned) {
        mMaterialShareDialog.refreshCollectionText(hasCollectioned);
        if (hasCollectioned && mCode != null && mFileId != -1) {
            mPresenter.queryIsCollectionFlag(mCode, mFileId);
        }
    }

    @Override
    public void dowonFileSuccess(boolean isDownloadSuccess) {
        // mIsPrewView picks between opening the file in the reader and telling the user it was
        // saved; failure messages differ the same way.
        if (isDownloadSuccess) {
            if (mIsPrewView) {
                displayFile();
            } else {
                ToastUtil.showToast("文件下载成功，已保存至SD卡DownLoad目录下");
            }
        } else {
            if (mIsPrewView) {
                ToastUtil.showToast("文件加载失败");
            } else {
                ToastUtil.showToast("文件下载失败");
            }
        }
    }

    private void initEmpetView() {
        mTvEmpty.setText("当前内容为空！");
        Drawable drawable = getResources().getDrawable(R.mipmap.pic_lsk);
        // setCompoundDrawables draws nothing useful without bounds, so the drawable's minimum size
        // is applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvEmpty.setCompoundDrawables(null, drawable, null, null);
    }

    private void initDialog() {
        // Listeners for the four dialog actions; each one checks the fields from init when it is
        // tapped, not when it is set.
        mMaterialShareDialog = new MaterialShareDialog(mContext);
        mMaterialShareDialog.setIDownload(new MaterialShareDialog.IDownload() {
            @Override
            public void download() {
                if (mFileUrl != null) {
                    // Switched before permission() so that the permission callback downloads
                    // instead of previewing.
                    mIsPrewView = false;
                    permission();
                    mMaterialShareDialog.dismiss();
                } else {
                    ToastUtil.showToast("暂无资料");
                }
            }
        });
        mMaterialShareDialog.setICollection(new MaterialShareDialog.ICollection() {
            @Override
            public void addCollection() {
                // Login is checked first; then code, path and parent name are all needed to build
                // the collection entry.
                if (!CommonUtil.isLogin()) {
                    ToastUtil.showToast("请先登录");
                    CommonUtil.startActivity(mContext, LoginActivity.class);
                } else if (mCode != null && mFileUrl != null && mFileParentName != null) {
                    // Uses the same code@id key and user id fallback as the history entry.
                    mPresenter.addCollection(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mFileName, mFileParentName, mFileUrl, mCode + "@" + mFileId, Constants.COLLECTION_TYPE_MATERIAL);
                } else {
                    ToastUtil.showToast("暂无资料");
                }
            }

            @Override
            public void deleteCollection() {
                if (mCollectionId != null) {
                    mPresenter.deleteCollection(mCollectionId);
                }
            }
        });
        mMaterialShareDialog.setIShareWechat(new MaterialShareDialog.IShareWechat() {
            @Override
            public void shareWechat() {
                if (mFileUrl != null) {
                    // The shared link is the viewer page, not the raw file. The text is the file
                    // name and the title is the app name; the callbacks ignore every result.
                    OnekeyShare oks = new OnekeyShare();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    oks.setImageData(bitmap);
                    oks.setTitleUrl(mShareFileUrl);
                    oks.setUrl(mShareFileUrl);
                    oks.setText(mFileName);
                    oks.setTitle(getString(R.string.app_name));
                    oks.setPlatform(Wechat.NAME);
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    oks.show(mContext);
                } else {
                    ToastUtil.showToast("暂无资料");
                }
            }
        });
        mMaterialShareDialog.setIShareQQ(new MaterialShareDialog.IShareQQ() {
            @Override
            public void shareQQ() {
                if (mFileUrl != null) {
                    // Same content as the WeChat share, sent to QQ instead.
                    OnekeyShare oks = new OnekeyShare();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    oks.setImageData(bitmap);
                    oks.setTitleUrl(mShareFileUrl);
                    oks.setUrl(mShareFileUrl);
                    oks.setText(mFileName);
                    oks.setTitle(getString(R.string.app_name));
                    oks.setPlatform(QQ.NAME);
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    oks.show(mContext);
                } else {
                    ToastUtil.showToast("暂无资料");
                }
            }
        });
    }

    private void initTbsReaderView() {
        // Reader actions are ignored; the view only displays files opened by displayFile.
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        // Added filling the whole file container.
        mRlRootFile.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // Shown when storage access was denied before: resume asks again, cancel gives up the
            // request.
            AlertDialog.newBuilder(MaterialDetailsActivity.this)
                    .setTitle("授权")
                    .setMessage("您已经拒绝手机读写存储授权，是否重新授权？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.cancel();
                        }
                    })
                    .show();
        }
    };
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Only REQUEST_CODE_PERMISSION is handled. In preview mode nothing happens unless the
            // file already sits in the public Downloads folder; otherwise the presenter downloads
            // the full file URL under mStoreFileName.
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION: {
                    if (mIsPrewView) {
                        if (getLocalFile().exists()) {
                            displayFile();
                        }
                        break;
                    } else {
                        mPresenter.downloadFile(Constants.BASE_FILE_URL + mFileUrl, mStoreFileName, "");
                        break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // The toast is only for REQUEST_CODE_PERMISSION, but the settings check below runs for
            // any code.
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION: {
                    ToastUtil.showToast("获取手机读写存储权限失败");
                }
                break;
            }
            // Permanently denied permissions can't be requested again, so the user is sent to
            // system settings, tagged with REQUEST_CODE_SETTING.
            if (AndPermission.hasAlwaysDeniedPermission(MaterialDetailsActivity.this.mContext, deniedPermissions)) {
                AndPermission.defaultSettingDialog(MaterialDetailsActivity.this, REQUEST_CODE_SETTING)
                        .setTitle("权限申请失败")
                        .setMessage("发现您禁用了手机读写存储读写权限，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    /**
     * The result goes to permissionListener under REQUEST_CODE_PERMISSION; rationaleListener runs
     * when a rationale is due.
     */
    private void permission() {
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                .rationale(rationaleListener)
                .start();
    }

    @Override
    protected void onDestroy() {
        // The web view is cleared, destroyed and detached before super.onDestroy runs.
        if (mProgressWebView != null) {
            mProgressWebView.removeAllViews(); //去掉所有加载的视图
            mProgressWebView.destroy(); //销毁主体
            if (mRlRootFile != null) {
                mRlRootFile.removeView(mProgressWebView); //在根布局中删除视图
            }
        }
        if (mTbsReaderView != null) {
            // The reader is stopped even if no file was ever opened in it.
            mTbsReaderView.onStop();
        }
        super.onDestroy();
    }

    private void initWebView() {
        WebSettings webSettings = mProgressWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // A cached copy is used whenever one exists, even if expired; the network is used only on
        // a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置加载模式
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode is set only on API 21 and above.
            webSettings.setMixedContentMode(WebSettings.LOAD_NORMAL);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Loads the viewer page, not the raw file address held in mLoadFileUrl.
        mProgressWebView.loadUrl(mShareFileUrl);

        mProgressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load, so the page does not proceed.
                sslErrorHandler.cancel();
            }
        });
    }

    private void displayFile() {
        Bundle bundle = new Bundle();
        // filePath is the copy in public Downloads; tempPath gives the reader the external storage
        // root for its temporary files.
        bundle.putString("filePath", getLocalFile().getPath());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // The format is the store name's extension, and openFile runs only when preOpen returns
        // true for it.
        boolean result = mTbsReaderView.preOpen(parseFormat(mStoreFileName), false);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    private File getLocalFile() {
        // The same location is checked before a preview and opened by displayFile.
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), mStoreFileName);
    }

    private String parseFormat(String fileName) {
        // e.g. "plan.docx" gives "docx"; a name without a dot, such as a timestamp name, comes
        // back whole.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }


    private String parseName(String url) {
        String fileName = null;
        try {
            // e.g. ".../files/plan.docx" gives "plan.docx". A URL ending in "/" yields an empty
            // name, which is replaced by the current time in milliseconds; a URL with no "/" is
            // kept whole.
            fileName = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    //去掉最后一个"--"及其后的部分
    private String dropLastName(String name) {
        String droped_name = null;
        try {
            // Without "--", lastIndexOf returns -1 and substring throws, which is caught below. A
            // name starting with "--" yields an empty string. In both cases finally keeps the
            // original name.
            droped_name = name.substring(0, name.lastIndexOf("--"));
        } catch (IndexOutOfBoundsException e) {
            //没有"--"时保留原名
        } finally {
            if (TextUtils.isEmpty(droped_name)) {
                droped_name = name;
            }
        }
        return droped_name;
    }
}
