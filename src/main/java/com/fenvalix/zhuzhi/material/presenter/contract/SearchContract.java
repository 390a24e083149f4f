/*
 * Pairs a View that refreshes separate bill and quota histories with a Presenter that declares no
 * methods of its own.
 */
package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;

/**
 * @Des:搜索
 */
public interface SearchContract {

    interface View extends BaseView {
        void refreshBillHistory();
        void refreshQuotaHistory();
    }

    interface Presenter extends BasePresenter<View> {

    }
}
