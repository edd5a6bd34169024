/*
 * Models a department as a tree node that holds its child departments and its employees, so a
 * whole organisation can be one nested object graph. The selected flag is view state kept on the
 * same object, so it is serialized along with the data.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公司部门. Serializable because UserInfo carries a department list.
 */
public class CompanyDepartment implements Serializable {
    private Long id;
    private String name;
    private int cardNum;//名片人数
    private int departmentNum;//子部门数
    /**
     * Selection state for pickers; it starts false and changes only through setSelected.
     */
    private boolean selected;
    /**
     * Holds the same type, so the tree can nest to any depth. Null means no child list was set,
     * which code walking the tree must handle.
     */
    private List<CompanyDepartment> childDepartment;//子部门
    /**
     * Since this list is a field, each UserInfo in it must itself be Serializable for a department
     * to serialize.
     */
    private List<UserInfo> employee;//部门员工

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public int getDepartmentNum() {
        return departmentNum;
    }

    public void setDepartmentNum(int departmentNum) {
        this.departmentNum = departmentNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<CompanyDepartment> getChildDepartment() {
        return childDepartment;
    }

    public void setChildDepartment(List<CompanyDepartment> childDepartment) {
        this.childDepartment = childDepartment;
    }

    public List<UserInfo> getEmployee() {
        return employee;
    }

    public void setEmployee(List<UserInfo> employee) {
        this.employee = employee;
    }
}
