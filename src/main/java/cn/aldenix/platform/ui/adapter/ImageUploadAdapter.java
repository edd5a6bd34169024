/*
 * Shows a grid of images being uploaded, followed by one add cell while the list holds a number of
 * images other than nine. Each image cell shows its picture and, depending on its progress, an
 * upload overlay with a percentage, a retry tip or a delete button. Every cell, the add cell
 * included, reports taps to OnItemClickListener by position, so the caller tells the add cell
 * apart by comparing the position with the data size.
 */
package cn.aldenix.platform.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Image;
import cn.aldenix.platform.ui.adapter.base.BaseAdapter;
import cn.aldenix.platform.ui.adapter.base.BaseViewHolder;
import cn.aldenix.platform.ui.adapter.base.OnItemClickListener;
import cn.aldenix.platform.view.DonutProgress;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageUploadAdapter extends BaseAdapter<ImageUploadAdapter.ViewHolder, Image> {
    public ImageUploadAdapter(Context context, List<Image> data) {
        super(context, data);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With 3 images this gives 4 cells, the last being the add cell; with exactly 9 it gives 9
        // and the add cell disappears.
        return super.getItemCount() == 9 ? super.getItemCount() : super.getItemCount() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_dynamic_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.image_view)
        ImageView image;
        @BindView(R.id.view_add)
        View vAdd;
        @BindView(R.id.img_delete)
        View vDelete;
        @BindView(R.id.view_upload)
        View vUpload;
        @BindView(R.id.donut_progress)
        DonutProgress progress;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        /**
         * Keeps the whole row so the click handler covers the entire cell.
         */
        View main;

        public ViewHolder(View itemView) {
            super(itemView);
            this.main = itemView;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final int position) {
            // The position one past the last image is the add cell; loading a null path through
            // Glide clears any picture left in a recycled view.
            if (position == data.size()) {
                vAdd.setVisibility(View.VISIBLE);
                vDelete.setVisibility(View.GONE);
                vUpload.setVisibility(View.GONE);
                Glide.with(image.getContext()).load((String) null).into(image);
            } else {
                vAdd.setVisibility(View.GONE);
                Image item = getItem(position);
                Glide.with(image.getContext()).load(item.getPath()).into(image);
                // Progress 100 means done: the overlay hides and delete shows; any other value
                // keeps the overlay and hides delete.
                vUpload.setVisibility(item.getProgress() == 100 ? View.GONE : View.VISIBLE);
                vDelete.setVisibility(item.getProgress() == 100 ? View.VISIBLE : View.GONE);
                // -1 marks a failed upload: the ring hides and the tip reads "Upload failed, tap
                // to retry" (上传失败\n点击重试); otherwise, for 40 the ring is set to 40 and labeled
                // "40%".
                if (item.getProgress() == -1) {
                    progress.setVisibility(View.GONE);
                    tvTip.setText("上传失败\n点击重试");
                } else {
                    progress.setVisibility(View.VISIBLE);
                    tvTip.setText(R.string.upload);
                    progress.setProgress(item.getProgress());
                    progress.setText(item.getProgress() + "%");
                }
            }
            // The position is captured at binding and the listener is read at click time.
            main.setOnClickListener(v -> {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClickListener(v, position);
            });
        }
    }
}
