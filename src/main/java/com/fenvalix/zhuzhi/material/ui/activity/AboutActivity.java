/*
 * Builds the About screen. It shows the installed version name read from the package manager. It
 * opens the official site row in WebViewActivity. It sends the customer-service row through a
 * confirmation dialog to the phone dialer. init runs the title, version and click setup in that
 * order.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.SimpleActivity;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;

public class AboutActivity extends SimpleActivity {

    /**
     * Views bound by ButterKnife from activity_about; they must be bound before init reads them.
     */
    @BindView(R.id.rl_about_offical)
    RelativeLayout mRlAboutOffical;
    @BindView(R.id.rl_about_custom)
    RelativeLayout mRlAboutCustom;
    @BindView(R.id.tv_about_version)
    TextView mTvAboutVersion;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        showLeftImg();
        setTitle("关于软件");
        initVersionName();
        initClicks();
    }

    private void initVersionName() {
        // 得到包管理器
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        // Flag 0 asks for no extra package data; only versionName is read, and it is shown with a
        // "V " prefix.
        try {
            // 得到包信息 通过getPackageName()得到包名
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 获取版本名
        String version = pi.versionName;
        // 将版本信息设置给控件
        mTvAboutVersion.setText("V " + version);
    }

    private void initClicks() {
        // 官网
        RxBinding.clicks(mRlAboutOffical, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Opens the in-app web view with a title and the official URL constant.
                WebViewActivity.start(mContext, "官网", Constants.URL_OFFICAL);

            }
        });
        // 联系客服
        RxBinding.clicks(mRlAboutCustom, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // The dialer is not opened directly; the user confirms in a dialog first.
                showCallDialog();
            }
        });
    }

    /**
     * 拨打电话弹出框
     */
    private void showCallDialog() {
        // The builder uses this activity as context, so the dialog attaches to this activity's
        // window.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否拨打电话").setMessage("000 0000 0000").setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The number passed here is the same text shown in the dialog message; change both
                // together.
                callPhone("000 0000 0000");
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            // The negative button does nothing itself; AlertDialog dismisses on any button click.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * 打开拨号界面
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Prefixes the raw text, e.g. "000 0000 0000" becomes "tel:000 0000 0000", spaces
        // included.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);

    }
}
