/*
 * Pages through a fixed list of views supplied by the caller. Each page is added to the container
 * when the pager needs it and removed when released, and the view itself serves as the page key.
 */
package cn.aldenix.platform.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter
 */
public class EvaluateViewPagerAdapter extends PagerAdapter {

    private List<View> pages;


    public EvaluateViewPagerAdapter(List<View> pages) {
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
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view it added.
        return view == object;
    }
}
