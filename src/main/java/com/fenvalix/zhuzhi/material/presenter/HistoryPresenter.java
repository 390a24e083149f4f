/*
 * Manages a user's material history: loading a page of entries, adding one and deleting one, all
 * through DataManager, with each subscription held by addSubscribe. attachView stores the view and
 * then subscribes to the RxBus. The bus listener reacts to a refresh event by refreshing the view,
 * and to a delete event by calling deleteHistory. A successful add, or a successful delete, posts
 * an event on the bus and also refreshes the view directly.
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
import com.fenvalix.zhuzhi.material.model.bean.HistoryListBean;
import com.fenvalix.zhuzhi.material.presenter.contract.HistoryContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class HistoryPresenter extends RxPresenter<HistoryContract.View> implements HistoryContract.Presenter {

    /**
     * Set once in the injected constructor and used by all three request methods.
     */
    private DataManager mDataManager;

    @Inject
    public HistoryPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(HistoryContract.View view) {
        // The base attach runs first, and registerEvent then hands mView to its CommonSubscriber.
        super.attachView(view);
        registerEvent();
    }

    @Override
    public void getHistoryList(int createBy, int limitStart, int limitEnd) {
        // This response is not passed through handleBodyResult, unlike the engineering requests.
        // The view therefore receives the whole HistoryListBean.
        addSubscribe(mDataManager.queryMaterialTrackByParams(createBy, limitStart, limitEnd)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<HistoryListBean>(mView, true) {
                    @Override
                    public void onNext(HistoryListBean historyListBean) {
                        mView.showHistoryList(historyListBean);
                    }
                }));
    }

    @Override
    public void addHistory(int createBy, String name, String parentName, String url, String remark, int type) {
        // All six keys are always put, even when a String value is null. createBy and type are
        // autoboxed.
        Map<String, Object> map = new HashMap<>();
        map.put("createBy", createBy);
        map.put("name", name);
        map.put("parentName", parentName);
        map.put("url", url);
        map.put("remark", remark);
        map.put("type", type);
        addSubscribe(mDataManager.insertMaterialTrack(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // This presenter's own filter does not accept REFRESH_MINE, so it is meant
                        // for other bus subscribers. The view refreshes itself directly.
                        RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
                        mView.refresh();
                    }
                }));
    }

    @Override
    public void deleteHistory(String id) {
        addSubscribe(mDataManager.deleteMaterialTrack(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView, true) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // A null response is dropped without any message. If success() is false,
                        // the server's message is shown instead, and no event is posted and no
                        // refresh happens.
                        if (!CommonUtil.isNull(commonBean)) {
                            if (commonBean.success()) {
                                // The toast is shown before the bus event and the view refresh,
                                // and the three run in this order in the same onNext.
                                ToastUtil.showToast("删除成功");
                                RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
                                mView.refresh();
                            } else {
                                ToastUtil.showToast(commonBean.getMsg());
                            }
                        }
                    }
                }));
    }

    /**
     * Listens on the bus for Event objects and keeps only the two history event types, so other
     * bus traffic never reaches the switch.
     */
    private void registerEvent() {
        // 9: refresh the list, 35: delete the history entry carried in the event data
        addSubscribe(RxBus.getDefault()
                .toFlowable(Event.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(@NonNull Event event) throws Exception {
                        return event.getWhat() == Event.REFRESH_HISTORY
                                || event.getWhat() == Event.TO_DELETE_HISTORY;
                    }
                })
                .subscribeWith(new CommonSubscriber<Event>(mView) {
                    @Override
                    public void onNext(Event event) {
                        switch (event.getWhat()) {
                            case Event.REFRESH_HISTORY:
                                mView.refresh();
                                break;
                            case Event.TO_DELETE_HISTORY:
                                // TO_DELETE_HISTORY must carry a Map with an Integer under "id". A
                                // missing key throws on unboxing.
                                Map<String, Object> map = (Map<String, Object>) event.getData();
                                if (map != null) {
                                    // The Integer id is turned back into a String because
                                    // deleteHistory takes a String. For example, 42 becomes "42".
                                    int id = (int) map.get("id");
                                    deleteHistory(String.valueOf(id));
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base error handling, registerEvent subscribes again through
                        // addSubscribe, so later history events are still handled.
                        registerEvent();
                    }
                })
        );
    }
}
