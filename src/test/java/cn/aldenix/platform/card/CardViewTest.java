/*
 * Puts a video, its cover and two pictures on the user's card record before logging in, so the
 * editor loads them with the rest of the card. The test then checks which add and show blocks are
 * visible, that the images load, and the row counts and texts. Last, it opens the basic info
 * screen and checks its fields. The rest of the expected values come from the card the test server
 * already holds for employee 300.
 */
package cn.aldenix.platform.card;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.BusinessCardEditActivity;
import cn.aldenix.platform.ui.BusinessCardInfoActivity;

import static org.junit.Assert.assertEquals;

/** B1: the card editor and the basic info screen show what getAllCardInfo answered at login. */
public class CardViewTest extends CardTestBase {

    @Test
    public void editorAndInfoShowTheServersCard() throws Exception {
        // `put` returns the previous value rather than the object, so it has to come last in the
        // chain.
        card().fluentPut("video", "/files/card.mp4").fluentPut("videoCover", "/files/cover.png")
                .put("employeePicture", JSONArray.parseArray("[{url:'/files/cover.png'},{url:'/files/poster.png'}]"));
        BusinessCardEditActivity edit = openEditor();
        View root = root(edit);
        // With a video on the card, the add-video block hides and the player shows.
        assertEquals(View.GONE, root.findViewById(R.id.view_add_video_parent).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_video_play).getVisibility());
        ImageView cover = root.findViewById(R.id.img_video_photo);
        // Images load asynchronously, so the test waits for a drawable instead of checking at
        // once.
        waitFor("video cover", () -> cover.getDrawable() != null);
        assertEquals(View.GONE, root.findViewById(R.id.view_add_picture_parent).getVisibility());
        // Two stored pictures give two rows, and the add-picture block is hidden.
        rows(root, R.id.picture_recyclerview, 2);
        ImageView picture = row(root, R.id.picture_recyclerview, 1).findViewById(R.id.img_picture);
        waitFor("second picture", () -> picture.getDrawable() != null);
        assertEquals("浙江 杭州", text(root, R.id.tv_hometown));
        assertEquals("十年企业服务经验，专注为客户提供数字化销售方案。", text(root, R.id.tv_intro));
        // These counts follow the education, tag, evaluation and colleague records the server
        // holds for this card.
        rows(root, R.id.education_recyclerview, 1);
        rows(root, R.id.tag_recyclerview, 2);
        rows(root, R.id.evaluate_recyclerview, 2);
        rows(root, R.id.workmate_recyclerview, 1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_voice_tip).getVisibility());

        click(root, R.id.edit_card_info);
        // The info screen must show the card's contact fields as the server stored them.
        View info = root(follow(BusinessCardInfoActivity.class));
        assertEquals("销售经理", text(info, R.id.edit_position));
        assertEquals("13800000000", text(info, R.id.tv_card_phone));
        assertEquals("zhangming_demo", text(info, R.id.tv_wechat));
        assertEquals("zhangming@example.com", text(info, R.id.edit_email));
        assertEquals("北京市 海淀区", text(info, R.id.tv_area));
        assertEquals("中关村大街1号", text(info, R.id.edit_address));
    }
}
