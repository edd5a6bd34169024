/*
 * Pages through a fixed list of prebuilt views. A view is added to the container when the pager
 * instantiates its position and removed when destroyed, and each view serves as its own page key.
 */
package cn.aldenix.platform.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ClueViewPagerAdapter extends PagerAdapter {
	private List<View> pages;

	/**
	 * Titles are looked up by position, so the page list can hold at most three views, or
	 * getPageTitle goes out of bounds.
	 */
	private String[] titles = {"互动", "表单", "AI分析"};

	public ClueViewPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
