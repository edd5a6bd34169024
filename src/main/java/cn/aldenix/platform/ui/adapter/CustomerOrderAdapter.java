/*
 * Binds an order card showing the place time, the status, the item count with the total price, and
 * a nested list of commodities. The count is the size of the commodity list, or 0 when that list
 * is null. The total price is shown in blue.
 */
package cn.aldenix.platform.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Order;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * <pre>
 *     desc   : 客户 订单适配器
 * </pre>
 */
public class CustomerOrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public CustomerOrderAdapter(List<Order> data) {
        super(R.layout.item_customer_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order order) {
        String time = order.getPlace_time();
        // An empty or null time clears the field, so a recycled card does not keep the previous
        // order's time.
        if (TextUtils.isEmpty(time)) {
            helper.setText(R.id.tv_time, "");
        } else {
            // The place time is expected in yyyy-MM-dd HH:mm:ss form. When it parses, it is
            // reformatted through ViewTools.getShowTime.
            SimpleDateFormat originFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Date date = originFormat.parse(time);
                helper.setText(R.id.tv_time, ViewTools.getShowTime(date));
            } catch (ParseException e) {
                // An unparseable string is shown exactly as received rather than left blank.
                helper.setText(R.id.tv_time, time);
            }
        }
        // 订单状态
        helper.setText(R.id.tv_status, order.getStatus_name());
        // 商品数量,订单总价
        helper.setText(R.id.tv_price, Html.fromHtml("共" + (order.getCommodity_list() == null ? 0 : order.getCommodity_list().size()) + "件商品，合计<font color='#0083BE'>￥" + order.getTotal_price_yuan()));


        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and a new CustomerCommodityAdapter are attached on every bind, so
        // the nested list always reflects the order currently bound.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (order.getCommodity_list() != null) {
            CustomerCommodityAdapter commodityAdapter = new CustomerCommodityAdapter(order.getCommodity_list());
            recyclerView.setAdapter(commodityAdapter);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // A null commodity list hides the nested list. An empty list keeps it visible with no
            // rows.
            recyclerView.setVisibility(View.GONE);
        }


    }
}
