/*
 * Company id, name and phone of a customer to add. ApiService.addCustomer turns it into the JSON
 * body, and by fastjson's default settings fields left null are not written.
 */
package cn.aldenix.platform.bean.body;

/**
 * 新增客户 (addCustomer)
 */
public class CustomerBody {
    private Integer companyId;
    private String name;
    private String phone;

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
