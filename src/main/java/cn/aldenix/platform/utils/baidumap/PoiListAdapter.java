/*
 * Lists search POIs beneath a fixed first row meaning no address, and tracks which row is
 * selected. Adapter position 0 is that row, and any position p above 0 shows data item p - 1, so
 * the count is always data size plus one. With an empty list, the single row becomes an
 * empty-state view. A click stores the new selection, redraws every row, then reports the adapter
 * position to the PoiEventListener.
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

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int ITEM_VIEW_TYPE_INFO = 1;
    private final static int ITEM_VIEW_TYPE_NO_ADDRESS = 2;
    private final static int ITEM_VIEW_TYPE_NULL = 3;

    private List<PoiInfo> data;//数据集
    private Context context;
    private PoiEventListener poiEventListener;
    /**
     * Holds an adapter position, so the selected POI is data item choicePosition - 1.
     */
    private int choicePosition = 0;//选择的项目，0:默认为不显示地址

    public PoiListAdapter(Context context, List<PoiInfo> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Redraws every row, because both the old and the new selection must change appearance.
     */
    public void modifyChoicePosition(int position) {
        this.choicePosition = position;
        notifyDataSetChanged();
    }

    public void setPoiEventListener(PoiEventListener poiEventListener) {
        this.poiEventListener = poiEventListener;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives position 0 the empty type, so the no-address row is not shown then.
        if (data.size() > 0) {
            //当集合的长度大于0才分配布局
            if (position == 0) {
                //返回不显示地址的type
                return ITEM_VIEW_TYPE_NO_ADDRESS;
            } else {
                //返回显示POI信息的type
                return ITEM_VIEW_TYPE_INFO;
            }
        }
        //当集合为空则返回显示为空布局
        return ITEM_VIEW_TYPE_NULL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case ITEM_VIEW_TYPE_NO_ADDRESS:
                return new NoAddressHolder(layoutInflater.inflate(R.layout.item_poi_noaddress, parent, false));
            case ITEM_VIEW_TYPE_INFO:
                return new PoiHolder(layoutInflater.inflate(R.layout.item_poi_info, parent, false));
        }
        // Any other type, namely the empty type, gets the placeholder.
        return new PoiNullHolder(layoutInflater.inflate(R.layout.item_poi_null, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        
        // The placeholder holder needs no binding.
        if (viewHolder instanceof PoiHolder) {
            ((PoiHolder) viewHolder).bind(position);
        } else if (viewHolder instanceof NoAddressHolder) {
            ((NoAddressHolder) viewHolder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // Plus one for the leading row. Three POIs give four rows, the last showing data.get(2).
        return data.size() + 1;
    }

    private class PoiHolder extends RecyclerView.ViewHolder {
        private View main;
        private TextView tvName;
        private TextView tvAddress;
        private View ivPoint;
        private View ivYes;

        public PoiHolder(View view) {
            super(view);
            main = view;
            tvName = view.findViewById(R.id.text_name);
            tvAddress = view.findViewById(R.id.text_adress);
            ivPoint = view.findViewById(R.id.icon_point);
            ivYes = view.findViewById(R.id.icon_yes);
        }

        public void bind(int position) {
            // Offset by one because position 0 is the no-address row.
            PoiInfo poiInfo = data.get(position - 1);
            tvName.setText(poiInfo.name);
            tvAddress.setText(poiInfo.address);
            // The choicePosition > 0 test keeps the no-address selection from highlighting any
            // POI.
            if (choicePosition > 0 && choicePosition == position) {
                //被点击后显示选中
                ivYes.setVisibility(View.VISIBLE);
                ivPoint.setVisibility(View.VISIBLE);
                tvName.setTextColor(Color.parseColor("#3B89FE"));
            } else {
                //还原原有状态
                ivYes.setVisibility(View.GONE);
                ivPoint.setVisibility(View.INVISIBLE);
                tvName.setTextColor(Color.parseColor("#333333"));
            }
            // The listener is replaced on each bind so it carries the current position.
            // setPoiEventListener must be called before any click, since the listener is used
            // without a null check.
            main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    modifyChoicePosition(position);
                    poiEventListener.onItemClick(view, position);
                }
            });
        }
    }

    private class NoAddressHolder extends RecyclerView.ViewHolder {
        private View main;
        private View ivYes;

        public NoAddressHolder(View view) {
            super(view);
            main = view;
            ivYes = view.findViewById(R.id.icon_yes);
        }

        public void bind(int position) {
            if (choicePosition == 0) {
                //还原原有状态
                ivYes.setVisibility(View.VISIBLE);
            } else {
                //其他项被选中时隐藏
                ivYes.setVisibility(View.GONE);
            }
            main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Always selects 0 and reports this row's position, which is 0.
                    modifyChoicePosition(0);
                    poiEventListener.onItemClick(view, position);
                }
            });
        }
    }

    /**
     * Empty-state row with nothing to bind.
     */
    private class PoiNullHolder extends RecyclerView.ViewHolder {

        public PoiNullHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives the clicked view and its adapter position. Subtract one to index the POI list;
     * position 0 means no address.
     */
    public interface PoiEventListener {
        void onItemClick(View view, int position);
    }
}
