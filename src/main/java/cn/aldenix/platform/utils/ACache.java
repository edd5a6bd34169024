/*
 * Stores strings and fastjson arrays as files, with one instance per folder. get() returns the
 * shared instance for a name and creates it on the first request. put replaces a key's file
 * content, getAsString reads it back whole, and clear deletes the folder's files. Calls on one
 * instance are serialized by its monitor.
 */
package cn.aldenix.platform.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地键值缓存: each cache name is a folder under the app's files dir (not the cache dir, so
 * "clear cache" keeps the login), each key one UTF-8 file in it. Values stay until put again,
 * removed or cleared.
 */
public class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Keyed by the absolute folder path, so all callers of one name share one instance and its
     * lock. The map is guarded by synchronizing on itself.
     */
    private static final Map<String, ACache> mInstanceMap = new HashMap<>();

    /**
     * The folder is made on the first put; reads and clear also work while it is missing.
     */
    private final File mCacheDir;

    public static ACache get(Context ctx, String cacheName) {
        File dir = new File(ctx.getFilesDir(), cacheName);
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private ACache(File cacheDir) {
        this.mCacheDir = cacheDir;
    }

    private File newFile(String key) {
        // The file name is the key's String.hashCode in decimal, for example key "a" becomes file
        // "97".
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * 保存String数据
     */
    public synchronized void put(String key, String value) {
        // If the folder cannot be made, the value is dropped with a log line.
        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            MLog.e("ACache: can't make " + mCacheDir);
            return;
        }
        File file = newFile(key);
        OutputStream out = null;
        try {
            // Opening truncates the file, so a shorter value fully replaces a longer one.
            out = new FileOutputStream(file);
            // A null value is stored as an empty file, which getAsString then returns as "" rather
            // than null.
            out.write((value == null ? "" : value).getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 保存JSONArray数据, as its JSON text
     */
    public void put(String key, JSONArray value) {
        put(key, value == null ? null : value.toJSONString());
    }

    /**
     * 读取String数据, null when the key was never saved
     */
    public synchronized String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length. The loop repeats because one read may
            // return fewer bytes, and it stops early at end of stream, so only the bytes actually
            // read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the caller sees null, the same as for a missing key.
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 读取JSONArray数据, null when nothing (or no array) is saved
     */
    public JSONArray getAsFastJSONArray(String key) {
        String json = getAsString(key);
        // An empty file, as left by putting null, counts as nothing saved.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseArray(json);
        } catch (Exception e) {
            // Malformed text, or valid JSON that is not an array, yields null instead of throwing.
            return null;
        }
    }

    /**
     * 清除所有数据
     */
    public synchronized void clear() {
        File[] files = mCacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Only the files directly in the folder are deleted and the folder itself stays; a
            // failed delete is ignored.
            f.delete();
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // A failure while closing is dropped, because the data has already been written or
                // read.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
