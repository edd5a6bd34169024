/*
 * An application to join a company, with the wanted position and a reason, sent by
 * ApiService.applyCompanyEmployee as JSON.
 */
package cn.aldenix.platform.bean.body;

/**
 * 申请加入公司 (applyCompanyEmployee)
 */
public class EmployeeApplyBody {
    /**
     * A primitive int, so an unset id is serialized as 0 rather than left out of the body.
     */
    private int companyId;
    private String position;
    private String reason;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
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
}
