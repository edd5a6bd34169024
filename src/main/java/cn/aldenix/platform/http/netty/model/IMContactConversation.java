/*
 * Mutable holder for one conversation entry: a message body, an imid, an unread count, a timestamp
 * and a nested IMMsgResponse, each read and written through plain accessors with no checks.
 */
package cn.aldenix.platform.http.netty.model;

public class IMContactConversation {
    private IMMsgBody body;

    private String imid;

    /**
     * Primitive int, so it reads 0 until set, and the setter accepts negative values as well.
     */
    private int noReadCount;

    private String timestamp;

    private IMMsgResponse newChatData;

    public IMMsgBody getBody() {
        return body;
    }

    public void setBody(IMMsgBody body) {
        this.body = body;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public IMMsgResponse getNewChatData() {
        return newChatData;
    }

    public void setNewChatData(IMMsgResponse newChatData) {
        this.newChatData = newChatData;
    }
}
