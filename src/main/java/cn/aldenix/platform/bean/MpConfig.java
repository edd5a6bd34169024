/*
 * Holds a single appid string for the mini program configuration.
 */
package cn.aldenix.platform.bean;

/**
 * 小程序配置
 */
public class MpConfig {
    private String appid;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
