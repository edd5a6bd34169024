/*
 * Builds and submits a new dynamic post that carries either images or one video. Images are
 * uploaded one by one through FileUpLoadUtil, and each Image object gets its progress and URL
 * written back so the view can redraw its list. The video path chains three steps: compress with
 * VideoCompressUtil, upload the compressed file, then pass the returned URL into submitDynamic.
 * Column and config requests fetch the choices the form shows. Every public entry returns early
 * when no view is attached, before it touches mView.
 */
package cn.aldenix.platform.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cn.aldenix.platform.bean.DynamicColumn;
import cn.aldenix.platform.bean.DynamicConfig;
import cn.aldenix.platform.bean.Image;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.DynamicBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.DynamicCreateContract;
import cn.aldenix.platform.ui.model.DynamicCreateModel;
import cn.aldenix.platform.utils.FileUpLoadUtil;
import cn.aldenix.platform.utils.VideoCompressUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicCreatePresenter extends BasePresenter<DynamicCreateContract.View> implements DynamicCreateContract.Presenter {
    /**
     * Message sent to onError with code 0 when submitDynamic gets neither a video nor any image;
     * setEmptyErrorText replaces it.
     */
    private String emptyErrorText = "必须上传一张图片";
    private DynamicCreateContract.Model model = new DynamicCreateModel();

    /**
     * Built once from the activity given to the constructor; submitDynamicWithVideo starts
     * compressions on it and compressDestory releases it.
     */
    private VideoCompressUtil mCompressUtil;

    public DynamicCreatePresenter(Activity activity) {
        mCompressUtil = new VideoCompressUtil(activity);
    }

    public void setEmptyErrorText(String emptyErrorText) {
        this.emptyErrorText = emptyErrorText;
    }

    /**
     * Rejects a call with a null video and a null or empty image list, then fills a DynamicBody
     * and sends it. Both image and video are set as given, so the type alone marks the kind: video
     * null with two images gives type 2, while any non-empty video URL gives type 3.
     */
    @Override
    public void submitDynamic(Integer columnId, String intro, List<Image> image, String video) {
        if (!this.isViewAttached())
            return;

        if (null == video && (image == null || image.size() == 0)) {
            mView.onError(0, emptyErrorText);
            return;
        }

        DynamicBody dynamicBody = new DynamicBody();
        // 2: 图片, 3: 视频
        dynamicBody.setType(TextUtils.isEmpty(video) ? 2 : 3);
        dynamicBody.setVideo(video);
        dynamicBody.setDynamicImage(image);
        dynamicBody.setDynamicColumnId(columnId);
        dynamicBody.setIntro(intro);

        // The view shows loading in onStart and hides it in onFinish; success and error are passed
        // straight to the view.
        model.submitDynamic(mView.getHttpTag(), dynamicBody, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                mView.onSubmitSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }
        });
    }

    /**
     * Fetches the columns the user can post into and hands the view a filtered copy, not the
     * server list.
     */
    @Override
    public void getDynamicColumn() {
        if (!isViewAttached())
            return;

        model.getDynamicColumn(mView.getHttpTag(), new HttpCallBack<ServiceEntities<DynamicColumn>>() {
            @Override
            public void onSuccess(ServiceEntities<DynamicColumn> entities) {
                List<DynamicColumn> list = entities.getEntities();
                List<DynamicColumn> result = new ArrayList<>();
                // Example: columns with viewType 1, 3 and 2 leave the view with the first and the
                // last, in that order.
                for (DynamicColumn column : list) {
                    //不显示 viewType 为 3 的栏目
                    if (column.getViewType() == 3)
                        continue;

                    result.add(column);
                }
                mView.initDynamicColumn(result);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }
        });
    }

    /**
     * Only onSuccess is overridden, so this class shows no loading and passes no error to the view
     * for this request. The view gets only the first config, and gets nothing when the list is
     * null or empty.
     */
    @Override
    public void getDynamicConfig() {
        if (!isViewAttached())
            return;

        model.getDynamicConfig(mView.getHttpTag(), new HttpCallBack<ServiceEntities<DynamicConfig>>() {
            @Override
            public void onSuccess(ServiceEntities<DynamicConfig> entities) {
                if (entities.getEntities() != null && entities.getEntities().size() != 0) {
                    mView.initDynamicConfig(entities.getEntities().get(0));
                }
            }
        });
    }

    /**
     * The compression progress is shown before compression starts. On success, the compressed
     * file's savedPath is uploaded, not the original videoPath.
     */
    @Override
    public void submitDynamicWithVideo(final Integer columnId, final String content, final String videoPath) {
        if (!isViewAttached())
            return;

        mView.onCompressProgressShow();
        mCompressUtil.startCompress(videoPath, new VideoCompressUtil.CompressListener() {
            @Override
            public void onExecSuccess(String videoPath, String savedPath) {
                uploadFile(columnId, content, savedPath);
            }

            @Override
            public void onExecFail(String error) {
                // A failed compression hides its progress and reports code -1 with the
                // compressor's message, so no upload or submit follows.
                mView.onCompressProgressHide();
                mView.onError(-1, error);
            }

            @Override
            public void onExecProgress(int progress) {
                mView.onCompressProgress(progress);
            }
        });
    }

    /**
     * On code 200, submitDynamic gets null images and the uploaded URL, so the body is type 3, and
     * the attach check and loading calls run again. Any other code passes the upload's own code
     * and message to onError.
     */
    private void uploadFile(final Integer columnId, final String content, String filePath) {
        mView.onUploadProgressShow();
        FileUpLoadUtil.getInstance().upyunUploadFile(filePath, new FileUpLoadUtil.FileUpLoadListener() {
            @Override
            public void onResult(int code, String url, String msg) {
                mView.onUploadProgressHide();
                if (code == 200) {
                    submitDynamic(columnId, content, null, url);
                } else {
                    mView.onError(code, msg);
                }
            }

            @Override
            public void onProgress(int progress) {
                mView.onUploadProgress(progress);
            }
        });
    }


    /**
     * Releases the compressor, but only while a view is attached.
     */
    @Override
    public void compressDestory() {
        if (!isViewAttached())
            return;

        mCompressUtil.destory();
    }

    /**
     * Uploads only items whose URL is empty, so images already uploaded are skipped when the list
     * is passed again. Each item gets live progress, then 100 and its URL on code 200, or -1 on
     * failure, and the view redraws after every change. Failures here do not call onError.
     */
    @Override
    public void uploadImage(List<Image> list) {
        if (!isViewAttached())
            return;

        for (int i = 0; i < list.size(); i++) {
            // Held final so each listener writes to its own Image and not to whichever item the
            // loop reaches last.
            final Image item = list.get(i);
            if (TextUtils.isEmpty(item.getUrl())) {
                FileUpLoadUtil.getInstance().upyunUploadFile(item.getPath(), new FileUpLoadUtil.FileUpLoadListener() {
                    @Override
                    public void onResult(int code, String url, String msg) {
                        if (code == 200) {
                            item.setProgress(100);
                            item.setUrl(url);
                        } else {
                            item.setProgress(-1);
                        }
                        mView.notifyImageList();
                    }

                    @Override
                    public void onProgress(int progress) {
                        item.setProgress(progress);
                        mView.notifyImageList();
                    }
                });
            }
        }
    }

    /**
     * Uploads the given item whether or not it already has a URL. Unlike the list version, a
     * failure also reports code -1 with the upload message.
     */
    @Override
    public void uploadImage(final Image item) {
        if (!isViewAttached())
            return;

        FileUpLoadUtil.getInstance().upyunUploadFile(item.getPath(), new FileUpLoadUtil.FileUpLoadListener() {
            @Override
            public void onResult(int code, String url, String msg) {
                if (code == 200) {
                    item.setProgress(100);
                    item.setUrl(url);
                } else {
                    item.setProgress(-1);
                    mView.onError(-1, msg);
                }
                mView.notifyImageList();
            }

            @Override
            public void onProgress(int progress) {
                item.setProgress(progress);
                mView.notifyImageList();
            }
        });
    }
}
