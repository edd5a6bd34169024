/*
 * Shows a list of IMAppBean entries as icon-and-name cells and reports a tapped cell's bean to an
 * OnMoreMenuClickListener. getView either reuses a recycled view through the ViewHolder kept in
 * its tag or inflates a new one, then fills it from the bean at that position. The listener can be
 * set at any time, because each click handler reads the field only when the cell is tapped.
 */
package cn.aldenix.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.IMAppBean;

import java.util.ArrayList;

public class IMActionAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so a null list in the constructor gives a count of zero; a non-null
     * list is kept by reference, so later changes the caller makes to it show through getCount and
     * getView.
     */
    private ArrayList<IMAppBean> mDdata = new ArrayList<>();

    private LayoutInflater inflater;
    private Context mContext;

    public IMActionAdapter(Context context, ArrayList<IMAppBean> datas) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        if (datas != null) {
            this.mDdata = datas;
        }
    }

    @Override
    public int getCount() {
        return mDdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mDdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new row stores its holder as the view tag, so later calls that receive this view as
        // convertView can skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.im_item_action, null);
            holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final IMAppBean bean = mDdata.get(position);
        if (bean != null) {
            holder.iv_icon.setBackgroundResource(bean.getIcon());
            holder.tv_name.setText(bean.getFuncName());
            // The lambda captures this position's bean and reads the listener only at click time,
            // so a listener set after binding still gets the call.
            view.setOnClickListener(v -> {
                if (listener != null) listener.onMenuClick(bean);
            });
        }
        return view;
    }

    private class ViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
    }

    private OnMoreMenuClickListener listener;

    public void setOnMenuClickListener(OnMoreMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMoreMenuClickListener {
        void onMenuClick(IMAppBean appData);
    }
}
