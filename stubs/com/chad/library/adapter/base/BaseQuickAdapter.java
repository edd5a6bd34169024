// Stand-in for the quick-adapter library's BaseQuickAdapter: a RecyclerView.Adapter over a list
// that inflates one layout per row and lets the subclass fill it in convert(holder, item), with
// item and child click listeners, an empty view and a fade-in animation.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Rows fade in the first time they are shown.
     */
    public static final int ALPHAIN = 0x00000001;

    /**
     * View type of the single row that holds the empty view.
     */
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private FrameLayout mEmptyLayout;
    private boolean mLoadMoreEnable = false;
    private int mAnimationType = 0;
    private int mLastAnimatedPosition = -1;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Fills one row.
     */
    protected abstract void convert(K helper, T item);

    // ---- data

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * The item at position, or null when position is outside the list.
     */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        if (mData.size() == 1) {
            // the empty row (if any) is replaced by the first item
            notifyDataSetChanged();
        } else {
            notifyItemInserted(mData.size() - 1);
        }
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
        }
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    // ---- empty view, load more, animation

    /**
     * Shows emptyView as the only row while the list is empty.
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.removeAllViews();
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            mEmptyLayout.getLayoutParams().width = lp.width;
            mEmptyLayout.getLayoutParams().height = lp.height;
        }
        mEmptyLayout.addView(emptyView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                lp == null ? FrameLayout.LayoutParams.MATCH_PARENT : lp.height));
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Remembers whether more rows may be loaded; the loading itself is driven by the page.
     */
    public void setEnableLoadMore(boolean enable) {
        // In the library this flag also drives a load-more footer row; this stub only stores it,
        // and nothing else here reads it.
        this.mLoadMoreEnable = enable;
    }

    public void openLoadAnimation(int animationType) {
        // Only ALPHAIN gives an animation here; the library's scale and slide-in types leave rows
        // unanimated in this stub.
        this.mAnimationType = animationType;
    }

    // ---- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---- RecyclerView.Adapter

    private boolean showsEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // No header, footer or load-more rows are counted here, unlike the library, so positions
        // always map straight onto mData.
        if (showsEmptyView()) {
            return 1;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == EMPTY_VIEW) {
            if (mEmptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            holder = createBaseViewHolder(mEmptyLayout);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    private void bindViewClickListener(final K holder) {
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener == null) {
                return;
            }
            int position = holder.getLayoutPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        holder.setAdapter(this);
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        convert(holder, getItem(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) {
            mContext = recyclerView.getContext();
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        if (mAnimationType != ALPHAIN || holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (position > mLastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            mLastAnimatedPosition = position;
        }
    }

    /**
     * Builds the holder class named by the subclass's second type argument (BaseViewHolder when
     * none is found).
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = null;
        Class<?> c = getClass();
        while (holderClass == null && c != null) {
            holderClass = findHolderClass(c);
            c = c.getSuperclass();
        }
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor<?> ctor = holderClass.getDeclaredConstructor(getClass(), View.class);
                    ctor.setAccessible(true);
                    return (K) ctor.newInstance(this, view);
                }
                Constructor<?> ctor = holderClass.getDeclaredConstructor(View.class);
                ctor.setAccessible(true);
                return (K) ctor.newInstance(view);
            } catch (Exception e) {
                // The library falls back to a plain BaseViewHolder when the holder class cannot be
                // built; this stub throws instead.
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass(Class<?> z) {
        Type type = z.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                Class<?> raw = null;
                if (arg instanceof Class) {
                    raw = (Class<?>) arg;
                } else if (arg instanceof ParameterizedType
                        && ((ParameterizedType) arg).getRawType() instanceof Class) {
                    raw = (Class<?>) ((ParameterizedType) arg).getRawType();
                }
                if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                    return raw;
                }
            }
        }
        return null;
    }
}
