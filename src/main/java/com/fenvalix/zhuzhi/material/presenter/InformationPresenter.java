/*
 * Each server request goes from DataManager through RxUtil.rxSchedulerHelper to a CommonSubscriber
 * and is held by addSubscribe. The write actions (view count, like, cancel like, and comment
 * insert and delete) do not reload the view themselves. On server success they post a refresh
 * event on the RxBus, and the listener that attachView sets up turns that event into a list or
 * detail reload. The same listener passes bus events that carry an id or a map to the matching
 * view method.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.CommonBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.InformationBean;
import com.fenvalix.zhuzhi.material.model.bean.InformationDetailsBean;
import com.fenvalix.zhuzhi.material.model.db.dao.LikeDao;
import com.fenvalix.zhuzhi.material.presenter.contract.InformationContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for company news. It covers list and detail loading, view counts, likes and comments,
 * plus an RxBus listener that routes UI events to the view.
 */
public class InformationPresenter extends RxPresenter<InformationContract.View> implements InformationContract.Presenter {

    /**
     * Shared by every request method and set once in the injected constructor.
     */
    private DataManager mDataManager;

    @Inject
    public InformationPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(InformationContract.View view) {
        // The base attach runs before registerEvent, which hands mView to the bus subscriber.
        super.attachView(view);
        registerEvent();
    }

