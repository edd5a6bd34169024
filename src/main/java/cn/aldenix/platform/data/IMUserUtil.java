/*
 * Keeps the signed-in user's IM identity and the ids of messages still being sent in the
 * "acache_cachename_usercache" ACache store, with in-memory copies of the IM id and reconnect
 * uuid. The instance is a lazily built singleton that also holds the Room database, which stays
 * null until initIMDataBase runs. The sending-id list is read from the cache, changed and written
 * back on every call, so nothing about it is held in memory. After a disconnect,
 * handleUnFinishedIMMessage walks that list, drops ids whose message is gone and marks the rest
 * with status 2 through IMClient.
 */
package cn.aldenix.platform.data;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.text.TextUtils;

import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.data.db.AppDatabase;
import cn.aldenix.platform.data.db.entities.IMMessageEntity;
import cn.aldenix.platform.http.netty.NettyClient;
import cn.aldenix.platform.http.netty.service.IMClient;
import cn.aldenix.platform.http.netty.service.IMService;
import cn.aldenix.platform.utils.ACache;
import cn.aldenix.platform.utils.NotificationUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * desc : 用户数据帮助类
 */
public class IMUserUtil {

    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    private static volatile IMUserUtil instance;

    private AppDatabase mAppDatabase;

    /**
     * Null means "not read yet" rather than "no id", because getImId fills it lazily from the
     * cache.
     */
    private String imId;

    private String reconnectUUID;

    public static IMUserUtil getInstance() {
        if (instance == null) {
            synchronized (IMUserUtil.class) {
                if (instance == null) {
                    instance = new IMUserUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Loads a stored IM id into memory up front; with nothing stored the field stays null and
     * later calls read the cache again.
     */
    private IMUserUtil() {
        getImId();
    }

    public AppDatabase getDatabase() {
        return mAppDatabase;
    }

    /**
     * Must run before getDatabase is used, or callers get null; allowMainThreadQueries lets Room
     * queries run on the UI thread.
     */
    public void initIMDataBase(Application application) {
        mAppDatabase = Room.databaseBuilder(application, AppDatabase.class, "touming.db")
                .allowMainThreadQueries()
                .build();

    }

    /** IM模块 storeUuid */
    public String getIMUuid() {
        if (reconnectUUID != null) {
            return reconnectUUID;
        }
        String reconnect = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsString("acahe_cachekey_im_user_uuid");
        // An empty value is not cached, so each call reads the cache again until setIMUuid stores
        // a real value.
        if (TextUtils.isEmpty(reconnect)) {
            return "";
        }
        reconnectUUID = reconnect;
        return reconnect;
    }

    /** IM模块 storeUuid */
    public void setIMUuid(String reconnectId) {
        // Null clears both the stored value and the memory copy, so the next getIMUuid returns "".
        if (reconnectId == null) {
            ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_im_user_uuid", "");
            reconnectUUID = null;
            return;
        }
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_im_user_uuid", reconnectId);
        reconnectUUID = reconnectId;
    }

    /** 获取用户ImId */
    public String getImId() {
        if (imId != null) {
            return imId;
        }
        String user_id = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsString("acahe_cachekey_im_user_id");
        if (TextUtils.isEmpty(user_id)) {
            return "";
        }
        imId = user_id;
        return user_id;
    }

    /** 统一设置用户ImId入口 */
    public void setImId(String newImId) {
        if (newImId == null) {
            ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_im_user_id", "");
            imId = null;
            return;
        }
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_im_user_id", newImId);
        imId = newImId;
    }

    /** 发送中的消息 */
    public void saveSendingMessageId(String messageId) {
        JSONArray sendingMessage = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsFastJSONArray("acahe_cachekey_im_sending_msg");
        if (sendingMessage == null) {
            sendingMessage = new JSONArray();
        }
        // Duplicates are kept: saving "a" twice stores ["a","a"], and a single
        // removeSendingMessage("a") leaves one copy.
        sendingMessage.add(messageId);
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_im_sending_msg", sendingMessage);
    }

    public List<String> getSendingMessageIds() {
        JSONArray sendingMessage = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsFastJSONArray("acahe_cachekey_im_sending_msg");
        if (sendingMessage == null) {
            sendingMessage = new JSONArray();
        }
        // The round trip through a JSON string yields a new List<String> detached from the cache,
        // so changing it stores nothing.
        return JSON.parseArray(sendingMessage.toJSONString(), String.class);
    }

    public void removeSendingMessage(String messageId) {
        JSONArray sendingMessage = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsFastJSONArray("acahe_cachekey_im_sending_msg");
        if (sendingMessage == null) {
            sendingMessage = new JSONArray();
        }
        // Stops after the first match, and a null messageId throws NullPointerException at equals
        // when the list is not empty; the array is written back even when nothing matched.
        for (int i = 0; i < sendingMessage.size(); i++) {
            if (messageId.equals(sendingMessage.getString(i))) {
                sendingMessage.remove(i);
                break;
            }
        }
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_im_sending_msg", sendingMessage);
    }

    /** im断开连接,清理数据 */
    public void imDisconnect(Context mContext) {
        NotificationUtil.cancelIMNotification(mContext);
        //IM提供停止机制
        NettyClient.getInstance().disconnect();
        IMService.getInstance().destroy(mContext);
        // Only the memory copies are reset; the stored ids stay in the cache until it is cleared,
        // as UserUtil.clearData does.
        imId = null;
        reconnectUUID = null;
    }

    /** 客户端处理未完成消息 */
    public void handleUnFinishedIMMessage() {
        // The list is a detached copy, so removeSendingMessage calls inside the loop do not shift
        // its indexes.
        List<String> sendingMessage = getSendingMessageIds();
        for (int i = 0; i < sendingMessage.size(); i++) {
            String localMsgId = sendingMessage.get(i);
            IMMessageEntity imMessage = IMClient.getInstance().getMessage(localMsgId);
            // An id whose message no longer exists is dropped from the stored list; found messages
            // stay listed after their status is changed.
            if (imMessage == null) {
                removeSendingMessage(localMsgId);
                continue;
            }
            imMessage.setMsgStatus(2);
            IMClient.getInstance().updateMessage(imMessage);
        }
    }

}
