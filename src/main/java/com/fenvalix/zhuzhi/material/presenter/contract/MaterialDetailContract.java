package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.FileParentNameBean;
import com.fenvalix.zhuzhi.material.model.bean.IsCollectionFlagBean;

/**
 * @Des:材价详情
 */
public interface MaterialDetailContract {

    interface View extends BaseView {
        void queryIsCollectionFlagSuccess(IsCollectionFlagBean result);
        void refreshCollection(boolean isCollecton);
        void getFileParentNameSuccess(FileParentNameBean result);
        void dowonFileSuccess(boolean result);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * This addCollection takes specs and pageFrom in place of the itemUnit used by the Bill,
         * Quota and Collection contracts.
         */
        void addCollection(int itemType, String itemId, String itemName, String itemCode, String specs, int pageFrom);
        void addHistory(int itemType, String itemId, String itemName, String itemCode, String specs, int pageFrom);
        void deleteCollection(String itemId);
        /**
         * The collection check also needs pageFrom, not just the item id.
         */
        void queryIsCollectionFlag(String itemId, int pageFrom);
        void getFileParentName(String itemId, int itemType);
        void downloadFile(String fileUrl,String destFileDir,String destFileName);
    }
}
