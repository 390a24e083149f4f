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
         * The result comes back in the same untyped Map shape that the presenter's insertMessage
         * takes as its request.
         */
        void insertMessage(Map<String, Object> result);
        void deleteMessage(int id);
        /**
         * Both addLike and cancelLike report through this one callback, keyed by informationId
         * with a success flag.
         */
        void addOrCancleLike(int informationId,boolean success);
        void showLeaveMessageDialog(int informationId,int commentReplyId,int isComment, String messageName);
        void showInformation(InformationBean information);
        void showInformationDetail(InformationDetailsBean informationDetail);
    }

    interface Presenter extends BasePresenter<View> {
        void getInformation(int informationType, int rowsPerPage);
        /**
         * These ids are Strings, while the like and message calls take int ids.
         */
        void getInformationDetail(String id);
        void updatelookedNums(String id);
        void addLike(int informationId);
        void cancelLike(int informationId);
        void insertMessage(Map<String, Object> param);
        void deleteMessage(int id);
    }
}
