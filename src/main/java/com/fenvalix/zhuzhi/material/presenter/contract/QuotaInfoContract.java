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
         * Paging here uses page and rowsPerPage rather than the pageNum and pageSize of
         * BillInfoContract, and type is a String.
         */
        void getQuotaInfo(String type, String keyword, String secondLetter, int page, int rowsPerPage);
        void getMaterialBySubtitleId(String itemId,String cityCode, int page, int rowsPerPage);
        void addCollection(int type, String itemId, String itemName, String itemCode, int itemUnit);
    }
}
