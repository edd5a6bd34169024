/*
 * Wraps the OkGo client in static helpers for form, JSON-body, upload, download and blocking
 * requests, all sharing one static token-expiry listener. init has to run first: it sets timeouts,
 * retries and a version header, and installs the listener that logs the user out. Each async
 * helper logs its URL and params, then takes one of two paths. With no callback it fires a
 * StringCallback that only watches for 401. With a callback it reads the callback's generic type
 * and runs a JsonCallback that forwards start, success, error and finish to it. A 401 on either
 * path calls the listener with the request URL, after the caller's own onError.
 */
package cn.aldenix.platform.http;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.utils.ActivityManager;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.ViewTools;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 功能 http 统一管理类
 */
public class HttpUtil {

    private static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Formats to "application/json; charset=utf-8".
     */
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    /**
     * One listener for the whole process. Every 401 path checks it for null first, so with none
     * set a 401 only reaches the caller's callback. init installs one, and any later
     * setTokenOverListener call replaces it.
     */
    private static TokenInvalidListener tokenInvalidListener;

    /**
     * Replaces rather than adds, so calling this after init discards the logout listener that init
     * installed.
     */
    public static void setTokenOverListener(TokenInvalidListener tokenInvalidListener) {
        HttpUtil.tokenInvalidListener = tokenInvalidListener;
    }

    /**
     * Receives the URL of a request that came back 401. Each failing request calls it separately,
     * so several parallel 401s call it several times.
     */
    public interface TokenInvalidListener {
        void tokenOver(String url);
    }

