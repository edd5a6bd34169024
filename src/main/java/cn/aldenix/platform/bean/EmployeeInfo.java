/*
 * Extends UserBasicInfo with a selection flag and an enabled flag, which start unchecked and
 * enabled.
 */
package cn.aldenix.platform.bean;

public class EmployeeInfo extends UserBasicInfo {
    private boolean isChecked = false;
    private boolean enabled = true;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Copies ten profile fields from data into this object, leaving checked and enabled unchanged;
     * a null data throws NullPointerException on the first call.
     */
    public void setData(UserBasicInfo data) {
        setId(data.getId());
        setName(data.getName());
        setAvatar(data.getAvatar());
        setSex(data.getSex());
        setWechat(data.getWechat());
        setWechatUrl(data.getWechatUrl());
        setCompanyId(data.getCompanyId());
        setCardStatus(data.isCardStatus());
        setPosition(data.getPosition());
        setWechatPhone(data.getWechatPhone());
    }
}
