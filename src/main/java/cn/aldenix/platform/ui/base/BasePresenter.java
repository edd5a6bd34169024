/*
 * Holds one view reference between attachView and detachView. Subclasses read mView, which is null
 * before attaching and after detaching, and can call isViewAttached first.
 */
package cn.aldenix.platform.ui.base;

/**
 * Presenter基类: 持有View, 由Activity/Fragment在创建时attachView, 销毁时detachView
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    /**
     * 绑定view，一般在初始化中调用该方法
     */
    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * 解除绑定view，一般在onDestroy中调用
     */
    public void detachView() {
        this.mView = null;
    }

    /**
     * View是否绑定; 请求回调到达前View可能已销毁, 使用mView前先判断
     */
    public boolean isViewAttached() {
        return mView != null;
    }
}
