/*
 * Name and address for a new company; ApiService.createCompany serializes it with fastjson as the
 * JSON request body.
 */
package cn.aldenix.platform.bean.body;

/**
 * 创建公司 (createCompany)
 */
public class CompanyBody {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
