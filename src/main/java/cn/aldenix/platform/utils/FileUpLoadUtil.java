/*
 * Uploads files to UpYun storage for the user's default company. getFlowConfig fetches the
 * company's storage configuration once and keeps the first entry in mConfig. upyunUploadFile, when
 * mConfig is still empty, fetches it first and then calls itself again. An upload is refused when
 * the remaining flow is zero or less. Otherwise the file gets a random name with its original
 * extension and is form-uploaded. The listener receives progress percentages and a result, either
 * code 200 with the file URL or 400 with a message.
 */
package cn.aldenix.platform.utils;

import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.FlowConfig;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.upyun.library.common.UpConfig;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public class FileUpLoadUtil {

    private static final String UPY_OPERATER = "UPYUN_OPERATOR";
    private static final String UPY_OPERATER_PWD = "UPYUN_OPERATOR_PASSWORD";
    private static final String UPLOAD_PATH = "/touming/{year}/{mon}/{day}/";

    private static volatile FileUpLoadUtil instance;
    /**
     * Set after the first successful fetch and never cleared in this class, so every later call
     * reuses it.
     */
    private FlowConfig mConfig;
    public static final int CODE_SUCCESS = 200;

    private FileUpLoadUtil() {
    }

    public static FileUpLoadUtil getInstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new FileUpLoadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 获取认证信息
     *
     * @param callBack
     */
    public void getFlowConfig(HttpCallBack<FlowConfig> callBack) {
        // A cached config answers with onSuccess only; onStart and onFinish fire only when a
        // request is actually made.
        if (mConfig != null) {
            if (callBack != null) {
                callBack.onSuccess(mConfig);
            }
            return;
        }
        Company defaultCompany = UserUtil.getInstance().getDefaultCompany();
        ApiService.getFlowConfig(AldenixApplication.getInstance(), defaultCompany == null ? null : defaultCompany.getId(), new HttpCallBack<ServiceEntities<FlowConfig>>() {
            @Override
            public void onSuccess(ServiceEntities<FlowConfig> flowConfigServiceEntities) {
                if (flowConfigServiceEntities == null || flowConfigServiceEntities.getEntities() == null || flowConfigServiceEntities.getEntities().size() == 0) {
                    // An empty response goes through this callback's own onError, so the caller
                    // sees code -1 and mConfig stays null.
                    onError(-1, "当前企业未配置文件存储空间，请联系管理员!");
                    return;
                }
                mConfig = flowConfigServiceEntities.getEntities().get(0);
                if (callBack != null) {
                    callBack.onSuccess(mConfig);
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                if (callBack != null) {
                    callBack.onError(errorNo, strMsg);
                }
            }

            @Override
            public void onStart() {
                if (callBack != null) {
                    callBack.onStart();
                }
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 文件上传
     *
     * @param filePath
     * @param listener
     */
    public void upyunUploadFile(String filePath, FileUpLoadListener listener) {
        if (mConfig == null) {
            getFlowConfig(new HttpCallBack<FlowConfig>() {
                @Override
                public void onSuccess(FlowConfig flowConfig) {
                    // mConfig is set before this callback runs, so the repeated call passes the
                    // null check and uploads.
                    upyunUploadFile(filePath, listener);
                }

                @Override
                public void onError(int errorNo, String strMsg) {
                    if (listener != null) {
                        listener.onResult(400, null, strMsg);
                    }
                }
            });
            return;
        }
        BigInteger surplusFlow = mConfig.getSurplusFlow();
        // compareTo(...) < 1 means the remaining flow is zero or negative; a null value skips this
        // check.
        if (surplusFlow != null && surplusFlow.compareTo(new BigInteger("0")) < 1) {
            if (listener != null) {
                listener.onResult(400, null, "您的存储流量已用完，请前往费用中心购买后重试！");
            }
            return;
        }

        File file = new File(filePath);
        // UpConfig.BUCKET is a class-wide setting of the UpYun library, assigned again before
        // every upload.
        UpConfig.BUCKET = mConfig.getBucketName();

        // 上传参数，保存路径和空间名
        Map<String, Object> paramsMap = new HashMap<>();

        String fileName = file.getName();
        String suffixName = "";
        // The extension is taken from the last dot: "photo.tar.gz" gives ".gz", and a name without
        // a dot gets no extension.
        if (fileName.contains(".")) {
            suffixName = fileName.substring(fileName.lastIndexOf("."));
        }
        String randomFileName = FileTool.getRandomFileName(suffixName);
        // The {year}, {mon} and {day} parts of UPLOAD_PATH are not replaced here; the key goes to
        // UpYun exactly as written.
        paramsMap.put("save-key", UPLOAD_PATH + randomFileName);
        paramsMap.put("bucket", mConfig.getBucketName());
        UploadEngine.getInstance().formUpload(file, paramsMap, UPY_OPERATER, UpYunUtils.md5(UPY_OPERATER_PWD), (isSuccess, response) -> {
            if (listener != null) {
                // 100 is reported on completion, on success and on failure alike, before onResult.
                // The progress callback below never reports 99 or more.
                listener.onProgress(100);
            }
            if (isSuccess) {
                JSONObject jsonObject = JSON.parseObject(response);
                String url = jsonObject.getString("url");
                if (listener != null) {
                    // The returned address is the file host plus the "url" field from the
                    // response; the host is the setting upload.host, by default the bucket's.
                    listener.onResult(CODE_SUCCESS, System.getProperty("upload.host", "https://" + mConfig.getBucketName() + ".upload.example") + url, null);
                }
            } else {
                if (listener != null) {
                    listener.onResult(400, null, "上传过程中断");
                }
            }
        }, (progress, max) -> {
            // Converting to float avoids integer division: 50 of 200 gives 0.25, then 25.
            int p = (int) ((Float.parseFloat(progress + "") / max) * 100);
            if (p >= 99) {
                return;
            }
            if (listener != null) {
                listener.onProgress(p);
            }
        });
    }

    public interface FileUpLoadListener {

        /**
         * 上传结果回调
         * @param code 200 文件上传成功 400 上传失败
         * @param fileUrl
         * @param errorMsg
         */
        void onResult(int code, String fileUrl, String errorMsg);

        /**
         * 上传进度
         * @param progress
         */
        void onProgress(int progress);
    }
}
