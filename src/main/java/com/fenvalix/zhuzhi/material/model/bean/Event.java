/*
 * Message object carrying an integer code in what, plus optional text in message and an optional
 * payload in data. The codes below fall in three separate blocks (1–10 refresh requests, 21–25
 * like and leave-message actions, 31–36 update, login, map and delete requests), so no two codes
 * share a value and a receiver can switch on getWhat. Each constructor sets only the fields it
 * takes and leaves the others null.
 */
package com.fenvalix.zhuzhi.material.model.bean;

public class Event {
    private int what;
    private String message;
    private Object data;

    public static final int REFRESH_MINE = 1;                //刷新我的
    public static final int REFRESH_AREA = 2;                //刷新地区列表
    public static final int REFRESH_BILL_TREE = 3;          //刷新（地区）清单树状结构
    public static final int REFRESH_QUOTA_TREE = 4;         //刷新（地区）定额树状结构
    public static final int REFRESH_LOOKED_NUM = 5;         //刷新浏览数量
    public static final int REFRESH_LIKE_NUM = 6;           //刷新点赞数量
    public static final int REFRESH_LEAVE_MESSAGE = 7;      //刷新留言列表
    public static final int REFRESH_COLLECTION = 8;         //刷新收藏列表
    public static final int REFRESH_HISTORY = 9;            //刷新浏览历史列表
    public static final int REFRESH_MATERIAL_TREE = 10;     //刷新（地区）材价树状结构

    /**
     * This block starts at 31, above the 21–25 block that follows, so the numbers are not in
     * source order.
     */
    public static final int TO_UPDATE_BILL_HISTORY = 31;  //清单详情更新收藏数量
    public static final int TO_UPDATE_QUOTA_HISTORY = 32;   //定额详情更新收藏数量
    public static final int TO_THIRD_LOGIN = 33;    //第三方登录
    public static final int TO_SHOW_LOCATION = 34;    //地图
    public static final int TO_DELETE_HISTORY = 35;    //删除浏览记录
    public static final int TO_DELETE_COLLECTION = 36;   //删除收藏记录

    public static final int ADD_LIKE = 21;  //点赞
    public static final int CANCEL_LIKE = 22;   //取消点赞
    public static final int SHOW_LEAVE_MESSAGE_DIALOG = 23;   //显示留言输入dialog
    public static final int ADD_LEAVE_MESSAGE = 24;   //添加留言
    public static final int DELETE_LEAVE_MESSAGE = 25;   //删除留言


    public Event(int what, String message, Object data) {
        this.what = what;
        this.message = message;
        this.data = data;
    }

    /**
     * A call like Event(code, "text") binds here, not to the Object overload, because String is
     * more specific; even Event(code, null) resolves here, so data stays null.
     */
    public Event(int what, String message) {
        this.what = what;
        this.message = message;
    }

    public Event(int what) {
        this.what = what;
    }

    /**
     * To put a String into data rather than message, cast it to Object or use the three-argument
     * constructor.
     */
    public Event(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
