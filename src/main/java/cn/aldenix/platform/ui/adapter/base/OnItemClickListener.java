package cn.aldenix.platform.ui.adapter.base;

import android.view.View;

/**
 * 自定义RecyclerView Item点击事件监听器
 * 
 */
public interface OnItemClickListener {
	/**
	 * Item点击事件
	 * 
	 */
	void onItemClickListener(View view, int position);
}
