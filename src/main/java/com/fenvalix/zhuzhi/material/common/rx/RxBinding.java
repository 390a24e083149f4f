/*
 * Helpers that attach a click action to a view through RxView. clicks_quick runs the action on
 * every click, while clicks keeps only the first click in each one-second window. The Disposable
 * from subscribe is discarded, so callers cannot cancel either binding.
 */
package com.fenvalix.zhuzhi.material.common.rx;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxBinding {

    public interface IRxNext {
        void doNext();
    }

    /**
     * 点击事件绑定
     * 快速点击
     */
    public static void clicks_quick(View view, final IRxNext next) {
        RxView.clicks(view).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // 做业务
                if (next != null) next.doNext();
            }
        });
    }

    /**
     * 默认1s执行一次
     *
     * @param view
     * @param next
     */
    public static void clicks(View view, final IRxNext next) {
        // throttleFirst opens a one-second window at each passed click: taps at 0, 0.4 and 1.2
        // seconds run doNext at 0 and 1.2 only.
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        if (next != null) next.doNext();
                    }
                });
    }



}
