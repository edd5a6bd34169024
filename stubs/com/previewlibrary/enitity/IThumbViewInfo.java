// Stand-in for the image preview library's IThumbViewInfo: one image (or video) to preview, with
// the on-screen bounds of its thumbnail.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {

    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
