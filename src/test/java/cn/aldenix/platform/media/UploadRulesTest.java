package cn.aldenix.platform.media;

import android.view.View;
import android.widget.ListView;

import com.bilibili.boxing_impl.ui.BoxingActivity;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.dynamic.PostTestBase;
import cn.aldenix.platform.ui.DynamicCreateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the uploads (FileUpLoadUtil), seen on the post create screen: no storage left
 * (getFlowConfig's surplusFlow at 0) refuses the upload with its message, and an upload that
 * breaks off says so; both leave the picture marked for a retry.
 */
public class UploadRulesTest extends PostTestBase {

    /** Picks the device's newest picture for a new post and waits for its upload to end. */
    private View pickPicture(DynamicCreateActivity create) {
        View root = root(create);
        addMedia(root, "从相册中选择");
        BoxingActivity picker = follow(BoxingActivity.class);
        find(root(picker), ListView.class).performItemClick(null, 1, 1);
        tapText(root(picker), "完成(1/9)");
        giveResult(picker, create);
        waitFor("upload to end", () -> !"上传".equals(text(row(root, R.id.img_recyclerview, 0), R.id.tv_tip)));
        return row(root, R.id.img_recyclerview, 0);
    }

    @Test
    public void noStorageLeftRefusesTheUpload() throws Exception {
        company().put("surplusFlow", 0);
        gallery().picture("shop.png", 0);
        DynamicCreateActivity create = openCreate(openList());
        View tile = pickPicture(create);
        assertEquals("上传失败\n点击重试", text(tile, R.id.tv_tip));
        assertEquals(View.GONE, tile.findViewById(R.id.donut_progress).getVisibility());
        // a tap retries and tells why
        tile.performClick();
        waitToast("您的存储流量已用完，请前往费用中心购买后重试！");
    }

    @Test
    public void brokenOffUploadSaysSo() throws Exception {
        // the media store still lists a picture whose file is gone
        assertTrue(gallery().picture("gone.png", 0).delete());
        DynamicCreateActivity create = openCreate(openList());
        View tile = pickPicture(create);
        assertEquals("上传失败\n点击重试", text(tile, R.id.tv_tip));
        tile.performClick();
        waitToast("上传过程中断");
    }
}
