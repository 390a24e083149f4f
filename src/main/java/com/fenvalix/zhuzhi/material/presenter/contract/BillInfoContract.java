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
         * Bill details take a numeric item id, while getBillInfo takes a section number and a
         * search name together with an offset and a page size.
         */
        void getBillDetails(int itemId);
        void getBillInfo(String sectionNum,String searchName, int offset, int limitSize);
        void addCollection(int createBy, String name, String parentName, String url, int type);
    }
}
