/*
 * Sends the user to the screen where a task can be completed, chosen by the task's content type.
 * The int overload converts a code to TaskContentType and hands off to the overload that takes a
 * content id, which opens the detail or share screen for that one item. The overload without an id
 * instead opens the general tool for the type. Form and dynamic tasks carry JSON in contentId,
 * which is parsed here before the share helper is called. The other types pass contentId straight
 * to ToolKitOpenUtil.
 */
package cn.aldenix.platform.utils;

import android.app.Activity;
import android.content.Context;

import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.Dynamic;
import cn.aldenix.platform.bean.TaskContentType;
import cn.aldenix.platform.ui.MWebViewActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 去完成任务类
 */

public class TaskTypeCompleteUtil {

    /**
     * 任务跳转
     *
     * @param context
     * @param type
     * @param contentId
     */
    public static void completeTaskByType(Activity context, int type, String contentId) {
        // Unknown codes give null and end the call silently. This also keeps null out of the
        // switch in the next overload, where it would throw NullPointerException.
        TaskContentType contentType = TaskContentType.getEnum(type);
        if (contentType == null) {
            return;
        }
        completeTaskByType(context, contentType, contentId);
    }

    /**
     * 任务跳转
     *
     * @param context
     * @param type
     * @param contentId
     */
    public static void completeTaskByType(Activity context, TaskContentType type, String contentId) {
        // Types with no case here, such as VIDEO, fall to default and do nothing. type must be
        // non-null, because switching on null throws NullPointerException.
        switch (type) {
            case ARTICLE:
                completeArticleTask(context, contentId);
                break;
            case POSTER:
                completePosterTask(context, contentId);
                break;
            case BROCHURE:
                completeProchureTask(context, contentId);
                break;
            case COMMODITY:
                completeCommodityTask(context, contentId);
                break;
            case DYNAMIC:
                completeDynamicTask(context, contentId);
                break;
            case FORM:
                completeFormTask(context, contentId);
                break;
            default:
                break;
        }
    }


    public static void completeTaskByType(Activity context, TaskContentType type) {
        // Each type maps to a fixed AppTool id and opens it through ToolKitOpenUtil. The exception
        // is BROCHURE, which opens a fixed web page in MWebViewActivity instead.
        switch (type) {
            case VIDEO:
                ToolKitOpenUtil.openTool(context, new AppTool(4));
                break;
            case ARTICLE:
                ToolKitOpenUtil.openTool(context, new AppTool(2));
                break;
            case POSTER:
                ToolKitOpenUtil.openTool(context, new AppTool(3));
                break;
            case BROCHURE:
                MWebViewActivity.start(context,"https://static.sharehost.example/bossPanel_h5/brochure_list");
                break;
            case COMMODITY:
                ToolKitOpenUtil.openTool(context, new AppTool(11));
                break;
            case DYNAMIC:
                ToolKitOpenUtil.openTool(context, new AppTool(5));
                break;
            case FORM:
                ToolKitOpenUtil.openTool(context, new AppTool(19));
                break;
            default:
                break;
        }
    }


    /**
     * 表单分享
     *
     * @param context
     * @param contentId
     */
    private static void completeFormTask(Activity context, String contentId) {
        // Here contentId holds a JSON object text, not a plain id.
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(contentId);
        } catch (Exception e) {
            // A parse failure is logged and leaves jsonObject null, so the method returns without
            // sharing.
            MLog.e("complete form task error");
        }
        if (jsonObject == null) {
            return;
        }
        // Missing keys become empty strings. For example, {"id":"7","name":"A"} gives id "7", name
        // "A" and url "".
        String id = jsonObject.containsKey("id") ? jsonObject.getString("id") : "";
        String name = jsonObject.containsKey("name") ? jsonObject.getString("name") : "";
        String url = jsonObject.containsKey("url") ? jsonObject.getString("url") : "";
        BusinessShareUtil.formShare(context, id, name, url);
    }

    /**
     * 完成动态任务
     *
     * @param context
     * @param contentId
     */
    private static void completeDynamicTask(Activity context, String contentId) {
        Dynamic dynamic = null;
        try {
            // Parses contentId into a Dynamic. On a parse error or a null result, no share is
            // started.
            dynamic = JSON.parseObject(contentId, Dynamic.class);
        } catch (Exception e) {
            MLog.e("complete dynamic task error");
        }
        if (dynamic == null) {
            return;
        }
        BusinessShareUtil.dynamicShare(context, dynamic);
    }

    /**
     * 去完成视频任务
     *
     * @param contentId
     */

    private static void completeVideoTask(Context context, String contentId) {
        ToolKitOpenUtil.openVideoShare(context, contentId);
    }


    /**
     * 去完成商品任务
     *
     * @param contentId
     */

    private static void completeCommodityTask(Context context, String contentId) {
        ToolKitOpenUtil.openCommodityShare(context, contentId);
    }


    /**
     * 去完成楼书任务
     *
     * @param contentId
     */

    private static void completeProchureTask(Context context, String contentId) {
        ToolKitOpenUtil.openBrochureDetail(context, contentId);
    }


    /**
     * 去完成海报任务
     *
     * @param contentId
     */

    private static void completePosterTask(Context context, String contentId) {
        ToolKitOpenUtil.openPosterDetail(context, contentId);
    }


    /**
     * 去完成文章任务
     *
     * @param contentId
     */
    private static void completeArticleTask(Context context, String contentId) {
        ToolKitOpenUtil.openArticleDetail(context, contentId);
    }

}
