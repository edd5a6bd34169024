/*
 * Pages through TabPage entries, attaching each entry's view on demand and detaching it when
 * released, with each tab titled from its own entry.
 */
package cn.aldenix.platform.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.aldenix.platform.bean.TabPage;

import java.util.List;

public class TabViewPagerAdapter extends PagerAdapter {
    private List<TabPage> tabPages;


    public TabViewPagerAdapter(List<TabPage> tabPages) {
        this.tabPages = tabPages;
    }

    @Override
    public int getCount() {
        return tabPages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(tabPages.get(position).getPage());
        // Returns the same view that was attached, so isViewFromObject can match by identity and
        // destroyItem can cast the key back to a View.
        return tabPages.get(position).getPage();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabPages.get(position).getTitle();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
