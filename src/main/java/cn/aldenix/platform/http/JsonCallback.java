/*
 * Turns an OkGo response into T with fastjson, and turns failures into a code plus a message for
 * the user. convertResponse throws the raw body for any non-200 status. OkGo then calls
 * onError(Response), which inspects that exception's text and calls the overridable onError(int,
 * String). Callers either pass the target Type or Class, or declare T in an anonymous subclass so
 * reflection can read it.
 */
package cn.aldenix.platform.http;

import cn.aldenix.platform.utils.MLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final String SERVER_ERROR = "服务器异常";
    private Class<T> clazz;
    /**
     * Set by the Type constructor, or filled in lazily from the subclass's generic superclass when
     * neither type nor clazz was given. Once set, it is reused for later responses.
     */
    private Type type;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Precedence is type if set, then clazz, where String.class returns the raw text, then T read
     * from the subclass declaration.
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null)
            return null;
        String s = body.string();
        MLog.v("start-----------返回结果------------");
        MLog.v(s);
        MLog.v("end-----------返回结果------------");
        // Throwing here sends a non-200 response to onError with the body text as the exception
        // message. That is the text where zh_error and error_description are searched.
        if (response.code() != 200) {
            throw new IllegalStateException(s);

        }
        if (type == null) {
            if (clazz == null) {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                if (clazz == String.class) {
                    return (T) s;
                }
                T json = JSON.parseObject(s, clazz);
                return json;
            }
        }
        response.close();
        return JSON.parseObject(s, type);
    }

    /**
     * Checks run in order: no response, then 404, then any 5xx, then the exception text. For
     * example, a 400 whose body is {"zh_error":"x"} ends as onError(400, "x"). A 400 whose body
     * has no known field ends with the generic server error text.
     */
    @Override
    public void onError(com.lzy.okgo.model.Response response) {
        if (response == null) {
            onError(0, "网络连接错误");
            return;
        }
        int code = response.code();
        if (code == 404) {
            onError(code, "请求地址不存在");
            return;
        }
        if (code >= 500) {//服务端异常
            MLog.v("error-----500");
            onError(code, SERVER_ERROR);
            return;
        }
        Throwable error = response.getException();
        if (error == null) {
            onError(code, SERVER_ERROR);
        } else {
            String msg = error.getMessage() == null ? "" : error.getMessage();
            MLog.v("error-----start");
            MLog.v(msg);
            MLog.v("error-----end");
            if (msg.contains("zh_error")) {
                try {
                    JSONObject errorJo = JSON.parseObject(msg);
                    String error_msg = errorJo.getString("zh_error");
                    onError(code, error_msg);
                } catch (Exception e) {
                    onError(code, SERVER_ERROR);
                }
            } else if (msg.contains("error_description")) {
                try {
                    JSONObject errorJo = JSON.parseObject(msg);
                    String error_msg = errorJo.getString("error_description");
                    onError(code, error_msg);
                } catch (Exception e) {
                    onError(code, SERVER_ERROR);
                }
            } else {
                // Without a JSON error field, only these three phrases count as connection
                // failures; any other text becomes the generic server error.
                if (msg.toLowerCase().contains("network error")
                        || msg.toLowerCase().contains("failed to connect")
                        || msg.toLowerCase().contains("unable to resolve host")
                ) {
                    onError(code, "网络连接错误");
                } else {
                    onError(code, SERVER_ERROR);
                }

            }

        }
    }

    /**
     * Does nothing by default. The helpers in HttpUtil override it to forward code and msg to
     * their HttpCallBack.
     */
    public void onError(int code, String msg) {

    }
}
