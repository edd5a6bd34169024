/*
 * Holds the fixed strings and one number for the IM code: two subject names, action names for
 * requests and responses, keys for image, coupon, commodity, brochure and form properties, and a
 * page size. Every member is a public static final compile-time constant, so Java copies its value
 * into each class that reads it. An edit here takes effect elsewhere only after those classes are
 * recompiled.
 */
package cn.aldenix.platform.http.netty.model;

public class IMConstant {
    public static final String IM_SUBJECT_EMPLOYEE = "EMPLOYEE";
    public static final String IM_SUBJECT_CUSTOMER = "CUSTOMER";

    //================================================================== 请求 action
    public static final String IM_ACTION_REQUEST_LOGIN = "appconnect";
    public static final String IM_ACTION_REQUEST_CHAT = "chat";
    public static final String IM_ACTION_REQUEST_HEARTBEAT = "heartbeat";
    public static final String IM_ACTION_REQUEST_READACK = "read_ack";

    //================================================================== 响应 action
    public static final String IM_ACTION_RESPONSE_LOGIN = "connect_result";
    public static final String IM_ACTION_RESPONSE_HEARTBEAT = "heartbeat_result";
    public static final String IM_ACTION_RESPONSE_LOWERLINE = "mandatory_lower_line";
    /**
     * Same value as IM_ACTION_REQUEST_CHAT, so the string "chat" by itself does not tell a request
     * from a response.
     */
    public static final String IM_ACTION_RESPONSE_CHAT = "chat";
    /**
     * Holds the same "read_ack" string as IM_ACTION_REQUEST_READACK, so a comparison against
     * either constant matches both.
     */
    public static final String IM_ACTION_RESPONSE_CLEARUNREADNUM = "read_ack";

    //=================================================================== 消息体properties的key
    public static final String IM_MESSAGE_PROPERTIES_IMG_URL = "img_url";
    public static final String IM_MESSAGE_PROPERTIES_IMG_PROGRESS = "img_progress";
    public static final String IM_MESSAGE_PROPERTIES_IMG_WIDTH = "img_width";
    public static final String IM_MESSAGE_PROPERTIES_IMG_HEIGHT = "img_height";
    public static final String IM_MESSAGE_PROPERTIES_IMG_PATH = "img_path";

    public static final String IM_MESSAGE_PROPERTIES_COUPON_NAME = "coupon_name";
    public static final String IM_MESSAGE_PROPERTIES_COUPON_ID = "coupon_id";
    public static final String IM_MESSAGE_PROPERTIES_COUPON_DESC = "coupon_desc";
    public static final String IM_MESSAGE_PROPERTIES_COUPON_DISCOUNT = "coupon_discount";


    public static final String IM_MESSAGE_PROPERTIES_COMMODITY_TYPE = "commodity_type";
    public static final String IM_MESSAGE_PROPERTIES_COMMODITY_ID = "commodity_id";
    public static final String IM_MESSAGE_PROPERTIES_COMMODITY_NAME = "commodity_name";
    public static final String IM_MESSAGE_PROPERTIES_COMMODITY_DESC = "commodity_desc";
    public static final String IM_MESSAGE_PROPERTIES_COMMODITY_IMG = "commodity_img";
    public static final String IM_MESSAGE_PROPERTIES_COMMODITY_NUM = "commodity_num";

    public static final String IM_MESSAGE_PROPERTIES_BROCHURE_ID = "brochure_id";
    public static final String IM_MESSAGE_PROPERTIES_BROCHURE_NAME = "brochure_name";
    public static final String IM_MESSAGE_PROPERTIES_BROCHURE_DESC = "brochure_desc";
    public static final String IM_MESSAGE_PROPERTIES_BROCHURE_IMG = "brochure_img";


    public static final String IM_MESSAGE_PROPERTIES_FORM_NAME = "form_name";
    public static final String IM_MESSAGE_PROPERTIES_FORM_ID = "form_id";
    public static final String IM_MESSAGE_PROPERTIES_FORM_DESC = "form_desc";


    /**
     * The only numeric member in the class.
     */
    public static final int IM_MESSAGE_PAGE_SIZE = 20;
}
