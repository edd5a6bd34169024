/*
 * Serves a fixed list of prebuilt page views to a ViewPager. instantiateItem adds the page's view
 * to the container and returns it as the page object, and destroyItem removes it again. The titles
 * come from a fixed six-entry array by position, so the pages list must follow the order 互动, 跟进,
 * 标签, AI分析, 订单, 表单.
 */
package cn.aldenix.platform.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CustomerViewPagerAdapter extends PagerAdapter {
    private List<View> pages;
    private String[] titles = {"互动", "跟进", "标签", "AI分析", "订单", "表单"};

    public CustomerViewPagerAdapter(List<View> pages) {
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
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because each page object is the view itself.
        return view == object;
    }
}
