/*
 * Pairs a View with a Presenter whose two requests each take an int userId and fetch a UserBean
 * and a MineCountBean for the View's show methods.
 */
package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.MineCountBean;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;

/**
 * @Des:个人中心
 */
public interface MineContract {

    interface View extends BaseView {
        void showPersonInfo(UserBean personInfo);
        void showtMineCount(MineCountBean mineCount);
        void refresh();
    }

    interface Presenter extends BasePresenter<View> {
        void getPersonInfo(int userId);
        void getMineCount(int userId);
    }
}
