/*
 * Implements HttpHelper by forwarding every call, with its arguments in the same order, to the
 * injected ApiService and returning that service's Flowable unchanged. No state, caching,
 * threading or error handling lives here. The presenters shown call methods of the same names on
 * DataManager. They apply RxUtil.rxSchedulerHelper themselves and, for BaseBean-wrapped responses,
 * may add RxUtil.handleResult to unwrap the payload. The single ApiService arrives through the
 * @Inject constructor, which RetrofitHelper_Factory calls.
 */
package com.fenvalix.zhuzhi.material.model.http;

import com.fenvalix.zhuzhi.material.model.bean.AreaBean;
import com.fenvalix.zhuzhi.material.model.bean.BaseBean;
import com.fenvalix.zhuzhi.material.model.bean.BillDetailsBean;
import com.fenvalix.zhuzhi.material.model.bean.BillFormListInnerBean;
import com.fenvalix.zhuzhi.material.model.bean.BillQuotaListBean;
import com.fenvalix.zhuzhi.material.model.bean.CollectionListBean;
import com.fenvalix.zhuzhi.material.model.bean.CommonBean;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringDetailsBean;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringListBean;
import com.fenvalix.zhuzhi.material.model.bean.FileParentNameBean;
import com.fenvalix.zhuzhi.material.model.bean.HistoryListBean;
import com.fenvalix.zhuzhi.material.model.bean.InformationBean;
import com.fenvalix.zhuzhi.material.model.bean.InformationDetailsBean;
import com.fenvalix.zhuzhi.material.model.bean.IsCollectionFlagBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialListBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialSearchBean;
import com.fenvalix.zhuzhi.material.model.bean.MaterialTreeBean;
import com.fenvalix.zhuzhi.material.model.bean.MineCountBean;
import com.fenvalix.zhuzhi.material.model.bean.QueryTreeBean;
import com.fenvalix.zhuzhi.material.model.bean.QuotaFormListInnerBean;
import com.fenvalix.zhuzhi.material.model.bean.QuotaMaterialListBean;
import com.fenvalix.zhuzhi.material.model.bean.UploadHeadImgBean;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.model.bean.VerifyCodeBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class RetrofitHelper implements HttpHelper {
    /**
     * Set once by the constructor and only read afterwards; every method relies on it being
     * non-null, since none checks it.
     */
    private ApiService mApiService;

    /**
     * Dagger builds this through RetrofitHelper_Factory, which hands in the ApiService taken from
     * its provider.
     */
    @Inject
    public RetrofitHelper(ApiService apiService) {
        this.mApiService = apiService;
    }

    /**
     * The query string is forwarded as is, and the list comes back inside a BaseBean, so a caller
     * that wants only the list has to unwrap it first.
     */
    @Override
    public Flowable<BaseBean<List<AreaBean>>> getAreasList(String query) {
        return mApiService.getAreasList(query);
    }

    @Override
    public Flowable<BaseBean<List<BillQuotaListBean>>> getBillListByPrimaryKey(String query) {
        return mApiService.getBillListByPrimaryKey(query);
    }

    /**
     * Takes an area id plus a quota name, where getBillListByPrimaryKey takes a single query
     * string; both answer with lists of BillQuotaListBean.
     */
    @Override
    public Flowable<BaseBean<List<BillQuotaListBean>>> getQuotaListByPrimaryKey(int areaId, String quotaName) {
        return mApiService.getQuotaListByPrimaryKey(areaId, quotaName);
    }

    @Override
    public Flowable<BaseBean<List<QueryTreeBean>>> getBillTypeTree(String billCode) {
        return mApiService.getBillTypeTree(billCode);
    }

    @Override
    public Flowable<BaseBean<List<QueryTreeBean>>> getQuotaTypeTree(String quotaCode) {
        return mApiService.getQuotaTypeTree(quotaCode);
    }

    /**
     * BillInfoPresenter.getBillInfo builds this map with the keys sectionNum, searchName,
     * limitStart and limitEnd; the result is not wrapped in BaseBean, so it reaches that
     * presenter's onNext without handleResult.
     */
    @Override
    public Flowable<BillFormListInnerBean> selectBillInfoByParams(Map<String, Object> params) {
        return mApiService.selectBillInfoByParams(params);
    }

    /**
     * Returns a BaseBean, which BillInfoPresenter.getBillDetails unwraps with RxUtil.handleResult
     * so its subscriber receives a plain BillDetailsBean.
     */
    @Override
    public Flowable<BaseBean<BillDetailsBean>> selectBillInfoDetailById(int id) {
        return mApiService.selectBillInfoDetailById(id);
    }

    @Override
    public Flowable<QuotaFormListInnerBean> getQuotaInfos(Map<String, Object> params) {
        return mApiService.getQuotaInfos(params);
    }

    @Override
    public Flowable<QuotaMaterialListBean> getMaterialBySubtitleId(Map<String, Object> params) {
        return mApiService.getMaterialBySubtitleId(params);
    }

    @Override
    public Flowable<BaseBean<InformationBean>> getCompanyNewsList(int limitStart, int limitEnd) {
        return mApiService.getCompanyNewsList(limitStart, limitEnd);
    }

    @Override
    public Flowable<BaseBean<InformationDetailsBean>> getCompanyNewsMsgById(String id) {
        return mApiService.getCompanyNewsMsgById(id);
    }

    @Override
    public Flowable<CommonBean> updatelookedNums(String id) {
        return mApiService.updatelookedNums(id);
    }

    @Override
    public Flowable<CommonBean> updateAddGiveUpNums(int msgId) {
        return mApiService.updateAddGiveUpNums(msgId);
    }

    @Override
    public Flowable<CommonBean> updateCancelGiveUpNums(int msgId) {
        return mApiService.updateCancelGiveUpNums(msgId);
    }

    @Override
    public Flowable<CommonBean> insertMessage(Map<String, Object> params) {
        return mApiService.insertMessage(params);
    }

    @Override
    public Flowable<CommonBean> deleteMessage(int id) {
        return mApiService.deleteMessage(id);
    }

    /**
     * The owner and paging values go as three separate ints here, whereas insertMaterialCollection
     * takes a map; CollectionPresenter.getCollectionList passes its own arguments straight
     * through.
     */
    @Override
    public Flowable<CollectionListBean> queryMaterialCollectionByParams(int createBy, int limitStart, int limitEnd) {
        return mApiService.queryMaterialCollectionByParams(createBy, limitStart, limitEnd);
    }

    /**
     * Both presenters build this map with the keys createBy, name, parentName, url and type.
     */
    @Override
    public Flowable<CommonBean> insertMaterialCollection(Map<String, Object> params) {
        return mApiService.insertMaterialCollection(params);
    }

    /**
     * The id is a String; CollectionPresenter turns the int id taken from a TO_DELETE_COLLECTION
     * event into one with String.valueOf before calling the matching DataManager method.
     */
    @Override
    public Flowable<CommonBean> deleteMaterialCollection(String id) {
        return mApiService.deleteMaterialCollection(id);
    }

    /**
     * Login credentials travel as a map, while register takes name, phone number and password as
     * separate strings; both return a BaseBean holding a UserBean.
     */
    @Override
    public Flowable<BaseBean<UserBean>> login(Map<String, Object> params) {
        return mApiService.login(params);
    }

    @Override
    public Flowable<BaseBean<UserBean>> register(String name, String telphone, String passWord) {
        return mApiService.register(name, telphone, passWord);
    }

    @Override
    public Flowable<BaseBean<UserBean>> thirdBind(Map<String, Object> body) {
        return mApiService.thirdBind(body);
    }

    @Override
    public Flowable<VerifyCodeBean> getVerifyCode(String telphone, String type) {
        return mApiService.getVerifyCode(telphone, type);
    }

    @Override
    public Flowable<CommonBean> forgetPassword(String telphone, String passWord) {
        return mApiService.forgetPassword(telphone, passWord);
    }

    @Override
    public Flowable<CommonBean> updatePersonInfo(Map<String, Object> params) {
        return mApiService.updatePersonInfo(params);
    }

    @Override
    public Flowable<CommonBean> changeTelephone(String oldTelphone, String newTelphone) {
        return mApiService.changeTelephone(oldTelphone, newTelphone);
    }

    @Override
    public Flowable<CommonBean> changePassword(String telphone, String oldPassword, String newPassword) {
        return mApiService.changePassword(telphone, oldPassword, newPassword);
    }

    /**
     * The image itself is an OkHttp RequestBody built by the caller and is sent together with the
     * user id and the file name.
     */
    @Override
    public Flowable<UploadHeadImgBean> updateHeadImg(int id, String filename, RequestBody file) {
        return mApiService.updateHeadImg(id, filename, file);
    }

    @Override
    public Flowable<BaseBean<UserBean>> getPersonInfo(int id) {
        return mApiService.getPersonInfo(id);
    }

    @Override
    public Flowable<MineCountBean> getMineCount(int createBy) {
        return mApiService.getMineCount(createBy);
    }

    @Override
    public Flowable<BaseBean<List<MaterialTreeBean>>> getMaterialTree(String code) {
        return mApiService.getMaterialTree(code);
    }

    @Override
    public Flowable<BaseBean<List<MaterialListBean>>> getMaterialByPrimaryKey(int areaId, String searchName) {
        return mApiService.getMaterialByPrimaryKey(areaId, searchName);
    }

    @Override
    public Flowable<BaseBean<List<MaterialSearchBean>>> getSearchMaterialList(String code, String searchName) {
        return mApiService.getSearchMaterialList(code, searchName);
    }

    @Override
    public Flowable<FileParentNameBean> getFileParentName(String code, int parentId) {
        return mApiService.getFileParentName(code, parentId);
    }

    /**
     * Takes createBy, limitStart and limitEnd as separate ints, like
     * queryMaterialCollectionByParams, but returns a HistoryListBean.
     */
    @Override
    public Flowable<HistoryListBean> queryMaterialTrackByParams(int createBy, int limitStart, int limitEnd) {
        return mApiService.queryMaterialTrackByParams(createBy, limitStart, limitEnd);
    }

    @Override
    public Flowable<CommonBean> insertMaterialTrack(Map<String, Object> params) {
        return mApiService.insertMaterialTrack(params);
    }

    @Override
    public Flowable<CommonBean> deleteMaterialTrack(String id) {
        return mApiService.deleteMaterialTrack(id);
    }

    @Override
    public Flowable<IsCollectionFlagBean> queryIsCollectionFlag(Map<String, Object> params) {
        return mApiService.queryIsCollectionFlag(params);
    }

    @Override
    public Flowable<BaseBean<List<EngineeringListBean>>> getEngineeringList(Map<String, Object> params) {
        return mApiService.getEngineeringList(params);
    }

    @Override
    public Flowable<BaseBean<EngineeringDetailsBean>> getEngineeringDetails(String id) {
        return mApiService.getEngineeringDetails(id);
    }

}
