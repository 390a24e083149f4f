/*
 * Lets the user pick a province or area and hands the choice on through RxBus. On start it asks
 * for coarse location permission, loads the stored picks into a horizontal row, wires the search
 * box and back button, and requests the area list, whose results arrive through showAreasList.
 * initListData sorts that list by its one-letter remark, counts each letter into mSectionArray and
 * slices the sorted list into mResource. The side bar jump in getNumber reuses the same counts.
 * Picking from either list posts a REFRESH_AREA event, writes the pick to the DataManager history
 * and closes the screen.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.base.BaseActivity;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.DateUtil;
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
import com.fenvalix.zhuzhi.material.ui.adapter.CommonUseProvinceAdapter;
import com.fenvalix.zhuzhi.material.ui.adapter.PinnedLvAdapter;
import com.fenvalix.zhuzhi.material.ui.widget.MySideBar;
import com.fenvalix.zhuzhi.material.ui.widget.PinnedHeaderListView;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class SearchProvinceActivity extends BaseActivity<MaterialPresenter> implements MaterialContract.View {

    /**
     * Largest number of history entries kept; a pick from the full list that takes the stored
     * count above it removes the oldest entry.
     */
    private static final int HISTORY_MAX = 5;

    @Inject
    DataManager mDataManager;

    @BindView(R.id.tv_province_current_location_name)
    TextView mTvProvinceCurrentLocationName;
    @BindView(R.id.et_province_search)
    EditText mEtProvinceSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.pinnedListView)
    PinnedHeaderListView mPinnedListView;
    @BindView(R.id.sideBar)
    MySideBar mSideBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    private CommonUseProvinceAdapter mCommonUseProvinceAdapter;
    private List<AreaBean> mHistoryList = new ArrayList<>();

    private static final int REQUEST_CODE_PERMISSION = 100;
    private static final int REQUEST_CODE_SETTING = 200;//请求码


    /**
     * Member count per group, in the same order as mNumber: indices 0 to 25 hold A to Z, and index
     * 26 holds every area whose remark is not a single letter.
     */
    private int[] mSectionArray = new int[27];
    /**
     * Side bar index letters; a letter's position here is its group's index in mSectionArray and
     * mResource.
     */
    private char[] mNumber = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#',};
    /**
     * Sorted areas split into 27 lists, one per group and including empty ones; the item click
     * handler uses the list view's section number as an index here.
     */
    private List<List<AreaBean>> mResource = new ArrayList<>();

    private PinnedLvAdapter mPinnedLvAdapter;
    /**
     * The list last given to showAreasList; it is sorted in place, so fillResource reads it in
     * sorted order.
     */
    private List<AreaBean> mAreaBeanList;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_province;
    }

    @Override
    protected boolean isShowTopBar() {
        return false;
    }

    @Override
    protected void init() {
        // The steps run in this order because showSearchHistory calls setNewData on the adapter
        // that initRecycleView creates, and would meet a null adapter if it ran first.
        permission();
        initRecycleView();
        showSearchHistory();
        initSearch();
        initClicks();
        // Requests the area list with an empty query, the same request the search box makes when
        // it is cleared.
        mPresenter.getAreasList("");
    }

    @Override
    public void showMaterialTree(List<MaterialTreeBean> materialTreeBeanList) {

    }

    @Override
    public void showAreasList(List<AreaBean> areaBeanList) {
        // If CommonUtil.isNull reports no result, the groups already on screen stay as they were.
        if (!CommonUtil.isNull(areaBeanList)) {
            mAreaBeanList = areaBeanList;
            initListData();
        }
    }

    @Override
    public void showListByPrimaryKey(List<MaterialListBean> materialListBeanList) {

    }

    @Override
    public void changeArea(AreaBean areaBean) {

    }

    @Override
    public void refreshMaterialTree(MaterialListBean materialListBean) {

    }

    @Override
    public void showSearchMaterialList(List<MaterialSearchBean> materialSearchBeanList) {

    }

    @Override
    public void showLocation(LocationEvent locationEvent) {
        if(!CommonUtil.isNull(locationEvent)){
            // When the province and city names are equal only one is shown; otherwise they are
            // joined with no separator, so province P and city C show as PC.
            if(locationEvent.getProvince().equals(locationEvent.getCity())){
                mTvProvinceCurrentLocationName.setText(locationEvent.getProvince());
            }else{
                mTvProvinceCurrentLocationName.setText(locationEvent.getProvince() + locationEvent.getCity());
            }
        } else {
            // A missing event shows the same failure text that onFailed sets when permission is
            // refused.
            mTvProvinceCurrentLocationName.setText("定位失败！");
        }

    }

    /**
     * 初始化PinnerHeaderListView的数据
     */
    private void initListData() {
        // members is the same reference as mAreaBeanList, so the sort below reorders the list
        // passed to showAreasList. That order, letters A to Z and then all other remarks, is the
        // one the counts and fillResource depend on.
        List<AreaBean> members = mAreaBeanList;

        if (members == null || members.size() == 0) {
            return;
        }
        //排序
        Collections.sort(members, new Comparator<AreaBean>() {
            @Override
            public int compare(AreaBean lhs, AreaBean rhs) {
                // As in the counting below, a remark that is not a single letter ('#', an empty one)
                // sorts after every letter, and letters compare without regard to case.
                String l = lhs.getRemark() != null && lhs.getRemark().matches("[A-Za-z]") ? lhs.getRemark().toUpperCase() : "#";
                String r = rhs.getRemark() != null && rhs.getRemark().matches("[A-Za-z]") ? rhs.getRemark().toUpperCase() : "#";
                // Two non-letter remarks compare as equal, and Collections.sort is stable, so they
                // keep their input order; for example, remarks b, #, a come out as a, b, #.
                if ("#".equals(l)) {
                    return "#".equals(r) ? 0 : 1;
                } else if ("#".equals(r)) {
                    return -1;
                }
                return l.compareTo(r);
            }
        });
        // 统计每个分组中成员的数量,数字的分组放在最后
        int A = 0, B = 0, C = 0, D = 0, E = 0, F = 0, G = 0, H = 0, I = 0, J = 0, K = 0, L = 0, M = 0, N = 0, O = 0, P = 0, Q = 0, R = 0, S = 0,
                T = 0, U = 0, V = 0, W = 0, X = 0, Y = 0, Z = 0, number = 0;
        // The counting expects the remark to hold a single letter. Any other remark, including
        // '#' and an empty one, falls into the last group.
        for (AreaBean member : mAreaBeanList) {
            if (TextUtils.isEmpty(member.getRemark())) {
                number += 1;
                continue;
            }
            // Lower-casing puts b and B in the same group, matching the comparator's upper-casing.
            // A remark such as ab is not one letter, so it lands in default, just as the
            // comparator sends it after Z.
            switch (member.getRemark().toLowerCase()) {
                case "a":
                    A += 1;
                    break;
                case "b":
                    B += 1;
                    break;
                case "c":
                    C += 1;
                    break;
                case "d":
                    D += 1;
                    break;
                case "e":
                    E += 1;
                    break;
                case "f":
                    F += 1;
                    break;
                case "g":
                    G += 1;
                    break;
                case "h":
                    H += 1;
                    break;
                case "i":
                    I += 1;
                    break;
                case "j":
                    J += 1;
                    break;
                case "k":
                    K += 1;
                    break;
                case "l":
                    L += 1;
                    break;
                case "m":
                    M += 1;
                    break;
                case "n":
                    N += 1;
                    break;
                case "o":
                    O += 1;
                    break;
                case "p":
                    P += 1;
                    break;
                case "q":
                    Q += 1;
                    break;
                case "r":
                    R += 1;
                    break;
                case "s":
                    S += 1;
                    break;
                case "t":
                    T += 1;
                    break;
                case "u":
                    U += 1;
                    break;
                case "v":
                    V += 1;
                    break;
                case "w":
                    W += 1;
                    break;
                case "x":
                    X += 1;
                    break;
                case "y":
                    Y += 1;
                    break;
                case "z":
                    Z += 1;
                    break;
                default:
                    number += 1;
                    break;
            }
        }
        // Every slot is reassigned on each call, so counts from an earlier list never remain.
        // Since each member was counted once, the slots add up to the list size, which
        // fillResource relies on.
        mSectionArray[26] = number;
        mSectionArray[0] = A;
        mSectionArray[1] = B;
        mSectionArray[2] = C;
        mSectionArray[3] = D;
        mSectionArray[4] = E;
        mSectionArray[5] = F;
        mSectionArray[6] = G;
        mSectionArray[7] = H;
        mSectionArray[8] = I;
        mSectionArray[9] = J;
        mSectionArray[10] = K;
        mSectionArray[11] = L;
        mSectionArray[12] = M;
        mSectionArray[13] = N;
        mSectionArray[14] = O;
        mSectionArray[15] = P;
        mSectionArray[16] = Q;
        mSectionArray[17] = R;
        mSectionArray[18] = S;
        mSectionArray[19] = T;
        mSectionArray[20] = U;
        mSectionArray[21] = V;
        mSectionArray[22] = W;
        mSectionArray[23] = X;
        mSectionArray[24] = Y;
        mSectionArray[25] = Z;

        // The counts must be stored before this call, because fillResource slices mAreaBeanList by
        // them.
        mResource = fillResource();
        // 设置adapter
        mPinnedLvAdapter = new PinnedLvAdapter(mContext, mResource);
        mPinnedListView.setAdapter(mPinnedLvAdapter);

        // The listener is replaced on each run; it reads the current counts through getNumber
        // rather than holding its own copy.
        mSideBar.setOnSelectIndexItemListener(new MySideBar.OnSelectIndexItemListener() {

            @Override
            public void onSelectIndexItem(String index) {
                mPinnedListView.setSelection(getNumber(index));
            }
        });
        mPinnedListView.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section,
                                       long id) {

            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int section, int position,
                                    long id) {
                // section and position index the per-group lists, so this picks the sorted area
                // shown at that row.
                AreaBean areaBean = mResource.get(section).get(position);
                // Publishes the chosen area as a REFRESH_AREA event on the shared RxBus for any
                // subscriber.
                RxBus.getDefault().post(new Event(Event.REFRESH_AREA, areaBean));
                //点击item时，记录到历史
                AreaHistoryEntity areaHistoryEntity = new AreaHistoryEntity();
                areaHistoryEntity.setCode(areaBean.getCode());
                areaHistoryEntity.setName(areaBean.getName());
                areaHistoryEntity.setRemark(areaBean.getRemark());
                areaHistoryEntity.setTime(DateUtil.getCurrentTimeYMD());
                mDataManager.addAreaHistory(areaHistoryEntity);

                //查询是否已经超出5条记录，如果大于5，删除最旧的記錄
                List<AreaHistoryEntity> areaHistoryEntityList = mDataManager.queryAllAreaHistory();
                if(!CommonUtil.isNull(areaHistoryEntityList)){
                    // Only one entry is removed per pick, so with five stored and a sixth added,
                    // the count goes back to five.
                    if(areaHistoryEntityList.size() > HISTORY_MAX){
                        mDataManager.removeAreaHistoryOldest();
                    }
                }
                // The choice is not returned as an activity result; it travels through the RxBus
                // event posted above.
                finish();
            }
        });


    }

    /**
     * Walks the sorted mAreaBeanList with a running offset flag, copying mSectionArray[i] items
     * into group i. With counts A=2, B=0 and C=1, the A list gets items 0 and 1, B stays empty, C
     * gets item 2, and flag ends at 3. Empty groups are still added, so the result always has 27
     * lists.
     */
    private List<List<AreaBean>> fillResource() {
        List<List<AreaBean>> resource = new ArrayList<>();
        List<AreaBean> list = null;
        int flag = 0;
        for (int i = 0; i < mSectionArray.length; i++) {
            list = new ArrayList<>();
            for (int j = 0; j < mSectionArray[i]; j++) {
                list.add(mAreaBeanList.get(flag + j));
            }
            flag += mSectionArray[i];
            resource.add(list);
        }
        return resource;
    }

    /**
     * 将备选字母排序，然后依次累加该字母之前首字母相关的成员数量，就是item要跳转的位置
     */
    private int getNumber(String target) {
        // Only the first character of the index is used. One that matches no entry of mNumber
        // leaves num at 0, so the list scrolls to the top.
        char tar = target.toCharArray()[0];
        int num = 0;
        int total = 0;
        for (int i = 0; i < mNumber.length; i++) {
            if (mNumber[i] == tar) {
                num = i;
            }
        }
        // Each earlier group adds its members plus one extra position, as for a header row. With
        // A=2 and B=0, choosing C gives (2+1)+(0+1)=4, and choosing # sums over all 26 letter
        // groups.
        for (int i = 0; i < num; i++) {
            total += mSectionArray[i] + 1;
        }
        return total;
    }

    /**
     * 显示搜索历史
     */
    private void showSearchHistory() {
        // History is read once, when the screen starts; each entry becomes a plain AreaBean with
        // its code, name and remark, and the stored time is dropped.
        List<AreaHistoryEntity> areaHistoryEntityList = mDataManager.queryAllAreaHistory();
        if(!CommonUtil.isNull(areaHistoryEntityList)){
            for (AreaHistoryEntity areaHistoryEntity : areaHistoryEntityList){
                AreaBean areaBean = new AreaBean();
                areaBean.setCode(areaHistoryEntity.getCode());
                areaBean.setName(areaHistoryEntity.getName());
                areaBean.setRemark(areaHistoryEntity.getRemark());
                mHistoryList.add(areaBean);
            }
            // The click handler in initRecycleView reads mHistoryList by the clicked position, so
            // this list and the adapter's rows must stay in the same order.
            mCommonUseProvinceAdapter.setNewData(mHistoryList);
        }
    }

    /**
     * 初始化常用省份RecyclerView
     */
    private void initRecycleView() {
        mCommonUseProvinceAdapter = new CommonUseProvinceAdapter(mContext);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays out the recent picks as a single scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mCommonUseProvinceAdapter);
        mCommonUseProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaBean areaBean = mHistoryList.get(position);
                RxBus.getDefault().post(new Event(Event.REFRESH_AREA, areaBean));
                //标签点击，重置顺序
                AreaHistoryEntity areaHistoryEntity = new AreaHistoryEntity();
                areaHistoryEntity.setCode(areaBean.getCode());
                areaHistoryEntity.setName(areaBean.getName());
                areaHistoryEntity.setRemark(areaBean.getRemark());
                areaHistoryEntity.setTime(DateUtil.getCurrentTimeYMD());
                // Writes the entry again, stamped with the current time, then closes the screen as
                // a pick from the full list does.
                mDataManager.addAreaHistory(areaHistoryEntity);
                finish();
            }
        });
    }

    /**
     * 查询
     */
    private void initSearch() {
        InitialValueObservable<CharSequence> etSearch = RxTextView.textChanges(mEtProvinceSearch);
        // textChanges emits the current text as soon as it is subscribed, so with an empty box
        // this runs once at startup with an empty query.
        etSearch.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull CharSequence charSequence) throws Exception {
                // Non-empty text is trimmed before the query, so '  he ' searches for he, and text
                // of only spaces becomes an empty query too.
                if (charSequence.length() > 0) {
                    mPresenter.getAreasList(charSequence.toString().trim());
                } else {
                    mPresenter.getAreasList("");
                }
            }
        });
    }

    private void initClicks(){
        // The back icon closes the screen without posting any area.
        RxBinding.clicks(mIvBack, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                finish();
            }
        });
    }

    /**
     * 判断权限
     */
    private void permission() {
        // Asks for coarse location under REQUEST_CODE_PERMISSION. The outcome arrives in
        // permissionListener, and rationaleListener is consulted when the user has refused before.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(permissionListener)
                .rationale(rationaleListener)
                .start();
    }

    /**
     * Both listeners are field initializers, so they exist before init calls permission.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AlertDialog.newBuilder(SearchProvinceActivity.this)
                    .setTitle("授权")
                    .setMessage("您已经拒绝定位授权，是否重新授权？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // resume makes the library ask for the permission again; cancel, under
                            // the other button, abandons the request.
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
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION: {
                    // Starting LocationService begins locating; the label shows a waiting text
                    // until showLocation sets a result.
                    startService(new Intent(mContext, LocationService.class));
                    mTvProvinceCurrentLocationName.setText("定位中...");
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            mTvProvinceCurrentLocationName.setText("定位失败！");
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION: {
                    ToastUtil.showToast("获取定位权限失败");
                    break;
                }
            }
            // Once the user has refused for good, only the system settings screen can grant the
            // permission, so a dialog offers to open it under REQUEST_CODE_SETTING.
            if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                AndPermission.defaultSettingDialog(SearchProvinceActivity.this, REQUEST_CODE_SETTING)
                        .setTitle("权限申请失败")
                        .setMessage("发现您禁用了定位权限，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };
}
