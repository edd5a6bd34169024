/*
 * Inflates im_view_apps into this layout and fills its grid with five fixed actions, ids 1 to 5,
 * each with an icon and a label, through an IMActionAdapter.
 */
package cn.aldenix.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.IMAppBean;
import cn.aldenix.platform.ui.adapter.IMActionAdapter;

import java.util.ArrayList;

/**
 * 简单的GridView
 *
 */
public class SimpleAppsGridView extends RelativeLayout {
    protected View view;
    private IMActionAdapter adapter;

    public SimpleAppsGridView(Context context) {
        this(context, null);
    }

    public SimpleAppsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout and returns this same view, so view
        // is the RelativeLayout itself.
        view = LayoutInflater.from(context).inflate(R.layout.im_view_apps, this);

        init();
    }

    /**
     * The adapter is created in the constructor, so it is non-null once construction finishes; the
     * listener is passed on to the adapter.
     */
    public void setOnMoreMenuClickListener(IMActionAdapter.OnMoreMenuClickListener onMenuClickListener) {
        if (adapter != null) {
            this.adapter.setOnMenuClickListener(onMenuClickListener);
        }
    }

    protected void init() {
        // 初始化上拉面板，添加可能的APPS
        GridView gv_apps = view.findViewById(R.id.gv_apps);
        // The ids 1–5 identify the actions: photo, coupon, form, product and company brochure; the
        // list order is the grid order.
        ArrayList<IMAppBean> appList = new ArrayList<>();

        appList.add(new IMAppBean(1, R.drawable.im_ic_action_album, "照片"));
        appList.add(new IMAppBean(2, R.drawable.im_ic_action_coupon, "优惠券"));
        appList.add(new IMAppBean(3, R.drawable.im_ic_action_form, "表单"));
        appList.add(new IMAppBean(4, R.drawable.im_ic_action_product, "商品"));
        appList.add(new IMAppBean(5, R.drawable.im_ic_action_enterprise, "企业宣传册"));
        adapter = new IMActionAdapter(getContext(), appList);
        gv_apps.setAdapter(adapter);
    }
}
