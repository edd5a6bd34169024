/*
 * Binds an image message row whose picture comes from the message's attribute map. The view takes
 * its size from img_width and img_height when both parse to non-zero values, and otherwise goes
 * back to the size from the layout file. Direction 0 loads the remote URL; other directions prefer
 * a local file and show progress taken from img_progress.
 */
package cn.aldenix.platform.view.chatrow.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.aldenix.platform.R;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;
import cn.aldenix.platform.utils.ViewTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.Map;

import me.ydcool.lib.progressimageview.ProgressImageView;

public class IMImageChatRowHolder extends IMChatRow {

    private ProgressImageView imageView;
    /**
     * Width and height from the layout params as inflated, captured once so that a holder recycled
     * after an explicitly sized image can be reset.
     */
    private int defaultWidth;
    private int defaultHeight;

    public IMImageChatRowHolder(View itemView,IMCustomerInfo customerInfo) {
        super(itemView,customerInfo);
    }

    @Override
    protected void onFindViewById(View view) {
        imageView = (ProgressImageView)view.findViewById(R.id.img_content);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        defaultWidth = params.width;
        defaultHeight = params.height;
    }

    @Override
    protected void onSetUpView() {
        Map message1 = message.getAttr();
        String url = (String) message1.get("img_url")+"!z20";
        String width = (String) message1.get("img_width");
        String height = (String) message1.get("img_height");
        int width1 = 0;
        int height1 = 0;
        if(!TextUtils.isEmpty(width)){
            // Parsed as a float, then truncated, so "120.7" gives 120; the value is treated as dp
            // and converted to pixels below.
            width1 = (int)Float.parseFloat(width);
        }
        if(!TextUtils.isEmpty(height)){
            height1 = (int)Float.parseFloat(height);
        }

        //设置大小
        if (width1 != 0 && height1 != 0){
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = ViewTools.dp2px(imageView.getContext(), width1);
            params.height = ViewTools.dp2px(imageView.getContext(), height1);
            imageView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = defaultWidth;
            params.height = defaultHeight;
            imageView.setLayoutParams(params);
        }

        // Direction 0 always loads the remote URL and shows progress as complete.
        if (message.getDirect() == 0) {
            imageView.setProgress(100, false);
            Glide.with(imageView.getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.im_img_default)
                    .thumbnail(0.5f)
                    .into(imageView);
        } else {
            String path = (String) message1.get("img_path");
            // With no local path, or a file that no longer exists, the remote URL is loaded and
            // the progress indicator is left unchanged.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.im_img_default)
                        .thumbnail(0.5f)
                        .into(imageView);
            } else {
                Glide.with(imageView.getContext())
                        .load(new File(path))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.im_img_default)
                        .thumbnail(0.5f)
                        .into(imageView);
                // Progress is parsed as an integer; without a value it is shown as 100.
                String progress = (String) message1.get("img_progress");
                if (TextUtils.isEmpty(progress)) {
                    imageView.setProgress(100, false);
                } else {
                    int p = Integer.parseInt(progress);
                    imageView.setProgress(p, false);
                }
            }
        }
    }
}
