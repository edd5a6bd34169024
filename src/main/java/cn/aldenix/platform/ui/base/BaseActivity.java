/*
 * Base activity that sets the subclass layout, registers itself with ActivityManager on create,
 * passes itself to ActivityManager.finishActivity on destroy, and on each resume runs
 * DKYRegionalControl's check unless the check is switched off.
 */
package cn.aldenix.platform.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.aldenix.platform.utils.ActivityManager;
import cn.aldenix.platform.utils.dky.DKYRegionalControl;

/**
 * FragmentActivity基类
 * 
 */
public abstract class BaseActivity extends FragmentActivity {
	public BaseActivity mContext;
	/**
	 * False by default, so the check runs on every onResume until setNoCheckRegionalControl(true)
	 * is called.
	 */
	private boolean noCheckRegionalControl = false;

	/**
	 * 不检查地区管控 为true时不检查
	 */
	public void setNoCheckRegionalControl(boolean NoCheckRegionalControl) {
		this.noCheckRegionalControl = NoCheckRegionalControl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		mContext = this;
		ActivityManager.getInstance().addActivity(this);
		// Runs after setContentView and after mContext is set, so subclasses can find views and
		// use mContext here.
		initView();
	}

	/**
	 * 获取布局ID
	 */
	public abstract int getLayoutId();

	/**
	 * 初始化所有控件
	 */
	public abstract void initView();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().finishActivity(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		if (noCheckRegionalControl) {
			return;
		}
		DKYRegionalControl.getInstance().checkRegionalControl(this);
	}
}
