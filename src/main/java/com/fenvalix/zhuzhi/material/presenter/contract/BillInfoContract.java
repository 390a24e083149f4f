package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.BillDetailsBean;
import com.fenvalix.zhuzhi.material.model.bean.BillFormListInnerBean;

/**
 * @Des:账单清单
 */
public interface BillInfoContract {

    interface View extends BaseView{
        void showBillDetails(BillDetailsBean billDetails);
        void showBillInfo(BillFormListInnerBean billInfo);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Bill details take a numeric item id, while getBillInfo takes its item id as a String
         * together with an area and a page.
         */
        void getBillDetails(int itemId);
        void getBillInfo(String itemId,String areaId, int pageNum, int pageSize);
        void addCollection(int type, String itemId, String itemName, String itemCode, int itemUnit);
    }
}
