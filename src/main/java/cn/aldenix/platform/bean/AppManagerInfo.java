/*
 * Holds one company's link to an app manager plus two display flags, as a mutable bean with no
 * logic of its own.
 */
package cn.aldenix.platform.bean;

public class AppManagerInfo {
    private Integer companyId;
    /**
     * This numeric id and the appManager object are set separately, so nothing keeps them in step;
     * either may be null while the other is filled.
     */
    private Long appManagerId;
    private AppManager appManager;
    private Integer id;
    /**
     * Both flags are primitives and read false until set, unlike the Integer ids, which stay null.
     */
    private boolean lockCustomer;
    private boolean orgVisible;

    public AppManager getAppManager() {
        return appManager;
    }

    public void setAppManager(AppManager appManager) {
        this.appManager = appManager;
    }

    public Long getAppManagerId() {
        return appManagerId;
    }

    public void setAppManagerId(Long appManagerId) {
        this.appManagerId = appManagerId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isOrgVisible() {
        return orgVisible;
    }

    public void setOrgVisible(boolean orgVisible) {
        this.orgVisible = orgVisible;
    }

    public boolean isLockCustomer() {
        return lockCustomer;
    }

    public void setLockCustomer(boolean lockCustomer) {
        this.lockCustomer = lockCustomer;
    }
}
