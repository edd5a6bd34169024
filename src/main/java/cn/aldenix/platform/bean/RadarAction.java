/*
 * Maps each radar message action string to the view type number used to lay it out, with groups at
 * -1 and each message kind in its own block of hundreds. Two lookups go the other way, by action
 * text or by view type, and both fall back to SYSTEM when nothing matches.
 */
package cn.aldenix.platform.bean;

public enum RadarAction {

    GROUP("group", -1),//一级标签 群组消息

    OPERATION("operation", 100),//二级标签 运营消息
    OPERATION_EVALUATE("operation_evaluate", 101),
    OPERATION_ORDER("operation_order", 102),
    OPERATION_GROUP_PURCHASE("operation_group_purchase", 103),
    OPERATION_VIEW_FORM("operation_view_form", 104),
    OPERATION_VIEW_DATA("operation_view_data", 105),
    OPERATION_BROCHURE("operation_brochure", 106),
    OPERATION_OPEN_PHONE("operation_open_phone", 107),
    OPERATION_AFTER_SALE("operation_after_sale", 108),

    TASK("task", 200),//二级标签 任务消息
    TASK_CONFIRM("task_confirm", 201),

    READING_ARTICLE("reading_article", 300),//二级标签 文章阅读情况
    READING_POSTER("reading_poster", 301),
    READING_VIDEO("reading_video", 302),

    COMPANY_ALLOCATION_CUSTOMER("company_allocation_customer", 400),//二级标签 分派新客户消息
    COMPANY_LOCK_CUSTOMER("company_lock_customer", 401),

    SHARE("share", 500),//二级标签 分享功能反馈信息

    SYSTEM("system", 600),//二级标签 系统消息

    ;
    private String action;
    private int itemViewType;

    RadarAction(String action, int itemViewType) {
        this.action = action;
        this.itemViewType = itemViewType;
    }

    public String getAction() {
        return action;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public static RadarAction getEnum(String action) {
        for (RadarAction ele : values()) {
            if (ele.getAction().equals(action))
                return ele;
        }
        return SYSTEM;
    }

    /**
     * Checks constants in declaration order and accepts either an exact match or a view type whose
     * digits begin with a constant's number. 2003 is not listed, but its text starts with "200",
     * so it returns TASK. 101 fails the prefix test on OPERATION and then matches
     * OPERATION_EVALUATE exactly.
     */
    public static RadarAction getEnum(int itemViewType) {
        for (RadarAction ele : values()) {
            if (ele.getItemViewType() == itemViewType)
                return ele;
            else if (String.valueOf(itemViewType).startsWith(String.valueOf(ele.getItemViewType()))) {
                return ele;
            }
        }
        return SYSTEM;
    }
}
