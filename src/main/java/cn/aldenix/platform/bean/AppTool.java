/*
 * Describes one tool tile by id, drawable resource, drawable name and label; a static factory
 * builds the fixed "more" tile, and equality depends on id alone.
 */
package cn.aldenix.platform.bean;

import cn.aldenix.platform.R;

public class AppTool {
    private int resId;
    private String name;
    private String drawableName;
    private int id;

    public AppTool() {
    }

    public AppTool(int id) {
        this.id = id;
    }

    public String getDrawableName() {
        return drawableName;
    }

    public void setDrawableName(String drawableName) {
        this.drawableName = drawableName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds the "more" tile with id 0 and a label that holds inline font markup around a count
     * written into the string rather than computed.
     */
    public static AppTool createMoreTool() {
        AppTool more = new AppTool();
        more.setId(0);
        more.setResId(R.drawable.ic_app_more);
        more.setDrawableName("ic_app_more");
        more.setName("更多(<font color='#999999'>21项</font>)");
        return more;
    }
    /**
     * Any two AppTool objects with the same id are equal, so a default-constructed tool, whose id
     * is 0, equals the "more" tile; a non-AppTool argument falls back to identity.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof AppTool)
            return ((AppTool) object).getId() == getId();
        return super.equals(object);
    }
}
