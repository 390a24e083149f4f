/*
 * Drives the collection screen: it loads the user's collected items a page at a time, adds and
 * deletes collections through DataManager, and reacts to RxBus events. attachView calls
 * registerEvent, which subscribes to the bus for TO_DELETE_COLLECTION and REFRESH_COLLECTION. A
 * delete event leads to deleteCollection and a refresh event to mView.refresh. Successful adds and
 * deletes both post REFRESH_MINE for other listeners and refresh this view directly. All
 * subscriptions, the bus one included, go through addSubscribe.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.CollectionListBean;
import com.fenvalix.zhuzhi.material.model.bean.CommonBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.presenter.contract.CollectionContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CollectionPresenter extends RxPresenter<CollectionContract.View> implements CollectionContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public CollectionPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    /**
     * registerEvent comes after super.attachView because its subscriber is constructed with mView
     * and its handlers call mView.refresh; each attach adds another bus subscription.
     */
    @Override
    public void attachView(CollectionContract.View view) {
        super.attachView(view);
        //注册事件
        registerEvent();
    }

    /**
     * Arguments reach DataManager unchanged and the result is shown as it arrives; a failure gets
     * only CommonSubscriber's handling.
     */
    @Override
    public void getCollectionList(int createBy, int limitStart, int limitEnd) {
        addSubscribe(mDataManager.queryMaterialCollectionByParams(createBy, limitStart, limitEnd)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CollectionListBean>(mView, true) {
                    @Override
                    public void onNext(CollectionListBean collectionListBean) {
                        mView.showCollectionList(collectionListBean);
                    }
                }));
    }

    /**
     * Only a successful response has any effect: a toast, a REFRESH_MINE event and a direct
     * refresh; an unsuccessful one passes silently.
     */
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
                        if (commonBean.success()) {
                            ToastUtil.showToast("收藏成功");
                            // This posts REFRESH_MINE and also refreshes directly. This presenter's
                            // own filter ignores REFRESH_MINE, so the refresh is not doubled.
                            RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
                            mView.refresh();//刷新数据
                        }
                    }
                }));
    }

    /**
     * Also reached from registerEvent when a TO_DELETE_COLLECTION event arrives, so a delete can
     * be requested by posting that event with a map holding the id.
     */
    @Override
    public void deleteCollection(String id) {
        addSubscribe(mDataManager.deleteMaterialCollection(id).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView, true) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // A null response is ignored; a failed one shows the message the response
                        // carries.
                        if (!CommonUtil.isNull(commonBean)) {
                            if (commonBean.success()) {
                                ToastUtil.showToast("删除收藏成功");
                                RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
                                mView.refresh();//刷新数据
                            } else {
                                ToastUtil.showToast(commonBean.getMsg());
                            }
                        }
                    }
                }));
    }


    /**
     * Listens to every Event on the RxBus but keeps only TO_DELETE_COLLECTION and
     * REFRESH_COLLECTION; this CommonSubscriber is built without the true flag the request
     * subscribers pass.
     */
    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(Event.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(@NonNull Event event) throws Exception {
                        return event.getWhat() == Event.TO_DELETE_COLLECTION ||
                                event.getWhat() == Event.REFRESH_COLLECTION;
                    }
                }).subscribeWith(new CommonSubscriber<Event>(mView) {
                    @Override
                    public void onNext(Event event) {
                        switch (event.getWhat()) {
                            case Event.TO_DELETE_COLLECTION:
                                // The event data must be a Map whose "id" entry is an Integer; a
                                // null map is skipped, and the int becomes a String for
                                // deleteCollection, so an id of 15 is sent as "15".
                                Map<String, Object> map = (Map<String, Object>) event.getData();
                                if (map != null) {
                                    int id = (int) map.get("id");
                                    deleteCollection(String.valueOf(id));
                                }
                                break;
                            case Event.REFRESH_COLLECTION:
                                //添加收藏成功后刷新收藏列表
                                mView.refresh();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error ends this Flowable, so registerEvent subscribes again to keep
                        // receiving bus events; each retry adds a new subscription through
                        // addSubscribe.
                        super.onError(t);
                        registerEvent();
                    }
                }));
    }
}
