/*
 * Lets the user pick one material-library item within an area and sends the pick back over the
 * RxBus. On start it uses the first saved area from DataManager history if there is one. Otherwise
 * it asks for coarse-location permission, starts LocationService and waits for showLocation, which
 * sends the province name to the presenter's getAreasList. Every path that settles an area
 * (history, showAreasList, changeArea) stores mAreaBean, shows its name and asks the presenter for
 * that area's list with an empty keyword. The search box repeats that request with the typed text,
 * and a tap on a row posts that item and closes the screen.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.base.BaseActivity;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.AreaBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.LocationEvent;
import com.fenvalix.zhuzhi.material.model.bean.MaterialListBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialSearchBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialTreeBean;
import com.fenvalix.zhuzhi.material.model.db.entity.AreaHistoryEntity;
import com.fenvalix.zhuzhi.material.presenter.MaterialPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.MaterialContract;
import com.fenvalix.zhuzhi.material.service.LocationService;
import com.fenvalix.zhuzhi.material.ui.adapter.ChooseMaterialListAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 功能:   选择资料库
 */
public class ChooseMaterialActivity extends BaseActivity<MaterialPresenter> implements MaterialContract.View {

    @BindView(R.id.tv_material_area_name)
    TextView mTvMaterialAreaName;
    @BindView(R.id.ll_area)
    LinearLayout mLlArea;
    @BindView(R.id.et_material_search)
    EditText mEtMaterialSearch;
    @BindView(R.id.LRecyclerView)
    LRecyclerView mLRecyclerView;
    @BindView(R.id.view_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Wraps mAdapter, and item clicks are registered on this wrapper rather than on the inner
     * adapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private ChooseMaterialListAdapter mAdapter;
    /**
     * Area whose list is shown. It stays null until history, showAreasList or changeArea supplies
     * one, and while it is null the search box sends no request.
     */
    private AreaBean mAreaBean;
    /**
     * Last non-empty list received; a tap reads the clicked item from here by position. An empty
     * response leaves it unchanged.
     */
    private List<MaterialListBean> mDates;
    @Inject
    DataManager mDataManager;

    /**
     * Request code for the location permission; permissionListener starts the service only for
     * this code.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;
    /**
     * Request code passed to the settings dialog that opens when the permission is permanently
     * denied.
     */
    private static final int REQUEST_CODE_SETTING = 200;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choose_material;
    }

    @Override
    protected void init() {
        showLeftImg();
        setTitle("选择资料库");
        initEmpetView();
        initLRecycleView();
        initSearch();
        checkArea();
        initClicks();
    }

    @Override
    public void showMaterialTree(List<MaterialTreeBean> materialTreeBeanList) {

    }

    @Override
    public void showAreasList(List<AreaBean> areaBeanList) {
        // Only the first area of the response is used; a list that isNull rejects leaves the
        // current area unchanged.
        if (!CommonUtil.isNull(areaBeanList)){
            mAreaBean = areaBeanList.get(0);
            mTvMaterialAreaName.setText(mAreaBean.getName());
            // Integer.valueOf throws NumberFormatException unless the area code is a decimal
            // integer, so area codes must be numeric.
            mPresenter.getMaterialListByPrimaryKey(Integer.valueOf(mAreaBean.getCode()), "");
        }
    }

