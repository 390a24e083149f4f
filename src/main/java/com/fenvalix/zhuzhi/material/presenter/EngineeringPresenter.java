/*
 * Loads engineering documents for one view: a filtered, paged list, the details of one document,
 * and a file download. The list and detail requests come from DataManager and are composed with
 * RxUtil.rxSchedulerHelper and RxUtil.handleBodyResult. Each ends in a CommonSubscriber that hands
 * the result to mView, and each is registered through addSubscribe from RxPresenter. The download
 * goes through the DownLoadFileUtil singleton instead and reports only a true or false outcome to
 * the view.
 */
package com.fenvalix.zhuzhi.material.presenter;

import android.text.TextUtils;

import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.DownLoadFileUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringDetailsBean;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringListBean;
import com.fenvalix.zhuzhi.material.presenter.contract.EngineeringContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class EngineeringPresenter extends RxPresenter<EngineeringContract.View> implements EngineeringContract.Presenter {

    /**
     * Set once by the injected constructor. Both network calls read it, and the download does not
     * use it.
     */
    private DataManager mDataManager;

    @Inject
    public EngineeringPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void getEngineeringList(String fileName, String fileType, String fileIndustry, int limitStart, int limitEnd) {
        // Only non-empty filters go into the map, so a null or zero-length string leaves its key
        // out of the request. The paging keys are always sent. For example, fileName "pipe" with a
        // null fileType and fileIndustry gives {fileName=pipe, limitStart, limitEnd}.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(fileName)) {
            map.put("fileName", fileName);
        }
        if (!TextUtils.isEmpty(fileType)) {
            map.put("fileType", fileType);
        }
        if (!TextUtils.isEmpty(fileIndustry)) {
            map.put("fileIndustry", fileIndustry);
        }
        // limitStart and limitEnd are autoboxed to Integer because the map holds Object values.
        map.put("limitStart", limitStart);
        map.put("limitEnd", limitEnd);
        // The request is registered with addSubscribe, so the presenter holds it with its other
        // subscriptions.
        addSubscribe(mDataManager.getEngineeringList(map)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBodyResult())
                .subscribeWith(new CommonSubscriber<List<EngineeringListBean>>(mView, true) {
                    @Override
                    public void onNext(List<EngineeringListBean> engineeringListBeanList) {
                        // The view receives the list that comes out of handleBodyResult, not the
                        // raw response.
                        mView.showEngineeringList(engineeringListBeanList);
                    }
                }));
    }

    @Override
    public void getEngineeringDetails(String id) {
        // The id is passed through unchanged. This call follows the same compose and subscribe
        // chain as the list request.
        addSubscribe(mDataManager.getEngineeringDetails(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBodyResult())
                .subscribeWith(new CommonSubscriber<EngineeringDetailsBean>(mView, true) {
                    @Override
                    public void onNext(EngineeringDetailsBean engineeringDetailsBean) {
                        mView.showEngineeringDetails(engineeringDetailsBean);
                    }
                }));
    }

    /**
     * 下载文件
     *
     * @param url      文件地址
     * @param savename 下载文件名
     * @param savepath 保存路径
     */
    @Override
    public void downloadFile(String url, String savename, String savepath) {
        // Only url and savepath are handed to the download. The listener turns its outcome into a
        // single boolean for the view and does nothing on progress updates.
        DownLoadFileUtil.getInstance().download(url, savepath, new DownLoadFileUtil.DownLoadListener() {
            @Override
            public void onProgressUpdate(int cPostion, int fileLength) {
            }

            @Override
            public void onSuccess(String url, String destinationPath) {
                // A completed download reports true, whatever url and destinationPath the callback
                // receives.
                mView.dowonFileSuccess(true);
            }

            @Override
            public void onFailure(Exception e) {
                // The exception is not passed on, so the view sees only false.
                mView.dowonFileSuccess(false);
            }
        });
    }
}
