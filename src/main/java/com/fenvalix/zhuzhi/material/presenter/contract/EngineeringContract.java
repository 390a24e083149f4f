package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringDetailsBean;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringListBean;

import java.util.List;

/**
 * @Des:工程列表
 */
public interface EngineeringContract {

    interface View extends BaseView{
        void showEngineeringDetails(EngineeringDetailsBean engineeringDetails);
        void showEngineeringList(List<EngineeringListBean> engineeringList);
        /**
         * The result of downloadFile arrives here as a single boolean.
         */
        void dowonFileSuccess(boolean result);
    }

    interface Presenter extends BasePresenter<View> {

        void getEngineeringDetails(String id);
        /**
         * One call covers both search and paging: limitStart and limitEnd pick the page, and the
         * other arguments narrow the list.
         */
        void getEngineeringList(String fileName, String fileType, String fileIndustry, int limitStart, int limitEnd);
        void downloadFile(String url,String savename,String savepath);
    }
}
