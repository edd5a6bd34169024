package cn.aldenix.platform.ui.base;

import android.content.Context;

/**
 * Description: View的基类
 */
public interface BaseView {
    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 隐藏加载动画
     */
    void hideLoading();

    /**
     * 请求发生异常
     *
     * @param code 请求状态码
     * @param msg  请求响应信息
     */
    void onError(int code, String msg);

    // 获取用于取消的HttpTag
    Context getHttpTag();

}
