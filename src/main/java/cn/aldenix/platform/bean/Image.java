/*
 * Carries one picture in up to three forms: a network URL, a local file path with its upload
 * progress, and an in-memory Bitmap. The Bitmap field is transient and excluded from fastjson in
 * both directions, so Java serialization and JSON round trips keep only url, path and progress.
 */
package cn.aldenix.platform.bean;

import android.graphics.Bitmap;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 图片: 网络地址, 本地路径和上传进度
 */
public class Image implements Serializable {
    private String url;
    private String path;//本地路径
    private int progress;//上传进度,100完成 -1失败
    @JSONField(serialize = false, deserialize = false)
    private transient Bitmap bitmap;

    public Image() {
    }

    public Image(String url) {
        this.url = url;
    }

    /**
     * Used for a local picture that has a progress value; url stays null until set.
     */
    public Image(String path, int progress) {
        this.path = path;
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
