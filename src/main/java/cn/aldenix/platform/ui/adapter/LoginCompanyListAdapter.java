/*
 * Lists companies by name in a RecyclerView and reports a tapped row's position to the listener
 * held by the base adapter. Each row is inflated from item_login_company, its TextView bound by
 * ButterKnife, and then filled from the Company at its position.
 */
package cn.aldenix.platform.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.ui.adapter.base.BaseAdapter;
import cn.aldenix.platform.ui.adapter.base.BaseViewHolder;

import java.util.List;

public class LoginCompanyListAdapter extends BaseAdapter<LoginCompanyListAdapter.ViewHolder, Company> {

    public LoginCompanyListAdapter(Context context, List<Company> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_login_company, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final int position) {
            Company company = getItem(position);
            tvName.setText(company.getName());
            // main and listener are inherited; the listener is read at click time, so one set
            // after binding still gets the position captured here.
            main.setOnClickListener(v -> {
                if (listener != null) listener.onItemClickListener(v, position);
            });
        }
    }
}
