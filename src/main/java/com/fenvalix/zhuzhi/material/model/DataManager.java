/*
 * Combines a network helper and a database helper behind one object that implements both the
 * HttpHelper and DBHelper interfaces, so callers can depend on a single type. The constructor
 * stores the two helpers. Each interface method forwards its arguments to the matching helper and
 * returns that helper's result as is. Calls that return Flowable go to the HTTP helper, and the
 * area-history methods at the end go to the database helper. No state is kept beyond the two
 * helper references.
 */
package com.fenvalix.zhuzhi.material.model;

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
import com.fenvalix.zhuzhi.material.model.db.DBHelper;
import com.fenvalix.zhuzhi.material.model.db.entity.AreaHistoryEntity;
import com.fenvalix.zhuzhi.material.model.http.HttpHelper;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Because this concrete class implements both interfaces, any method added to HttpHelper or
 * DBHelper must also be forwarded here, or it stops compiling.
 */
public class DataManager implements HttpHelper,DBHelper{

    /**
     * Package-private and not final, so code in this package can replace it after construction;
     * each network method reads it at call time.
     */
    HttpHelper mHttpHelper;
    /**
     * Target of the area-history methods; like the HTTP helper, it is read at call time.
     */
    DBHelper mDBHelper;

    /**
     * Neither argument is checked for null; a null helper fails with NullPointerException only
     * when a method that forwards to it is first called.
     */
    public DataManager(HttpHelper httpHelper,DBHelper dbHelper) {
        this.mHttpHelper = httpHelper;
        this.mDBHelper = dbHelper;
    }

    /**
     * 获取地域列表
     *
     * @param searchName 搜索名称
     */
    @Override
    public Flowable<BaseBean<List<AreaBean>>> getAreasList(String searchName) {
        // The helper's Flowable is returned untouched, with no scheduler, retry or error mapping
        // added, so threading and error handling must come from the helper or the subscriber.
        return mHttpHelper.getAreasList(searchName);
    }

    /**
     * 依据主键获取单位工程列表
     */
    @Override
    public Flowable<BaseBean<List<BillQuotaListBean>>> getBillListByPrimaryKey(String primaryKey) {
        // The key string is passed on as given; an empty or null key reaches the HTTP helper
        // unchanged.
        return mHttpHelper.getBillListByPrimaryKey(primaryKey);
    }

    /**
     * 依据地域主键areaId和主键获取定额列表
     */
    @Override
    public Flowable<BaseBean<List<BillQuotaListBean>>> getQuotaListByPrimaryKey(int areaId, String primaryKey) {
        // Arguments keep their order: the int area id first, then the key string.
        return mHttpHelper.getQuotaListByPrimaryKey(areaId, primaryKey);
    }

    /**
     * 获取单位工程树
     */
    @Override
    public Flowable<BaseBean<List<QueryTreeBean>>> getBillTypeTree(String billCode) {
        // Same result type as the quota tree below; only the code argument and the helper method
        // differ.
        return mHttpHelper.getBillTypeTree(billCode);
    }

    /**
     * 获取定额树
     */
    @Override
    public Flowable<BaseBean<List<QueryTreeBean>>> getQuotaTypeTree(String quotaCode) {
        return mHttpHelper.getQuotaTypeTree(quotaCode);
    }

    /**
     * 查询单位工程信息
     */
    @Override
    public Flowable<BillFormListInnerBean> selectBillInfoByParams(Map<String, Object> map) {
        // The map is passed by reference without copying, so the helper receives exactly the keys
        // the caller put in.
        return mHttpHelper.selectBillInfoByParams(map);
    }

    /**
     * 单位工程id查询单位工程信息详情
     *
     * @param id 单位工程id
     */
    @Override
    public Flowable<BaseBean<BillDetailsBean>> selectBillInfoDetailById(int id) {
        // The int id is forwarded with no range check, so zero or negative ids also reach the
        // helper.
        return mHttpHelper.selectBillInfoDetailById(id);
    }

    /**
     * 查询单位工程下定额列表
     */
    @Override
    public Flowable<QuotaFormListInnerBean> getQuotaInfos(Map<String, Object> map) {
        // Query parameters travel only in the map; this class adds no keys of its own.
        return mHttpHelper.getQuotaInfos(map);
    }

    /**
     * 查询单位工程下标记材料列表
     */
    @Override
    public Flowable<QuotaMaterialListBean> getMaterialBySubtitleId(Map<String, Object> map) {
        // Like the other map-based queries, this forwards the caller's map unchanged.
        return mHttpHelper.getMaterialBySubtitleId(map);
    }

    /**
     * 查询资讯列表（公司新闻）（分页）
     *
     * @param limitStart 数据起始行
     * @param limitEnd   每次展示数据条数
     */
    @Override
    public Flowable<BaseBean<InformationBean>> getCompanyNewsList(int limitStart, int limitEnd) {
        // Both paging numbers are forwarded without checks. If the parameter notes hold, the
        // second page of ten rows would be requested as a start of 10 and a count of 10.
        return mHttpHelper.getCompanyNewsList(limitStart, limitEnd);
    }

