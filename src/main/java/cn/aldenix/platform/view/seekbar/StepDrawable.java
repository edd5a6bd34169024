/*
 * Holds one step's image resource id and the pixel width and height it is drawn at. RangeSeekBar
 * reads width and height on each measure and draw, but resolves the resource id only when the
 * steps are set, so a later id change shows only after setting the steps again.
 */
package cn.aldenix.platform.view.seekbar;

/**
 * 进度条上一个刻度的图：图片资源和它画出来的宽高（像素）。
 */
public class StepDrawable {
    private int drawableResId;
    private int width;
    private int height;

    public StepDrawable(int drawableResId, int width, int height) {
        this.drawableResId = drawableResId;
        this.width = width;
        this.height = height;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
