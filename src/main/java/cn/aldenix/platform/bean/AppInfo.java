/*
 * Holds the result of the update check as four fields, each with a plain getter and setter. No
 * field is checked or derived, so every value is exactly what was last set.
 */
package cn.aldenix.platform.bean;

/**
 * App version info returned by the update check.
 */
public class AppInfo {
    /**
     * A primitive int, so an unset version reads as 0 rather than null.
     */
    private int version;//版本号
    private String versionName;
    private String desc;//更新说明
    private String url;//下载地址

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
