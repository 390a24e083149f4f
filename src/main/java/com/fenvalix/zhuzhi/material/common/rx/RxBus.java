/*
 * Process-wide event bus. post pushes any object into one serialized PublishProcessor, and
 * toFlowable gives each subscriber only the events of the type it asks for.
 */
package com.fenvalix.zhuzhi.material.common.rx;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线：只发给当前的订阅者（非粘性），可在任意线程 post
 */
public class RxBus {
    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // toSerialized lets several threads call onNext at the same time without breaking the
        // stream.
        bus = PublishProcessor.create().toSerialized();
    }

    private static class RxBusHolder {
        /**
         * The holder class delays building the instance until getDefault is first called, and JVM
         * class initialisation guards that step against races.
         */
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getDefault() {
        return RxBusHolder.INSTANCE;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * 只接收指定类型的事件
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
