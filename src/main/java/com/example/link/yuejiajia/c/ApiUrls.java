/*
 * Holds the server roots and the endpoint URLs the app calls, each endpoint made by appending a
 * relative path to BASE_URL. Every field is a static final String built only from literals and
 * other such constants, so each one is a compile-time constant that Java copies into the code that
 * reads it. After BASE_URL changes, every class that uses these names must be recompiled to pick
 * up the new value. RetrofitClient also hands BASE_URL to Retrofit as the default base URL.
 */
package com.example.link.yuejiajia.c;

public class ApiUrls {

    /**
     * A second server root; none of the endpoints in this class is built on it, they all use
     * BASE_URL.
     */
    public static final String ALPHA_BASE_URL = "https://alpha.api2.shop.example/";  // 测试服务器

    /**
     * Must keep its trailing slash: the endpoint paths below have no leading slash, so INDEX_HOME
     * comes out as this root followed directly by api/Index/index, and Retrofit rejects a base URL
     * without a final slash when RetrofitClient builds with it.
     */
    public static final String BASE_URL = "https://community.example/";

    /**
     * Relative version segment ending in a slash, so a path can be appended right after it;
     * API_VERSION_PATH holds exactly the same text.
     */
    public static final String API_VERSION = "v2.0/";

    public static final String API_VERSION_PATH = "v2.0/";

    public static final String RESOURCE_BASE_URL = "http://test.resource.shop.example/";

    /**
     * A complete URL on a different host, not derived from BASE_URL.
     */
    public static final String QQ_USER_INFO_URL = "https://graph.qq.com/oauth2.0/me";

    /**
     * Unlike the version constants, this path has no trailing slash, so anything joined after it
     * needs its own separator.
     */
    public static final String GROWUP_PATH = "android/2.0.1/growup";

    /**
     * Ends with the query key and its equals sign, so callers append only the id value; appending
     * 42, for example, makes the URL end in type_id=42.
     */
    public static final String PRODUCT_DETAIL_URL = "http://m.shop.example/home/productDetails.html?type_id=";

    // 首页
    public static final String INDEX_HOME = BASE_URL + "api/Index/index";


    // 通知公告
    public static final String NOTICE_LIST = BASE_URL + "api/Notice/index";





    /**
     * This and the endpoints below follow one pattern, BASE_URL plus a controller and action path
     * whose letter case is kept exactly as written, so pointing the app at another server only
     * needs BASE_URL changed.
     */
    public static final String TRADE_LIST = BASE_URL + "api/Trade/index";


    public static final String PAY_ORDER = BASE_URL + "api/payment/payOrder";






    // 维修上传多张图片
    public static final String REPAIR_UPLOAD_MULTI = BASE_URL + "api/Repair/uploads";

    // 维修上传单张图片
    public static final String REPAIR_UPLOAD = BASE_URL + "api/Repair/upload";


    // 维修保养
    public static final String MAINTAIN_LIST = BASE_URL + "api/Maintain/index";


    // 我的联系人
    public static final String CONTACT_LIST = BASE_URL + "api/Contact/index";


    // 添加联系人
    public static final String CONTACT_ADD = BASE_URL + "api/Contact/add";


    // 在线报修
    public static final String REPAIR_ADD = BASE_URL + "api/Repair/add";


    // 我的报修
    public static final String REPAIR_MY_LIST = BASE_URL + "api/Repair/myRepqir";


    // 快递代取
    public static final String EXPRESS_LIST = BASE_URL + "api/Express/index";


    // 邻里列表
    public static final String NEIGHBOR_LIST = BASE_URL + "api/Neighbor/index";


    // 获取小区数据
    public static final String USER_FLATS = BASE_URL + "api/User/selFlats";


    // 登录
    public static final String INDEX_LOGIN = BASE_URL + "api/Index/login";


    // 搜索小区
    public static final String USER_SEARCH_FLAT = BASE_URL + "api/User/searchFla";


    // 注册
    public static final String USER_REGISTER = BASE_URL + "api/User/register";


    // 发布邻里
    public static final String NEIGHBOR_ADD = BASE_URL + "api/Neighbor/add";


    // 邻里详情
    public static final String NEIGHBOR_DETAIL = BASE_URL + "api/neighbor/getDetail";


    // 通知公告详情
    public static final String NOTICE_DETAIL = BASE_URL+"index/notice/detail";


    // 撤销报修
    public static final String REPAIR_REVOKE = BASE_URL+"api/Repair/revoke";


    // 邻里星级
    public static final String NEIGHBOR_STAR = BASE_URL + "api/neighbor/getStar";


    // 通知公告删除
    public static final String USER_NOTICE_DELETE = BASE_URL + "api/user_notice/delete";


    // 通知公告列表
    public static final String USER_NOTICE_INDEX = BASE_URL + "api/user_notice/index";


    // 开门
    public static final String INDEX_OPEN_DOOR = BASE_URL + "api/Index/openDoor";


    // 邻里删除
    public static final String NEIGHBOR_DELETE = BASE_URL + "api/Neighbor/del";


    // 访客/家政  列表
    public static final String ACCESS_INDEX = BASE_URL + "api/access/index";


    // 修改密码
    public static final String USER_UPDATE_PASSWORD = BASE_URL + "api/User/updatepass";


    // 头像上传
    public static final String USER_UPLOAD = BASE_URL + "api/User/upload";


    // 邻里赞
    public static final String NEIGHBOR_LIKE = BASE_URL + "api/Neighbor/fabulous";


    // 完善资料
    public static final String USER_PERFECT_INFO = BASE_URL + "api/User/perfectInfo";


    // 获取个人资料
    public static final String USER_PROFILE = BASE_URL + "api/User/personalData";


    // 访客/家政 添加
    public static final String ACCESS_ADD = BASE_URL + "api/Access/add";


    // 发送短信
    public static final String SMS_SEND = BASE_URL + "api/sms/send";

    // 我的访客/家政
    public static final String ACCESS_MY = BASE_URL+"api/Access/myAccess";


    // 问题反馈
    public static final String PROBLEM_ADD = BASE_URL + "api/Problem/add";

    // 获取门锁
    public static final String INDEX_LOCK = BASE_URL + "api/Index/getLock";


    // 邻里评论列表
    public static final String COMMENT_LIST = BASE_URL + "api/Comment/getComment";


    // 邻里评论添加
    public static final String COMMENT_ADD = BASE_URL + "api/Comment/add";


}
