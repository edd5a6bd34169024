// Stand-in for the HTTP client wrapper's requests that carry a body (POST, PUT, DELETE): a JSON
// string from upJson, else multipart when files were added (params as fields), else a form of
// the params.
package com.lzy.okgo.request.base;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    protected String json;
    protected final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public BodyRequest(String url) {
        super(url);
    }

    /**
     * Sends the string as an application/json body; the params then go nowhere but the URL the
     * caller built.
     */
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R params(String key, File file) {
        if (key != null && file != null) {
            List<File> files = fileParamsMap.get(key);
            if (files == null) {
                files = new ArrayList<>();
                fileParamsMap.put(key, files);
            }
            files.add(file);
        }
        return (R) this;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(MEDIA_TYPE_JSON, json);
        }
        if (!fileParamsMap.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MEDIA_TYPE_STREAM, file));
                }
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.add(entry.getKey(), value);
            }
        }
        return builder.build();
    }
}
