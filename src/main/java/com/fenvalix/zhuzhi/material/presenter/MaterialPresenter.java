/*
 * Backs the material browsing screen. It loads the material tree, area list, materials by key and
 * search results, each through DataManager, rxSchedulerHelper and handleResult, before a
 * CommonSubscriber hands the list to the view. attachView also subscribes to RxBus Event objects
 * so area changes, tree refreshes and location updates posted elsewhere reach the same view. Both
 * the requests and the bus subscription are registered through addSubscribe, and the bus
 * subscription is renewed after an error.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.AreaBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.LocationEvent;
import com.fenvalix.zhuzhi.material.model.bean.MaterialListBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialSearchBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialTreeBean;
import com.fenvalix.zhuzhi.material.presenter.contract.MaterialContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MaterialPresenter extends RxPresenter<MaterialContract.View> implements MaterialContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MaterialPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(MaterialContract.View view) {
        // super.attachView runs before registerEvent, which hands mView to its subscriber; each
        // attach adds one more bus subscription.
        super.attachView(view);
        registerEvent();
    }

    @Override
    public void getMaterialTree(String code) {
        // handleResult unwraps the response so onNext receives the list itself.
        addSubscribe(mDataManager.getMaterialTree(code)
            .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<MaterialTreeBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<MaterialTreeBean>>(mView,true) {
                    @Override
                    public void onNext(List<MaterialTreeBean> materialTreeBeanList) {
                        mView.showMaterialTree(materialTreeBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This error path hides loading itself, skips super.onError, and still
                        // gives the view an empty tree list.
                        mView.hideLoading();
                        mView.showMaterialTree(new ArrayList<MaterialTreeBean>());
                    }
                }));
    }

    @Override
    public void getAreasList(String searchName) {
        // No onError override: failures get only the shared subscriber handling, and showAreasList
        // is not called.
        addSubscribe(mDataManager.getAreasList(searchName)
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.<List<AreaBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<AreaBean>>(mView,true) {
                    @Override
                    public void onNext(List<AreaBean> areaBeanList) {
                        mView.showAreasList(areaBeanList);
                    }
                }));
    }

    @Override
    public void getMaterialListByPrimaryKey(int areaId, String primaryKey) {
        addSubscribe(mDataManager.getMaterialByPrimaryKey(areaId,primaryKey)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<MaterialListBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<MaterialListBean>>(mView,true) {
                    @Override
                    public void onNext(List<MaterialListBean> materialListBeanList) {
                        mView.showListByPrimaryKey(materialListBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike getMaterialTree, this keeps super.onError and then also hands the
                        // view an empty list.
                        super.onError(e);
                        mView.showListByPrimaryKey(new ArrayList<MaterialListBean>());
                    }
                }));
    }

    @Override
    public void getSearchMaterialList(String code, String primaryKey) {
        // As with getAreasList, errors get only the shared handling and the view is not called.
        addSubscribe(mDataManager.getSearchMaterialList(code, primaryKey)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<MaterialSearchBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<MaterialSearchBean>>(mView,true) {
                    @Override
                    public void onNext(List<MaterialSearchBean> materialSearchBeanList) {
                        mView.showSearchMaterialList(materialSearchBeanList);
                    }
                }));
    }

    /**
     * Called from attachView and again from this subscription's own onError.
     */
    private void registerEvent() {
        // Only REFRESH_AREA, REFRESH_MATERIAL_TREE and TO_SHOW_LOCATION pass the filter. All others
        // are dropped before reaching the view.
        addSubscribe(RxBus.getDefault().toFlowable(Event.class)
                .compose(RxUtil.<Event>rxSchedulerHelper())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(@NonNull Event event) throws Exception {
                        return event.getWhat() == Event.REFRESH_AREA     //切换区域
                                || event.getWhat() == Event.REFRESH_MATERIAL_TREE
                                || event.getWhat() == Event.TO_SHOW_LOCATION;  //当前位置
                    }
                })
                .subscribeWith(new CommonSubscriber<Event>(mView) {
                    @Override
                    public void onNext(Event event) {
                        // Each case casts the data to the type its event carries. REFRESH_AREA and
                        // REFRESH_MATERIAL_TREE skip null data, while TO_SHOW_LOCATION passes a null
                        // location on to the view.
                        switch (event.getWhat()) {
                            case Event.REFRESH_AREA:
                                AreaBean areaBean = (AreaBean) event.getData();
                                if (areaBean != null) {
                                    mView.changeArea(areaBean);
                                }
                                break;
                            case Event.REFRESH_MATERIAL_TREE:
                                // The data is cast to MaterialListBean, and that single item goes
                                // to refreshMaterialTree.
                                MaterialListBean materialListBean = (MaterialListBean) event.getData();
                                if (materialListBean != null) {
                                    mView.refreshMaterialTree(materialListBean);
                                }
                                break;
                            case Event.TO_SHOW_LOCATION:
                                LocationEvent location = (LocationEvent) event.getData();
                                mView.showLocation(location);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An Rx stream that has errored delivers no more events, so subscribing
                        // again keeps the view listening; each error adds one new subscription.
                        registerEvent();
                    }
                }));
    }
}
