package cn.aldenix.platform.http;

public class MHOST {

    public final static String HOST = "https://static.example";
    public final static String OAUTH_HOST = "https://oauth-a.example";
    public final static String OAUTH_HOST_DKY = "https://oauth-b.example";
    public final static String API_HOST = "https://api.example";
    public final static String API_HOST_DKY = "https://api.example";
    /**
     * Socket hosts carry no scheme or port; the port is SOCKET_PORT.
     */
    public final static String SOCKET_HOST_DKY = "api.example";
    public final static String SOCKET_HOST = "203.0.113.10";
    public final static int SOCKET_PORT = 18017;

}
