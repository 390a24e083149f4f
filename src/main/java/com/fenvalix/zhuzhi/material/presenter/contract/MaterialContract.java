/*
 * Pairs a material price View with its Presenter through BasePresenter<View>. The Presenter takes
 * search, tree, area and primary-key list requests. The View shows lists of MaterialSearchBean,
 * MaterialTreeBean, AreaBean and MaterialListBean, and refreshes the tree with a single
 * MaterialListBean.
 */
package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.AreaBean;
import com.fenvalix.zhuzhi.material.model.bean.LocationEvent;
import com.fenvalix.zhuzhi.material.model.bean.MaterialListBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialSearchBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialTreeBean;

import java.util.List;

/**
 * @Des:材价
 */
public interface MaterialContract {

    interface View extends BaseView {
        void showSearchMaterialList(List<MaterialSearchBean> materials);
        void showMaterialTree(List<MaterialTreeBean> materialTree);
        void refreshMaterialTree(MaterialListBean material);
        void showAreasList(List<AreaBean> areas);
        void showListByPrimaryKey(List<MaterialListBean> lists);
        /**
         * showLocation and changeArea have no matching Presenter request in this contract.
         */
        void showLocation(LocationEvent locationEvent);
        void changeArea(AreaBean area);
    }

    interface Presenter extends BasePresenter<View> {
        void getSearchMaterialList(String code, String primaryKey);
        void getMaterialTree(String code);
        void getAreasList(String searchName);
        /**
         * Here the area id is numeric, while the search and tree requests take the code as a
         * String.
         */
        void getMaterialListByPrimaryKey(int areaId, String primaryKey);
    }
}
