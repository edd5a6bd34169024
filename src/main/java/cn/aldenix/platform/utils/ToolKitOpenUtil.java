/*
 * Builds the app's tool catalogue and routes a chosen tool id to the screen that serves it. Two
 * static lists are filled lazily on first request: a flat default list, handed out as fresh
 * copies, and a list grouped by category, handed out as the shared instance. openTool first checks
 * whether the id needs an opened card, then either starts a native activity or opens an in-app web
 * page through openWebView. The remaining open methods build a web page address from a given id
 * and skip the call when that id is null.
 */
package cn.aldenix.platform.utils;

import android.content.Context;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.AppToolType;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.BusinessCardEvaluateManageActivity;
import cn.aldenix.platform.ui.DynamicListActivity;
import cn.aldenix.platform.ui.DynamicMineActivity;
import cn.aldenix.platform.ui.FormListActivity;
import cn.aldenix.platform.ui.MWebViewActivity;
import cn.aldenix.platform.ui.ScriptLibraryActivity;
import cn.aldenix.platform.ui.ToolKitListActivity;
import cn.aldenix.platform.ui.WelcomeGreetingsActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ToolKitOpenUtil {

    /**
     * Grouped tool catalogue, filled once by initList. getAppToolTypeList returns this same list
     * object, so any change a caller makes to it persists for later callers.
     */
    private static List<AppToolType> mData = new ArrayList<>();
    /**
     * Flat default tool list, filled once by initDefaultTools. Callers only receive copies of it
     * through getDefaultTools.
     */
    private static List<AppTool> defaultTools = new ArrayList<>();

    /**
     * Tool ids that need an opened card, checked by checkCardStatus. It covers 11 to 17, so id 18
     * in the same group, and every other id, stay open to users without a card.
     */
    private static List<Integer> cardToolIds = new ArrayList<>(Arrays.asList(11, 12, 13, 14, 15, 16, 17));

    /**
     * Returns the seven defaults in the order 1, 2, 3, 4, 5, 19, 11.
     */
    public static List<AppTool> getDefaultTools() {
        // An empty list means the defaults are not built yet. After the first build the list stays
        // non-empty, so initDefaultTools runs once per process.
        if (defaultTools.size() == 0) {
            initDefaultTools();
        }

        // The round trip through JSON text makes new AppTool objects from the properties fastjson
        // serializes. A caller can therefore reorder or edit the returned list without altering
        // the cached defaults.
        String jsonStr = JSON.toJSONString(defaultTools);
        List<AppTool> cacheArr = JSON.parseArray(jsonStr, AppTool.class);

        return cacheArr;
    }

    private static void initDefaultTools() {
        // Each entry sets both the drawable resource id and the matching drawable name. These
        // entries repeat ids, names and icons from initList, so a change to a tool there should be
        // mirrored here.
        AppTool appTool_1 = new AppTool();
        appTool_1.setId(1);
        appTool_1.setName("文件夹");
        appTool_1.setResId(R.drawable.ic_app_item_1);
        appTool_1.setDrawableName("ic_app_item_1");
        defaultTools.add(appTool_1);

        AppTool appTool_2 = new AppTool();
        appTool_2.setId(2);
        appTool_2.setName("文章");
        appTool_2.setResId(R.drawable.ic_app_item_2);
        appTool_2.setDrawableName("ic_app_item_2");
        defaultTools.add(appTool_2);

        AppTool appTool_3 = new AppTool();
        appTool_3.setId(3);
        appTool_3.setName("海报");
        appTool_3.setResId(R.drawable.ic_app_item_3);
        appTool_3.setDrawableName("ic_app_item_3");
        defaultTools.add(appTool_3);

        AppTool appTool_4 = new AppTool();
        appTool_4.setId(4);
        appTool_4.setName("视频");
        appTool_4.setResId(R.drawable.ic_app_item_4);
        appTool_4.setDrawableName("ic_app_item_4");
        defaultTools.add(appTool_4);

        AppTool appTool_5 = new AppTool();
        appTool_5.setId(5);
        appTool_5.setName("朋友圈素材");
        appTool_5.setResId(R.drawable.ic_app_item_5);
        appTool_5.setDrawableName("ic_app_item_5");
        defaultTools.add(appTool_5);

        // Id 19 uses icon 6 and id 11 uses icon 7. Icon numbers and tool ids differ here, matching
        // the same entries in initList.
        AppTool appTool_19 = new AppTool();
        appTool_19.setId(19);
        appTool_19.setName("活动表单");
        appTool_19.setResId(R.drawable.ic_app_item_6);
        appTool_19.setDrawableName("ic_app_item_6");
        defaultTools.add(appTool_19);

        AppTool appTool_11 = new AppTool();
        appTool_11.setId(11);
        appTool_11.setName("商品");
        appTool_11.setResId(R.drawable.ic_app_item_7);
        appTool_11.setDrawableName("ic_app_item_7");
        defaultTools.add(appTool_11);
    }

    /**
     * Unlike getDefaultTools, this makes no copy: the cached list and its AppTool objects are
     * returned directly.
     */
    public static List<AppToolType> getAppToolTypeList() {
        if (mData.size() == 0) {
            initList();
        }

        return mData;
    }

    /**
     * Adds four groups in display order: common services with ids 1 to 5, card with 6 to 10, goods
     * services with 11 to 18, and customer follow-up with 19 to 21. Each id appears exactly once.
     */
    private static void initList() {
        AppToolType toolTypeBasic = new AppToolType();
        toolTypeBasic.setName("常用服务");
        List<AppTool> toolList_1 = new ArrayList<>();
        AppTool appTool_1 = new AppTool();
        appTool_1.setId(1);
        appTool_1.setName("文件夹");
        appTool_1.setResId(R.drawable.ic_app_item_1);
        appTool_1.setDrawableName("ic_app_item_1");
        toolList_1.add(appTool_1);

        AppTool appTool_2 = new AppTool();
        appTool_2.setId(2);
        appTool_2.setName("文章");
        appTool_2.setResId(R.drawable.ic_app_item_2);
        appTool_2.setDrawableName("ic_app_item_2");
        toolList_1.add(appTool_2);

        AppTool appTool_3 = new AppTool();
        appTool_3.setId(3);
        appTool_3.setName("海报");
        appTool_3.setResId(R.drawable.ic_app_item_3);
        appTool_3.setDrawableName("ic_app_item_3");
        toolList_1.add(appTool_3);

        AppTool appTool_4 = new AppTool();
        appTool_4.setId(4);
        appTool_4.setName("视频");
        appTool_4.setResId(R.drawable.ic_app_item_4);
        appTool_4.setDrawableName("ic_app_item_4");
        toolList_1.add(appTool_4);

        AppTool appTool_5 = new AppTool();
        appTool_5.setId(5);
        appTool_5.setName("朋友圈素材");
        appTool_5.setResId(R.drawable.ic_app_item_5);
        appTool_5.setDrawableName("ic_app_item_5");
        toolList_1.add(appTool_5);

        toolTypeBasic.setTools(toolList_1);
        mData.add(toolTypeBasic);

        AppToolType toolTypeSales = new AppToolType();
        toolTypeSales.setName("名片");
        List<AppTool> toolList_2 = new ArrayList<>();
        // Variable suffixes in this method don't track the ids; only setId decides which branch of
        // openTool a tile opens. For example, this entry is id 6 and opens DynamicMineActivity.
        AppTool appTool_12 = new AppTool();
        appTool_12.setId(6);
        appTool_12.setName("我的动态");
        appTool_12.setResId(R.drawable.ic_app_item_12);
        appTool_12.setDrawableName("ic_app_item_12");
        toolList_2.add(appTool_12);

        AppTool appTool_8 = new AppTool();
        appTool_8.setId(7);
        appTool_8.setName("评价管理");
        appTool_8.setResId(R.drawable.ic_app_item_8);
        appTool_8.setDrawableName("ic_app_item_8");
        toolList_2.add(appTool_8);

        // Id 8 has no case in openTool, so tapping it shows the default toast.
        AppTool appTool_9 = new AppTool();
        appTool_9.setId(8);
        appTool_9.setName("分享设置");
        appTool_9.setResId(R.drawable.ic_app_item_9);
        appTool_9.setDrawableName("ic_app_item_9");
        toolList_2.add(appTool_9);

        AppTool appTool_10 = new AppTool();
        appTool_10.setId(9);
        appTool_10.setName("欢迎语设置");
        appTool_10.setResId(R.drawable.ic_app_item_10);
        appTool_10.setDrawableName("ic_app_item_10");
        toolList_2.add(appTool_10);

        AppTool appTool_11 = new AppTool();
        appTool_11.setId(10);
        appTool_11.setName("话术库");
        appTool_11.setResId(R.drawable.ic_app_item_11);
        appTool_11.setDrawableName("ic_app_item_11");
        toolList_2.add(appTool_11);

        toolTypeSales.setTools(toolList_2);
        mData.add(toolTypeSales);

        AppToolType toolTypeMyBusiness = new AppToolType();
        toolTypeMyBusiness.setName("商品服务");
        List<AppTool> toolList_3 = new ArrayList<>();
        AppTool appTool_6 = new AppTool();
        appTool_6.setId(11);
        appTool_6.setName("商品");
        appTool_6.setResId(R.drawable.ic_app_item_7);
        appTool_6.setDrawableName("ic_app_item_7");
        toolList_3.add(appTool_6);

        AppTool appTool_13 = new AppTool();
        appTool_13.setId(12);
        appTool_13.setName("我的佣金");
        appTool_13.setResId(R.drawable.ic_app_item_13);
        appTool_13.setDrawableName("ic_app_item_13");
        toolList_3.add(appTool_13);

        AppTool appTool_14 = new AppTool();
        appTool_14.setId(13);
        appTool_14.setName("我的订单");
        appTool_14.setResId(R.drawable.ic_app_item_14);
        appTool_14.setDrawableName("ic_app_item_14");
        toolList_3.add(appTool_14);

        AppTool appTool_15 = new AppTool();
        appTool_15.setId(14);
        appTool_15.setName("我的售后");
        appTool_15.setResId(R.drawable.ic_app_item_15);
        appTool_15.setDrawableName("ic_app_item_15");
        toolList_3.add(appTool_15);

        AppTool appTool_16 = new AppTool();
        appTool_16.setId(15);
        appTool_16.setName("推荐商品");
        appTool_16.setResId(R.drawable.ic_app_item_16);
        appTool_16.setDrawableName("ic_app_item_16");
        toolList_3.add(appTool_16);

        AppTool appTool_17 = new AppTool();
        appTool_17.setId(16);
        appTool_17.setName("特权优惠券");
        appTool_17.setResId(R.drawable.ic_app_item_17);
        appTool_17.setDrawableName("ic_app_item_17");
        toolList_3.add(appTool_17);

        AppTool appTool_18 = new AppTool();
        appTool_18.setId(17);
        appTool_18.setName("拼团管理");
        appTool_18.setResId(R.drawable.ic_app_item_18);
        appTool_18.setDrawableName("ic_app_item_18");
        toolList_3.add(appTool_18);

        AppTool appTool_22 = new AppTool();
        appTool_22.setId(18);
        appTool_22.setName("个人商品");
        appTool_22.setResId(R.drawable.ic_app_item_22);
        appTool_22.setDrawableName("ic_app_item_22");
        toolList_3.add(appTool_22);

        toolTypeMyBusiness.setTools(toolList_3);
        mData.add(toolTypeMyBusiness);

        AppToolType toolTypeClient = new AppToolType();
        toolTypeClient.setName("客户跟进");
        List<AppTool> toolList_4 = new ArrayList<>();
        AppTool appTool_7 = new AppTool();
        appTool_7.setId(19);
        appTool_7.setName("活动表单");
        appTool_7.setResId(R.drawable.ic_app_item_6);
        appTool_7.setDrawableName("ic_app_item_6");
        toolList_4.add(appTool_7);

        AppTool appTool_20 = new AppTool();
        appTool_20.setId(20);
        appTool_20.setName("任务");
        appTool_20.setResId(R.drawable.ic_app_item_20);
        appTool_20.setDrawableName("ic_app_item_20");
        toolList_4.add(appTool_20);

        AppTool appTool_21 = new AppTool();
        appTool_21.setId(21);
        appTool_21.setName("商机");
        appTool_21.setResId(R.drawable.ic_app_item_21);
        appTool_21.setDrawableName("ic_app_item_21");
        toolList_4.add(appTool_21);

        toolTypeClient.setTools(toolList_4);
        mData.add(toolTypeClient);
    }

    /**
     * Entry point for a tile. Only the tool's id is used, so name and icon play no part in
     * routing.
     */
    public static void openTool(Context context, AppTool appTool) {
        openTool(context, appTool.getId());
    }

    public static void openInitiateTask(Context context) {
        String url = "https://static.app.example/h5/task_add";
        openWebView(context, url);
    }

    /**
     * type and id are appended to the query string exactly as given; by Java string concatenation,
     * a null argument becomes the text null.
     */
    public static void openInitiateTask(Context context, String type, String id) {
        String url = "https://static.app.example/h5/task_add?type=" + type + "&id=" + id;
        openWebView(context, url);
    }

    public static void openTaskDetail(Context context, Long taskId) {
        // A null id returns silently, without opening anything or telling the user. The same guard
        // appears in each detail opener below.
        if (taskId == null) {
            return;
        }

        String url = "https://static.app.example/h5/received_task_detail/" + taskId;
        openWebView(context, url);
    }

    public static void openTaskPublishedDetail(Context context, Long taskId) {
        if (taskId == null) {
            return;
        }

        String url = "https://static.app.example/h5/published_task_detail/" + taskId;
        openWebView(context, url);
    }

    public static void openBrochureDetail(Context context, String brochureId) {
        if (brochureId == null) {
            return;
        }

        // String.format with %1$s inserts the id as text, giving the same result as the
        // concatenation used by the other openers.
        String url = String.format("https://static.app.example/bossPanel_h5/brochure_detail/%1$s", brochureId);
        openWebView(context, url);
    }

    public static void openPosterDetail(Context context, String posterId) {
        if (posterId == null) {
            return;
        }

        String url = "https://static.app.example/h5/poster2_detail/" + posterId;
        openWebView(context, url);
    }

    public static void openVideoShare(Context context, String videoId) {
        if (videoId == null) {
            return;
        }

        String url = String.format("https://static.app.example/video/watchVideo?video_id=%1$s", videoId);
        openWebView(context, url);
    }

    public static void openCommodityShare(Context context, String goodsId) {
        if (goodsId == null) {
            return;
        }

        String url = "https://static.app.example/h5/goods_share/" + goodsId;
        openWebView(context, url);
    }

    public static void openArticleDetail(Context context, String articleId) {
        if (articleId == null) {
            return;
        }

        String url = "https://static.app.example/h5/article_detail/" + articleId;
        openWebView(context, url);
    }

    public static void openOrderDetail(Context context, String orderId) {
        if (orderId == null) {
            return;
        }

        String url = "https://static.app.example/h5/order_detail/" + orderId;
        openWebView(context, url);
    }

    /**
     * The card gate runs before the switch, so a blocked id shows the dialog and nothing else
     * opens. Example: id 12 with no card shows the dialog and returns; with a card it reaches case
     * 12 and opens the commission list page.
     */
    private static void openTool(Context context, int toolId) {
        //检测是否开通名片
        if (checkCardStatus(context, toolId)) {
            return;
        }

        // Only the web cases use url; the native cases start their activity directly.
        String url = "";
        switch (toolId) {
            // Id 0 appears in neither catalogue built here; it opens the full tool list screen.
            case 0:
                ToolKitListActivity.start(context);
                break;
            case 2:
                url = "https://static.app.example/h5/article";
                openWebView(context, url);
                break;
            case 3:
                url = "https://static.app.example/h5/poster2";
                openWebView(context, url);
                break;
            case 4:
                url = "https://static.app.example/video";
                openWebView(context, url);
                break;
            case 5:
                DynamicListActivity.start(context);
                break;
            case 6:
                DynamicMineActivity.start(context);
                break;
            case 7:
                BusinessCardEvaluateManageActivity.start(context);
                break;
            case 9:
                WelcomeGreetingsActivity.start(context);
                break;
            case 10:
                ScriptLibraryActivity.start(context);
                break;
            case 11:
                url = "https://static.app.example/h5/goods";
                openWebView(context, url);
                break;
            case 12:
                url = "https://static.app.example/commission/commission_list";
                openWebView(context, url);
                break;
            case 13:
                url = "https://static.app.example/h5/order";
                openWebView(context,url);
                break;
            case 14:
                url = "https://static.app.example/afterSales/after_sales_list";
                openWebView(context,url);
                break;
            case 15:
                url = "https://static.app.example/h5/recommend";
                openWebView(context,url);
                break;
            case 16:
                url = "https://static.app.example/coupon/coupon_list";
                openWebView(context,url);
                break;
            case 17:
                url = "https://static.app.example/groupBuying/group_buying_list";
                openWebView(context,url);
                break;
            case 18:
                url = "https://static.app.example/myGoods/personal_goods";
                openWebView(context, url);
                break;
            case 19:
                FormListActivity.start(context);
                break;
            case 20:
                url = "https://static.app.example/h5/task_list";
                openWebView(context, url);
                break;
            case 21:
                url = "https://static.app.example/business/business_opport";
                openWebView(context, url);
                break;
            // Ids without a case fall here and only show a toast, including 1 and 8 from the
            // catalogue.
            default:
                ToastUtil.getInstance().show(context, "敬请期待");
        }
    }

    /**
     * 检测是否开通名片
     *
     * @return true - 未开通名片 ； false - 已开通 或者 没限制的工具
     */
    private static boolean checkCardStatus(Context context, int toolId) {
        // Stays false unless the tool is gated and the card is not opened, so most ids pass
        // straight through to the switch.
        boolean result = false;

        //检测是否开通
        boolean cardStatus = UserUtil.getInstance().getUserInfo().isCardStatus();
        // Both conditions must hold to block. No card with id 13 gives true and shows the dialog;
        // no card with id 18, or an opened card with id 13, gives false. The card status is read
        // even for ungated ids, so getUserInfo must return a user whenever a tool is opened.
        if (!cardStatus && cardToolIds.contains(toolId)) {
            result = true;
            showNoCardTips(context);
        }
        return result;
    }

    /**
     * Dialog with a single button and no callback. The button only dismisses it; the caller has
     * already stopped the tool from opening.
     */
    private static void showNoCardTips(Context context) {
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("该功能只有已开通名片的企业用户可用，请联系你的企业管理员进行开通")
                .positiveText("我知道了")
                .show();
    }

    /**
     * Every web page in this class opens through here, so switching the web container means
     * changing only this call.
     */
    private static void openWebView(Context context, String url) {
        MWebViewActivity.start(context, url);
    }
}
