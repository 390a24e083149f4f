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

        void getCollectionList(int itemType, int pageNum, int pageSize);
        /**
         * Same signature as addCollection in BillInfoContract and QuotaInfoContract, with a
         * numeric itemUnit rather than specs and pageFrom.
         */
        void addCollection(int type, String itemId, String itemName, String itemCode, int itemUnit);
        /**
         * Deleting needs only the String item id.
         */
        void deleteCollection(String itemId);
    }
}
