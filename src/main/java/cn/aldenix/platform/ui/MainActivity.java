/*
 * Runs the app's home screen: a ViewPager whose pages are selected by five tab views, with unread
 * badges on the radar and message tabs. initView binds the views, registers with EventBus, sets up
 * the pager and the badges, fills tabList in page order, loads the default company's logo and
 * opens the center tab. changeTab keeps the pager, the tabs' selected state and the center icon or
 * logo in step through selectPosition. EventBus messages on the main thread refresh adapter pages
 * or raise the radar count, and onResume checks for updates through the AppUpdateManager made in
 * initView.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.data.IMUserUtil;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpUtil;
import cn.aldenix.platform.ui.adapter.HomePageViewAdapter;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.ActivityManager;
import cn.aldenix.platform.utils.AppUpdateManager;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.TaskRemindManager;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.dky.DKYRegionalControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseActivity {

    /**
     * ActivityManager is asked to finish all its tracked activities before the launch, so screens
     * that were open earlier close first.
     */
    public static void start(Context context) {
        ActivityManager.getInstance().finishAllActivity();
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private HomePageViewAdapter mAdapter;

    @BindView(R.id.view_tab_radar)
    ViewGroup vRadar;
    @BindView(R.id.view_tab_client)
    ViewGroup vClient;
    @BindView(R.id.view_center)
    ViewGroup vCenter;
    @BindView(R.id.view_tab_message)
    ViewGroup vMessage;
    @BindView(R.id.view_tab_me)
    ViewGroup vMe;
    @BindView(R.id.img_center)
    ImageView imgCenter;
    @BindView(R.id.img_logo)
    ImageView imgLogo;


    private QBadgeView mRadarBadgeView;
    private QBadgeView mMessageBadgeView;


    @OnClick({R.id.view_tab_radar, R.id.view_tab_client, R.id.view_center, R.id.view_tab_message, R.id.view_tab_me})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        // Each tab view maps to the page index used by changeTab, and this order must match
        // tabList and the adapter's pages.
        switch (v.getId()) {
            case R.id.view_tab_radar:
                changeTab(0);
                break;
            case R.id.view_tab_client:
                changeTab(1);
                break;
            case R.id.view_center:
                changeTab(2);
                break;
            case R.id.view_tab_message:
                changeTab(3);
                break;
            case R.id.view_tab_me:
                changeTab(4);
                break;
        }
    }

    /**
     * Indexed by page (radar 0, client 1, center 2, message 3, me 4) and filled in initView, so
     * changeTab can only run after that.
     */
    private List<ViewGroup> tabList = new ArrayList<>();


    /**
     * -1 means no tab has been chosen yet.
     */
    private int selectPosition = -1;

    private void changeTab(int index) {
        // Choosing the current tab again does nothing, so pages are not told about a change that
        // did not happen.
        if (index == selectPosition) {
            return;
        }
        // false switches the page without the scroll animation.
        mViewPager.setCurrentItem(index, false);
        // On the first call there is no earlier page, so onHiddenChanged is skipped.
        if (selectPosition != -1) {
            mAdapter.onHiddenChanged(selectPosition, index);
        }
        // When selectPosition is -1 this clears tab 0 instead. For example, the first changeTab(2)
        // from initView clears tab 0, which is not selected anyway, and selects tab 2.
        ViewGroup lastViewGroup = tabList.get(Math.max(selectPosition, 0));
        for (int i = 0; i < lastViewGroup.getChildCount(); i++) {
            lastViewGroup.getChildAt(i).setSelected(false);
        }
        ViewGroup viewGroup = tabList.get(index);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setSelected(true);
        }
        // The center tab shows the company logo instead of its icon while selected, and the next
        // block swaps them back when leaving tab 2; both checks read selectPosition before it is
        // updated.
        if (index == 2) {
            imgCenter.setVisibility(View.GONE);
            imgLogo.setVisibility(View.VISIBLE);
        }
        if (selectPosition == 2) {
            imgCenter.setVisibility(View.VISIBLE);
            imgLogo.setVisibility(View.GONE);
        }
        selectPosition = index;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);


        mAdapter = new HomePageViewAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 5 keeps up to five pages on each side of the current one alive, which is
        // enough to keep every page of five tabs loaded.
        mViewPager.setOffscreenPageLimit(5);


        mRadarBadgeView = new QBadgeView(mContext);
        mMessageBadgeView = new QBadgeView(mContext);


        // The badge sits at the top end corner of the tab, offset by 10 and 3 dp without a shadow,
        // and starts hidden, with no animation.
        mRadarBadgeView.bindTarget(vRadar).
                setBadgeGravity(Gravity.END | Gravity.TOP).
                setGravityOffset(10, 3, true).
                setShowShadow(false).
                hide(false);

        mMessageBadgeView.bindTarget(vMessage).
                setBadgeGravity(Gravity.END | Gravity.TOP).
                setGravityOffset(10, 3, true).
                setShowShadow(false).
                hide(false);


        tabList.add(vRadar);
        tabList.add(vClient);
        tabList.add(vCenter);
        tabList.add(vMessage);
        tabList.add(vMe);

        // A default company must already be set when this runs, which LoginCompanyListActivity
        // arranges before opening this screen.
        Company defaultCompany = UserUtil.getInstance().getDefaultCompany();
        // A null or empty logo falls back to the bundled drawable; otherwise Glide loads the logo
        // cropped to a circle, with the same drawable as placeholder.
        if (TextUtils.isEmpty(defaultCompany.getLogo())) {
            imgLogo.setImageResource(R.drawable.ic_company_logo);
        } else {
            Glide.with(imgLogo.getContext()).load(defaultCompany.getLogo()).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    placeholder(R.drawable.ic_company_logo).
                    into(imgLogo);
        }

        // This must come after tabList is filled, because changeTab indexes into it.
        changeTab(2);
        // onResume calls this manager, so it is created during setup.
        mAppUpdateManager = new AppUpdateManager(mContext);
        TaskRemindManager.getInstance().notifyTaskList(mContext);
        IMUserUtil.getInstance().handleUnFinishedIMMessage();

        DKYRegionalControl.getInstance().checkRegionalControl(this);
    }

    @Override
    public void onBackPressed() {
        // Back is sent to ViewTools.startHomeActivity instead of the default behaviour, so it does
        // not finish this activity.
        ViewTools.startHomeActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // HttpUtil.cancelAll drops pending requests when the main screen is destroyed.
        HttpUtil.cancelAll();

        // The check avoids unregistering when the activity was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private AppUpdateManager mAppUpdateManager;

    @Override
    protected void onResume() {
        super.onResume();
        mAppUpdateManager.checkAppUpdate(null, true);
    }


    /**
     * Counts radar messages since the last clearUnReadCount; each 20001 event adds one and sends
     * the new total to both the adapter and the badge.
     */
    private int unreadRadarMessageCount = 0;

    public void clearUnReadCount() {
        unreadRadarMessageCount = 0;
        mRadarBadgeView.setBadgeNumber(0);
    }

    public void setUnreadIMMessageCount(int count) {
        mMessageBadgeView.setBadgeNumber(count);
    }

    /**
     * Delivered on the main thread, so the adapter and the badges can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        MLog.e("EVENTBUS MAIN:" + event.getMsg_code());

        if (event.getMsg_code() == 10002) {
            mAdapter.refreshCustomerList();

        } else if (event.getMsg_code() == 10005) {

            // Code 10005 carries a CustomerRecord in getObj; it refreshes the customer list and
            // passes the record on to the radar list.
            CustomerRecord record = (CustomerRecord) event.getObj();
            mAdapter.refreshCustomerList();
            mAdapter.refreshRadarList(record);

        } else if (event.getMsg_code() == 10006) {

            mAdapter.refreshAppToolList();

        } else if (event.getMsg_code() == 20001) {

            // For example, three 20001 events in a row show 3 on the badge and in the adapter
            // until clearUnReadCount resets the count to zero.
            unreadRadarMessageCount += 1;
            mAdapter.setUnReadCount(unreadRadarMessageCount);
            mRadarBadgeView.setBadgeNumber(unreadRadarMessageCount);

        } else if (event.getMsg_code() == 20002) {
            // Code 20002 switches to the radar tab and refreshes its messages, then removes the
            // event from EventBus's sticky store so it is not delivered again to later
            // subscribers.
            changeTab(0);
            mAdapter.refreshRadarMessage();
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getMsg_code() == 20003) {
            TaskRemindManager.getInstance().notifyTaskList(mContext);
        } else if (event.getMsg_code() == 10012) {
            mAdapter.refreshClueList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mAdapter is set only in initView, so results arriving before that are not passed on.
        if (mAdapter != null) {
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
