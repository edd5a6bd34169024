/*
 * Joins an employee to one customer: the customer object plus ids, follow-up and visit times, a
 * remark, and intention and shield flags. getCustomer never returns null, so callers can read into
 * the customer without a check.
 */
package cn.aldenix.platform.bean;

public class CustomerRecord {
    /**
     * The customer object and customerId are set separately; nothing keeps customerId equal to any
     * id inside the object.
     */
    private Customer customer;
    private Integer id;
    private Integer employeeId;
    private Integer customerId;
    /**
     * These three times are boxed Longs that stay null when absent, so they must be checked before
     * unboxing.
     */
    private Long lastFollowTime;//最近跟进时间
    private Long createTime;//录入时间
    private Long lastVisitTime;//最后来访时间
    private CustomerRemark employeeCustomerRemark;//员工客户备注信息
    /**
     * Primitive, so absent visits read as 0; intention and shield likewise read false when absent.
     */
    private int visitNum;//到访次数
    private boolean intention;//是否是意向客户
    private String customerSourceDesc;//客户来源编码
    private String intentionDegree;//意向度
    private boolean shield;//是否屏蔽客户
    /**
     * A separate string id with no link in this class to customerId or id.
     */
    private String syhdCustomerId;

    public String getSyhdCustomerId() {
        return syhdCustomerId;
    }

    public void setSyhdCustomerId(String syhdCustomerId) {
        this.syhdCustomerId = syhdCustomerId;
    }

    public Long getLastFollowTime() {
        return lastFollowTime;
    }

    public void setLastFollowTime(Long lastFollowTime) {
        this.lastFollowTime = lastFollowTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(Long lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public boolean isIntention() {
        return intention;
    }

    public void setIntention(boolean intention) {
        this.intention = intention;
    }

    public String getCustomerSourceDesc() {
        return customerSourceDesc;
    }

    public void setCustomerSourceDesc(String customerSourceDesc) {
        this.customerSourceDesc = customerSourceDesc;
    }

    public String getIntentionDegree() {
        return intentionDegree;
    }

    public void setIntentionDegree(String intentionDegree) {
        this.intentionDegree = intentionDegree;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public boolean isShield() {
        return shield;
    }

    public void setShield(boolean shield) {
        this.shield = shield;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * With no customer set it returns a fresh empty Customer that is not stored, so each call
     * yields a new object and changes made to it are lost; call setCustomer to keep one.
     */
    public Customer getCustomer() {
        if (customer == null)
            return new Customer();
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public CustomerRemark getEmployeeCustomerRemark() {
        return employeeCustomerRemark;
    }

    public void setEmployeeCustomerRemark(CustomerRemark employeeCustomerRemark) {
        this.employeeCustomerRemark = employeeCustomerRemark;
    }
}
