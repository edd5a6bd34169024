/*
 * Describes one item for the image preview library: the image url, its on-screen bounds and an
 * optional video url. It implements the library's thumbnail interface and Android's Parcelable
 * contract, and writes and reads its three fields in a fixed order so items can travel between
 * screens.
 */
package cn.aldenix.platform.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class ImagePreviewBean implements IThumbViewInfo {
    private String url;
    private Rect mBounds;

    private String videoUrl;

    public ImagePreviewBean(String url) {
        this.url = url;
    }

    /**
     * Mind the argument order: the video url comes first and the image url second.
     */
    public ImagePreviewBean(String videoUrl, String url) {
        this.url = url;
        this.videoUrl = videoUrl;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeParcelable(this.mBounds, flags);
        dest.writeString(this.videoUrl);
    }

    protected ImagePreviewBean(Parcel in) {
        this.url = in.readString();
        // Rect's class loader is needed to rebuild the bounds, and a null Rect written above comes
        // back as null.
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.videoUrl = in.readString();
    }

    public static final Parcelable.Creator<ImagePreviewBean> CREATOR = new Parcelable.Creator<ImagePreviewBean>() {
        @Override
        public ImagePreviewBean createFromParcel(Parcel source) {
            return new ImagePreviewBean(source);
        }

        @Override
        public ImagePreviewBean[] newArray(int size) {
            return new ImagePreviewBean[size];
        }
    };
}
