package cn.aldenix.platform.app;

import android.app.Application;

import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.IMUserUtil;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpUtil;
import cn.aldenix.platform.http.MHOST;
import cn.aldenix.platform.http.netty.NettyClient;
import cn.aldenix.platform.http.netty.service.IMService;
import cn.aldenix.platform.push.PushUtil;
import cn.aldenix.platform.utils.PhotoImageLoader;
import cn.aldenix.platform.utils.ShareUtil;
import cn.aldenix.platform.utils.boxing.BoxingUtil;

import com.previewlibrary.ZoomMediaLoader;

/**
 * 应用入口: sets up HTTP, the IM database, push, sharing, the media picker and the image preview
 * once, then connects the chat when a user is already logged in.
 */
public class AldenixApplication extends Application {

    private static AldenixApplication instance;

    public static AldenixApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // First: the utils below read their caches through getInstance().
        instance = this;
        HttpUtil.init(this);
        IMUserUtil.getInstance().initIMDataBase(this);
        PushUtil.getInstance().init(this);
        ShareUtil.initWeixinShare("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        BoxingUtil.init();
        ZoomMediaLoader.getInstance().init(new PhotoImageLoader());
        if (UserUtil.getInstance().isLogin()) {
            initIM();
        }
    }

    /**
     * 初始化IM: the logged-in user's id is the IM id; the chat client connects to the socket host
     * with it, and IMService sends the login once connected.
     */
    public void initIM() {
        UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getId() == null) {
            return;
        }
        IMUserUtil.getInstance().setImId(String.valueOf(userInfo.getId()));
        NettyClient.getInstance().init(MHOST.SOCKET_HOST, MHOST.SOCKET_PORT, IMUserUtil.getInstance().getImId());
        IMService.getInstance().init(this);
    }
}
