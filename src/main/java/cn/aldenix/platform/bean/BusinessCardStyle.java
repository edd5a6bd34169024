/*
 * Lists the card styles, each pairing a numeric code, a display name and a drawable, and maps a
 * stored code back to its constant.
 */
package cn.aldenix.platform.bean;

import cn.aldenix.platform.R;

public enum BusinessCardStyle {
    DQB(1, "大气版", R.drawable.ic_style_type_generous),
    SWB(2, "商务版", R.drawable.ic_style_type_business),
    LYB(3, "绿叶版", R.drawable.ic_style_type_greenery),
    HJB(4, "黑金版", R.drawable.ic_style_type_black_gold),
    JYB(5, "简约版", R.drawable.ic_style_type_simple),
    DTB(6, "多图版", R.drawable.ic_style_type_multi),
    JJB(7, "极简版", R.drawable.ic_style_type_minimalist),
    YWB(8, "仰望版", R.drawable.ic_style_type_look_up),
    ZDY(9, "自定义", R.drawable.ic_style_type_custom);
    private int cardStyle;
    private String styleName;
    private int resId;

    BusinessCardStyle(int cardStyle, String styleName, int resId) {
        this.cardStyle = cardStyle;
        this.styleName = styleName;
        this.resId = resId;
    }

    public int getCardStyle() {
        return cardStyle;
    }

    /**
     * Setters change the shared enum constant for the whole app, and getEnum matches on the
     * current code, so a changed code changes lookups too.
     */
    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches; an
     * unknown code falls back to DQB, so getEnum(9) gives ZDY while getEnum(0) or getEnum(10)
     * gives DQB.
     */
    public static BusinessCardStyle getEnum(int type) {
        for (BusinessCardStyle businessCardType : BusinessCardStyle.values()) {
            if (businessCardType.getCardStyle() == type)
                return businessCardType;
        }
        return DQB;
    }
}
