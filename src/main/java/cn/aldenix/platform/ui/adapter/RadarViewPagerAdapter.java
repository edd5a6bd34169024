/*
 * Pages through a caller-supplied list of ready-made views, attaching each to the container when
 * requested and detaching it when released, with titles from a fixed array.
 */
package cn.aldenix.platform.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class RadarViewPagerAdapter extends PagerAdapter {
    private List<View> pages;
    /**
     * Holds three titles, so getPageTitle covers positions 0 to 2 only.
     */
    private String[] titles = new String[]{"雷达", "线索", "客户"};


    public RadarViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        // The view itself is the key, which is why isViewFromObject compares by identity.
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
        return view == object;
    }
}
