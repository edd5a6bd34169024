/*
 * Names a new custom tag and the custom tag group it goes into. ApiService.addCustomerCustomTag
 * sends it as JSON and expects the created CustomerTag back.
 */
package cn.aldenix.platform.bean.body;

/**
 * 新增自定义客户标签 (addCustomerCustomTag)
 */
public class CustomerCustomTagBody {
    private Integer customerTagGroupId;//自定义标签组id
    private String name;

    public Integer getCustomerTagGroupId() {
        return customerTagGroupId;
    }

    public void setCustomerTagGroupId(Integer customerTagGroupId) {
        this.customerTagGroupId = customerTagGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
