/*
 * Links each kind of shared content in a radar task to a view type from 2001 to 2009 and a sharing
 * type string from "0" to "8". One lookup goes by view type. The other reads a TaskBean and
 * returns null when the bean is null, when it marks no specified share with "0", or when its
 * sharing type matches nothing.
 */
package cn.aldenix.platform.bean;

public enum RadarTaskShareTypeEnum {
    ARTICLE(2001, 0),
    POSTER(2002, 1),
    BROCHURE(2003, 2),
    COMMODITY(2004, 3),
    MATERIAL(2005, 4),
    CASE(2006, 5),
    ACTIVITYFORM(2007, 6),
    VIDEO(2008, 7),
    FILE(2009, 8);

    private String sharing_type;
    private int itemViewType;

    public String getSharing_type() {
        return sharing_type;
    }

    public void setSharing_type(String sharing_type) {
        this.sharing_type = sharing_type;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * Takes the view type first and stores the numeric sharing type as its string form, so ARTICLE
     * gets 2001 and "0".
     */
    RadarTaskShareTypeEnum(int itemViewType, int sharing_type) {
        this.itemViewType = itemViewType;
        this.sharing_type = String.valueOf(sharing_type);
    }

    public static RadarTaskShareTypeEnum getEnum(int itemViewType) {
        for (RadarTaskShareTypeEnum ele : values()) {
            if (ele.getItemViewType() == itemViewType)
                return ele;
        }
        return null;
    }

    public static RadarTaskShareTypeEnum getEnum(TaskBean taskBean) {
        if (taskBean == null || "0".equals(taskBean.getIs_specify_sharing())) return null;
        for (RadarTaskShareTypeEnum ele : values()) {
            if (ele.getSharing_type().equals(taskBean.getSharing_type()))
                return ele;
        }
        return null;
    }

}
