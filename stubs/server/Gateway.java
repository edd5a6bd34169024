// Stand-in for the front of the app's backend host: it owns the HTTP port, answers WebSocket
// upgrades itself (the JDK HTTP server cannot upgrade a connection) and passes every other
// connection through to the JDK HTTP server. The WebSocket keeps the text frames it is sent,
// answers pings and closes.
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class Gateway {

    private final StubServer s;
    private final ServerSocket server;
    private final int innerPort;
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();

    Gateway(StubServer s, InetAddress address, int port, int innerPort) throws IOException {
        this.s = s;
        this.innerPort = innerPort;
        server = new ServerSocket(port, 50, address);
        start(this::acceptLoop, "stub-gateway");
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        closeQuietly(server);
        for (Socket so : sockets) closeQuietly(so);
    }

    private static void start(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket so = server.accept();
                sockets.add(so);
                start(() -> serve(so), "stub-gateway-conn");
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket so) {
        Socket inner = null;
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(so.getInputStream()));
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.write(b);
            }
            String[] lines = head.toString("UTF-8").split("\r\n");
            String key = null, auth = null;
            for (String line : lines) {
                String l = line.toLowerCase();
                if (l.startsWith("sec-websocket-key:")) key = line.substring(18).trim();
                if (l.startsWith("authorization:")) auth = line.substring(14).trim();
            }
            if (key == null) {
                inner = new Socket(InetAddress.getByName("127.0.0.1"), innerPort);
                sockets.add(inner);
                OutputStream up = inner.getOutputStream();
                up.write(head.toByteArray());
                up.flush();
                Socket innerSocket = inner;
                start(() -> pipe(in, up, innerSocket), "stub-gateway-up");
                pipe(inner.getInputStream(), so.getOutputStream(), so);
                return;
            }
            webSocket(so, in, lines[0].split(" ")[1], key, auth);
        } catch (Exception e) {
            // connection gone
        } finally {
            sockets.remove(so);
            closeQuietly(so);
            if (inner != null) {
                sockets.remove(inner);
                closeQuietly(inner);
            }
        }
    }

    private static void pipe(InputStream from, OutputStream to, Socket closeAfter) {
        byte[] buf = new byte[8192];
        try {
            int n;
            while ((n = from.read(buf)) > 0) {
                to.write(buf, 0, n);
                to.flush();
            }
        } catch (IOException ignored) {
            // either side closed
        } finally {
            closeQuietly(closeAfter);
        }
    }

    private void webSocket(Socket so, DataInputStream in, String path, String key, String auth) throws Exception {
        OutputStream out = so.getOutputStream();
        String p = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
        if (!p.matches("(/\\w+)?/ws(/.*)?")) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        if (auth == null || !auth.toLowerCase().startsWith("bearer ") || !s.knownToken(auth.substring(7).trim())) {
            out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        // The handshake checks neither the Upgrade header nor Sec-WebSocket-Version. The WebSocket
        // standard has a server refuse a version it does not understand with an HTTP error such as
        // 426.
        byte[] sha = MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(sha) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        while (true) {
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            long len = b1 & 0x7F;
            if (len == 126) len = in.readUnsignedShort();
            else if (len == 127) len = in.readLong();
            byte[] mask = new byte[4];
            // A frame without the mask bit is accepted and read as it stands. The WebSocket
            // standard requires a server to fail the connection on any unmasked frame from a
            // client.
            if ((b1 & 0x80) != 0) in.readFully(mask);
            byte[] payload = new byte[(int) len];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            int opcode = b0 & 0x0F;
            if (opcode == 8) {
                frame(out, 0x88, payload);
                return;
            } else if (opcode == 9) {
                frame(out, 0x8A, payload);
            } else if (opcode == 1) {
                JSONObject m = new JSONObject(true);
                m.put("path", p);
                m.put("text", new String(payload, StandardCharsets.UTF_8));
                m.put("time", StubServer.now());
                synchronized (s) {
                    s.add("wsMessages", m);
                }
            }
        }
    }

    private static void frame(OutputStream out, int first, byte[] payload) throws IOException {
        out.write(first);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xFF);
        }
        out.write(payload);
        out.flush();
    }
}
