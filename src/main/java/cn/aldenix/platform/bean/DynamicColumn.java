/*
 * A column option that can be listed in a picker: getPickerViewText returns the name, and
 * createDefault supplies an extra entry that has no id.
 */
package cn.aldenix.platform.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 动态栏目
 */
public class DynamicColumn implements IPickerViewData {
    private Integer id;
    private String name;
    private int viewType;//3=不显示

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

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The "no column" entry: a null id.
     */
    public static DynamicColumn createDefault() {
        DynamicColumn column = new DynamicColumn();
        // Only the name is set, so id stays null and viewType stays 0. Callers can tell this entry
        // apart by its null id.
        column.setName("不选择栏目");
        return column;
    }

    /**
     * The picker shows this text for each row, so a null name gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
