// Stand-in for the Umeng share/sign-in SDK: common part of a shared item (title, description, thumbnail).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String mTitle;
    protected String mDescription;
    protected UMImage mThumb;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{title=" + mTitle + ", description=" + mDescription
                + ", thumb=" + mThumb + "}";
    }
}