    /**
     * Must run once before any request, because every helper here goes through OkGo.getInstance().
     * Read, write and connect timeouts are each 30000 ms (30 s), and a failed call is retried up
     * to twice. The app's version name is sent as a "version" header on every request.
     */
    public static void init(Application application) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);

        HttpHeaders headers = new HttpHeaders();
        headers.put("version", ViewTools.getAppVersionName(application));
        OkGo.getInstance().init(application)                            //必须调用初始化
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
                .setRetryCount(2)
                .addCommonHeaders(headers);
        // Because of the login check, 401s that arrive while no user is logged in are ignored.
        // When there is no current activity to host the logout, the 401 is only logged and the
        // user stays logged in.
        HttpUtil.setTokenOverListener(url -> {
            if (!UserUtil.getInstance().isLogin()) return;
            MLog.e("token 失效 url:" + url);

            Activity activity = ActivityManager.getInstance().currentActivity();
            if (activity == null) return;
            MLog.e("登出并跳转登录");
            UserUtil.getInstance().logout(activity, "登录已过期，请重新登录。");
        });
    }

    /**
     * Sends params as form fields and tags the call with context so cancelTag(context) can drop
     * it. Pass a null callBack for a fire-and-forget call. Otherwise the callback must be an
     * anonymous subclass, so that getCallbackType can read T.
     */
    public static <T> void post(Context context, final String url, Map<String, String> params, final HttpCallBack<T> callBack) {
        MLog.e("post:" + url);
        // Params are logged in full via toString, so every value appears in the log.
        MLog.e("post-params:" + (params == null ? "" : params.toString()));
        if (callBack == null) {
            ((PostRequest) ((PostRequest) OkGo.post(url).tag(context)).params(params)).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Without a callback, this log line is the only visible result of a success.
                    MLog.e(response.body());
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // The 401 is reported to the listener in addition to OkGo's default error
                    // handling in super.onError.
                    if (response.code() == 401 && tokenInvalidListener != null) {
                        tokenInvalidListener.tokenOver(url);
                    }
                }
            });
            return;
        }
        // T is read from the callback's class at run time and handed to JsonCallback, which parses
        // the body into it. For example, an anonymous HttpCallBack<List<Item>> yields the full
        // type List<Item>, type arguments included.
        Type type = getCallbackType(callBack);
        ((PostRequest) ((PostRequest) OkGo.post(url).tag(context)).params(params)).execute(new JsonCallback<T>(type) {
            @Override
            public void onSuccess(Response<T> response) {
                // response.body() is the object that JsonCallback.convertResponse built from the
                // JSON text.
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(int code, String msg) {
                // code and msg come from JsonCallback.onError. It maps 404, 5xx and connection
                // failures to fixed text and pulls server messages out of JSON error bodies.
                callBack.onError(code, msg);
                if (code == 401 && tokenInvalidListener != null) {
                    tokenInvalidListener.tokenOver(url);
                }
            }

            @Override
            public void onStart(Request<T, ? extends Request> request) {
                callBack.onStart();
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        });
    }

    /**
     * Sends json as the request body. The params are also written into the URL query by
     * getParamsUrl and passed to params(). The listener gets baseUrl, not the URL with the added
     * query.
     */
    public static <T> void post(Context context, final String baseUrl, Map<String, String> params, String json, final HttpCallBack<T> callBack) {
        MLog.e("post:" + baseUrl);
        MLog.e("post-params:" + (params == null ? "" : params.toString()));
        MLog.e("post-json:" + json);
        if (callBack == null) {
            ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(getParamsUrl(baseUrl, params)).tag(context)).params(params)).upJson(json)).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (response.code() == 401 && tokenInvalidListener != null) {
                        tokenInvalidListener.tokenOver(baseUrl);
                    }
                }
            });
            return;
        }
        Type type = getCallbackType(callBack);
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(getParamsUrl(baseUrl, params)).tag(context)).params(params)).upJson(json)).execute(new JsonCallback<T>(type) {
            @Override
            public void onSuccess(Response<T> response) {
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(int code, String msg) {
                callBack.onError(code, msg);
                if (code == 401 && tokenInvalidListener != null) {
                    tokenInvalidListener.tokenOver(baseUrl);
                }
            }

            @Override
            public void onStart(Request<T, ? extends Request> request) {
                callBack.onStart();
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        });
    }

    /**
     * Appends every params entry to the query string, its value percent-encoded, leaving a
     * trailing '&'. "/a" with {k=v} becomes "/a?k=v&", "/a?x=1" becomes "/a?x=1&k=v&", and "/a?"
     * becomes "/a?k=v&". An empty map yields just "/a?". Null params or an empty url return the url
     * unchanged.
     */
    private static String getParamsUrl(String url, Map<String, String> params) {
        if (params != null && !TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                if (!url.endsWith("?") && !url.endsWith("&")) {
                    url += "&";
                }
            } else {
                url += "?";
            }
            // Entries follow the map's iteration order. Only values are encoded, so a key holding
            // '&', '=' or a space is copied into the URL as it stands.
            for (String key : params.keySet()) {
                url += (key + "=" + Uri.encode(params.get(key)) + "&");

            }
        }
        return url;
    }

    /**
     * DELETE form of the JSON post above: the json body is sent, and params go both into the query
     * string and into params().
     */
    public static <T> void delete(Context context, final String baseUrl, Map<String, String> params, String json, final HttpCallBack<T> callBack) {
        MLog.e("delete:" + baseUrl);
        MLog.e("delete-params:" + (params == null ? "" : params.toString()));
        MLog.e("delete-json:" + json);
        if (callBack == null) {
            ((DeleteRequest) ((DeleteRequest) ((DeleteRequest) OkGo.delete(getParamsUrl(baseUrl, params)).tag(context)).params(params)).upJson(json)).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (response.code() == 401 && tokenInvalidListener != null) {
                        tokenInvalidListener.tokenOver(baseUrl);
                    }
                }
            });
            return;
        }
        // Gives the same string that the no-callback branch builds inline, because getParamsUrl
        // depends only on its two arguments.
        String url = getParamsUrl(baseUrl, params);
        Type type = getCallbackType(callBack);
        ((DeleteRequest) ((DeleteRequest) ((DeleteRequest) OkGo.delete(url).tag(context)).params(params)).upJson(json)).execute(new JsonCallback<T>(type) {
            @Override
            public void onSuccess(Response<T> response) {
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(int code, String msg) {
                callBack.onError(code, msg);
                if (code == 401 && tokenInvalidListener != null) {
                    tokenInvalidListener.tokenOver(baseUrl);
                }
            }

            @Override
            public void onStart(Request<T, ? extends Request> request) {
                callBack.onStart();
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        });
    }

    /**
     * Uploads file as a form part named "fileName" alongside the params. This overload takes no
     * Context and sets no tag, so cancelTag cannot stop it; only cancelAll can.
     */
    public static <T> void post(final String baseUrl, Map<String, String> params, File file, final HttpCallBack<T> callBack) {
        MLog.e("post:" + baseUrl);
        MLog.e("post-params:" + (params == null ? "" : params.toString()));
        if (callBack == null) {
            ((PostRequest) ((PostRequest) OkGo.post(baseUrl).params(params)).params("fileName", file)).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (response.code() == 401 && tokenInvalidListener != null) {
                        tokenInvalidListener.tokenOver(baseUrl);
                    }
                }
            });
            return;
        }
        Type type = getCallbackType(callBack);
        ((PostRequest) ((PostRequest) OkGo.post(baseUrl).params("fileName", file)).params(params)).execute(new JsonCallback<T>(type) {
            @Override
            public void onSuccess(Response<T> response) {
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(int code, String msg) {
                callBack.onError(code, msg);
                if (code == 401 && tokenInvalidListener != null) {
                    tokenInvalidListener.tokenOver(baseUrl);
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                // progress.fraction runs from 0 to 1 and is truncated after scaling. For example,
                // 0.456 reports 45, and only a finished upload reports 100.
                callBack.uploadProgress((int) (progress.fraction * 100));
            }

            @Override
            public void onStart(Request<T, ? extends Request> request) {
                callBack.onStart();
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        });
    }

    /**
     * Sends the params twice: through params(), and as a JSON object serialized by fastjson in the
     * body. For example, {name=a} becomes {"name":"a"}.
     */
    public static <T> void put(Context context, final String baseUrl, Map<String, String> params, final HttpCallBack<T> callBack) {
        MLog.e("put:" + baseUrl);
        MLog.e("put-params:" + (params == null ? "" : params.toString()));
        if (callBack == null) {
            ((PutRequest) ((PutRequest) ((PutRequest) OkGo.put(baseUrl).tag(context)).params(params)).upJson(JSON.toJSONString(params))).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (response.code() == 401 && tokenInvalidListener != null) {
                        tokenInvalidListener.tokenOver(baseUrl);
                    }
                }
            });
            return;
        }
        Type type = getCallbackType(callBack);
        ((PutRequest) ((PutRequest) ((PutRequest) OkGo.put(baseUrl).tag(context)).params(params)).upJson(JSON.toJSONString(params))).execute(new JsonCallback<T>(type) {
            @Override
            public void onSuccess(Response<T> response) {
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(int code, String msg) {
                callBack.onError(code, msg);
                if (code == 401 && tokenInvalidListener != null) {
                    tokenInvalidListener.tokenOver(baseUrl);
                }
            }

            @Override
            public void onStart(Request<T, ? extends Request> request) {
                callBack.onStart();
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        });
    }

    /**
     * For GET, OkGo appends params to the URL as query parameters.
     */
    public static <T> void get(Context context, final String baseUrl, Map<String, String> params, final HttpCallBack<T> callBack) {
        MLog.e("get:" + baseUrl);
        MLog.e("get-params:" + (params == null ? "" : params.toString()));
        if (callBack == null) {
            ((GetRequest) ((GetRequest) OkGo.get(baseUrl).tag(context)).params(params)).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (response.code() == 401 && tokenInvalidListener != null) {
                        tokenInvalidListener.tokenOver(baseUrl);
                    }
                }
            });
            return;
        }
        Type type = getCallbackType(callBack);
        ((GetRequest) ((GetRequest) OkGo.get(baseUrl).tag(context)).params(params)).execute(new JsonCallback<T>(type) {
            @Override
            public void onSuccess(Response<T> response) {
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(int code, String msg) {
                callBack.onError(code, msg);
                if (code == 401 && tokenInvalidListener != null) {
                    tokenInvalidListener.tokenOver(baseUrl);
                }
            }

            @Override
            public void onStart(Request<T, ? extends Request> request) {
                callBack.onStart();
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        });
    }

    /**
     * DELETE without a body. Params go through params() only, unlike the json overload, which also
     * writes them into the URL itself.
     */
    public static <T> void delete(Context context, final String baseUrl, Map<String, String> params, final HttpCallBack<T> callBack) {
        MLog.e("del:" + baseUrl);
        MLog.e("del-params:" + (params == null ? "" : params.toString()));
        if (callBack == null) {
            ((DeleteRequest) ((DeleteRequest) OkGo.delete(baseUrl).tag(context)).params(params)).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (response.code() == 401 && tokenInvalidListener != null) {
                        tokenInvalidListener.tokenOver(baseUrl);
                    }
                }
            });
            return;
        }
        Type type = getCallbackType(callBack);
        ((DeleteRequest) ((DeleteRequest) OkGo.delete(baseUrl).tag(context)).params(params)).execute(new JsonCallback<T>(type) {
            @Override
            public void onSuccess(Response<T> response) {
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(int code, String msg) {
                callBack.onError(code, msg);
                if (code == 401 && tokenInvalidListener != null) {
                    tokenInvalidListener.tokenOver(baseUrl);
                }
            }

            @Override
            public void onStart(Request<T, ? extends Request> request) {
                callBack.onStart();
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        });
    }

    /**
     * Downloads url to destFileDir/destFileName through OkGo's FileCallback and reports the saved
     * file's absolute path. With a null callback the download still runs and a 401 is still
     * reported, but nothing else reaches the caller.
     */
    public static void getFile(Object tag, final String url, String destFileDir, String destFileName, final HttpCallBack<String> callBack) {
        if (callBack != null) {
            ((GetRequest) OkGo.get(url).tag(tag)).execute(new FileCallback(destFileDir, destFileName) {
                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    callBack.onStart();
                }

                @Override
                public void onSuccess(Response<File> response) {
                    // response.body() is the File that FileCallback wrote to disk.
                    String filePath = response.body().getAbsolutePath();
                    callBack.onSuccess(filePath);
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    // Every failure reaches the caller as code -1 with one fixed message, whatever
                    // its cause. The real HTTP status is used only for the 401 check below.
                    callBack.onError(-1, "文件下载失败!");
                    if (response.code() == 401 && tokenInvalidListener != null) {
                        tokenInvalidListener.tokenOver(url);
                    }
                }

                @Override
                public void downloadProgress(Progress progress) {
                    super.downloadProgress(progress);
                    // Truncation means 0.999 reports 99, so 100 is reported only when the download
                    // is complete.
                    int fraction = (int) (progress.fraction * 100);
                    callBack.downloadProgress(fraction);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    callBack.onFinish();
                }
            });
        } else {
            ((GetRequest) OkGo.get(url).tag(tag)).execute(new FileCallback(destFileDir, destFileName) {
                @Override
                public void onSuccess(Response<File> response) {
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    if (response.code() == 401 && tokenInvalidListener != null) {
                        tokenInvalidListener.tokenOver(url);
                    }
                }
            });
        }
    }

    /**
     * Same download with query params. Here a single anonymous callback checks callBack for null
     * at each event instead of splitting into two branches.
     */
    public static void getFile(Object tag, final String url, Map<String, String> params, String destFileDir, String destFileName, final HttpCallBack<String> callBack) {
        ((GetRequest) ((GetRequest) OkGo.get(url).tag(tag)).params(params)).execute(new FileCallback(destFileDir, destFileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                if (callBack != null)
                    callBack.onStart();
            }

            @Override
            public void onSuccess(Response<File> response) {
                // The null check sits after reading the path, so the path is still computed when
                // no callback is given.
                String filePath = response.body().getAbsolutePath();
                if (callBack != null)
                    callBack.onSuccess(filePath);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                if (callBack != null)
                    callBack.onError(-1, "文件下载失败!");
                if (response.code() == 401 && tokenInvalidListener != null) {
                    tokenInvalidListener.tokenOver(url);
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                int fraction = (int) (progress.fraction * 100);
                if (callBack != null)
                    callBack.downloadProgress(fraction);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callBack != null)
                    callBack.onFinish();
            }
        });
    }

    /**
     * Reads the first type argument of the callback's direct superclass. This works only when the
     * callback is created as a subclass of a parameterized type, such as new HttpCallBack<User>()
     * {}. If the superclass is not parameterized, the cast throws ClassCastException before any
     * request is sent.
     */
    private static <T> Type getCallbackType(HttpCallBack<T> callback) {
        return ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * Cancels every pending request tagged with tag. The Context-taking helpers use their Context
     * as the tag, so passing an Activity drops all of its calls.
     */
    public static void cancelTag(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public static void cancelAll() {
        OkGo.getInstance().cancelAll();
    }

    /**
     * Blocks the calling thread until the response arrives, so it cannot run on Android's main
     * thread. Returns the body text only for status 200. Any other status closes the body and
     * returns null, and an IOException also yields null.
     */
    public static String syncGet(final String url, Map<String, String> params) {
        try {
            okhttp3.Response response = ((GetRequest) OkGo.get(url).params(params)).execute();
            if (response.code() == 200) {
                // string() reads the whole body and closes it, so the text can be taken only once.
                return response.body().string();
            }
            response.body().close();
        } catch (IOException e) {
        }
        return null;
    }


    /**
     * Same contract as syncGet, but params are posted as form fields instead of being put in the
     * URL.
     */
    public static String syncPost(final String url, Map<String, String> params) {
        try {
            okhttp3.Response response = ((PostRequest) OkGo.post(url).params(params)).execute();
            if (response.code() == 200) {
                return response.body().string();
            }
            response.body().close();
        } catch (IOException e) {
        }
        return null;
    }


}
