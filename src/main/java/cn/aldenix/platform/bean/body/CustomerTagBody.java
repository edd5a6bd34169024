/*
 * Sets the tags of one employee's customer: id picks the customer and customerTagItem holds the
 * CustomerTag objects. The setter stores the list reference, not a copy.
 */
package cn.aldenix.platform.bean.body;

import cn.aldenix.platform.bean.CustomerTag;

import java.util.List;

/**
 * 保存客户标签 (setCustomerTags)
 */
public class CustomerTagBody {
    private Integer id;//员工客户id
    private List<CustomerTag> customerTagItem;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<CustomerTag> getCustomerTagItem() {
        return customerTagItem;
    }

    public void setCustomerTagItem(List<CustomerTag> customerTagItem) {
        this.customerTagItem = customerTagItem;
    }
}
