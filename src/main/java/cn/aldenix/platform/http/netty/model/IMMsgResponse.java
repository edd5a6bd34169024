/*
 * Same action-plus-body shape as IMMsgRequest, kept as a distinct type so one cannot be passed
 * where the other is expected.
 */
package cn.aldenix.platform.http.netty.model;

public class IMMsgResponse {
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