    /**
     * 获取公司新闻详细信息
     */
    @Override
    public Flowable<BaseBean<InformationDetailsBean>> getCompanyNewsMsgById(String id) {
        // News ids are strings here, while the give-up counters below take int ids.
        return mHttpHelper.getCompanyNewsMsgById(id);
    }

    /**
     * 根据资讯id更新当前资讯被查看数量
     */
    @Override
    public Flowable<CommonBean> updatelookedNums(String id) {
        // Only the id is forwarded; any counting happens in the helper or behind it, not here.
        return mHttpHelper.updatelookedNums(id);
    }

    /**
     * 根据id增加放弃数量
     */
    @Override
    public Flowable<CommonBean> updateAddGiveUpNums(int id) {
        // Adding and cancelling are separate calls, and nothing here stops either one from being
        // called twice for the same id.
        return mHttpHelper.updateAddGiveUpNums(id);
    }

    /**
     * 根据id取消放弃数量
     */
    @Override
    public Flowable<CommonBean> updateCancelGiveUpNums(int id) {
        // Mirrors the add call above with the same int id.
        return mHttpHelper.updateCancelGiveUpNums(id);
    }

    /**
     * 新增留言
     */
    @Override
    public Flowable<CommonBean> insertMessage(Map<String, Object> map) {
        // The message content comes entirely from the caller's map.
        return mHttpHelper.insertMessage(map);
    }

    /**
     * 删除留言
     */
    @Override
    public Flowable<CommonBean> deleteMessage(int id) {
        // Deletion is by int id, whereas deleting a collection entry below takes a string id.
        return mHttpHelper.deleteMessage(id);
    }

    /**
     * 我的收藏列表分页查询
     *
     * @param createBy   用户id创建者
     * @param limitStart 数据起始行
     * @param limitEnd   每次展示数据条数
     */
    @Override
    public Flowable<CollectionListBean> queryMaterialCollectionByParams(int createBy, int limitStart, int limitEnd) {
        // Takes the user id first, then the same start-row and row-count pair as the news paging.
        return mHttpHelper.queryMaterialCollectionByParams(createBy, limitStart, limitEnd);
    }

    /**
     * 收藏插入
     */
    @Override
    public Flowable<CommonBean> insertMaterialCollection(Map<String, Object> map) {
        // Collection fields come entirely from the caller's map.
        return mHttpHelper.insertMaterialCollection(map);
    }

    /**
     * 删除收藏
     *
     * @param id 收藏id
     */
    @Override
    public Flowable<CommonBean> deleteMaterialCollection(String id) {
        // The collection id is passed as a string, unchanged.
        return mHttpHelper.deleteMaterialCollection(id);
    }

    /**
     * 登录
     */
    @Override
    public Flowable<BaseBean<UserBean>> login(Map<String, Object> map) {
        // Credentials arrive only inside the map; this class neither reads nor alters them.
        return mHttpHelper.login(map);
    }

    /**
     * 注册
     */
    @Override
    public Flowable<BaseBean<UserBean>> register(String name, String telphone, String passWord) {
        // The three strings are forwarded in the order name, phone, password, with no validation
        // here.
        return mHttpHelper.register(name, telphone, passWord);
    }

    /**
     * 第三方绑定
     */
    @Override
    public Flowable<BaseBean<UserBean>> thirdBind(Map<String, Object> map) {
        // Binding details come only from the map.
        return mHttpHelper.thirdBind(map);
    }

    /**
     * 发送验证码
     *
     * @param type 验证码类型
     */
    @Override
    public Flowable<VerifyCodeBean> getVerifyCode(String telphone, String type) {
        // The phone number comes first and the code type second; swapping them would still
        // compile, since both are strings.
        return mHttpHelper.getVerifyCode(telphone, type);
    }

    /**
     * 忘记密码
     */
    @Override
    public Flowable<CommonBean> forgetPassword(String telphone, String passWord) {
        // The phone comes before the new password, and both are forwarded unchanged.
        return mHttpHelper.forgetPassword(telphone, passWord);
    }

    /**
     * 更新个人信息
     */
    @Override
    public Flowable<CommonBean> updatePersonInfo(Map<String, Object> map) {
        // Only keys present in the caller's map are sent on.
        return mHttpHelper.updatePersonInfo(map);
    }

    /**
     * 换手机
     */
    @Override
    public Flowable<CommonBean> changeTelephone(String oldTelphone, String telphone) {
        // The old number comes first and the new number second; both are strings, so a swap would
        // not be caught at compile time.
        return mHttpHelper.changeTelephone(oldTelphone, telphone);
    }

    /**
     * 修改密码
     */
    @Override
    public Flowable<CommonBean> changePassword(String oldTelphone, String oldPassWord, String newPassWord) {
        // The argument order is phone, old password, new password, all strings and forwarded as
        // is.
        return mHttpHelper.changePassword(oldTelphone, oldPassWord, newPassWord);
    }

