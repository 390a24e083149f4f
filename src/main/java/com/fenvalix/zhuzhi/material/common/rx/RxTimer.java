/*
 * Second-based countdowns and one-shot timers built on Flowable, delivering each tick through
 * IRxNext on the main thread. Both starters store their subscription in the single static
 * mDisposable. cancel disposes whichever subscription was stored last.
 */
package com.fenvalix.zhuzhi.material.common.rx;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 定时器，时间单位为秒。cancel() 取消最近开始的任务；timer() 开始前先取消它
 */
public class RxTimer {
    private static Disposable mDisposable;

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * 倒计时：每隔 period 秒回调一次剩余数，从 count 到 0（主线程）。不取消其他任务；调用者用返回值取消自己的倒计时
     */
    public static Disposable interval_count(long period, final long count, final IRxNext next) {
        // interval starts at once and emits 0, 1, 2 and so on; take keeps count + 1 of them, and
        // map turns each into count minus that value. With period 1 and count 3 the callback gets
        // 3 at 0 s, 2 at 1 s, 1 at 2 s and 0 at 3 s, and then the stream completes.
        mDisposable = Flowable.interval(0, period, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) throws Exception {
                        next.doNext(number);
                    }
                });
        return mDisposable;
    }

    /**
     * delay 秒后在主线程回调一次
     */
    public static void timer(long delay, final IRxNext next) {
        cancel();
        // Flowable.timer emits a single 0 after delay seconds, so doNext always receives 0 here.
        mDisposable = Flowable.timer(delay, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) throws Exception {
                        next.doNext(number);
                    }
                });
    }

    public static void cancel() {
        // Calling this again, or when nothing was ever started, does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
