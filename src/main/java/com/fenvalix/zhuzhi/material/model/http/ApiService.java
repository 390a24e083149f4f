/*
 * Declares the app's HTTP endpoints as a Retrofit service: Retrofit builds an implementation from
 * these annotations, and each method sends one POST to a path relative to the configured base URL.
 * Each call returns an RxJava 2 Flowable that emits the decoded response body. Most responses are
 * wrapped in BaseBean, while some endpoints decode straight into their own bean. Parameters travel
 * in one of three ways: form-encoded bodies (@FormUrlEncoded with @Field or @FieldMap), the URL
 * query string on an otherwise empty POST (@Query or @QueryMap), or a multipart body for the
 * avatar upload.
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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    @FormUrlEncoded
    @POST("loginMaterialNew/login")
    Flowable<BaseBean<UserBean>> login(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("loginMaterialNew/init")
    Flowable<BaseBean<UserBean>> register(@Field("name") String name, @Field("telphone") String telphone,
                                          @Field("passWord") String passWord);

    @POST("loginMaterialNew/SecurityCode")
    Flowable<VerifyCodeBean> getVerifyCode(@Query("telphone") String telphone, @Query("type") String type);

    @FormUrlEncoded
    @POST("loginMaterialNew/bindingServerKey")
    Flowable<BaseBean<UserBean>> thirdBind(@FieldMap Map<String, Object> userParams);

    @FormUrlEncoded
    @POST("loginMaterialNew/updatePassWord")
    Flowable<CommonBean> forgetPassword(@Field("telphone") String telphone, @Field("passWord") String passWord);


    /**
     * The code selects which tree the server returns; the list comes back inside BaseBean.
     */
    @POST("materialNew/getMaterialTree")
    Flowable<BaseBean<List<MaterialTreeBean>>> getMaterialTree(@Query("code") String code);

    @POST("materialNew/selectAreas")
    Flowable<BaseBean<List<AreaBean>>> getAreasList(@Query("searchName") String searchName);

    /**
     * areaId is a primitive int and so is always sent. A null searchName is dropped from the query
     * string rather than sent empty.
     */
    @POST("materialNew/selectMaterialByPrimaryKey")
    Flowable<BaseBean<List<MaterialListBean>>> getMaterialByPrimaryKey(@Query("areaId") int areaId, @Query("searchName") String materialName);

    @POST("materialNew/selectParentName")
    Flowable<FileParentNameBean> getFileParentName(@Query("code") String code, @Query("parentId") int parentId);

    @POST("materialNew/selectMaterialInfo")
    Flowable<BaseBean<List<MaterialSearchBean>>> getSearchMaterialList(@Query("code") String code, @Query("searchName") String searchName);

    @POST("materialPersonInfo/queryMaterialPersonInfo")
    Flowable<BaseBean<UserBean>> getPersonInfo(@Query("id") int userId);

    @POST("materialPersonInfo/queryMaterialCount")
    Flowable<MineCountBean> getMineCount(@Query("createBy") int userId);

    /**
     * The part name smuggles a filename into the part header, giving Content-Disposition:
     * form-data; name="imageFile"; filename="head.jpg". The server therefore always sees head.jpg,
     * whatever the real file is called. The user id and headPicture travel as query parameters
     * alongside the multipart body.
     */
    @Multipart
    @POST("materialPersonInfo/uploadHeadPictureFileByUserId")
    Flowable<UploadHeadImgBean> updateHeadImg(@Query("id") int userId, @Query("headPicture") String fileName, @Part("imageFile\"; filename=\"head.jpg") RequestBody file);

    /**
     * Each map entry becomes a query parameter, so only the profile fields the caller puts in the
     * map are sent.
     */
    @POST("materialPersonInfo/updatePersonInfoByUserId")
    Flowable<CommonBean> updatePersonInfo(@QueryMap Map<String, Object> userParams);

    /**
     * This targets the same path as updatePersonInfo but sends only the two telephone parameters.
     * The Java name newTelphone goes out as telphone.
     */
    @POST("materialPersonInfo/updatePersonInfoByUserId")
    Flowable<CommonBean> changeTelephone(@Query("oldTelphone") String oldTelphone, @Query("telphone") String newTelphone);

    /**
     * The Java parameter telphone is sent as the form field oldTelphone, next to both passwords.
     */
    @FormUrlEncoded
    @POST("materialPersonInfo/updatePassWordByUserId")
    Flowable<CommonBean> changePassword(@Field("oldTelphone") String telphone, @Field("oldPassWord") String oldPassword, @Field("newPassWord") String newPassWord);

    /**
     * Paging is driven by limitStart and limitEnd; the caller supplies both numbers.
     */
    @POST("materialCollection/queryMaterialCollectionByParams")
    Flowable<CollectionListBean> queryMaterialCollectionByParams(@Query("createBy") int createBy, @Query("limitStart") int limitStart, @Query("limitEnd") int limitEnd);

    @POST("materialTrack/queryMaterialTrackByParams")
    Flowable<HistoryListBean> queryMaterialTrackByParams(@Query("createBy") int createBy, @Query("limitStart") int limitStart, @Query("limitEnd") int limitEnd);

    @POST("materialNews/getCompanyNewsList")
    Flowable<BaseBean<InformationBean>> getCompanyNewsList(@Query("limitStart") int limitStart, @Query("limitEnd") int limitEnd);

    @POST("materialNews/getCompanyNewsMsgById")
    Flowable<BaseBean<InformationDetailsBean>> getCompanyNewsMsgById(@Query("id") String id);

    @POST("materialCollection/deleteMaterialCollection")
    Flowable<CommonBean> deleteMaterialCollection(@Query("id") String id);

    @POST("materialTrack/deleteMaterialTrack")
    Flowable<CommonBean> deleteMaterialTrack(@Query("id") String id);

    /**
     * Some news and track ids are typed int and others String. Retrofit turns either into the same
     * query text, so the choice matters only to callers.
     */
    @POST("materialNews/deleteMessage")
    Flowable<CommonBean> deleteMessage(@Query("id") int id);

    @POST("materialNews/updatelookedNums")
    Flowable<CommonBean> updatelookedNums(@Query("id") String id);

    @POST("materialNews/updateAddGiveUpNums")
    Flowable<CommonBean> updateAddGiveUpNums(@Query("id") int id);

    @POST("materialNews/updateCancelGiveUpNums")
    Flowable<CommonBean> updateCancelGiveUpNums(@Query("id") int id);

    @POST("materialNews/insertMessage")
    Flowable<CommonBean> insertMessage(@QueryMap Map<String, Object> params);

    @POST("materialCollection/insertMaterialCollection")
    Flowable<CommonBean> insertMaterialCollection(@QueryMap Map<String, Object> params);

    @POST("materialNew/queryIsCollectionFlag")
    Flowable<IsCollectionFlagBean> queryIsCollectionFlag(@QueryMap Map<String, Object> params);

    @POST("materialTrack/insertMaterialTrack")
    Flowable<CommonBean> insertMaterialTrack(@QueryMap Map<String, Object> params);


    /**
     * The bill and quota searches take all their filters from the caller's map. The paths here fix
     * no parameter names, so the callers and the server must agree on the keys.
     */
    @POST("quotaBill/selectBillInfoByParams")
    Flowable<BillFormListInnerBean> selectBillInfoByParams(@QueryMap Map<String, Object> params);

    @POST("quotaBill/getQuotaInfos")
    Flowable<QuotaFormListInnerBean> getQuotaInfos(@QueryMap Map<String, Object> params);


    @POST("quotaBill/getMaterialBySubtitleId")
    Flowable<QuotaMaterialListBean> getMaterialBySubtitleId(@QueryMap Map<String, Object> params);


    @POST("quotaBill/getQuotaTypeTree")
    Flowable<BaseBean<List<QueryTreeBean>>> getQuotaTypeTree(@Query("quotaCode") String quotaCode);

    @POST("quotaBill/selectQuotaByPrimaryKey")
    Flowable<BaseBean<List<BillQuotaListBean>>> getQuotaListByPrimaryKey(@Query("areaId") int areaId, @Query("name") String quotaName);

    @POST("quotaBill/getBillTypeTree")
    Flowable<BaseBean<List<QueryTreeBean>>> getBillTypeTree(@Query("billCode") String billCode);

    @POST("quotaBill/selectBillByPrimaryKey")
    Flowable<BaseBean<List<BillQuotaListBean>>> getBillListByPrimaryKey(@Query("name") String name);

    @POST("quotaBill/selectBillInfoDetailById")
    Flowable<BaseBean<BillDetailsBean>> selectBillInfoDetailById(@Query("id") int id);


    /**
     * As in the quota searches, the list filters are passed straight through as query parameters.
     */
    @POST("projectDataRulesAction/getAll")
    Flowable<BaseBean<List<EngineeringListBean>>> getEngineeringList(@QueryMap Map<String, Object> params);

    @POST("projectDataRulesAction/getById")
    Flowable<BaseBean<EngineeringDetailsBean>> getEngineeringDetails(@Query("id") String id);


}
