/*
 * Reusable FlowableTransformers for network calls. One moves the request to the io scheduler and
 * the results to the main thread. The other unwraps a BaseBean envelope into either its data or an
 * ApiException. The body and user variants return handleResult, so all three unwrapping methods
 * behave the same way.
 */
package com.fenvalix.zhuzhi.material.common.rx;

import com.fenvalix.zhuzhi.material.common.exception.ApiException;
import com.fenvalix.zhuzhi.material.model.bean.BaseBean;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxUtil {

    /**
     * 统一线程处理：io 线程请求，主线程回调
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // subscribeOn runs the upstream work, meaning the request, on an io thread.
                // observeOn then moves every later operator and the subscriber onto the main
                // thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 统一返回结果处理：成功发出 data，否则以服务器 msg 抛出 ApiException
     */
    public static <T> FlowableTransformer<BaseBean<T>, T> handleResult() {
        return new FlowableTransformer<BaseBean<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<BaseBean<T>> upstream) {
                return upstream.flatMap(new Function<BaseBean<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(BaseBean<T> baseBean) throws Exception {
                        // The null check is needed because RxJava 2 rejects null items. A success
                        // that carries no data becomes an ApiException with the server msg instead
                        // of a NullPointerException.
                        if (baseBean.success() && baseBean.getData() != null) {
                            return Flowable.just(baseBean.getData());
                        }
                        return Flowable.error(new ApiException(baseBean.getMsg()));
                    }
                });
            }
        };
    }

    /**
     * 资讯、工程规范接口的返回处理，同 handleResult
     */
    public static <T> FlowableTransformer<BaseBean<T>, T> handleBodyResult() {
        return handleResult();
    }

    /**
     * 用户接口的返回处理，同 handleResult
     */
    public static <T> FlowableTransformer<BaseBean<T>, T> handleUserResult() {
        return handleResult();
    }
}
