/*
 * Base ViewHolder that keeps the item's root view as main and leaves each subclass to fill it in
 * bind for an adapter position.
 */
package cn.aldenix.platform.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义基类回收ViewHolder
 * 
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected View main;

    public BaseViewHolder(View itemView) {
        super(itemView);
        main = itemView;
    }

    public abstract void bind(int position);
}
