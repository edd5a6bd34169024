/*
 * AsyncTask taking ImageCompositeBean arguments; doInBackground reads the first bean and reports
 * true.
 */
package cn.aldenix.platform.utils.img;

import android.os.AsyncTask;

/**
 * 图片合成组件工具类
 */
public class ImageCompositeTask extends AsyncTask<ImageCompositeBean, Integer, Boolean> {

    @Override
    protected Boolean doInBackground(ImageCompositeBean... imageCompositeBeans) {
        ImageCompositeBean bean = imageCompositeBeans[0];
        return true;
    }

}
