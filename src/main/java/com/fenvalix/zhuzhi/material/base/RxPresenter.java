/*
 * Base presenter that keeps the attached view in mView and collects every Rx subscription in one
 * CompositeDisposable. Subclasses register work through addSubscribe or addRxBusSubscribe.
 * detachView disposes all of it at once, so results that arrive after the screen is gone are
 * dropped.
 */
package com.fenvalix.zhuzhi.material.base;

import com.fenvalix.zhuzhi.material.common.rx.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 基于Rx的Presenter封装,控制订阅的生命周期
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 添加订阅，detachView时统一取消
     */
    protected void addSubscribe(Disposable subscription) {
        mCompositeDisposable.add(subscription);
    }

    /**
     * 订阅RxBus事件，回调在主线程执行（事件可能由其他线程发出）
     */
    protected <U> void addRxBusSubscribe(Class<U> eventType, Consumer<U> act) {
        // ofType delivers events of eventType and of its subclasses. The subscription ends with
        // detachView like the others.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(act));
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    /**
     * 先取消订阅再置空view，避免迟到的回调访问空view
     */
    @Override
    public void detachView() {
        mCompositeDisposable.dispose();
        this.mView = null;
    }
}
