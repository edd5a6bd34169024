/*
 * Binds PhotoViewActivity's title, more button and PhotoView from a view tree, sends more-button
 * clicks to onMoreClick and back clicks to back, and undoes both the fields and the listeners in
 * unbind.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewActivity_ViewBinding implements Unbinder {
    private PhotoViewActivity target;

    private View view7f090164;
    private View view7f09015e;

    public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
        // Uses the decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iconMore' and method 'onMoreClick'");
        // iconMore is kept as a plain View, so no cast check is needed.
        target.iconMore = view;
        view7f090164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreClick();
            }
        });
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        // The back button has no activity field; view7f09015e is its only stored reference, used
        // by unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view7f09015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoViewActivity target = this.target;
        // Throws on a second call, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.iconMore = null;
        target.photoView = null;

        // Removing the listeners drops their hold on the activity.
        view7f090164.setOnClickListener(null);
        view7f090164 = null;
        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
    }
}
