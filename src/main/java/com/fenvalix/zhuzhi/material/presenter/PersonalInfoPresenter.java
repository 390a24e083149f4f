/*
 * Ties the profile-editing view to DataManager. Each method builds an Rx chain from one
 * DataManager call, runs it through RxUtil's scheduler transformer, and passes a CommonSubscriber
 * to addSubscribe; the response then goes to one view callback. Name and email edits share
 * updatePersonInfo and differ only in the map key, while phone, password and avatar each have
 * their own call. The change methods hand the CommonBean to changeSuccess without checking
 * success(), whereas getVerifyCode checks it and toasts failures. The bus listener started in
 * attachView calls getPersonInfo again, so a refresh reuses the same load path as the first load.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.BaseBean;
import com.fenvalix.zhuzhi.material.model.bean.CommonBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.UploadHeadImgBean;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.model.bean.VerifyCodeBean;
import com.fenvalix.zhuzhi.material.presenter.contract.PersonalInfoContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the profile editing screen. It loads the user, uploads a new avatar, and updates
 * name, email, phone and password. It also reloads the profile on a REFRESH_MINE bus event.
 */
public class PersonalInfoPresenter extends RxPresenter<PersonalInfoContract.View> implements PersonalInfoContract.Presenter{

    private DataManager mDataManager;

    @Inject
    public PersonalInfoPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    @Override
    public void attachView(PersonalInfoContract.View view) {
        super.attachView(view);
        // Runs after super.attachView so the bus subscriber is built once the base class has
        // handled the view; each attach adds one more bus subscription.
        registerEvent();
    }

    @Override
    public void getPersonInfo(int id) {
        // handleUserResult converts the BaseBean<UserBean> stream into UserBean values, which is
        // what the subscriber's type expects.
        addSubscribe(mDataManager.getPersonInfo(id)
                .compose(RxUtil.<BaseBean<UserBean>>rxSchedulerHelper())
                .compose(RxUtil.<UserBean>handleUserResult())
                .subscribeWith(new CommonSubscriber<UserBean>(mView, true) {
                    public void onNext(UserBean userBean) {
                        mView.showPersonInfo(userBean);
                    }
                })
        );
    }

    @Override
    public void uplodaHeadImg(int id, String oldHeadPicture, String newHeadPicturePath) {
        // The path is not checked here; OkHttp reads the file only when the body is written, so a
        // missing or unreadable file fails when the request is sent, not at this line.
        File headFile = new File(newHeadPicturePath);
        // The body carries the whole file under the multipart/form-data media type; oldHeadPicture
        // is passed beside it to DataManager unchanged.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), headFile);
        addSubscribe(mDataManager.updateHeadImg(id,oldHeadPicture,imageBody)
                .compose(RxUtil.<UploadHeadImgBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<UploadHeadImgBean>(mView, true) {
                    public void onNext(UploadHeadImgBean uploadHeadImgBean) {
                        mView.uploadHeadImgSuccess(uploadHeadImgBean);
                    }
                })
        );
    }

    @Override
    public void changeNickname(int id, String name) {
        // Only the id and the new name go into the map, and put boxes id to Integer; id 7 with
        // name "abc" sends {id=7, name=abc}.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("name", name);
        addSubscribe(mDataManager.updatePersonInfo(map)
                .compose(RxUtil.<CommonBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView, true) {
                    public void onNext(CommonBean commonBean) {
                        mView.changeSuccess(commonBean);
                    }
                })
        );
    }

    @Override
    public void changeEmail(int id, String email) {
        // Same shape as changeNickname with the key "email", so both edits go through
        // updatePersonInfo and end at the same changeSuccess callback.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("email", email);
        addSubscribe(mDataManager.updatePersonInfo(map)
                .compose(RxUtil.<CommonBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView, true) {
                    public void onNext(CommonBean commonBean) {
                        mView.changeSuccess(commonBean);
                    }
                })
        );
    }

    @Override
    public void changeTelphone(String oldTelphone, String telphone) {
        // Unlike the map-based edits, this call takes the old and new phone numbers and no user
        // id.
        addSubscribe(mDataManager.changeTelephone(oldTelphone, telphone)
                .compose(RxUtil.<CommonBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView, true) {
                    public void onNext(CommonBean commonBean) {
                        mView.changeSuccess(commonBean);
                    }
                })
        );
    }

    @Override
    public void changePassword(String oldTelphone, String oldPassWord, String newPassWord) {
        // The result reaches changeSuccess as it is, like every other edit here, so the view has
        // to read the CommonBean to learn whether the change was accepted.
        addSubscribe(mDataManager.changePassword(oldTelphone, oldPassWord, newPassWord)
                .compose(RxUtil.<CommonBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView, true) {
                    public void onNext(CommonBean commonBean) {
                        mView.changeSuccess(commonBean);
                    }
                })
        );
    }

    /**
     * type must be final for the anonymous subscriber to read it; it is returned with the code so
     * the view can match the code to its request.
     */
    public void getVerifyCode(String telphone,final String type){
        addSubscribe(mDataManager.getVerifyCode(telphone, type)
                        .compose(RxUtil.<VerifyCodeBean>rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<VerifyCodeBean>(mView) {
                            @Override
                            public void onNext(VerifyCodeBean verifyCodeBean) {
                                if(verifyCodeBean.success()){
                                    mView.getVerifyCodeSuccess(verifyCodeBean.getCode(),type);
                                }else{
                                    ToastUtil.showToast(verifyCodeBean.getMsg());
                                }
                            }
                        })
        );
    }

    private void registerEvent(){
        // Every Event on the default bus enters this chain; only one kind gets past the filter.
        addSubscribe(RxBus.getDefault().toFlowable(Event.class)
                .compose(RxUtil.<Event>rxSchedulerHelper())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(@NonNull Event event) throws Exception {
                        // Only REFRESH_MINE passes, so the switch below only ever handles that case.
                        return event.getWhat() == Event.REFRESH_MINE;
                    }
                })
                .subscribeWith(new CommonSubscriber<Event>(mView) {
                    @Override
                    public void onNext(Event event) {
                        switch (event.getWhat()) {
                            case Event.REFRESH_MINE:
                                // The reload happens only while logged in; otherwise the event is
                                // dropped without any message.
                                if (CommonUtil.isLogin()) {
                                    // The id comes from the stored USER_ID, falling back to -1
                                    // when none is stored, in which case getPersonInfo(-1) is
                                    // requested; each event starts a new request through
                                    // addSubscribe.
                                    getPersonInfo(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1));
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError first keeps the base handling; the errored chain cannot
                        // emit again under Reactive Streams rules, so registerEvent builds a fresh
                        // one.
                        super.onError(e);
                        // subscribe again so later events are still received
                        registerEvent();
                    }
                })
        );
    }
}
