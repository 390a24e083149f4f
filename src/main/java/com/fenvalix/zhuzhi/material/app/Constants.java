/*
 * Central static configuration for the app: server base URLs, preference key names, verification
 * code type codes, third-party login types and page size. When the system property zhuzhi.server
 * is set, every server URL here except URL_OFFICAL is built from that prefix. Otherwise fixed
 * hosts are used, and isDebug picks the host only for BASE_URL and BASE_WEB_IMG. URL_SHARE and
 * SERVICE_TERM are built from the other values when the class is initialised.
 */
package com.fenvalix.zhuzhi.material.app;

public class Constants {
    /**
     * 调试标识
     */
    public static boolean isDebug = false;

    //服务器地址，系统属性 zhuzhi.server 设置时取其下的路径
    private static final String SERVER = System.getProperty("zhuzhi.server");
    /**
     * isDebug is read once, while static fields initialise in textual order. Changing it at
     * runtime does not alter URLs already computed here. The property value is joined with no
     * separator added, so it must end with one: a prefix "X/" gives "X/data/".
     */
    public static final String BASE_URL = SERVER != null ? SERVER + "data/" : isDebug ? "http://203.0.113.10:48080/mobile/" : "http://api.app.example:18080/data/";
    //图片地址
    public static final String BASE_WEB_IMG = SERVER != null ? SERVER + "web/" : isDebug ? "http://203.0.113.10:48080/web/" : "http://api.app.example:18080/web/";

    /**
     * BASE_OSS_IMG and BASE_FILE_URL have no debug branch, so without the property they are the
     * same in both modes.
     */
    public static final String BASE_OSS_IMG = SERVER != null ? SERVER + "oss/" : "https://images.example/";
    //文件地址
    public static final String BASE_FILE_URL = SERVER != null ? SERVER + "files/" : "https://files.example/";

    public static final String USER_ID = "USER_ID";
    public static final String USER_NICKNAME = "USER_NICKNAME";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_TELPHONE = "USER_TELPHONE";
    public static final String USER_HEADIMG = "USER_HEADIMG";
    public static final String USER_PASSWORD = "USER_PASSWORD";

    /**
     * 验证码类型 区分标识
     */
    public static final String VERFIFY_CODE_TYPE_REGISTER = "0";
    public static final String VERFIFY_CODE_TYPE_FORGETPASSWORD = "1";
    public static final String VERFIFY_CODE_TYPE_CHANGETELPHONE = "3";
    public static final String VERFIFY_CODE_TYPE_LOGIN = "4";
    public static final String VERFIFY_CODE_TYPE_BIND = "5";


    public static final String REQUEST_RIGHT = "1";

    public static final int COLLECTION_TYPE_MATERIAL = 0;

    /**
     * 第三方登录类型 QQ
     */
    public static final String THIRD_TYPE_QQ = "QQ";
    /**
     * 第三方登录类型 微信
     */
    public static final String THIRD_TYPE_WX = "WX";

    public static final String MATERIAL_TREE_CACHE = "MATERIAL_TREE_CACHE";

    public static final int PAGE_SIZE_10 = 10;

    public static final int HISTORY_TYPE_MATERIAL = 0;

    public static final String PERSONAL_TYPE_NICKNAME = "PERSONAL_TYPE_NICKNAME";
    public static final String PERSONAL_TYPE_EMAIL = "PERSONAL_TYPE_EMAIL";
    public static final String PERSONAL_TYPE_TELPHONE = "PERSONAL_TYPE_TELPHONE";
    public static final String PERSONAL_TYPE_PASSWORD = "PERSONAL_TYPE_PASSWORD";

    public static final String ISLOGIN = "ISLOGIN";

    /*官网地址 对外*/
    public static final String URL_OFFICAL = "http://www.company.example";

    /**
     * URL_SHARE takes whichever BASE_URL was chosen above, including the data/ or mobile/ suffix.
     */
    public static final String URL_SHARE = BASE_URL + "Building_h5/ziliaotongCodeLink/codeLink.html";

    /**
     * SERVICE_TERM repeats the web base inline without the isDebug branch, so without the property
     * it always uses the non-debug web host.
     */
    public static final String SERVICE_TERM = (SERVER != null ? SERVER + "web/" : "http://api.app.example:18080/web/") + "front/index/mobilTermsOfUse.html";
}