    @Override
    public void getInformation(int limitStart, int limitEnd) {
        // The list passes through handleBodyResult, as the detail call does.
        addSubscribe(mDataManager.getCompanyNewsList(limitStart,limitEnd)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBodyResult())
                .subscribeWith(new CommonSubscriber<InformationBean>(mView,true) {
                    @Override
                    public void onNext(InformationBean informationBean) {
                        mView.showInformation(informationBean);
                    }
                    // After the base error handling, the view still receives a newly constructed,
                    // empty InformationBean rather than nothing.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showInformation(new InformationBean());
                    }
                }));
    }

    @Override
    public void getInformationDetail(String id) {
        // The detail result reaches the view only on success. There is no fallback value here,
        // unlike the list request.
        addSubscribe(mDataManager.getCompanyNewsMsgById(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBodyResult())
                .subscribeWith(new CommonSubscriber<InformationDetailsBean>(mView,true) {
                    @Override
                    public void onNext(InformationDetailsBean informationDetailsBean) {
                        mView.showInformationDetail(informationDetailsBean);
                    }
                }));
    }

    @Override
    public void updatelookedNums(String id) {
        // On success, REFRESH_LOOKED_NUM comes back through registerEvent as
        // refreshInformationDate, so the list reloads.
        addSubscribe(mDataManager.updatelookedNums(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // A response whose success() is false posts nothing and shows nothing.
                        if (commonBean.success()){
                            RxBus.getDefault().post(new Event(Event.REFRESH_LOOKED_NUM));
                        }
                    }
                }));
    }

    @Override
    public void addLike(final int id) {
        addSubscribe(mDataManager.updateAddGiveUpNums(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        if (commonBean.success()){
                            ToastUtil.showToast("点赞成功");
                            // The liked id is added to LikeDao only after the server accepts the
                            // like, so the local record follows the server result.
                            LikeDao.getInstance().add(id);
                            // REFRESH_LIKE_NUM maps to refreshInformationDetailDate in
                            // registerEvent, so only the detail reloads.
                            RxBus.getDefault().post(new Event(Event.REFRESH_LIKE_NUM));
                        }
                    }
                }));
    }

    @Override
    public void cancelLike(final int id) {
        // This mirrors addLike. The id leaves LikeDao only on server success, and REFRESH_LIKE_NUM
        // then refreshes the detail.
        addSubscribe(mDataManager.updateCancelGiveUpNums(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // A response whose success() is false leaves LikeDao and the view
                        // unchanged.
                        if (commonBean.success()){
                            ToastUtil.showToast("取消点赞");
                            LikeDao.getInstance().remove(id);
                            RxBus.getDefault().post(new Event(Event.REFRESH_LIKE_NUM));
                        }
                    }
                }));
    }

    @Override
    public void insertMessage(Map<String, Object> map) {
        // REFRESH_LEAVE_MESSAGE refreshes both the list and the detail through registerEvent.
        addSubscribe(mDataManager.insertMessage(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView,true) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // Nothing is posted when success() is false, so the screens keep their
                        // current data.
                        if (commonBean.success()){
                            ToastUtil.showToast("评论成功");
                            RxBus.getDefault().post(new Event(Event.REFRESH_LEAVE_MESSAGE));
                        }
                    }
                }));
    }

    @Override
    public void deleteMessage(int id) {
        // REFRESH_LEAVE_MESSAGE is posted here just as after an insert, so deleting a comment
        // refreshes both the list and the detail.
        addSubscribe(mDataManager.deleteMessage(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView,true) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // This is the same success check as insertMessage, so a rejected delete
                        // triggers no refresh.
                        if (commonBean.success()){
                            ToastUtil.showToast("删除评论成功");
                            RxBus.getDefault().post(new Event(Event.REFRESH_LEAVE_MESSAGE));
                        }
                    }
                }));
    }

    /**
     * Builds one bus subscription for eight event types. The filter lists exactly the cases
     * handled in the switch, so a new event type must be added to both, or it never reaches the
     * switch.
     */
    private void registerEvent() {
        // 5/6/7: refresh list and/or detail, 21/22: like or cancel like,
        // 23: show message dialog, 24: post a message, 25: delete a message
        addSubscribe(
                RxBus.getDefault()
                        .toFlowable(Event.class)
                        .compose(RxUtil.rxSchedulerHelper())
                        .filter(new Predicate<Event>() {
                            @Override
                            public boolean test(@NonNull Event event) throws Exception {
                                return event.getWhat() == Event.REFRESH_LOOKED_NUM
                                        || event.getWhat() == Event.REFRESH_LIKE_NUM
                                        || event.getWhat() == Event.REFRESH_LEAVE_MESSAGE
                                        || event.getWhat() == Event.ADD_LIKE
                                        || event.getWhat() == Event.CANCEL_LIKE
                                        || event.getWhat() == Event.SHOW_LEAVE_MESSAGE_DIALOG
                                        || event.getWhat() == Event.ADD_LEAVE_MESSAGE
                                        || event.getWhat() == Event.DELETE_LEAVE_MESSAGE;
                            }
                        })
                        .subscribeWith(new CommonSubscriber<Event>(mView){

                            @Override
                            public void onNext(Event event) {
                                switch (event.getWhat()){
                                    case Event.REFRESH_LOOKED_NUM:
                                        // A view-count change reloads only the list.
                                        mView.refreshInformationDate();
                                        break;
                                    case Event.REFRESH_LIKE_NUM:
                                        mView.refreshInformationDetailDate();
                                        break;
                                    case Event.REFRESH_LEAVE_MESSAGE:
                                        // Both reloads run, list first and then detail, for the
                                        // same event.
                                        mView.refreshInformationDate();
                                        mView.refreshInformationDetailDate();
                                        break;
                                    case Event.ADD_LIKE:
                                        // ADD_LIKE, CANCEL_LIKE and DELETE_LEAVE_MESSAGE must carry
                                        // an Integer. 0 is treated as no id and ignored, and null
                                        // data throws on unboxing.
                                        int id_like = (int) event.getData();
                                        if (id_like != 0) {
                                            mView.addOrCancleLike(id_like, true);
                                        }
                                        break;
                                    case Event.CANCEL_LIKE:
                                        // This case follows the same rule as ADD_LIKE, but passes
                                        // false to the view so it cancels the like.
                                        int id_cancel = (int) event.getData();
                                        if (id_cancel != 0) {
                                            mView.addOrCancleLike(id_cancel, false);
                                        }
                                        break;
                                    case Event.SHOW_LEAVE_MESSAGE_DIALOG:
                                        // SHOW_LEAVE_MESSAGE_DIALOG must carry a Map with Integer
                                        // newsId, parentId and toUserId and a String toUserName. A
                                        // missing Integer key throws on unboxing.
                                        Map<String, Object> map_show = (Map<String, Object>) event.getData();
                                        if (map_show != null) {
                                            // Example: the map {newsId=3, parentId=0, toUserId=7,
                                            // toUserName="A"} becomes showLeaveMessageDialog(3, 0,
                                            // 7, "A"). A missing toUserName only passes null,
                                            // because a String cast does not unbox.
                                            int newsId = (int) map_show.get("newsId");
                                            int parentId = (int) map_show.get("parentId");
                                            int toUserId = (int) map_show.get("toUserId");
                                            String toUserName = (String) map_show.get("toUserName");
                                            mView.showLeaveMessageDialog(newsId,parentId,toUserId,toUserName);
                                        }
                                        break;
                                    case Event.ADD_LEAVE_MESSAGE:
                                        // The map goes to the view unchanged and no keys are read
                                        // here. A null payload is ignored.
                                        Map<String, Object> map = (Map<String, Object>) event.getData();
                                        if (map != null) {
                                            mView.insertMessage(map);
                                        }
                                        break;
                                    case Event.DELETE_LEAVE_MESSAGE:
                                        // Goes to the view like ADD_LEAVE_MESSAGE, so only the
                                        // detail screen deletes. deleteMessage posts
                                        // REFRESH_LEAVE_MESSAGE on success, which brings the flow
                                        // back here to refresh list and detail.
                                        int id_message = (int) event.getData();
                                        if (id_message != 0) {
                                            mView.deleteMessage(id_message);
                                        }
                                        break;
                                    // This default cannot be reached while the filter admits only
                                    // the eight handled types.
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // After the base error handling, registerEvent subscribes again so
                                // later bus events are still routed to the view.
                                registerEvent();
                            }
                        })
        );
    }
}
