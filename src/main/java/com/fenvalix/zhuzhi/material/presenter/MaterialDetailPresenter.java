/*
 * Backs the material detail screen: it looks up a file's parent name, adds or removes the material
 * from the user's collection, records it in history, downloads the file and asks whether it is
 * already collected. Server calls go through the shared DataManager, rxSchedulerHelper and a
 * CommonSubscriber. The download instead uses RxDownload directly with io and main-thread
 * schedulers. Successful collection and history changes are announced on RxBus. Every
 * subscription, the download included, is kept through addSubscribe.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.CommonBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.FileParentNameBean;
import com.fenvalix.zhuzhi.material.model.bean.IsCollectionFlagBean;
import com.fenvalix.zhuzhi.material.presenter.contract.MaterialDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class MaterialDetailPresenter extends RxPresenter<MaterialDetailContract.View> implements MaterialDetailContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MaterialDetailPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getFileParentName(String code, int parentId) {
        // No result unwrapping is composed here; the whole FileParentNameBean goes to the view.
        addSubscribe(mDataManager.getFileParentName(code,parentId)
                .compose(RxUtil.<FileParentNameBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<FileParentNameBean>(mView){
                    @Override
                    public void onNext(FileParentNameBean fileParentNameBean) {
                        mView.getFileParentNameSuccess(fileParentNameBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called; the view gets an empty FileParentNameBean
                        // through the same success callback, so it sees default fields instead of
                        // an error.
                        mView.getFileParentNameSuccess(new FileParentNameBean());
                    }
                }));
    }

    @Override
    public void addCollection(int createBy, String name, String parentName, String url, String remark, int type) {
        // These six keys match those built in addHistory; the two requests differ in endpoint
        // (insertMaterialCollection versus insertMaterialTrack) and in how the result is handled.
        Map<String,Object> map=new HashMap<>();
        map.put("createBy",createBy);
        map.put("name",name);
        map.put("parentName",parentName);
        map.put("url",url);
        map.put("remark",remark);
        map.put("type",type);
        addSubscribe(mDataManager.insertMaterialCollection(map)
                .compose(RxUtil.<CommonBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView,true) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // A null bean is dropped with no toast and no view call. On success the
                        // view is told the item is now collected (true) before the bus events go
                        // out.
                        if (!CommonUtil.isNull(commonBean)) {
                            if (commonBean.success()) {
                                ToastUtil.showToast("收藏成功");
                                mView.refreshCollection(true);
                                // REFRESH_COLLECTION and REFRESH_MINE are posted only after a
                                // successful save so other subscribers can refresh.
                                // deleteCollection posts the same pair.
                                RxBus.getDefault().post(new Event(Event.REFRESH_COLLECTION));
                                RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
                            } else {
                                // Failure shows the server message and leaves the view's
                                // collection state untouched.
                                ToastUtil.showToast(commonBean.getMsg());
                            }
                        }
                    }
                }));
    }

    @Override
    public void deleteCollection(String id) {
        // Removes by collection id; mirrors addCollection but passes false to refreshCollection on
        // success.
        addSubscribe(mDataManager.deleteMaterialCollection(id)
                .compose(RxUtil.<CommonBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView,true) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        if (!CommonUtil.isNull(commonBean)) {
                            if (commonBean.success()) {
                                ToastUtil.showToast("删除收藏成功");
                                mView.refreshCollection(false);
                                RxBus.getDefault().post(new Event(Event.REFRESH_COLLECTION));
                                RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
                            }else {
                                ToastUtil.showToast(commonBean.getMsg());
                            }
                        }
                    }
                }));
    }

    @Override
    public void addHistory(int createBy, String name, String parentName, String url, String remark, int type) {
        Map<String,Object> map=new HashMap<>();
        map.put("createBy",createBy);
        map.put("name",name);
        map.put("parentName",parentName);
        map.put("url",url);
        map.put("remark",remark);
        map.put("type",type);
        addSubscribe(mDataManager.insertMaterialTrack(map)
                .compose(RxUtil.<CommonBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // Nothing is shown to the user either way; only a non-null, successful
                        // result posts events.
                        if (!CommonUtil.isNull(commonBean) && commonBean.success()) {
                            // On success, REFRESH_HISTORY is posted with REFRESH_MINE, where
                            // collection changes post REFRESH_COLLECTION with REFRESH_MINE.
                            RxBus.getDefault().post(new Event(Event.REFRESH_HISTORY));
                            RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    @Override
    public void downloadFile(String url, String savename, String savepath) {
        // showLoading comes before subscribing; both the error consumer and the completion action
        // call hideLoading, so loading ends exactly once per download.
        mView.showLoading();
        // The download runs on Schedulers.io and is observed on the Android main thread, where the
        // view callbacks must run.
        addSubscribe(RxDownload.getInstance(App.getInstance()).download(url, savename, savepath).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownloadStatus>() {
            @Override
            public void accept(DownloadStatus downloadStatus) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.hideLoading();
                // false reports a failed download; the completion action below reports true.
                mView.dowonFileSuccess(false);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                mView.hideLoading();
                mView.dowonFileSuccess(true);
            }
        }));
    }

    @Override
    public void queryIsCollectionFlag(String code, int id) {
        Map<String,Object> map;
        map = new HashMap<>();
        // The stored user id is read with -1 as the default, so when no id is saved the request
        // sends userId -1.
        map.put("userId", SharedPreferences.getInstance().getInt(Constants.USER_ID,-1));
        map.put("code", code);
        map.put("id" , id);
        addSubscribe(mDataManager.queryIsCollectionFlag(map)
        .compose(RxUtil.<IsCollectionFlagBean>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<IsCollectionFlagBean>(mView) {
                    @Override
                    public void onNext(IsCollectionFlagBean isCollectionFlagBean) {
                        mView.queryIsCollectionFlagSuccess(isCollectionFlagBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
        }));
    }
}
