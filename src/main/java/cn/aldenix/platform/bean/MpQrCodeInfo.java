/*
 * Holds the URL of one mini program code image.
 */
package cn.aldenix.platform.bean;

/**
 * 小程序码
 */
public class MpQrCodeInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
