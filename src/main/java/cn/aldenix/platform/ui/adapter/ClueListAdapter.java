/*
 * Binds customer records to clue rows: avatar, display name, source, last visit, intention, visit
 * count, lock state, phone and send control. The display name and phone prefer the employee's
 * remark over the customer's own data. The logged-in user's id is captured at construction and
 * compared with each customer's consultant id. That comparison sets the lock text and decides
 * whether the add button shows. Taps on five child views go to the adapter's child click listener.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClueListAdapter extends BaseQuickAdapter<CustomerRecord, BaseViewHolder> {

	/**
	 * Holds the logged-in user's id from construction time; it is unboxed whenever a customer has
	 * a consultant id, so it must be non-null then.
	 */
	private Long mId;

	public ClueListAdapter(int layoutResId, List<CustomerRecord> data) {
		super(layoutResId, data);
		mId = UserUtil.getInstance().getUserInfo().getId();
	}

	@Override
	protected void convert(BaseViewHolder helper, CustomerRecord item) {
		Customer customer = item.getCustomer();
		ViewTools.loadCircleAvatar((ImageView) helper.getView(R.id.img_avatar), customer.getAvatar());
		// Uses the remark name when a remark exists and its name is non-empty; otherwise falls
		// back to the customer's nickname.
		helper.setText(R.id.tv_name, item.getEmployeeCustomerRemark() != null
			&& !TextUtils.isEmpty(item.getEmployeeCustomerRemark().getName()) ?
			item.getEmployeeCustomerRemark().getName() : customer.getNickName());
		helper.setText(R.id.tv_desc, "来自" + item.getCustomerSourceDesc());
		helper.setText(R.id.tv_time, getVisitTimeText(item.getLastVisitTime()));
		helper.setText(R.id.tv_intentionality, item.getIntentionDegree());
		helper.setText(R.id.tv_visit_num, Html.fromHtml("访问次数 <font color='#0083BE'>"+item.getVisitNum()+"</font>"));
		helper.setText(R.id.tv_see_article, Html.fromHtml("查看文章 <font color='#0083BE'>0</font>"));
		// The add button is hidden when the customer has no user id. Otherwise it shows when
		// nobody holds the customer or the holder is the current user.
		if(customer.getUserId() == null){
			helper.setGone(R.id.btn_add_customer, false);
		}else{
			helper.setGone(R.id.btn_add_customer, customer.getConsultantId() == null || customer.getConsultantId().longValue() == mId.longValue());
		}
		// A customer counts as locked only when both the consultant id and the consultant object
		// are present. A locked row shows lock text and hides the business card area; an unlocked
		// row does the reverse.
		if(customer.getConsultantId() != null && customer.getConsultant() != null){
			helper.setGone(R.id.view_lock, true);
			helper.setGone(R.id.view_deliver_business_card, false);
			helper.setText(R.id.tv_lock, Html.fromHtml(customer.getConsultantId().longValue() == mId.longValue() ? "已被我锁定" : "此客户已被 <font color='#0083BE'>" + customer.getConsultant().getName() + "</font> 锁定"));
		}else{
			helper.setGone(R.id.view_lock, false);
			helper.setGone(R.id.view_deliver_business_card, true);
		}
		String phone = null;
		// A non-empty remark phone wins, and the customer's phone is the fallback. The phone view
		// is hidden when neither has a value.
		if(item.getEmployeeCustomerRemark() != null && !TextUtils.isEmpty(item.getEmployeeCustomerRemark().getPhone())){
			phone = item.getEmployeeCustomerRemark().getPhone();
		}else{
			phone = customer.getPhone();
		}
		helper.setGone(R.id.view_phone, !TextUtils.isEmpty(phone));
		helper.setText(R.id.tv_phone, TextUtils.isEmpty(phone) ? "" : phone);
		String wechat = null;
		if(item.getEmployeeCustomerRemark() != null){
			wechat = item.getEmployeeCustomerRemark().getWechat();
		}
		// The send label depends only on a WeChat id from the remark. Without one, the arrow is
		// hidden and the private-message label shows.
		if(TextUtils.isEmpty(wechat)){
			helper.setGone(R.id.img_arrow_down, false);
			helper.setText(R.id.tv_send, "发私信");
		}else{
			helper.setGone(R.id.img_arrow_down, true);
			helper.setText(R.id.tv_send, "发微信");
		}
		// The mute icon is visible only for shielded records.
		helper.setGone(R.id.img_mute, item.isShield());
		helper.addOnClickListener(R.id.btn_add_customer, R.id.view_send_msg, R.id.view_info, R.id.view_phone, R.id.tv_deliver);
	}

	/**
	 * A null time falls back to epoch 0 before ViewTools.getShowTime formats it.
	 */
	private String getVisitTimeText(Long createTime){
		Date date = new Date(createTime == null ? 0 : createTime);
		return "最近访问 " + ViewTools.getShowTime(date);
	}

	private String getFormatDate(Date date, String format) {
		return new SimpleDateFormat(format, Locale.CHINA).format(date);
	}

	/**
	 * Compares calendar years in the default time zone and rejects a null argument with
	 * IllegalArgumentException.
	 */
	private boolean isSameYear(Date date, Date date1){
		if (date == null || date1 == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		return cal.get(Calendar.YEAR) == cal1.get(Calendar.YEAR);
	}
}
