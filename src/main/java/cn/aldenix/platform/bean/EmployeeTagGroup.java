/*
 * A named group of reference tags. The item list is stored and returned by reference, so edits
 * through the getter change this group.
 */
package cn.aldenix.platform.bean;

import java.util.List;

/**
 * 名片参考标签组
 */
public class EmployeeTagGroup {
    private String name;
    private List<EmployeeTagItem> employeeTagItem;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EmployeeTagItem> getEmployeeTagItem() {
        return employeeTagItem;
    }

    public void setEmployeeTagItem(List<EmployeeTagItem> employeeTagItem) {
        this.employeeTagItem = employeeTagItem;
    }
}
