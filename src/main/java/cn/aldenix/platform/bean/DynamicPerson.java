/*
 * One person tied to a post, carrying both an employee id and a nested employee record. The two
 * are set separately and not kept in step, so either may be null on its own.
 */
package cn.aldenix.platform.bean;

/**
 * 动态点赞/转发人
 */
public class DynamicPerson {
    private Integer id;
    private Long employeeId;
    /**
     * A separate avatar field, distinct from any avatar inside employee; nothing copies one into
     * the other.
     */
    private String avatar;
    private UserBasicInfo employee;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public UserBasicInfo getEmployee() {
        return employee;
    }

    public void setEmployee(UserBasicInfo employee) {
        this.employee = employee;
    }
}
