package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.InformationBean;
import com.fenvalix.zhuzhi.material.model.bean.InformationDetailsBean;

import java.util.Map;

/**
 * 资讯
 */
public interface InformationContract {

    interface View extends BaseView{
        void refreshInformationDate();
        void refreshInformationDetailDate();
        /**
         * The new comment comes in the same untyped Map shape that the presenter's insertMessage
         * takes as its request.
         */
        void insertMessage(Map<String, Object> map);
        void deleteMessage(int id);
        /**
         * Both a like and an unlike of a comment reach the view through this one callback, keyed
         * by the comment id with a like flag.
         */
        void addOrCancleLike(int id,boolean isLike);
        void showLeaveMessageDialog(int newsId,int parentId,int toUserId, String toUserName);
        void showInformation(InformationBean information);
        void showInformationDetail(InformationDetailsBean informationDetail);
    }

    interface Presenter extends BasePresenter<View> {
        void getInformation(int limitStart, int limitEnd);
        /**
         * These ids are Strings, while the like and message calls take int ids.
         */
        void getInformationDetail(String id);
        void updatelookedNums(String id);
        void addLike(int id);
        void cancelLike(int id);
        void insertMessage(Map<String, Object> param);
        void deleteMessage(int id);
    }
}
