/*
 * Describes one function item in the chat page's menu: a numeric id, an int icon and a display
 * name, all set through the constructor and changeable later through setters.
 */
package cn.aldenix.platform.bean;

/**
 * 聊天页功能菜单项
 */
public class IMAppBean {
    private int id;
    private int icon;
    private String funcName;

    public IMAppBean(int id, int icon, String funcName) {
        this.id = id;
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }
}
