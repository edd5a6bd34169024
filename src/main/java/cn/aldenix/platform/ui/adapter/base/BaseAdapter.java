/*
 * Generic RecyclerView adapter base holding the context, an inflater built from it, an optional
 * click listener and the backing list; subclasses create and bind holders, while the item count
 * and getItem read the list directly.
 */
package cn.aldenix.platform.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * 自定义基类回收适配器
 *
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context mContext;

    protected LayoutInflater inflater;

    protected OnItemClickListener listener;

    protected List<T> data;

    public BaseAdapter(Context context, List<T> datas) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        data = datas;
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Clears and refills the same list object given to the constructor, so that list must be
     * mutable; passing null leaves it empty before the full redraw.
     */
    public void updateData(List<T> datas) {
        data.clear();
        if (datas != null)
            data.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
