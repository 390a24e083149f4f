/*
 * Keeps the search screen's two history lists in step with the rest of the app. Once a view is
 * attached, the presenter listens on RxBus for Event objects and asks the view to refresh the bill
 * or quota history. The subscription is registered through addSubscribe like a network request,
 * and it re-creates itself after an error.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.presenter.contract.SearchContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class SearchPresenter extends RxPresenter<SearchContract.View>
        implements SearchContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public SearchPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    /**
     * super.attachView runs first so that mView is set before the subscriber that uses it is
     * created. registerEvent is called only from here, so no bus events are handled before a view
     * is attached.
     */
    @Override
    public void attachView(SearchContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /** 用于接收消息 */
    private void registerEvent() {
        // The filter sits after the scheduler transform, so every posted Event goes through the
        // scheduler before any are dropped. Only TO_UPDATE_BILL_HISTORY and
        // TO_UPDATE_QUOTA_HISTORY reach onNext.
        addSubscribe(
                RxBus.getDefault()
                        .toFlowable(Event.class)
                        .compose(RxUtil.<Event>rxSchedulerHelper())
                        .filter(
                                new Predicate<Event>() {
                                    @Override
                                    public boolean test(@NonNull Event event)
                                            throws Exception {
                                        //只接收清单历史刷新和定额历史刷新
                                        if (event.getWhat() == Event.TO_UPDATE_BILL_HISTORY
                                                || event.getWhat() == Event.TO_UPDATE_QUOTA_HISTORY) {
                                            return true;
                                        }
                                        return false;
                                    }
                                })
                        .subscribeWith(
                                new CommonSubscriber<Event>(mView) {
                                    @Override
                                    public void onNext(Event event) {
                                        // Because of the filter above, the default branch is never
                                        // reached; an Event with any other what value never
                                        // arrives here.
                                        switch (event.getWhat()) {
                                            case Event.TO_UPDATE_BILL_HISTORY:
                                                mView.refreshBillHistory();
                                                break;
                                            case Event.TO_UPDATE_QUOTA_HISTORY:
                                                mView.refreshQuotaHistory();
                                                break;
                                            default:
                                        }
                                    }

                                    // An error ends this Flowable, so after the shared handling
                                    // the method subscribes again to a fresh bus stream. Without
                                    // this the screen would stop refreshing after the first error.
                                    // Each retry adds one more subscription through addSubscribe.
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        registerEvent();
                                    }
                                }));
    }
}
