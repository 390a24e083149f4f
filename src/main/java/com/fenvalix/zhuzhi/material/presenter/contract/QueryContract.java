package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.AreaBean;
import com.fenvalix.zhuzhi.material.model.bean.BillQuotaListBean;
import com.fenvalix.zhuzhi.material.model.bean.QueryTreeBean;

import java.util.List;

/**
 * @Des:工程查询
 */
public interface QueryContract {

    interface View extends BaseView {
        void showQueryTypeTree(List<QueryTreeBean> materialTree);
        /**
         * Quota and bill results use separate refresh callbacks but share the BillQuotaListBean
         * type.
         */
        void refreshQuotaTree(BillQuotaListBean quotaList);
        void refreshBillTree(BillQuotaListBean billList);
        void showAreasList(List<AreaBean> areas);
        void showListByPrimaryKey(List<BillQuotaListBean> lists);
        void changeArea(AreaBean area);
    }

    interface Presenter extends BasePresenter<View> {
        void getBillTypeTree(String cityCode);
        void getQuotaTypeTree(String cityCode);
        void getAreasList(String cityCode);
        /**
         * Only the quota list takes a type, while the bill list is keyed by cityCode alone.
         */
        void getQuotaListByPrimaryKey(int type,String cityCode);
        void getBillListByPrimaryKey(String cityCode);
    }
}
