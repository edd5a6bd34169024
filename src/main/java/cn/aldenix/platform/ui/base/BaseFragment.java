/*
 * Base fragment that inflates the layout from getLayoutId without attaching it to the container,
 * stores the host context in mContext and hands the new root view to initView before returning it.
 */
package cn.aldenix.platform.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	public Context mContext;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(),container, false);
		// mContext is set only here, so it stays null until the view is created.
		mContext = getContext();
		initView(view);
		return view;
	}

	/**
	 * 获得布局id
	 * @return 布局id
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化控件
	 */
	protected abstract void initView(View mainView);
}
