/*
 * Remark details of one employee's customer, sent by ApiService.updateCustomerRemark as a fastjson
 * JSON body. Every field is either boxed or a String, so any one of them may be left null and
 * dropped from the body.
 */
package cn.aldenix.platform.bean.body;

/**
 * 客户备注信息 (updateCustomerRemark); same fields as CustomerRemark
 */
public class CustomerClueBody {
    private Integer id;//员工客户id
    private String name;
    private String phone;
    private String wechat;
    private String email;
    /**
     * The company is given here as free text by name, not as a companyId like the other request
     * bodies use.
     */
    private String companyName;
    private String position;
    private String area;
    private String address;
    /**
     * Free text; this class parses no date format and checks no range, so whatever string the
     * caller sets is sent as it is.
     */
    private String birthday;
    /**
     * Boxed, so it is null when no sex was chosen. Only the value 1 has a stated meaning; any
     * other number passes through unchecked.
     */
    private Integer sex;//性别:1=男
    /**
     * Plain text with no length limit enforced here; an empty string is kept as empty rather than
     * turned into null.
     */
    private String comment;//备注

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
