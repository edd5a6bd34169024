// Stand-in for the Boxing media picker library: the image loader the app plugs into the picker.
package com.bilibili.boxing.loader;

import android.widget.ImageView;

/**
 * Draws a media file into an ImageView. The app registers one with BoxingMediaLoader.init.
 */
public interface IBoxingMediaLoader {

    void displayThumbnail(ImageView img, String absPath, int width, int height);

    void displayRaw(ImageView img, String absPath, int width, int height, IBoxingCallback callback);
}
