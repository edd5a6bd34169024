/*
 * A named tag group that holds its tags in a list, plus whether the group is custom. The list is
 * stored and returned by reference, so edits through the getter change this group.
 */
package cn.aldenix.platform.bean;

import java.util.List;

/**
 * 客户标签组
 */
public class CustomerTagGroup {
    private Integer id;
    private String name;
    /**
     * Defaults to false when never set.
     */
    private boolean appCustom;//是否自定义标签组
    private List<CustomerTag> customerTagItem;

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

    public boolean isAppCustom() {
        return appCustom;
    }

    public void setAppCustom(boolean appCustom) {
        this.appCustom = appCustom;
    }

    public List<CustomerTag> getCustomerTagItem() {
        return customerTagItem;
    }

    public void setCustomerTagItem(List<CustomerTag> customerTagItem) {
        this.customerTagItem = customerTagItem;
    }
}
