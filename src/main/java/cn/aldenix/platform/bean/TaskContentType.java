package cn.aldenix.platform.bean;

import cn.aldenix.platform.R;

/**
 * Content a task asks to share. The code is the task's sharing type (see RadarTaskShareTypeEnum:
 * 0 article, 1 poster, 2 brochure, 3 commodity, 4 material, 6 activity form, 7 video); the icon is
 * the one of the matching tool.
 */
public enum TaskContentType {
    ARTICLE(0, "文章", R.drawable.ic_app_item_2),
    POSTER(1, "海报", R.drawable.ic_app_item_3),
    BROCHURE(2, "宣传册", R.drawable.ic_app_item_1),
    COMMODITY(3, "商品", R.drawable.ic_app_item_7),
    DYNAMIC(4, "朋友圈素材", R.drawable.ic_app_item_5),
    FORM(6, "活动表单", R.drawable.ic_app_item_6),
    VIDEO(7, "视频", R.drawable.ic_app_item_4);

    private int code;
    private String name;
    private int resId;

    TaskContentType(int code, String name, int resId) {
        this.code = code;
        this.name = name;
        this.resId = resId;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Returns null for an unknown code.
     */
    public static TaskContentType getEnum(int code) {
        for (TaskContentType type : values()) {
            if (type.getCode() == code)
                return type;
        }
        return null;
    }
}
