/*
 * Pairs a View that shows a HistoryListBean and can refresh with a Presenter, bound to it through
 * BasePresenter<View>, that lists, adds and deletes history entries.
 */
package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.HistoryListBean;

/**
 * @Des:浏览记录
 */
public interface HistoryContract {

    interface View extends BaseView {
        void showHistoryList(HistoryListBean historyList);
        void refresh();
    }

    interface Presenter extends BasePresenter<View> {

        void getHistoryList(int createBy, int limitStart, int limitEnd);
        /**
         * Takes a remark, as MaterialDetailContract's addHistory does with the same parameters.
         */
        void addHistory(int createBy, String name, String parentName, String url, String remark, int type);
        void deleteHistory(String itemId);
    }
}
