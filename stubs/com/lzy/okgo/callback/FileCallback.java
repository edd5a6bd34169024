// Stand-in for the HTTP client wrapper's FileCallback: saves the body as destFileDir/destFileName
// and reports download progress on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        if (!response.isSuccessful()) {
            response.close();
            throw new IllegalStateException("HTTP " + response.code());
        }
        String fileName = destFileName;
        if (fileName == null || fileName.isEmpty()) {
            List<String> segments = response.request().url().pathSegments();
            // The library also takes the name from a Content-Disposition header; here only the
            // last URL path segment is used.
            fileName = segments.isEmpty() ? "download" : segments.get(segments.size() - 1);
        }
        // The library's default folder is a download folder on external storage; here it is the
        // app's cache directory.
        File dir = new File(destFileDir == null ? OkGo.getInstance().getContext().getCacheDir().getPath() : destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalStateException("empty body");
        }
        long total = body.contentLength();
        long done = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 100) {
                    lastReport = now;
                    postProgress(new Progress(done, total));
                }
            }
            out.flush();
        }
        postProgress(new Progress(done, total > 0 ? total : done));
        return file;
    }

    private void postProgress(final Progress progress) {
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
    }
}