    /**
     * 头像上传、修改
     *
     * @param id          用户id
     * @param headPicture 头像
     * @param file        上传的文件
     */
    @Override
    public Flowable<UploadHeadImgBean> updateHeadImg(int id, String headPicture, RequestBody file) {
        // The RequestBody is passed through without being read here, so only the helper consumes
        // its content.
        return mHttpHelper.updateHeadImg(id, headPicture, file);
    }

    /**
     * 查看个人信息
     *
     * @param id 个人主键
     */
    @Override
    public Flowable<BaseBean<UserBean>> getPersonInfo(int id) {
        // Uses the same int user id as the head image upload.
        return mHttpHelper.getPersonInfo(id);
    }

    /**
     * 查询我的统计数量
     */
    @Override
    public Flowable<MineCountBean> getMineCount(int createBy) {
        // Takes the same createBy user id as the collection and history paging calls.
        return mHttpHelper.getMineCount(createBy);
    }

    /**
     * 获取材料树
     */
    @Override
    public Flowable<BaseBean<List<MaterialTreeBean>>> getMaterialTree(String code) {
        // The tree code is forwarded unchanged, just like the bill and quota tree codes.
        return mHttpHelper.getMaterialTree(code);
    }

    /**
     * 依据地域id和名称获取材料列表
     */
    @Override
    public Flowable<BaseBean<List<MaterialListBean>>> getMaterialByPrimaryKey(int areaId, String searchName) {
        // The search text is not trimmed or checked here, so it reaches the helper exactly as
        // typed.
        return mHttpHelper.getMaterialByPrimaryKey(areaId, searchName);
    }

    /**
     * 搜索材料列表
     */
    @Override
    public Flowable<BaseBean<List<MaterialSearchBean>>> getSearchMaterialList(String code, String searchName) {
        // The code comes first, then the search text.
        return mHttpHelper.getSearchMaterialList(code, searchName);
    }

    /**
     * 查询上级目录名称
     */
    @Override
    public Flowable<FileParentNameBean> getFileParentName(String code, int parentId) {
        // Takes a string code plus an int parent id, both forwarded as is.
        return mHttpHelper.getFileParentName(code, parentId);
    }

    /**
     * 历史记忆分页查询
     */
    @Override
    public Flowable<HistoryListBean> queryMaterialTrackByParams(int createBy, int limitStart, int limitEnd) {
        // History paging uses the same user id, start row and row count arguments as the
        // collection query.
        return mHttpHelper.queryMaterialTrackByParams(createBy, limitStart, limitEnd);
    }

    /**
     * 历史记忆插入
     */
    @Override
    public Flowable<CommonBean> insertMaterialTrack(Map<String, Object> map) {
        // History fields come only from the caller's map.
        return mHttpHelper.insertMaterialTrack(map);
    }

    /**
     * 根据id删除历史记忆
     */
    @Override
    public Flowable<CommonBean> deleteMaterialTrack(String id) {
        // As with collections, the history id is a string.
        return mHttpHelper.deleteMaterialTrack(id);
    }

    /**
     * 查询是否已经收藏
     */
    @Override
    public Flowable<IsCollectionFlagBean> queryIsCollectionFlag(Map<String, Object> map) {
        // The answer is a dedicated flag bean rather than a BaseBean wrapper.
        return mHttpHelper.queryIsCollectionFlag(map);
    }

    /**
     * 查询工程信息列表
     */
    @Override
    public Flowable<BaseBean<List<EngineeringListBean>>> getEngineeringList(Map<String, Object> map) {
        // Filters come only from the map; the result is a list wrapped in BaseBean.
        return mHttpHelper.getEngineeringList(map);
    }

    /**
     * 查询工程详细信息
     *
     * @param id 工程id
     */
    @Override
    public Flowable<BaseBean<EngineeringDetailsBean>> getEngineeringDetails(String id) {
        // The engineering id is a string here, unlike the int bill detail id.
        return mHttpHelper.getEngineeringDetails(id);
    }

    /**
     * 新增一条历史浏览地区记录
     */
    @Override
    public void addAreaHistory(AreaHistoryEntity areaHistoryEntity) {
        // Unlike the network methods, this returns nothing and calls the database helper directly.
        // Adding a record does not trim older ones; removing the oldest is a separate call.
        mDBHelper.addAreaHistory(areaHistoryEntity);
    }

    /**
     * 查询所有历史浏览地区
     */
    @Override
    public List<AreaHistoryEntity> queryAllAreaHistory() {
        // The helper's list is returned directly, with no copying or sorting.
        return mDBHelper.queryAllAreaHistory();
    }

    /**
     * 删除最早的历史浏览地区记录
     */
    @Override
    public void removeAreaHistoryOldest() {
        // Takes no argument, so the database helper decides which record counts as the oldest.
        mDBHelper.removeAreaHistoryOldest();
    }
}
