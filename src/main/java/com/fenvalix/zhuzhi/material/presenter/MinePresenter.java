/*
 * Connects the mine view to a DataManager. Each request method builds an Rx chain from one
 * DataManager call, runs it through RxUtil's scheduler transformer and passes a CommonSubscriber
 * to addSubscribe, so each result reaches one view callback. getPersonInfo also unwraps the
 * BaseBean envelope before delivery, while getMineCount delivers its bean as it arrives.
 * attachView also starts a listener on the shared RxBus, and that listener builds itself again
 * after an error.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.BaseBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.MineCountBean;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.presenter.contract.MineContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * Presenter for the mine screen. It loads the user's profile and counts, and refreshes the view
 * when a REFRESH_MINE event arrives on the bus.
 */
public class MinePresenter extends RxPresenter<MineContract.View> implements MineContract.Presenter{

    private DataManager mDataManager;

    @Inject
    public MinePresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    @Override
    public void attachView(MineContract.View view) {
        super.attachView(view);
        // Runs after super.attachView, so the base class has handled the view before registerEvent
        // builds its bus subscriber with mView; each call makes one more bus subscription.
        registerEvent();
    }

    @Override
    public void getPersonInfo(int id) {
        // The first compose keeps the BaseBean<UserBean> type, and handleUserResult turns it into
        // a stream of UserBean, which is why the subscriber is typed on UserBean and not on the
        // envelope.
        addSubscribe(mDataManager.getPersonInfo(id)
                .compose(RxUtil.<BaseBean<UserBean>>rxSchedulerHelper())
                .compose(RxUtil.<UserBean>handleUserResult())
                .subscribeWith(new CommonSubscriber<UserBean>(mView, true) {
                    public void onNext(UserBean userBean) {
                        mView.showPersonInfo(userBean);
                    }
                })
        );
    }

    public void getMineCount(int createBy) {
        // No result transformer here: the DataManager stream already emits MineCountBean, and each
        // one goes straight to showtMineCount.
        addSubscribe(mDataManager.getMineCount(createBy)
                .compose(RxUtil.<MineCountBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<MineCountBean>(mView) {

                    @Override
                    public void onNext(MineCountBean mineCountBean) {
                        mView.showtMineCount(mineCountBean);
                    }
                })
        );
    }

    private void registerEvent(){
        // Every Event posted to the default bus enters this chain; the filter drops all but one
        // kind before the subscriber sees it.
        addSubscribe(RxBus.getDefault().toFlowable(Event.class)
                .compose(RxUtil.<Event>rxSchedulerHelper())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(@NonNull Event event) throws Exception {
                        // Only REFRESH_MINE gets past this filter, so the switch below only ever sees
                        // that case.
                        return event.getWhat() == Event.REFRESH_MINE;
                    }
                })
                .subscribeWith(new CommonSubscriber<Event>(mView) {
                    @Override
                    public void onNext(Event event) {
                        switch (event.getWhat()) {
                            case Event.REFRESH_MINE:
                                // Only the view is told; this presenter starts no request of its
                                // own for the event.
                                mView.refresh();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the base subscriber's error handling still
                        // happens; under Reactive Streams rules the failed chain delivers nothing
                        // more, so a new one is needed.
                        super.onError(e);
                        // subscribe again so later events are still received
                        registerEvent();
                    }
                })
        );
    }
}
