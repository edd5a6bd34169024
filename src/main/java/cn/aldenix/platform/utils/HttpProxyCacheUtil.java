package cn.aldenix.platform.utils;

import cn.aldenix.platform.app.AldenixApplication;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 音视频边下边播缓存: one proxy for the app, naming each cached file after the last segment of
 * its URL.
 */
public class HttpProxyCacheUtil {

    private static HttpProxyCacheServer audioProxy;

    private HttpProxyCacheUtil() {
    }

    public static synchronized HttpProxyCacheServer getAudioProxy() {
        if (audioProxy == null) {
            audioProxy = new HttpProxyCacheServer.Builder(AldenixApplication.getInstance())
                    .fileNameGenerator(new CacheFileNameGenerator())
                    .build();
        }
        return audioProxy;
    }
}
