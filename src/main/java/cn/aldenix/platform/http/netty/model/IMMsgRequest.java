/*
 * Pairs an action string with an IMMsgBody through plain accessors; nothing is checked, so either
 * field may be null.
 */
package cn.aldenix.platform.http.netty.model;

public class IMMsgRequest {
    private String action;
    private IMMsgBody body;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public IMMsgBody getBody() {
        return body;
    }

    public void setBody(IMMsgBody body) {
        this.body = body;
    }
}
