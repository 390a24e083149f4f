/*
 * Pairs a collection View with a Presenter bound to it through BasePresenter<View>. The Presenter
 * takes list, add and delete requests, and the View shows a CollectionListBean or refreshes.
 */
package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.CollectionListBean;

/**
 * @Des:我的收藏
 */
public interface CollectionContract {

    interface View extends BaseView {
        void showCollectionList(CollectionListBean collectionList);
        void refresh();
    }

    interface Presenter extends BasePresenter<View> {

        void getCollectionList(int createBy, int limitStart, int limitEnd);
        /**
         * Same signature as addCollection in BillInfoContract and QuotaInfoContract, with no
         * remark, unlike MaterialDetailContract.
         */
        void addCollection(int createBy, String name, String parentName, String url, int type);
        /**
         * Deletion takes a String item id, while the list and add requests take an int createBy.
         */
        void deleteCollection(String itemId);
    }
}
