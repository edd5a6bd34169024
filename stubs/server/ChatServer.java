// Stand-in for the app's chat server: a TCP server speaking the chat client's framing (UTF-8 JSON
// frames ended by the bytes 0x00 0x14, {"action":..., "body":{...}}, the body flat as IMMsgBody).
// It checks "appconnect", answers heartbeats, stores chat messages (read back by
// getChatMessageList/getChatContactList) and passes them to the other side.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.server.StubServer.eq;
import static stubs.server.StubServer.now;

final class ChatServer {

    /** One client connection; subject is "EMPLOYEE" or "CUSTOMER" once "appconnect" succeeded. */
    static final class Conn {
        final Socket socket;
        final OutputStream out;
        String subject, id;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(String action, Object body) {
            JSONObject msg = new JSONObject(true);
            msg.put("action", action);
            msg.put("body", body);
            try {
                out.write(JSON.toJSONString(msg).getBytes(StandardCharsets.UTF_8));
                out.write(new byte[]{0x00, 0x14});
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final StubServer s;
    private final ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();

    ChatServer(StubServer s, InetAddress address, int port) throws IOException {
        this.s = s;
        server = new ServerSocket(port, 50, address);
        Thread t = new Thread(this::acceptLoop, "stub-chat");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) c.close();
    }

    void dropAll() {
        for (Conn c : conns) c.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                Thread t = new Thread(() -> serve(c), "stub-chat-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Conn c) {
        try {
            InputStream in = new BufferedInputStream(c.socket.getInputStream());
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            int prev = -1, b;
            while ((b = in.read()) >= 0) {
                if (prev == 0 && b == 0x14) {
                    byte[] bytes = frame.toByteArray();
                    handle(c, new String(bytes, 0, bytes.length - 1, StandardCharsets.UTF_8));
                    frame.reset();
                    prev = -1;
                    continue;
                }
                frame.write(b);
                prev = b;
            }
        } catch (Exception e) {
            // connection gone
        } finally {
            conns.remove(c);
            c.close();
        }
    }

    private void handle(Conn c, String text) {
        JSONObject msg = JSON.parseObject(text);
        if (msg == null) return;
        JSONObject body = msg.getJSONObject("body");
        if (body == null) body = new JSONObject();
        String action = String.valueOf(msg.getString("action"));
        switch (action) {
            case "appconnect":
                connect(c, body);
                break;
            case "heartbeat":
                c.send("heartbeat_result", answer(true, null));
                break;
            case "chat":
                if (c.id != null) chat(c, body);
                break;
            case "read_ack":
                if ("EMPLOYEE".equals(c.subject)) {
                    synchronized (s) {
                        for (JSONObject m : s.where("chatMessages", "employeeId", c.id)) {
                            if (eq(m.get("customerId"), body.get("customerId"))) m.put("read", true);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private static JSONObject answer(boolean success, String message) {
        JSONObject b = new JSONObject(true);
        b.put("success", success);
        b.put("message", message);
        return b;
    }

    private void connect(Conn c, JSONObject body) {
        String subject = body.getString("subject");
        String id = body.getString("subjectId");
        boolean ok;
        synchronized (s) {
            if ("CUSTOMER".equalsIgnoreCase(subject)) {
                ok = s.find("customers", id) != null;
            } else {
                JSONObject e = s.find("employees", id);
                Object unique = body.get("uniqueId");
                ok = e != null && (unique == null || eq(unique, e.get("userId"))) && s.hasToken(e.get("userId"));
            }
        }
        if (!ok) {
            c.send("connect_result", answer(false, "登录信息已失效，请重新登录"));
            return;
        }
        c.subject = "CUSTOMER".equalsIgnoreCase(subject) ? "CUSTOMER" : "EMPLOYEE";
        c.id = id;
        String uuid = body.getString("reconnectUUID");
        c.send("connect_result", answer(true, uuid != null && !uuid.isEmpty() ? uuid : UUID.randomUUID().toString()));
    }

    private void chat(Conn c, JSONObject body) {
        String text = body.getString("message");
        if ("CUSTOMER".equals(c.subject)) {
            customerSays(c.id, text);
            return;
        }
        JSONObject m;
        synchronized (s) {
            String customerId = body.getString("customerId");
            String msgId = body.getString("msgId");
            if (customerId == null || (msgId != null && s.first("chatMessages", "msgId", msgId) != null)) return;
            m = message(c.id, customerId, msgId, "EMPLOYEE");
            m.put("msgType", body.getString("msgType") == null ? "PLAIN_TEXT" : body.getString("msgType"));
            m.put("message", text);
            if (body.get("properties") != null) m.put("properties", body.get("properties"));
            if (body.getLongValue("actionTime") > 0) m.put("actionTime", body.getLongValue("actionTime"));
            m.put("read", true);
            s.add("chatMessages", m);
        }
        for (Conn other : conns) {
            if ("CUSTOMER".equals(other.subject) && eq(other.id, m.get("customerId"))) {
                other.send("chat", chatBody(m));
            }
        }
    }

    /** A stored message in the wire form (IMMsgBody); subject/subjectId name the sender. */
    private JSONObject message(String employeeId, String customerId, String msgId, String subject) {
        JSONObject m = new JSONObject(true);
        m.put("msgId", msgId != null ? msgId : UUID.randomUUID().toString());
        m.put("employeeId", employeeId);
        m.put("customerId", customerId);
        m.put("subject", subject);
        m.put("subjectId", "EMPLOYEE".equals(subject) ? employeeId : customerId);
        m.put("actionTime", now());
        m.put("read", false);
        JSONObject cust = s.find("customers", customerId);
        String name = cust == null ? null : cust.getString("nickName");
        for (JSONObject rec : s.where("records", "customerId", customerId)) {
            JSONObject remark = rec.getJSONObject("employeeCustomerRemark");
            if (eq(rec.get("employeeId"), employeeId) && remark != null && remark.getString("name") != null
                    && !remark.getString("name").isEmpty()) {
                name = remark.getString("name");
            }
        }
        m.put("customerName", name);
        m.put("customerAvatar", cust == null ? null : cust.get("avatar"));
        return m;
    }

    private Object chatBody(JSONObject m) {
        return StubServer.absolute(Api.chatBody(m), s.base());
    }

    /** A customer's text message to every employee holding that customer; returns connections reached. */
    int customerSays(String customerId, String text) {
        List<JSONObject> sent = new ArrayList<>();
        synchronized (s) {
            if (customerId == null || text == null || s.find("customers", customerId) == null) return 0;
            for (JSONObject rec : s.where("records", "customerId", customerId)) {
                JSONObject m = message(String.valueOf(rec.get("employeeId")), customerId, null, "CUSTOMER");
                m.put("msgType", "PLAIN_TEXT");
                m.put("message", text);
                s.add("chatMessages", m);
                sent.add(m);
            }
        }
        int reached = 0;
        for (JSONObject m : sent) {
            for (Conn c : conns) {
                if ("EMPLOYEE".equals(c.subject) && eq(c.id, m.get("employeeId"))) {
                    c.send("chat", chatBody(m));
                    reached++;
                }
            }
        }
        return reached;
    }
}
