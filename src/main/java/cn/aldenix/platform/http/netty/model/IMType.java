/*
 * Holds message kind names as strings and int codes for status and direction.
 */
package cn.aldenix.platform.http.netty.model;

public class IMType {
    public static final String IM_MSG_SYSTEM = "SYSTEM";
    public static final String IM_MSG_TEXT = "PLAIN_TEXT";
    public static final String IM_MSG_IMAGE = "PHOTO";
    public static final String IM_MSG_FORM = "FORM";
    public static final String IM_MSG_COMMODITY = "COMMODITY";
    public static final String IM_MSG_COUPON = "DISCOUNT_COUPON";
    public static final String IM_MSG_BROCHURE = "BROCHURE";

    public static final int IM_STATUS_CREATE = 0;
    public static final int IM_STATUS_SUCCESS = 1;
    public static final int IM_STATUS_ERROR = 2;

    /**
     * The values 0 and 1 also appear among the status codes, so an int alone does not say which
     * field it came from.
     */
    public static final int IM_DIRECT_RECEIVE = 0;
    public static final int IM_DIRECT_SEND = 1;
}
