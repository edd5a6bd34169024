/*
 * Serializable holder of the URL of one picture on a business card.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;

/**
 * 名片图片
 */
public class Picture implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
