/*
 * Supplies the five fixed home pages to a ViewPager and keeps a reference to each page so the host
 * can reach it directly. The page order is radar, workbench, center, message, me, and the refresh
 * methods rely on it when they cast indexes 0 and 2. Besides creating the pages, it passes
 * visibility changes, activity results and refresh requests from the host to the page concerned.
 */
package cn.aldenix.platform.ui.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.ui.fragment.CenterFragment;
import cn.aldenix.platform.ui.fragment.MeFragment;
import cn.aldenix.platform.ui.fragment.MessageFragment;
import cn.aldenix.platform.ui.fragment.RadarFragment;
import cn.aldenix.platform.ui.fragment.WorkbenchFragment;

/**
 * 首页ViewPager Adapter
 */
public class HomePageViewAdapter extends FragmentPagerAdapter {

    /**
     * Pages are cached by index so the refresh methods below reach the same instances the pager
     * shows; the length must match getCount.
     */
    private Fragment[] fragments = new Fragment[5];

    public HomePageViewAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The parent may return a page restored by the fragment manager without calling getItem,
        // so recording it here keeps the array pointing at the page actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 4 throws here, before the switch is reached.
        Fragment fragment = fragments[position];
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new RadarFragment();
                    break;
                case 1:
                    fragment = new WorkbenchFragment();
                    break;
                case 2:
                    fragment = new CenterFragment();
                    break;
                case 3:
                    fragment = new MessageFragment();
                    break;
                case 4:
                    fragment = new MeFragment();
                    break;
            }
            fragments[position] = fragment;
        }
        return fragment;
    }

    /**
     * Calls onHiddenChanged on the two pages directly, without hiding or showing them through the
     * fragment manager; pages not yet created are skipped.
     */
    public void onHiddenChanged(int hide, int show) {
        if (fragments[hide] != null) {
            fragments[hide].onHiddenChanged(true);
        }
        if (fragments[show] != null) {
            fragments[show].onHiddenChanged(false);
        }
    }

    public void onActivityResult(int requestCode, int resultcode, Intent intent) {
        // Only the workbench page at index 1 receives results.
        if (fragments[1] != null && fragments[1] instanceof WorkbenchFragment) {
            fragments[1].onActivityResult(requestCode, resultcode, intent);
        }
    }

    /**
     * Each refresh does nothing until its page has been instantiated.
     */
    public void refreshCustomerList() {
        if (fragments[0] == null) {
            return;
        }
        // The cast holds because getItem places a RadarFragment at index 0.
        RadarFragment fragment = (RadarFragment) fragments[0];
        fragment.refreshCustomer();
    }

    public void refreshRadarList(CustomerRecord record) {
        if (fragments[0] == null) {
            return;
        }
        RadarFragment fragment = (RadarFragment) fragments[0];
        fragment.refreshRadar(record);
    }

    public void refreshAppToolList() {
        if (fragments[2] == null) {
            return;
        }
        // getItem places a CenterFragment at index 2.
        CenterFragment fragment = (CenterFragment) fragments[2];
        fragment.refreshAppTool();
    }

    public void setUnReadCount(int count) {
        if (fragments[0] == null) {
            return;
        }
        RadarFragment fragment = (RadarFragment) fragments[0];
        fragment.setUnReadCount(count);
    }

    public void refreshRadarMessage() {
        if (fragments[0] == null) {
            return;
        }
        RadarFragment fragment = (RadarFragment) fragments[0];
        fragment.refreshRadar();
    }

    public void refreshClueList() {
        if (fragments[0] == null) {
            return;
        }
        RadarFragment fragment = (RadarFragment) fragments[0];
        fragment.refreshClue();
    }

    @Override
    public int getCount() {
        return 5;
    }
}
