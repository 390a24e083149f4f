package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.QuotaFormListInnerBean;
import com.fenvalix.zhuzhi.material.model.bean.QuotaMaterialListBean;

/**
 * @Des:定额清单
 */
public interface QuotaInfoContract {

    interface View extends BaseView{
        void showQuotaInfo(QuotaFormListInnerBean quotaInfo);
        void showQuotaMaterialList(QuotaMaterialListBean materialList);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Paging here uses limitStart and limitEnd, as the offset and limitSize of
         * BillInfoContract, and the quota code is a String.
         */
        void getQuotaInfo(String quotaCode, String chapterNum, String searchName, int limitStart, int limitEnd);
        void getMaterialBySubtitleId(String quotaCode,String subtitleId, int limitStart, int limitEnd);
        void addCollection(int createBy, String name, String parentName, String url, int type);
    }
}
