/*
 * A selectable source option: an id and a name plus a selected flag. The flag is false until
 * setSelected is called, so it can mark the user's choice.
 */
package cn.aldenix.platform.bean;

/**
 * 客户来源
 */
public class CustomerSource {
    private Integer id;
    private String name;
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
