/*
 * Collects the app's shared constants: flag and platform strings, page size, SMS types, and nested
 * groups for preference keys, request parameter names, header names, intent extras, result codes
 * and view types. Interface fields are implicitly public static final and nested interfaces are
 * implicitly static, so everything is reached as AppConstants.X or AppConstants.SpKey.Y. Because
 * they are constants, their values are copied into callers at compile time.
 */
package com.example.link.yuejiajia.e;

/**
 * <p>常量载体类
 */

public interface AppConstants {

    /**
     * Flags are the strings 1 and 0, not booleans or ints, so compare them with equals.
     */
    String FLAG_TRUE = "1";

    String FLAG_FALSE = "0";

    String PLATFORM_ANDROID = "android";

    String PLATFORM_IOS = "iOS";

    int PAGE_SIZE = 10;

    String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    String ACTIVITY_CODE = "MOBILEAPP_ACTIVITE";

    String PRODUCT_SERVICE = "dynProducteService";

    /**
     * 提问类型
     */
    String QUESTION_TYPE = "question";

    /**
     * A status kept as a String, unlike the int codes in ResultCode, so it is matched with equals.
     */
    String CODE_202 = "202";

    /**
     * 验证码类型
     */
    String SMS_TYPE_REGISTER = "register";
    String SMS_TYPE_CHANGE_PASSWORD = "changepwd";

    /**
     * sp的key值
     */
    interface SpKey {

        /**
         * RetrofitClient's token interceptor reads this preference on every request, and whatever
         * is stored under it goes out in the token header.
         */
        String SP_TOKEN = "token";

        /**
         * Holds the same text as ParamKey.ROOM, but one is a preference key and the other a
         * request parameter name.
         */
        String SP_ROOM = "room";

        String SP_LOGIN_BEAN = "LoginBean";

        String SP_USER_ID = "user_id";

        String SP_FLATS_ID = "flats_id";
    }

    /**
     * 入参key值
     */
    interface ParamKey {

        /**
         * USER_ID and USERID are different parameter names, one with an underscore and one
         * without; use the spelling the endpoint expects.
         */
        String USER_ID = "user_id";

        String USERID = "userid";

        String ORDER_ID = "orderid";

        String PAY_TYPE = "paytype";

        String ROOM = "room";

        String USERNAME = "username";

        String KEYWORD = "keyword";

        String FLATS_ID = "flats_id";

        String FLATS_CITY = "flats_city";

        String ACCESS_NAME = "access_name";

        String PRO_TYPE = "pro_type";

        String PRO_CONTENT = "pro_content";

        String PRO_CONTACT = "pro_contact";

        String FLATS_NAME = "flats_name";

        String MOBILE = "mobile";

        String PASSWORD = "password";

        String EXPRESS_ID = "express_id";

        String TYPE = "type";

        String NEIGHBOR_TITLE = "neighbor_title";

        String MAIN_ID = "main_id";

        String REPAIR_ADDRESS = "repair_address";

        String REPAIR_IMAGES = "repair_images";

        String CONTACT_ID = "contact_id";

        String REPAIR_TIME = "repair_time";

        String REMARK = "remark";

        String ADDRESS = "address";

        String NOTICE_TYPE = "notice_type";

        String CONTACT_PHONE = "contact_phone";

        String CONTACT_NAME = "contact_name";

        String CONTACT_SEX = "contact_sex";

        String ID = "id";

        String NOTICE_BEAN = "NoticeBean";

        String REPAIR_ID = "repair_id";

        String LIST_BEAN = "ListBean";

        String CAPTCHA = "captcha";

        String EVENT = "event";

        String NEIGHBOR_ID = "neighbor_id";

        String ACCESS_ID = "access_id";

        String LOCK_ID = "lockid";

        String IS_ADOPT = "is_adopt";

        String GENDER = "gender";

        String AGE_GROUP = "age_group";

        String NICKNAME = "nickname";

        String CONTENT = "content";

        String AVATAR = "avatar";

        String PARENT_ID = "parent_id";

        String FROM_ID = "from_id";

        String COMMENT_ID = "comment_id";

        String NEIGHBOR_PRICE = "neighbor_price";

        String CONTACT_NUMBER = "contact_number";

        String IS_PRAISE = "is_praise";

        String NEIGHBOR_IMAGES = "neighbor_images";

        String NEIGHBOR_CONTENT = "neighbor_content";

        String PAGE = "page";

        String IS_ALL = "is_all";
    }

    /**
     * 请求头key值
     */
    interface HeaderKey {

        /**
         * 签名密钥
         */
        String SIGN_SECRET = "YOUR_SIGN_SECRET";

        /**
         * Name of the header in which RetrofitClient sends the encrypted SIGN_SECRET on every
         * request; TOKEN names the header that carries the stored token.
         */
        String FIELD_KEY = "key";

        /**
         * token
         */
        String TOKEN = "token";

        /**
         * 版本号
         */
        String VERSION = "version";
    }

    /**
     * intent的key值
     */
    interface IntentExtra {

        /**
         * An extra is read back only with the same key string it was put under, so sender and
         * receiver must both use these constants.
         */
        String EXTRA_SELECTED_IMAGE = "selectedImage";

        String EXTRA_SELECTED = "selected";

        String EXTRA_SELECT_IMAGE_NUM = "select_image_num";

        String EXTRA_IS_ADD_FILTER = "isAddFilter";

        /**
         * 邻里列表bean数据
         */
        String EXTRA_NEIGHBOR_LIST = "NeighborListBean";

        /**
         * 拍照或者选择图片
         */
        String EXTRA_SELECT_TYPE = "select_type";

        /**
         * 选择相册
         */
        String EXTRA_ALBUM = "album";

        /**
         * 维修详情bean数据
         */
        String EXTRA_REPAIR_DETAILS = "repair_details_bean";
    }

    /**
     * 返回的结果状态码
     */
    interface ResultCode {

        /**
         * int codes, unlike the String CODE_202 above.
         */
        int STATUS_OK = 200;

        int STATUS_REDIRECT = 300;

        int STATUS_CUSTOM_333 = 333;

        int STATUS_CUSTOM_666 = 666;
    }

    interface Marker {

    }

    /**
     * 类型
     */
    interface ViewType {

        /**
         * Values run from 1 to 7 without gaps, and each must stay distinct.
         */
        int VIEW_TYPE_1 = 1;

        int VIEW_TYPE_2 = 2;

        int VIEW_TYPE_3 = 3;

        int VIEW_TYPE_4 = 4;

        int VIEW_TYPE_5 = 5;

        int VIEW_TYPE_6 = 6;

        int VIEW_TYPE_7 = 7;
    }
}
