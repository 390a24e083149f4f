/*
 * Gives the data layer a plain Java contract for every server call, mirroring ApiService method
 * for method with the same Flowable return types but without Retrofit annotations. Code that
 * depends on this interface never handles paths, encodings or parameter placement. A few parameter
 * names differ from the wire names, such as offset and limit for limitStart and limitEnd. That
 * makes the mapping in whichever class implements this interface the place where those names are
 * reconciled.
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

import okhttp3.RequestBody;

/**
 * Each method returns a Flowable that emits the response bean, which lets callers compose and
 * schedule calls with RxJava operators.
 */
public interface HttpHelper {
    /**
     * The map is handed on as login fields, so its keys must be the names the server expects.
     */
    Flowable<BaseBean<UserBean>> login(Map<String, Object> params);

    Flowable<BaseBean<UserBean>> register(String name, String telphone, String passWord);

    Flowable<BaseBean<UserBean>> thirdBind(Map<String, Object> params);

    Flowable<VerifyCodeBean> getVerifyCode(String telphone, String type);

    Flowable<CommonBean> forgetPassword(String telphone, String passWord);

    Flowable<BaseBean<List<AreaBean>>> getAreasList(String searchName);

    Flowable<BaseBean<List<MaterialTreeBean>>> getMaterialTree(String code);

    Flowable<BaseBean<List<MaterialListBean>>> getMaterialByPrimaryKey(int areaId, String searchName);

    Flowable<FileParentNameBean> getFileParentName(String code, int parentId);

    Flowable<BaseBean<List<MaterialSearchBean>>> getSearchMaterialList(String code, String searchName);

    Flowable<BaseBean<UserBean>> getPersonInfo(int id);

    Flowable<MineCountBean> getMineCount(int id);

    /**
     * fileName and the image body are separate arguments. The multipart part is always labelled
     * head.jpg regardless of fileName.
     */
    Flowable<UploadHeadImgBean> updateHeadImg(int userId, String fileName, RequestBody file);

    Flowable<CommonBean> updatePersonInfo(Map<String, Object> params);

    Flowable<CommonBean> changeTelephone(String oldTelphone, String newTelphone);

    /**
     * telphone identifies the account and is sent as the oldTelphone field.
     */
    Flowable<CommonBean> changePassword(String telphone, String oldPassword, String newPassword);

    /**
     * offset and limit correspond to the limitStart and limitEnd query parameters. For example, a
     * call with (userId, 0, 10) sends createBy, limitStart=0 and limitEnd=10.
     */
    Flowable<CollectionListBean> queryMaterialCollectionByParams(int userId, int offset, int limit);

    Flowable<HistoryListBean> queryMaterialTrackByParams(int userId, int offset, int limit);

    /**
     * This uses the same offset and limit pair as the collection and history queries, mapped to
     * limitStart and limitEnd.
     */
    Flowable<BaseBean<InformationBean>> getCompanyNewsList(int offset, int limit);

    Flowable<BaseBean<InformationDetailsBean>> getCompanyNewsMsgById(String id);

    Flowable<CommonBean> deleteMaterialCollection(String id);

    Flowable<CommonBean> deleteMaterialTrack(String id);

    Flowable<CommonBean> deleteMessage(int id);

    Flowable<CommonBean> updatelookedNums(String id);

    Flowable<CommonBean> updateAddGiveUpNums(int id);

    Flowable<CommonBean> updateCancelGiveUpNums(int id);

    Flowable<CommonBean> insertMessage(Map<String, Object> params);

    Flowable<CommonBean> insertMaterialCollection(Map<String, Object> params);

    Flowable<IsCollectionFlagBean> queryIsCollectionFlag(Map<String, Object> params);

    Flowable<CommonBean> insertMaterialTrack(Map<String, Object> params);

    /**
     * The map-based quota and bill searches pass every entry through as a query parameter, so a
     * null value in the map is rejected by Retrofit.
     */
    Flowable<BillFormListInnerBean> selectBillInfoByParams(Map<String, Object> params);

    Flowable<QuotaFormListInnerBean> getQuotaInfos(Map<String, Object> params);

    Flowable<QuotaMaterialListBean> getMaterialBySubtitleId(Map<String, Object> params);

    Flowable<BaseBean<List<QueryTreeBean>>> getQuotaTypeTree(String quotaCode);

    Flowable<BaseBean<List<BillQuotaListBean>>> getQuotaListByPrimaryKey(int areaId, String quotaName);

    Flowable<BaseBean<List<QueryTreeBean>>> getBillTypeTree(String billCode);

    /**
     * billName reaches the server as the query parameter name.
     */
    Flowable<BaseBean<List<BillQuotaListBean>>> getBillListByPrimaryKey(String billName);

    Flowable<BaseBean<BillDetailsBean>> selectBillInfoDetailById(int id);

    /**
     * The engineering list filters come from the map; the details call then takes an id as a
     * String.
     */
    Flowable<BaseBean<List<EngineeringListBean>>> getEngineeringList(Map<String, Object> params);

    Flowable<BaseBean<EngineeringDetailsBean>> getEngineeringDetails(String id);
}
