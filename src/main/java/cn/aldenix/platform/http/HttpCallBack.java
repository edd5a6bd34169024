package cn.aldenix.platform.http;

/**
 * 请求回调. HttpUtil reads T from the subclass's generic superclass, so callers always create an
 * anonymous subclass that names T (e.g. new HttpCallBack<ServiceEntities<Void>>() {...}).
 * Only onSuccess must be written; the other hooks do nothing unless overridden.
 */
public abstract class HttpCallBack<T> {

    /**
     * 请求开始
     */
    public void onStart() {
    }

    /**
     * 请求成功, data为解析后的返回体
     */
    public abstract void onSuccess(T data);

    /**
     * 请求失败
     *
     * @param code HTTP状态码(网络错误为0, 下载失败为-1)
     * @param msg  错误信息
     */
    public void onError(int code, String msg) {
    }

    /**
     * 请求结束(成功或失败之后)
     */
    public void onFinish() {
    }

    /**
     * 上传进度 0-100
     */
    public void uploadProgress(int progress) {
    }

    /**
     * 下载进度 0-100
     */
    public void downloadProgress(int progress) {
    }
}
