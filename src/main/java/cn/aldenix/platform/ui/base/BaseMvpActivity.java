/*
 * Activity base for MVP screens that, on destroy, detaches the presenter and cancels HTTP requests
 * tagged with this activity; mPresenter is never assigned here and may stay null.
 */
package cn.aldenix.platform.ui.base;

import android.os.Bundle;

import cn.aldenix.platform.http.HttpUtil;

/**
 * 实现MVP的基类
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements BaseView{
    public T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Runs before super.onDestroy, while the activity is still registered with
        // ActivityManager.
        HttpUtil.cancelTag(mContext);
        super.onDestroy();
    }
}