    @Override
    public void showListByPrimaryKey(List<MaterialListBean> materialListBeanList) {
        // A non-empty list shows the list and hides the empty view. A null or empty one does the
        // reverse without clearing the adapter, so the old rows are only hidden.
        if (!CommonUtil.isNull(materialListBeanList)){
            mLRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mDates = materialListBeanList;
            mAdapter.setDataList(materialListBeanList);
        }else {
            mLRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeArea(AreaBean areaBean) {
        // Replaces the area outright and reloads with an empty keyword; text already in the search
        // box is not applied.
        mAreaBean = areaBean;
        mTvMaterialAreaName.setText(mAreaBean.getName());
        mPresenter.getMaterialListByPrimaryKey(Integer.valueOf(mAreaBean.getCode()), "");
    }

    @Override
    public void refreshMaterialTree(MaterialListBean materialListBean) {

    }

    @Override
    public void showSearchMaterialList(List<MaterialSearchBean> materialSearchBeanList) {

    }

    @Override
    public void showLocation(LocationEvent locationEvent) {
        // A null event only shows the failure label. Otherwise the trimmed province name is both
        // shown and passed to getAreasList.
        if (!CommonUtil.isNull(locationEvent)){
            mTvMaterialAreaName.setText(subProvinceName(locationEvent.getProvince()));
            mPresenter.getAreasList(subProvinceName(locationEvent.getProvince()));

        }else{
            mTvMaterialAreaName.setText("定位失败！");
        }
    }

    private String subProvinceName(String provinceName){
        // Drops the last character, so a three-character name keeps its first two. A name that
        // isNull rejects yields the failure text, which showLocation then shows and also passes to
        // getAreasList.
        return !CommonUtil.isNull(provinceName)?provinceName.substring(0,provinceName.length()-1):"定位失败！";
    }

    /**
     * 空页面
     */
    private void initEmpetView() {
        mTvEmpty.setText("当前内容为空！");
        Drawable drawable=getResources().getDrawable(R.mipmap.pic_lsk);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws the drawable at its current bounds, which is why the bounds
        // were set to its minimum size first; the image sits above the text.
        mTvEmpty.setCompoundDrawables(null, drawable, null, null);
    }

    private void initLRecycleView() {
        mAdapter = new ChooseMaterialListAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);

        mLRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh and load-more are both off, so the list changes only through the
        // presenter callbacks.
        mLRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerView.setLoadMoreEnabled(false);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps before any non-empty list has arrived do nothing.
                if (!CommonUtil.isNull(mDates)){
                    // REFRESH_MATERIAL_TREE carries the chosen item; the screen closes right after
                    // posting it.
                    RxBus.getDefault().post(new Event(Event.REFRESH_MATERIAL_TREE, mDates.get(position)));
                    finish();
                }
            }
        });
    }

    private void checkArea() {
        // The first history entry becomes the area. With no history the screen falls back to the
        // location permission flow instead.
        List<AreaHistoryEntity> areaHistoryEntityList = mDataManager.queryAllAreaHistory();
        if (!CommonUtil.isNull(areaHistoryEntityList)){
            mAreaBean = new AreaBean();
            mAreaBean.setName(areaHistoryEntityList.get(0).getName());
            mAreaBean.setCode(areaHistoryEntityList.get(0).getCode());
            mTvMaterialAreaName.setText(mAreaBean.getName());
            mPresenter.getMaterialListByPrimaryKey(Integer.valueOf(mAreaBean.getCode()), "");
        }else {
            permission();
        }
    }

    private void initSearch() {
        // Text changes are debounced by 300 ms, so a burst of typing sends one request for the
        // last text, handled on the main thread. Blank text is sent as an empty keyword. Typing
        // before an area is known is dropped, not queued.
        RxTextView.textChangeEvents(mEtMaterialSearch)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        if (!CommonUtil.isNull(mAreaBean)){
                            if (!CommonUtil.isNull(textViewTextChangeEvent.text().toString())){
                                mPresenter.getMaterialListByPrimaryKey(Integer.valueOf(mAreaBean.getCode()), textViewTextChangeEvent.text().toString());
                            }else {
                                mPresenter.getMaterialListByPrimaryKey(Integer.valueOf(mAreaBean.getCode()), "");
                            }
                        }
                    }

                });
    }

    private void initClicks() {
        // Tapping the area row opens SearchProvinceActivity through CommonUtil.startActivity.
        RxBinding.clicks(mLlArea, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                CommonUtil.startActivity(mContext, SearchProvinceActivity.class);
            }
        });
    }

    /**
     * AndPermission shows this dialog when the permission was refused before. Confirming resumes
     * the request and declining cancels it.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AlertDialog.newBuilder(ChooseMaterialActivity.this)
                    .setTitle("授权")
                    .setMessage("您已经拒绝定位授权，是否重新授权？")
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
                    }).show();
        }
    };


    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Only REQUEST_CODE_PERMISSION starts LocationService and shows the locating label;
            // other codes do nothing.
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION: {
                    startService(new Intent(mContext, LocationService.class));
                    mTvMaterialAreaName.setText("定位中...");
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Every failure sets the failure label, but the toast is shown only for the location
            // request code. If AndPermission reports the denial as permanent, a dialog leads to
            // system settings under REQUEST_CODE_SETTING.
            mTvMaterialAreaName.setText("定位失败！");
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION: {
                    ToastUtil.showToast("获取定位权限失败");
                    break;
                }
            }
            if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                AndPermission.defaultSettingDialog(ChooseMaterialActivity.this, REQUEST_CODE_SETTING)
                        .setTitle("权限申请失败")
                        .setMessage("发现您禁用了定位权限，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };



    // 申请定位权限
    private void permission() {
        // Requests ACCESS_COARSE_LOCATION only; the outcome arrives in permissionListener.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，展示此方法中该参数指定的对话框
                .rationale(rationaleListener)
                .start();
    }
}
