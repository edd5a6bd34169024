// Stand-in for the Boxing media picker library: holder of the app's image loader.
package com.bilibili.boxing;

import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingMediaLoader;

/**
 * The picker draws its thumbnails through the loader given to init. Without one, rows keep their
 * place-holder image.
 */
public class BoxingMediaLoader {

    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    private IBoxingMediaLoader mLoader;

    private BoxingMediaLoader() {
    }

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingMediaLoader loader) {
        mLoader = loader;
    }

    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        if (mLoader != null) {
            mLoader.displayThumbnail(img, absPath, width, height);
        }
    }
}
