/*
 * Fragment base for MVP screens that detaches the presenter, when one was assigned, as the
 * fragment's view is destroyed.
 */
package cn.aldenix.platform.ui.base;

/**
 * 实现MVP的基类
 */

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment  implements BaseView{

    public T mPresenter;

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
