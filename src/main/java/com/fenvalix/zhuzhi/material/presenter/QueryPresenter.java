/*
 * Loads the lookup data for the query view: type trees for bills or quotas, area lists, and bill
 * or quota lists by key. Each method runs one DataManager call through RxUtil's scheduler
 * transformer and then handleResult, which unwraps BaseBean<List<...>> into the list the
 * subscriber receives. The two tree methods share showQueryTypeTree and the two list methods share
 * showListByPrimaryKey, so the view gets one callback per kind of data whichever source filled it.
 * The bus listener started in attachView reacts to area and tree refresh events, and an area
 * change reloads the quota list.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.AreaBean;
import com.fenvalix.zhuzhi.material.model.bean.BaseBean;
import com.fenvalix.zhuzhi.material.model.bean.BillQuotaListBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.QueryTreeBean;
import com.fenvalix.zhuzhi.material.presenter.contract.QueryContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

public class QueryPresenter extends RxPresenter<QueryContract.View> implements QueryContract.Presenter{

    private DataManager mDataManager;

    @Inject
    public QueryPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    @Override
    public void attachView(QueryContract.View view) {
        super.attachView(view);
        // Runs after super.attachView, so the bus subscriber is built once the base class has the
        // view; every attach adds one more bus subscription.
        registerEvent();
    }

    public void getBillTypeTree(String billCode){
        addSubscribe(mDataManager.getBillTypeTree(billCode)
                .compose(RxUtil.<BaseBean<List<QueryTreeBean>>>rxSchedulerHelper())
                .compose(RxUtil.<List<QueryTreeBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<QueryTreeBean>>(mView, true) {
                    @Override
                    public void onNext(List<QueryTreeBean> queryTreeBeanList) {
                        mView.showQueryTypeTree(queryTreeBeanList);
                    }
                })
        );
    }

    @Override
    public void getQuotaTypeTree(String quotaCode) {
        // Same chain as getBillTypeTree, keyed by quotaCode.
        addSubscribe(mDataManager.getQuotaTypeTree(quotaCode)
                .compose(RxUtil.<BaseBean<List<QueryTreeBean>>>rxSchedulerHelper())
                .compose(RxUtil.<List<QueryTreeBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<QueryTreeBean>>(mView, true) {
                    @Override
                    public void onNext(List<QueryTreeBean> queryTreeBeanList) {
                        mView.showQueryTypeTree(queryTreeBeanList);
                    }
                })
        );
    }

    @Override
    public void getAreasList(String searchName) {
        // searchName goes to DataManager as given, and the unwrapped list goes to showAreasList as
        // delivered.
        addSubscribe(mDataManager.getAreasList(searchName)
                .compose(RxUtil.<BaseBean<List<AreaBean>>>rxSchedulerHelper())
                .compose(RxUtil.<List<AreaBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<AreaBean>>(mView, true) {
                    @Override
                    public void onNext(List<AreaBean> areaBeanList) {
                        mView.showAreasList(areaBeanList);
                    }
                })
        );
    }

    @Override
    public void getBillListByPrimaryKey(String primaryKey) {
        // Bill lists take only a key, while the quota lookup below also takes an area id.
        addSubscribe(mDataManager.getBillListByPrimaryKey(primaryKey)
                .compose(RxUtil.<BaseBean<List<BillQuotaListBean>>>rxSchedulerHelper())
                .compose(RxUtil.<List<BillQuotaListBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<BillQuotaListBean>>(mView, true) {
                    @Override
                    public void onNext(List<BillQuotaListBean> billQuotaListBeanList) {
                        mView.showListByPrimaryKey(billQuotaListBeanList);
                    }
                })
        );
    }

    @Override
    public void getQuotaListByPrimaryKey(int areaId, String primaryKey) {
        // Both arguments go to DataManager as given; registerEvent calls this with an empty
        // primaryKey after an area change.
        addSubscribe(mDataManager.getQuotaListByPrimaryKey(areaId,primaryKey)
                .compose(RxUtil.<BaseBean<List<BillQuotaListBean>>>rxSchedulerHelper())
                .compose(RxUtil.<List<BillQuotaListBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<BillQuotaListBean>>(mView, true) {
                    @Override
                    public void onNext(List<BillQuotaListBean> billQuotaListBeanList) {
                        mView.showListByPrimaryKey(billQuotaListBeanList);
                    }
                })
        );
    }

    private void registerEvent(){
        // Every Event on the default bus enters this chain, and only the three refresh kinds pass
        // the filter.
        addSubscribe(RxBus.getDefault().toFlowable(Event.class)
                        .compose(RxUtil.<Event>rxSchedulerHelper())
                        .filter(new Predicate<Event>() {
                            @Override
                            public boolean test(@NonNull Event event) throws Exception {
                                // REFRESH_AREA, REFRESH_BILL_TREE and REFRESH_QUOTA_TREE pass this
                                // filter. REFRESH_AREA carries an AreaBean; the tree events carry a
                                // BillQuotaListBean, as cast below.
                                return event.getWhat() == Event.REFRESH_AREA
                                        || event.getWhat() == Event.REFRESH_BILL_TREE
                                        || event.getWhat() == Event.REFRESH_QUOTA_TREE;
                            }
                        })
                        .subscribeWith(new CommonSubscriber<Event>(mView) {
                            @Override
                            public void onNext(Event event) {
                                switch (event.getWhat()) {
                                    case Event.REFRESH_AREA:
                                        // The cast assumes REFRESH_AREA posts an AreaBean as its
                                        // data; any other type throws ClassCastException here,
                                        // while null data is skipped by the check below.
                                        AreaBean areaBean = (AreaBean) event.getData();
                                        if(areaBean !=null){
                                            // The area code goes through Integer.valueOf to become
                                            // the areaId, with an empty primaryKey; an area whose
                                            // code is 12 requests getQuotaListByPrimaryKey(12,
                                            // ""). The request is started before changeArea
                                            // updates the view.
                                            getQuotaListByPrimaryKey(Integer.valueOf(areaBean.getCode()), "");
                                            mView.changeArea(areaBean);
                                        }
                                        break;
                                    case Event.REFRESH_BILL_TREE:
                                        // REFRESH_BILL_TREE refreshes the bill tree and
                                        // REFRESH_QUOTA_TREE the quota tree; both carry the
                                        // selected BillQuotaListBean.
                                        BillQuotaListBean billBean = (BillQuotaListBean) event.getData();
                                        if(billBean != null){
                                            mView.refreshBillTree(billBean);
                                        }
                                        break;
                                    case Event.REFRESH_QUOTA_TREE:
                                        BillQuotaListBean QuotaBean = (BillQuotaListBean) event.getData();
                                        // Same null rule as the bill case: a REFRESH_QUOTA_TREE
                                        // event without data is ignored.
                                        if(QuotaBean != null){
                                            mView.refreshQuotaTree(QuotaBean);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // super.onError runs first so the base handling still happens; the
                                // failed chain cannot emit again, so registerEvent subscribes
                                // anew.
                                super.onError(e);
                                // subscribe again so later events are still received
                                registerEvent();
                            }
                        })
        );
    }
}
