/*
 * Binds customer rows with an avatar, a display name, a description and several state indicators.
 * The name uses the employee's remark when it is set and otherwise the customer's nickname. The
 * description, from getDescStr, shows the source plus a timestamp chosen by sortType. A lock
 * banner appears when another consultant holds the customer, the call button appears only when
 * there is a phone number, and a mute icon appears for shielded records.
 */
package cn.aldenix.platform.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Customer;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

/**
 * <pre>
 *     desc   : 客户列表适配器
 * </pre>
 */
public class CustomerListAdapter extends BaseQuickAdapter<CustomerRecord, BaseViewHolder> {

    /**
     * Selects which timestamp getDescStr shows: 0 is the last visit, 1 is the last follow-up, and
     * any other value is the creation time.
     */
    private int sortType = 0;
    /**
     * The current user's id, read once at construction, which is compared with the customer's
     * consultant id to decide the lock banner.
     */
    private Long mId;
    // 展示排序类型
    private String sortTimeTitle = "最近访问";
    private String sortTimeNull = "未访问";

    public CustomerListAdapter(int layoutResId, List<CustomerRecord> data) {
        super(layoutResId, data);
        this.mId = UserUtil.getInstance().getUserInfo().getId();
    }

    /**
     * 客户排序类型
     *
     * @param sortType 排序类型
     */
    public void setSortType(int sortType) {
        // Only fields are updated here, so rows that are already bound show the new labels only
        // after they are rebound. Any value other than 0, 1 or 2 keeps the previous labels.
        this.sortType = sortType;
        switch (sortType) {
            case 1:
                sortTimeTitle = "最近跟进";
                sortTimeNull = "未跟进";
                break;
            case 2:
                sortTimeTitle = "创建时间";
                sortTimeNull = "未创建";
                break;
            case 0:
                sortTimeTitle = "最近访问";
                sortTimeNull = "未访问";
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerRecord customerRecord) {
        Customer customer = customerRecord.getCustomer();

        // 头像
        ImageView avatarRv = helper.getView(R.id.img_avatar);
        ViewTools.loadCircleAvatar(avatarRv, customer.getAvatar());

        // 名字
        String name;
        // The remark name is used only when the remark object exists and its name is non-empty;
        // otherwise the nickname is shown.
        if (customerRecord.getEmployeeCustomerRemark() != null && !TextUtils.isEmpty(customerRecord.getEmployeeCustomerRemark().getName())) {
            name = customerRecord.getEmployeeCustomerRemark().getName();
        } else {
            name = customer.getNickName();
        }
        helper.setText(R.id.tv_name, name);

        //来源和最近访问时间  描述
        helper.setText(R.id.tv_desc, getDescStr(customerRecord));

        // 监听点击事件
        helper.addOnClickListener(R.id.tv_call, R.id.btn_add_follow, R.id.view_send_msg, R.id.tv_add_tag, R.id.view_info);

        //锁定状态展示
        if (customer.getConsultantId() != null && customer.getConsultant() != null && customer.getConsultantId().longValue() != mId.longValue()) {
            helper.setGone(R.id.view_lock, true);
            // Html.fromHtml renders the consultant's name in blue inside the lock message.
            helper.setText(R.id.tv_lock, Html.fromHtml("此客户已被 <font color='#0083BE'>" + customer.getConsultant().getName() + "</font> 锁定"));
        } else {
            helper.setGone(R.id.view_lock, false);
        }

        // 是否展示拨打电话按钮
        helper.setGone(R.id.tv_call, !TextUtils.isEmpty(customer.getPhone()));
        // 是否屏蔽用户
        helper.setGone(R.id.img_mute, customerRecord.isShield());
    }

    private String getDescStr(CustomerRecord customerRecord) {
        StringBuilder stringBuilder = new StringBuilder();
        String source = customerRecord.getCustomerSourceDesc();
        // Sources longer than 8 characters are cut to 7 characters plus an ellipsis, so a
        // 10-character source shows 8 symbols, while an 8-character source is kept whole.
        if (source.length() > 8) {
            source = source.substring(0, 7) + "…";
        }
        stringBuilder.append("来自");
        stringBuilder.append(source);
        stringBuilder.append(" | ");

        Long timestamp;
        if (sortType == 0) {
            timestamp = customerRecord.getLastVisitTime();
        } else if (sortType == 1) {
            timestamp = customerRecord.getLastFollowTime();
        } else {
            timestamp = customerRecord.getCreateTime();
        }
        // With sortType 1 and no follow time, the text becomes 来自<source> | 未跟进. With a timestamp,
        // it becomes 来自<source> | 最近跟进 followed by the formatted time.
        if (timestamp == null) {
            stringBuilder.append(sortTimeNull);
        } else {
            stringBuilder.append(sortTimeTitle);
            stringBuilder.append(" ");
            stringBuilder.append(ViewTools.getShowTime(new Date(timestamp)));
        }

        return stringBuilder.toString();
    }
}
