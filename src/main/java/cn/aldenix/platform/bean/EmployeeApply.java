/*
 * An application to join a company: the applicant's id, name, avatar, contact, position and
 * reason, the review status and the target company. Fields are set independently through plain
 * setters, and nothing ties a status change to any other field.
 */
package cn.aldenix.platform.bean;

/**
 * 加入公司的申请
 */
public class EmployeeApply {
    /**
     * This id identifies the application itself, while employeeId identifies the applicant. Both
     * are boxed Longs and may be null.
     */
    private Long id;
    private Long employeeId;
    private String name;
    private String avatar;
    private String wechatPhone;
    private String position;
    private String reason;//申请理由
    /**
     * A primitive int, so an unset status reads as 0, the same as pending. Values outside 0 to 2
     * are stored unchanged.
     */
    private int status;//0=待审核 1=同意 2=拒绝
    /**
     * The nested Company is held by reference, exactly as given.
     */
    private Company company;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWechatPhone() {
        return wechatPhone;
    }

    public void setWechatPhone(String wechatPhone) {
        this.wechatPhone = wechatPhone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }
}
