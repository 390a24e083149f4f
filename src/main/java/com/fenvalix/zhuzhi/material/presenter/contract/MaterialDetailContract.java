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
         * This addCollection also takes a remark, which the Bill, Quota and Collection contracts
         * leave out.
         */
        void addCollection(int createBy, String name, String parentName, String url, String remark, int type);
        void addHistory(int createBy, String name, String parentName, String url, String remark, int type);
        void deleteCollection(String itemId);
        /**
         * The collection check takes the material code together with the file id.
         */
        void queryIsCollectionFlag(String code, int id);
        void getFileParentName(String code, int parentId);
        void downloadFile(String url,String savename,String savepath);
    }
}
