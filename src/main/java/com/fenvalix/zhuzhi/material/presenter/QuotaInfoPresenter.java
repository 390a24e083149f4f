/*
 * Presents the quota page. It turns quota searches, subtitle material lookups and collection
 * requests from the view into parameter maps, sends each one through DataManager and routes the
 * replies back to QuotaInfoContract.View. Each request is wrapped by RxUtil.rxSchedulerHelper,
 * observed by a CommonSubscriber bound to mView, and handed to the base presenter's addSubscribe.
 * The two list loads answer the view on success and on error alike, using an empty bean on error.
 * A collection insert answers only through toasts and, on success, a bus event.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.CommonBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.QuotaFormListInnerBean;
import com.fenvalix.zhuzhi.material.model.bean.QuotaMaterialListBean;
import com.fenvalix.zhuzhi.material.presenter.contract.QuotaInfoContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

//定额页面的p层
public class QuotaInfoPresenter extends RxPresenter<QuotaInfoContract.View> implements QuotaInfoContract.Presenter {
    /**
     * Set once by the injected constructor and used by all three requests; nothing in this class
     * replaces it.
     */
    private DataManager mDataManager;

    @Inject
    public QuotaInfoPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getQuotaInfo(String quotaCode, String chapterNum, String searchName, int limitStart, int limitEnd) {
        // The keys are the parameter names handed to DataManager.getQuotaInfos. limitStart and
        // limitEnd go in as boxed Integers rather than strings, and a null argument is stored as a
        // null value because HashMap accepts null values.
        Map<String ,Object>map = new HashMap<>();
        map.put("quotaCode",quotaCode);
        map.put("chapterNum",chapterNum);
        map.put("searchName",searchName);
        map.put("limitStart",limitStart);
        map.put("limitEnd",limitEnd);
        addSubscribe(mDataManager.getQuotaInfos(map)
                .compose(RxUtil.<QuotaFormListInnerBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QuotaFormListInnerBean>(mView,true) {
                    @Override
                    public void onNext(QuotaFormListInnerBean quotaFormListBean) {
                        mView.showQuotaInfo(quotaFormListBean);
                    }

                    // After CommonSubscriber's own error handling runs, the view still receives a
                    // default-constructed QuotaFormListInnerBean. showQuotaInfo is therefore
                    // called on both paths and must cope with a bean whose fields were never
                    // filled.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showQuotaInfo(new QuotaFormListInnerBean());
                    }
                }));

    }

    /**
     * Follows the same shape as getQuotaInfo but is keyed by quotaCode and subtitleId, with no
     * chapter or search text. On error the view gets an empty QuotaMaterialListBean in place of a
     * result.
     */
    @Override
    public void getMaterialBySubtitleId(String quotaCode, String subtitleId, int limitStart, int limitEnd) {

        Map<String ,Object>map = new HashMap<>();
        map.put("quotaCode",quotaCode);
        map.put("subtitleId",subtitleId);
        map.put("limitStart",limitStart);
        map.put("limitEnd",limitEnd);
        addSubscribe(mDataManager.getMaterialBySubtitleId(map)
                .compose(RxUtil.<QuotaMaterialListBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QuotaMaterialListBean>(mView,true) {
                    @Override
                    public void onNext(QuotaMaterialListBean quotaMaterialListBean) {
                        mView.showQuotaMaterialList(quotaMaterialListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showQuotaMaterialList(new QuotaMaterialListBean());
                    }
                }));
    }

    /**
     * Stores a collection entry for the createBy user. There is no onError override here, so a
     * failed request is left to CommonSubscriber's default handling and no view method is called.
     */
    @Override
    public void addCollection(int createBy,String name,String parentName, String url, int type) {
        Map<String ,Object>map = new HashMap<>();
        map.put("createBy",createBy);
        map.put("name",name);
        map.put("parentName",parentName);
        map.put("url",url);
        map.put("type",type);
        addSubscribe(mDataManager.insertMaterialCollection(map)
                .compose(RxUtil.<CommonBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView,true) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // A null reply is dropped with no toast and no event. A non-null reply
                        // shows either the fixed success text or the message carried in the reply.
                        if (!CommonUtil.isNull(commonBean)) {
                            if (commonBean.success()) {
                                ToastUtil.showToast("收藏成功");
                                // REFRESH_COLLECTION is posted only after a successful insert, so its
                                // subscribers never see a failed or rejected collection.
                                RxBus.getDefault().post(new Event(Event.REFRESH_COLLECTION));
                            }else{
                                ToastUtil.showToast(commonBean.getMsg());
                            }
                        }
                    }
                }));
    }


}
