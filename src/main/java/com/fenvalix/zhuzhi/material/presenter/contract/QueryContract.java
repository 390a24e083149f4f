/*
 * Pairs a project query View with a Presenter, bound through BasePresenter<View>. The Presenter
 * fetches bill and quota type trees, area lists, and bill or quota lists by primary key.
 */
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
        /**
         * Tree display has one method for QueryTreeBean lists, while refreshes are split into
         * quota and bill methods that each take one BillQuotaListBean.
         */
        void showQueryTypeTree(List<QueryTreeBean> materialTree);
        void refreshQuotaTree(BillQuotaListBean quotaList);
        void refreshBillTree(BillQuotaListBean billList);
        void showAreasList(List<AreaBean> areas);
        void showListByPrimaryKey(List<BillQuotaListBean> lists);
        void changeArea(AreaBean area);
    }

    interface Presenter extends BasePresenter<View> {
        void getBillTypeTree(String billCode);
        void getQuotaTypeTree(String quotaCode);
        void getAreasList(String searchName);
        /**
         * Only the quota list takes an area id, while the bill list is keyed by primaryKey alone.
         */
        void getQuotaListByPrimaryKey(int areaId,String primaryKey);
        void getBillListByPrimaryKey(String primaryKey);
    }
}
