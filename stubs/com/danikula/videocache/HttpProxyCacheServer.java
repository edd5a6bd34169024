// Stand-in for the media cache library's HttpProxyCacheServer: getProxyUrl answers the file://
// URL of the cached copy when the cache directory holds it, else the URL itself (and fetches a
// copy into the cache in the background for next time).
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final Set<String> fetching = Collections.synchronizedSet(new HashSet<String>());

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context));
    }

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File file = new File(cacheRoot, fileNameGenerator.generate(url));
        if (file.exists() && file.length() > 0) {
            return Uri.fromFile(file).toString();
        }
        fetch(url, file);
        // The library would return a local proxy address that streams the media while caching it;
        // here the caller gets the original URL, and a separate download fills the cache.
        return url;
    }

    private void fetch(final String url, final File file) {
        if (!fetching.add(url)) {
            return;
        }
        new Thread(() -> {
            File tmp = new File(file.getPath() + ".download");
            try {
                if (!cacheRoot.exists()) {
                    cacheRoot.mkdirs();
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() / 100 == 2) {
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    tmp.renameTo(file);
                }
                connection.disconnect();
            } catch (Exception e) {
                Log.w("HttpProxyCacheServer", "caching " + url + " failed: " + e);
                tmp.delete();
            } finally {
                fetching.remove(url);
            }
        }, "proxy-cache").start();
    }

    /**
     * Unlike the library's builder, this one sets no cache size limit, so cached files are never
     * evicted.
     */
    public static final class Builder {

        private File cacheRoot;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
            File base = context.getExternalCacheDir();
            if (base == null) {
                base = context.getCacheDir();
            }
            this.cacheRoot = new File(base, "video-cache");
            // The library's default MD5 naming keeps the URL's file extension; this one does not.
            this.fileNameGenerator = Builder::md5Name;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }

        private static String md5Name(String url) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
                return String.format("%032x", new BigInteger(1, digest));
            } catch (Exception e) {
                return String.valueOf(url.hashCode());
            }
        }
    }
}
