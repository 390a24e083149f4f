/*
 * Loads bill lists and bill details for a BillInfoContract view and lets the user add a bill to
 * their collection. Each request goes through DataManager and is moved onto the schedulers from
 * RxUtil.rxSchedulerHelper. Each request's subscription is then handed to addSubscribe from the
 * RxPresenter base. Results reach mView through a CommonSubscriber built with the view and a true
 * flag. A successful collection insert is announced on RxBus so the collection screen can reload.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.BillDetailsBean;
import com.fenvalix.zhuzhi.material.model.bean.BillFormListInnerBean;
import com.fenvalix.zhuzhi.material.model.bean.CommonBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.presenter.contract.BillInfoContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BillInfoPresenter extends RxPresenter<BillInfoContract.View> implements BillInfoContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public BillInfoPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }


    @Override
    public void getBillInfo(String sectionNum, String searchName, int offset, int limitSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("sectionNum", sectionNum);
        map.put("searchName", searchName);
        // limitStart carries the offset and limitEnd the page size, so offset 40 with limitSize 20
        // puts 40 and 20 into the map.
        map.put("limitStart", offset);
        map.put("limitEnd", limitSize);
        addSubscribe(mDataManager.selectBillInfoByParams(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BillFormListInnerBean>(mView, true) {
                    @Override
                    public void onNext(BillFormListInnerBean billInfoBean) {
                        mView.showBillInfo(billInfoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so CommonSubscriber's own error handling
                        // happens before the empty result is shown.
                        super.onError(t);
                        mView.showBillInfo(new BillFormListInnerBean());
                    }
                })
        );
    }

    /**
     * handleResult comes after the scheduler transformer and turns the BaseBean response into its
     * BillDetailsBean before onNext; with no onError override here, a failure gets only
     * CommonSubscriber's handling and no showBillDetails call.
     */
    @Override
    public void getBillDetails(int id) {
        addSubscribe(mDataManager.selectBillInfoDetailById(id).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BillDetailsBean>(mView, true) {
                    @Override
                    public void onNext(BillDetailsBean billDetailsBean) {
                        mView.showBillDetails(billDetailsBean);
                    }
                })
        );
    }

    @Override
    public void addCollection(int createBy, String name, String parentName, String url, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("createBy", createBy);
        map.put("name", name);
        map.put("parentName", parentName);
        map.put("url", url);
        map.put("type", type);
        addSubscribe(mDataManager.insertMaterialCollection(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView, true) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // A null response leads to neither a toast nor an event.
                        if (!CommonUtil.isNull(commonBean)) {
                            if (commonBean.success()) {
                                ToastUtil.showToast("收藏成功");
                                // CollectionPresenter listens for REFRESH_COLLECTION to reload its
                                // list, so changing this code breaks that refresh.
                                RxBus.getDefault().post(new Event(Event.REFRESH_COLLECTION));
                            } else {
                                // On failure the message carried by the response is shown instead
                                // of a fixed text.
                                ToastUtil.showToast(commonBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
