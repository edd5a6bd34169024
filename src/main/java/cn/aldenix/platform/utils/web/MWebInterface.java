/*
 * Bridges a page shown in MWebView to native features. Page script calls the @JavascriptInterface
 * methods on the WebView's bridge thread; anything touching dialogs or the view is posted to the
 * UI thread, and results go back by evaluating global page functions such as onImageUploadResult
 * or onSelectFormResult. Actions that open another screen start it with a request code, and the
 * result reaches the page only when onActivityResult is called with it, which routes each code to
 * a handler that uploads or serializes the data. Some callbacks get a JSON object literal; others
 * get a quoted string that holds JSON and must be parsed by the page.
 */
package cn.aldenix.platform.utils.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.Commodity;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.DKYUserInfo;
import cn.aldenix.platform.bean.Dynamic;
import cn.aldenix.platform.bean.FlowConfig;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.BusinessCardWechatSetActivity;
import cn.aldenix.platform.ui.CompanyEmployeeSelectActivity;
import cn.aldenix.platform.ui.DynamicSelectActivity;
import cn.aldenix.platform.ui.FormPreviewActivity;
import cn.aldenix.platform.ui.FormSelectListActivity;
import cn.aldenix.platform.utils.BusinessShareUtil;
import cn.aldenix.platform.utils.FileTool;
import cn.aldenix.platform.utils.FileUpLoadUtil;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.SaveBitmapToPhoto;
import cn.aldenix.platform.utils.ShareUtil;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ToolKitOpenUtil;
import cn.aldenix.platform.utils.VideoCompressUtil;
import cn.aldenix.platform.utils.VideoSaveUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.boxing.BoxingUtil;
import cn.aldenix.platform.utils.dky.DKYDataUtil;
import cn.aldenix.platform.view.CustomDialog;
import cn.aldenix.platform.view.MWebView;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MWebInterface {
    MWebView mWebView;
    /**
     * Each request code is distinct so onActivityResult can tell the pending screens apart; a new
     * code must not reuse one of these values.
     */
    private static final int REQUEST_CODE_WECHAT_SETTING = 1004;
    private static final int REQUEST_CODE_IMAGE_UPLOAD = 1008;
    private static final int REQUEST_CODE_RECORD_UPLOAD = 1023;
    private static final int REQUEST_CODE_IMAGE_CROP = 1024;
    private static final int REQUEST_CODE_VIDEO_UPLOAD = 1018;
    private static final int REQUEST_CODE_SELECT_FORM = 1019;
    private static final int REQUEST_CODE_SELECT_DYNAMIC = 1020;
    private static final int REQUEST_CODE_SELECT_EMPLOYEE = 1021;
    private Activity mContext;
    private VideoCompressUtil mCompressUtil;
    /**
     * Set by the image select and crop calls and read later in uploadImage when the upload
     * finishes. Only one id is held, so a second call made before the first result arrives
     * replaces it, and that result is reported under the newer id.
     */
    private String imageCallbackId = "";

    public MWebInterface(Activity context, MWebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    /**
     * 转为安全的 JS 字符串字面量
     */
    private static String jsString(String value) {
        // fastjson serializes the text as a double-quoted literal with quotes and backslashes
        // escaped, so it can be pasted into the javascript: call without breaking the syntax.
        // String.valueOf turns a null into the text null, giving the literal "null" rather than a
        // bare null.
        return JSON.toJSONString(String.valueOf(value));
    }

    @JavascriptInterface
    public String getUserBasicInfo() {
        // Runs synchronously on the bridge thread and returns a JSON string. The user info is
        // serialized and parsed back to get a mutable JSONObject of its fields, to which the
        // token, the default company and the dky info are added as extra keys.
        String token = UserUtil.getInstance().getToken().getAccess_token();
        UserBasicInfo info = UserUtil.getInstance().getUserInfo();
        DKYUserInfo dkyUserInfo = DKYDataUtil.getInstance().getUserInfo();
        Company company = UserUtil.getInstance().getDefaultCompany();
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(info));
        jsonObject.put("token", token);
        jsonObject.put("company", company);
        jsonObject.put("dky", dkyUserInfo);
        return jsonObject.toJSONString();
    }


    @JavascriptInterface
    public void getFlowConfig() {
        // The request is started from the UI thread, and either callback reports to
        // onFlowConfigCallBack with a success flag; only the success case carries a data key.
        mContext.runOnUiThread(() -> {
            FileUpLoadUtil.getInstance().getFlowConfig(new HttpCallBack<FlowConfig>() {
                @Override
                public void onSuccess(FlowConfig config) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("success", true);
                    jsonObject.put("info", "success");
                    jsonObject.put("data", config);
                    mWebView.evaluateJavascript("javascript:onFlowConfigCallBack(" + jsonObject.toJSONString() + ")", null);
                }

                @Override
                public void onError(int code, String msg) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("success", false);
                    jsonObject.put("info", msg);
                    mWebView.evaluateJavascript("javascript:onFlowConfigCallBack(" + jsonObject.toJSONString() + ")", null);
                }
            });
        });
    }


    @JavascriptInterface
    public void postEventBus(int eventType) {
        EventBus.getDefault().post(new MessageEvent(eventType));
    }


    @JavascriptInterface
    public void saveVideo(String url, String name) {
        // Nothing is saved whenever AntiShake.check() returns true.
        if (AntiShake.check()) {
            return;
        }
        mContext.runOnUiThread(() -> {
            VideoSaveUtil.saveVideo(mContext, url, name);
        });
    }

    @JavascriptInterface
    public void openWechatSettingView() {
        BusinessCardWechatSetActivity.start(mContext, REQUEST_CODE_WECHAT_SETTING);
    }

    @JavascriptInterface
    public boolean getWechatQrCodeState() {
        // True only when the stored QR code URL of the current user is non-empty.
        return !TextUtils.isEmpty(UserUtil.getInstance().getUserInfo().getWechatUrl());
    }

    @JavascriptInterface
    public void closeWindow() {
        // WebView methods must run on the UI thread, while bridge methods are called on another
        // thread, hence the post.
        mContext.runOnUiThread(() -> {
            mWebView.closeWindow();
        });
    }

    /**
     * 加载loading
     */
    private RxDialogLoading mLoading;

    @JavascriptInterface
    public void showLoading() {
        mContext.runOnUiThread(() -> {
            // The dialog is created lazily on first use and reused afterwards, so hideLoading can
            // dismiss the same instance.
            if (mLoading == null) {
                mLoading = new RxDialogLoading(mContext);
            }
            // Repeated showLoading calls while the dialog is up do nothing instead of calling show
            // again.
            if (mLoading.isShowing()) {
                return;
            }
            mLoading.show();
        });
    }


    @JavascriptInterface
    public void hideLoading() {
        mContext.runOnUiThread(() -> {
            // A hide before any show finds mLoading null and does nothing.
            if (mLoading != null && mLoading.isShowing()) {
                mLoading.dismiss();
            }
        });
    }


    @JavascriptInterface
    public void back() {
        mContext.runOnUiThread(() -> {
            // Steps back through the page history first; only when there is none left does the
            // window close.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mWebView.closeWindow();
            }
        });
    }

    /**
     * 分享图片至微信
     */
    @JavascriptInterface
    public void shareWechat(int shareType, String uri) {
        ShareUtil.getInstance().shareImageToWechat(mContext, shareType, uri, new ShareUtil.MyUMShareListener(mContext));
    }

    /**
     * 显示提示对话框
     */
    @JavascriptInterface
    public void tipDialog(String title, String message, String button) {
        // Dialog creation and show must happen on the UI thread.
        mContext.runOnUiThread(() -> {
            new MaterialDialog.Builder(mContext)
                    .title(title)
                    .content(message)
                    .positiveText(button)
                    .show();
        });
    }

    @JavascriptInterface
    public void tipDialog(String message, String button) {
        mContext.runOnUiThread(() -> {
            new MaterialDialog.Builder(mContext)
                    .content(message)
                    .positiveText(button)
                    .show();
        });
    }


    /**
     * 显示对话框
     */
    @JavascriptInterface
    public void showDialog(String jsonStr) {
        // The JSON is parsed on the bridge thread before posting, so malformed input throws here
        // and no dialog is built.
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                // Each key is optional; a missing key leaves that part of the dialog at the
                // builder's default, e.g. without negativeText no second button is shown.
                if (jsonObject.containsKey("title")) {
                    builder.title(jsonObject.getString("title"));
                }
                if (jsonObject.containsKey("content")) {
                    builder.content(jsonObject.getString("content"));
                }
                if (jsonObject.containsKey("positiveText")) {
                    builder.positiveText(jsonObject.getString("positiveText"));
                }
                if (jsonObject.containsKey("negativeText")) {
                    builder.negativeText(jsonObject.getString("negativeText"));
                }
                // The value of onPositive is an id chosen by the page; it is echoed back with the
                // button name so the page can find its handler, e.g.
                // {"button":"onPositive","callbackId":"c1"}.
                if (jsonObject.containsKey("onPositive")) {
                    builder.onPositive((dialog, which) -> {
                        JSONObject thisJsonObject = new JSONObject();
                        thisJsonObject.put("button", "onPositive");
                        thisJsonObject.put("callbackId", jsonObject.getString("onPositive"));
                        mWebView.evaluateJavascript("javascript:onDialogButtonCallback(" + thisJsonObject.toJSONString() + ")", null);
                    });
                }

                if (jsonObject.containsKey("onNegative")) {
                    builder.onNegative((dialog, which) -> {
                        JSONObject thisJsonObject = new JSONObject();
                        thisJsonObject.put("button", "onNegative");
                        thisJsonObject.put("callbackId", jsonObject.getString("onNegative"));
                        mWebView.evaluateJavascript("javascript:onDialogButtonCallback(" + thisJsonObject.toJSONString() + ")", null);
                    });
                }

                builder.show();
            }
        });
    }

    @JavascriptInterface
    public void radioDialog(String title, String itemsJson) {
        // A null or empty list shows no dialog and sends no callback.
        if (TextUtils.isEmpty(itemsJson)) {
            return;
        }
        JSONArray jsonArray = JSON.parseArray(itemsJson);
        //解析json数据
        String[] names = new String[jsonArray.size()];
        String[] values = new String[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            names[i] = object.getString("name");
            values[i] = object.getString("value");
        }

        mContext.runOnUiThread(() -> {
            new MaterialDialog.Builder(mContext)
                    .title(title)
                    .items(names)
                    .positiveText("确定")
                    .negativeText("取消")
                    .itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> {
                        JSONObject thisJsonObject = new JSONObject();
                        thisJsonObject.put("name", text);
                        // which is the chosen row index. For items
                        // [{"name":"A","value":"1"},{"name":"B","value":"2"}] picking B sends
                        // {"name":"B","value":"2"}; returning true keeps the selection.
                        thisJsonObject.put("value", values[which]);
                        mWebView.evaluateJavascript("javascript:onRadioDialogCallback(" + thisJsonObject.toJSONString() + ")", null);
                        return true;
                    })
                    .show();
        });
    }


    @JavascriptInterface
    public void toast(String message) {
        mContext.runOnUiThread(() -> {
            ToastUtil.getInstance().show(mContext, message);
        });
    }

    /**
     * 商品推荐 或 取消推荐
     */
    @JavascriptInterface
    public void setRecommendCommodity(String jsonStr) {
        MLog.e("<----------------setRecommendCommodity--------------");
        MLog.d(jsonStr);
        MLog.e("----------------setRecommendCommodity-------------->");
        // The page passes a commodity with is_recommend set: 1 adds it to the front of the stored
        // recommendation list, any other value removes the entry with the same id.
        Commodity commodity = JSON.parseObject(jsonStr, Commodity.class);
        if (commodity == null) {
            return;
        }
        UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        List<Commodity> oldRecommendList = userInfo.getEmployeeCommodity();
        if (commodity.getIs_recommend() == 1) {
            //新增推荐
            List<Commodity> newRecommendList = oldRecommendList == null ? new ArrayList<>() : oldRecommendList;
            newRecommendList.add(0, commodity);
            // The new entry goes first, so when this insert brings the list to five the last entry
            // is dropped; e.g. four stored plus one new gives five, trimmed back to four.
            if (newRecommendList.size() == 5) {
                newRecommendList.remove(newRecommendList.size() - 1);
            }
            userInfo.setEmployeeCommodity(newRecommendList);
        } else {
            //取消 推荐
            if (oldRecommendList != null) {
                // break follows the removal right away, so the for-each iterator is never advanced
                // over the changed list, which would throw ConcurrentModificationException; only
                // the first match is removed.
                for (Commodity item : oldRecommendList) {
                    if (item.getId() == commodity.getId()) {
                        oldRecommendList.remove(item);
                        break;
                    }
                }
            }
        }
        // Both branches end by persisting the whole user info, so the change survives beyond this
        // object.
        UserUtil.getInstance().saveUserInfo(userInfo);
    }

    @JavascriptInterface
    public void shareWechatImage(int shareType, String path) {
        ShareUtil.getInstance().shareImageToWechat(mContext, shareType, path, new ShareUtil.MyUMShareListener(mContext));
    }

    @JavascriptInterface
    public void shareWechatWeb(int shareType, String title, String description, String url, String iconUrl) {
        ShareUtil.getInstance().shareWebToWechat(mContext, shareType, title, description, url, iconUrl, new ShareUtil.MyUMShareListener(mContext));
    }

    @JavascriptInterface
    public void shareWechatWeb(int shareType, String title, String description, String url) {
        // Same as the five-argument form with no icon URL.
        ShareUtil.getInstance().shareWebToWechat(mContext, shareType, title, description, url, null, new ShareUtil.MyUMShareListener(mContext));
    }

    /**
     * 分享动态
     */
    @JavascriptInterface
    public void shareDynamic(String json) {
        Dynamic dynamic = JSON.parseObject(json, Dynamic.class);
        mContext.runOnUiThread(() -> {
            BusinessShareUtil.dynamicShare(mContext, dynamic);
        });
    }

    /**
     * 分享表单
     */
    @JavascriptInterface
    public void shareForm(String formId, String formName) {
        mContext.runOnUiThread(() -> {
            BusinessShareUtil.formShare(mContext, formId, formName, null);
        });
    }

    @JavascriptInterface
    public void shareForm(String formId, String formName, String dataId) {
        mContext.runOnUiThread(() -> {
            BusinessShareUtil.formShare(mContext, formId, formName, dataId);
        });
    }

    /**
     * 保存 base64 图片至相册
     */
    @JavascriptInterface
    public void saveToGallery(String base64) {
        // The name comes from the current time in milliseconds, e.g. image_1700000000000.png, so
        // successive saves get different files.
        String fileName = "image_" + (System.currentTimeMillis()) + ".png";
        boolean success = SaveBitmapToPhoto.saveBase64ImageToGallery(mContext, base64, fileName);
        // The save itself runs on the bridge thread; only the toast is posted to the UI thread.
        mContext.runOnUiThread(() -> {
            if (success) {
                ToastUtil.getInstance().show(mContext, "保存成功");
            } else {
                ToastUtil.getInstance().show(mContext, "保存失败");
            }
        });
    }


    /**
     * 选择视频 上传
     */
    @JavascriptInterface
    public void selectVideoUpload() {
        // The menu entries only start the recorder or the picker; the chosen video comes back
        // through onActivityResult under REQUEST_CODE_RECORD_UPLOAD or REQUEST_CODE_VIDEO_UPLOAD.
        List<CustomDialog.MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new CustomDialog.MenuItem(1, "录像", view -> {
            ViewTools.startRecordVideo(mContext, REQUEST_CODE_RECORD_UPLOAD);
        }));

        menuItems.add(new CustomDialog.MenuItem(2, "从视频中选择", view -> {
            BoxingUtil.openVideoBoxing(mContext, REQUEST_CODE_VIDEO_UPLOAD);
        }));
        mContext.runOnUiThread(() -> {
            CustomDialog customDialog = new CustomDialog(mContext, menuItems);
            customDialog.show();
        });
    }

    /**
     * 选择视频 结果处理
     */
    private void onSelectVideoUploadResult(Intent data, boolean isRecord) {
        String path;
        String duration;
        // Recorded video has no duration from a picker, so it is read from the file and turned
        // into seconds; e.g. 95000 ms becomes 95 before formatting.
        if (isRecord) {
            path = ViewTools.getRecordVideoResult(mContext, data);
            long durationMs = ViewTools.getLocalVideoDuration(path);
            duration = ViewTools.formatSecondAndMinutes(durationMs / 1000);
        } else {
            List<BaseMedia> result = BoxingUtil.getResult(data);
            // Only the first selected item is used, and anything that is not a video ends the flow
            // with no page callback.
            BaseMedia baseMedia = result.get(0);
            if (!(baseMedia instanceof VideoMedia)) {
                return;
            }
            // The size is in bytes; 1073741824 is 1024 × 1024 × 1024, so only files up to 1 GiB go
            // on to compression.
            VideoMedia videoMedia = (VideoMedia) baseMedia;
            //大于1G 过滤
            if (videoMedia.getSize() > 1073741824) {
                ToastUtil.getInstance().show(mContext, "视频文件过大");
                return;
            }
            path = videoMedia.getPath();
            duration = videoMedia.getDuration();
        }

        // One non-cancelable progress dialog (0–100) covers both stages: compression progress
        // fills it first, then the title changes and upload progress refills it.
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title("正在压缩视频...")
                .progress(false, 100, true)
                .cancelable(false)
                .show();
        // The compressor is created once and reused for later videos.
        if (mCompressUtil == null) {
            mCompressUtil = new VideoCompressUtil(mContext);
        }
        String finalDuration = duration;
        mCompressUtil.startCompress(path, new VideoCompressUtil.CompressListener() {
            @Override
            public void onExecSuccess(String message, String outputPath) {
                dialog.setTitle("请稍等...");

                //上传压缩好的视频
                File newFile = new File(outputPath);
                // Measured on the compressed output, so the length reported to the page is the
                // uploaded size, not the source size.
                long fileSize = newFile.length();//大小 字节
                FileUpLoadUtil.getInstance().upyunUploadFile(outputPath, new FileUpLoadUtil.FileUpLoadListener() {
                    @Override
                    public void onResult(int code, String url, String errMsg) {
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", code);
                        jsonObject.put("info", errMsg);
                        jsonObject.put("url", url);
                        jsonObject.put("path", outputPath);
                        jsonObject.put("duration", finalDuration);
                        jsonObject.put("length", fileSize);
                        String jsonString = jsonObject.toJSONString();
                        // The page receives a quoted string containing JSON with code, info, url,
                        // path, duration and length, and must parse it itself.
                        mWebView.evaluateJavascript("javascript:onVideoUploadResult(" + jsString(jsonString) + ")", null);
                    }

                    @Override
                    public void onProgress(int percent) {
                        dialog.setProgress(percent);
                    }
                });
            }

            @Override
            public void onExecFail(String message) {
                dialog.dismiss();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", -1);
                jsonObject.put("info", message);
                // A compression failure is reported through the same page function with code -1
                // and only an info message.
                mWebView.evaluateJavascript("javascript:onVideoUploadResult(" + jsString(jsonObject.toJSONString()) + ")", null);
            }

            @Override
            public void onExecProgress(int progress) {
                dialog.setProgress(progress);
            }
        });

    }


    /**
     * 获取视频 封面
     */
    @JavascriptInterface
    public String getVideoCover(String videoPath) {
        String base64 = "";
        File file = new File(videoPath);
        // Returns an empty string when the path does not exist; otherwise a small thumbnail of the
        // video encoded as base64.
        if (file.exists()) {
            Bitmap newBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            base64 = FileTool.bitmapToBase64(newBitmap);
        }
        return base64;
    }


    /**
     * 选择图片 上传
     */
    @JavascriptInterface
    public void selectImageUpload(String callbackId) {
        // The picker result comes back in onActivityResult under REQUEST_CODE_IMAGE_UPLOAD and is
        // uploaded there with this id.
        this.imageCallbackId = callbackId;
        BoxingUtil.openImageBoxing(mContext, REQUEST_CODE_IMAGE_UPLOAD);
    }

    /**
     * 选择图片 上传
     */
    @JavascriptInterface
    public void selectImageUpload(String callbackId, int w, int h) {
        this.imageCallbackId = callbackId;
        // Same flow, with w and h passed to the picker's crop step.
        BoxingUtil.openImageBoxingWithCrop(mContext, REQUEST_CODE_IMAGE_UPLOAD, w, h);
    }

    @JavascriptInterface
    public void cropImageUpload(String callbackId, String config) {
        this.imageCallbackId = callbackId;

        // Expects url plus x and y for the aspect ratio; getIntValue yields 0 for a missing x or
        // y.
        JSONObject jsonObject = JSON.parseObject(config);
        String url = jsonObject.getString("url");
        int w = jsonObject.getIntValue("x");
        int h = jsonObject.getIntValue("y");
        // uCrop (as in BoxingUcrop) cuts the picture at url to w:h; the cut file is uploaded in onActivityResult
        Uri destination = Uri.fromFile(new File(mContext.getCacheDir(), System.currentTimeMillis() + ".png"));
        // The crop is written as PNG to a file in the cache directory named by the current time,
        // and the toolbar uses the app's main blue.
        UCrop.Options options = new UCrop.Options();
        int mainColor = mContext.getResources().getColor(R.color.main_blue);
        options.setStatusBarColor(mainColor);
        options.setToolbarColor(mainColor);
        options.setToolbarWidgetColor(Color.WHITE);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.withAspectRatio(w, h);
        // The cropped file comes back under REQUEST_CODE_IMAGE_CROP and is uploaded with the
        // callback id stored above.
        UCrop.of(Uri.parse(url), destination).withOptions(options).start(mContext, REQUEST_CODE_IMAGE_CROP);
    }

    /**
     * 选择图片 上传 结果处理
     */
    private void onSelectImageUploadResult(Intent data) {
        List<BaseMedia> result = BoxingUtil.getResult(data);
        // Only the first picked item is used, and a non-image item is dropped without any page
        // callback.
        BaseMedia baseMedia = result.get(0);
        if (!(baseMedia instanceof ImageMedia)) {
            return;
        }
        ImageMedia imageMedia = (ImageMedia) baseMedia;
        uploadImage(imageMedia.getPath());
    }

    /**
     * 上传图片 结果交给页面 (onImageUploadResult)
     */
    private void uploadImage(String path) {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title("请稍等...")
                .progress(false, 100, true)
                .cancelable(false)
                .show();

        //上传选择的图片
        FileUpLoadUtil.getInstance().upyunUploadFile(path, new FileUpLoadUtil.FileUpLoadListener() {
            @Override
            public void onResult(int code, String url, String errMsg) {
                dialog.dismiss();

                // The page always gets the callback id, the code and one text: the uploaded URL
                // when the code is 200, otherwise the error message.
                if (code == 200) {
                    mWebView.evaluateJavascript("javascript:onImageUploadResult(" + jsString(imageCallbackId) + "," + code + "," + jsString(url) + ")", null);
                } else {
                    mWebView.evaluateJavascript("javascript:onImageUploadResult(" + jsString(imageCallbackId) + "," + code + "," + jsString(errMsg) + ")", null);
                }

            }

            @Override
            public void onProgress(int percent) {
                dialog.setProgress(percent);
            }
        });

    }


    /**
     * 微信二维码 设置 返回
     */
    private void onWechatSettingCallback(Intent data) {
        // The flag is written into the script as a bare true or false literal; it is false when
        // the extra is absent.
        boolean isUpLoadImg = data.getBooleanExtra("extra_upload_img", false);
        mWebView.evaluateJavascript("javascript:onWechatQrCodeResult(" + isUpLoadImg + ")", null);
    }


    /**
     * 选择表单
     */
    @JavascriptInterface
    public void selectForm() {
        FormSelectListActivity.start(mContext, REQUEST_CODE_SELECT_FORM);
    }

    @JavascriptInterface
    public void openFormTool() {
        AppTool appTool = new AppTool(19);
        ToolKitOpenUtil.openTool(mContext, appTool);
    }

    @JavascriptInterface
    public void openDynamicTool() {
        AppTool appTool = new AppTool(5);
        ToolKitOpenUtil.openTool(mContext, appTool);
    }

    @JavascriptInterface
    public void openForm(Integer formId, String formName) {
        FormPreviewActivity.start(mContext, formId, formName);
    }


    /**
     * 选择动态
     */
    @JavascriptInterface
    public void selectDynamic() {
        DynamicSelectActivity.start(mContext, REQUEST_CODE_SELECT_DYNAMIC);
    }


    /**
     * 选择表单 返回
     */
    private void onSelectFormCallback(Intent data) {
        String form = data.getStringExtra("extra_data");
        // The selected form arrives as a string extra and is passed on as a quoted string for the
        // page to parse.
        mWebView.evaluateJavascript("javascript:onSelectFormResult(" + jsString(form) + ")", null);
    }


    /**
     * 选择动态 返回
     */
    private void onSelectDynamicCallback(Intent data) {
        String dynamic = data.getStringExtra("extra_data");
        mWebView.evaluateJavascript("javascript:onSelectDynamicResult(" + jsString(dynamic) + ")", null);
    }


    /**
     * 选择员工
     */
    @JavascriptInterface
    public void selectEmployee() {
        CompanyEmployeeSelectActivity.start(mContext, REQUEST_CODE_SELECT_EMPLOYEE, true);
    }

    /**
     * 选择员工
     */
    @JavascriptInterface
    public void selectEmployee(String selectList) {
        // The page passes a JSON array of already chosen users so the selection screen can start
        // with them.
        List<UserInfo> cList = JSON.parseArray(selectList, UserInfo.class);
        CompanyEmployeeSelectActivity.start(mContext, REQUEST_CODE_SELECT_EMPLOYEE, true, cList);
    }

    /**
     * 选择员工 返回
     */
    private void onSelectEmployeeCallback(Intent data) {
        List<UserInfo> resultUserInfo = CompanyEmployeeSelectActivity.getResult(data);
        String resultString = JSON.toJSONString(resultUserInfo);
        // The result list is serialized to JSON and then quoted, so the page receives a string
        // rather than an array.
        mWebView.evaluateJavascript("javascript:onSelectEmployeeResult(" + jsString(resultString) + ")", null);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled screen or a missing Intent is ignored, so the page gets no callback for it;
        // unknown request codes also fall through the switch.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_VIDEO_UPLOAD: {
                    onSelectVideoUploadResult(data, false);
                    break;
                }
                case REQUEST_CODE_IMAGE_UPLOAD: {
                    onSelectImageUploadResult(data);
                    break;
                }
                case REQUEST_CODE_IMAGE_CROP: {
                    // The crop screen returns the output Uri it was given, and its file path is
                    // uploaded exactly like a picked image.
                    uploadImage(UCrop.getOutput(data).getPath());
                    break;
                }
                case REQUEST_CODE_WECHAT_SETTING: {
                    onWechatSettingCallback(data);
                    break;
                }
                case REQUEST_CODE_SELECT_FORM: {
                    onSelectFormCallback(data);
                    break;
                }
                case REQUEST_CODE_SELECT_DYNAMIC: {
                    onSelectDynamicCallback(data);
                    break;
                }
                case REQUEST_CODE_SELECT_EMPLOYEE: {
                    onSelectEmployeeCallback(data);
                    break;
                }
                case REQUEST_CODE_RECORD_UPLOAD: {
                    onSelectVideoUploadResult(data, true);
                    break;
                }
            }
        }
    }


}
