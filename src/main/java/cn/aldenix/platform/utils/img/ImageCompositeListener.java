/*
 * Callbacks for the composite flow; on both success and error, onFinish is called just before the
 * outcome.
 */
package cn.aldenix.platform.utils.img;

/**
 * 图片合成监听器
 */
public interface ImageCompositeListener {

    void onStart();

    void onProgress(String tip, int progress);

    void onError(String errMsg);

    void onSuccess(ImageCompositeBean imageCompositeBean);

    void onFinish();

}
