/*
 * Names videocache files after the URL's last path segment, falling back to the whole URL when
 * there is none.
 */
package cn.aldenix.platform.utils;

import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.util.List;

public class CacheFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String url) {
        String fileName = url;

        Uri parse = Uri.parse(url);
        List<String> pathSegments = parse.getPathSegments();
        if (pathSegments != null && pathSegments.size() > 0) {
            // Directories and query strings are dropped, so .../a/clip.mp4 and .../b/clip.mp4?x=1
            // share one cache file.
            fileName = pathSegments.get(pathSegments.size() - 1);
        }
        MLog.d("generate return " + fileName);
        return fileName;
    }
}
