/*
 * Shows place suggestions as rows with a name and district and reports a tapped row's
 * SuggestionInfo to a single listener. setData swaps in the whole list and redraws every row. The
 * inner PoiHolder reads that list and the listener directly from the adapter, both when it binds
 * and when its row is clicked.
 */
package cn.aldenix.platform.utils.baidumap;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.aldenix.platform.R;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

public class SuggestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged rebinds all rows;
     * passing null shows an empty list.
     */
    public void setData(List<SuggestionResult.SuggestionInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private Context context;

    public SuggestionListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new PoiHolder(inflater.inflate(R.layout.item_poi_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PoiHolder poiHolder = (PoiHolder) holder;
        poiHolder.bind(position);

    }

    @Override
    public int getItemCount() {
        // A null list, which is the state before the first setData, counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Non-static so that it can read the adapter's data and onItemClickListener.
     */
    private class PoiHolder extends RecyclerView.ViewHolder {

        private View main;

        private TextView tvName;

        private TextView tvAddress;

        private View ivPoint;

        private View ivYes;


        public PoiHolder(View itemView) {
            super(itemView);
            main = itemView;
            tvName = (TextView) itemView.findViewById(R.id.text_name);
            tvAddress = (TextView) itemView.findViewById(R.id.text_adress);
            ivPoint = itemView.findViewById(R.id.icon_point);
            ivYes = itemView.findViewById(R.id.icon_yes);
        }

        public void bind(int position) {
            // Every view is set on each bind because RecyclerView reuses holders; the two icons
            // are hidden and the name colour is reset whatever the previous item left behind.
            final SuggestionResult.SuggestionInfo poiInfo = data.get(position);
            tvName.setText(poiInfo.key);
            tvAddress.setText(poiInfo.district);
            ivYes.setVisibility(View.GONE);
            ivPoint.setVisibility(View.INVISIBLE);
            tvName.setTextColor(Color.parseColor("#333333"));
            // A new listener captures this position's poiInfo, so a recycled row reports the item
            // it shows now.
            main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the adapter's listener at click time, so it has to be set before rows
                    // can be tapped.
                    onItemClickListener.onItemClick(v, poiInfo);
                }
            });
        }
    }

    private List<SuggestionResult.SuggestionInfo> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, SuggestionResult.SuggestionInfo poiInfo);
    }
}
