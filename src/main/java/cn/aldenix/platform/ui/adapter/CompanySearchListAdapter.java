/*
 * Shows company search results followed by one extra footer row that opens the company-creation
 * screen. The item count is always the data size plus one. The position equal to data.size() gets
 * view type 1, which onCreateViewHolder inflates as the tip footer, and every other position gets
 * the result row. Each holder's bind(position) fills its own views, and the apply button forwards
 * its position to the base adapter's listener.
 */
package cn.aldenix.platform.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.ui.CompanyCreateActivity;
import cn.aldenix.platform.ui.adapter.base.BaseAdapter;
import cn.aldenix.platform.ui.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CompanySearchListAdapter extends BaseAdapter<BaseViewHolder, Company> {
    /**
     * Appends results and redraws the whole list, footer included; newData must not be null, since
     * addAll throws on null.
     */
    public void addData(List<Company> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With three results, positions 0 to 2 are companies and position 3 is the footer; with no
        // results, position 0 is the footer.
        if (position == data.size()) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    public CompanySearchListAdapter(Context context, List<Company> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 matches the value getItemViewType returns for the footer position.
        if (viewType == 1) {
            return new ViewTipHolder(inflater.inflate(R.layout.item_search_company_tip, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_search_company, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    protected class ViewTipHolder extends BaseViewHolder {

        @BindView(R.id.tv_create)
        TextView tvCreate;

        public ViewTipHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            // A new listener is set on every bind, replacing the one left on a recycled view.
            tvCreate.setOnClickListener(v -> {
                CompanyCreateActivity.start(mContext);
            });
        }
    }

    protected class ViewHolder extends BaseViewHolder {

        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_prove)
        TextView tvProve;
        @BindView(R.id.btn_apply)
        Button btnApply;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final int position) {
            // Only result holders read data, and they sit below position data.size(), so this get
            // stays in range.
            Company info = data.get(position);
            Glide.with(imgAvatar.getContext())
                    .load(info.getLogo())
                    .placeholder(R.drawable.ic_avatar_default)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imgAvatar);
            tvName.setText(info.getName());
            tvAddress.setText(info.getAddress());
            // Certified companies show the proof label instead of the address, so exactly one of
            // the two is visible.
            tvAddress.setVisibility(info.isCertification() ? View.GONE : View.VISIBLE);
            tvProve.setVisibility(info.isCertification() ? View.VISIBLE : View.GONE);
            // The position captured here is the one from bind time, and it is stale if items shift
            // without a rebind.
            btnApply.setOnClickListener(v -> {
                if (listener != null) listener.onItemClickListener(v, position);
            });
        }
    }
}
