/*
 * Holds the server addresses and socket port the app connects to; each is read once, when the
 * class is first loaded.
 */
package cn.aldenix.platform.http;

public class MHOST {

    // Each value is a setting: the system property mhost.<name> overrides what is written here.

    public final static String HOST = System.getProperty("mhost.host", "https://static.example");
    public final static String OAUTH_HOST = System.getProperty("mhost.oauth_host", "https://oauth-a.example");
    public final static String OAUTH_HOST_DKY = System.getProperty("mhost.oauth_host_dky", "https://oauth-b.example");
    public final static String API_HOST = System.getProperty("mhost.api_host", "https://api.example");
    /**
     * Same default as API_HOST, so the two differ only when a property sets them apart.
     */
    public final static String API_HOST_DKY = System.getProperty("mhost.api_host_dky", "https://api.example");
    public final static String SOCKET_HOST_DKY = System.getProperty("mhost.socket_host_dky", "api.example");
    public final static String SOCKET_HOST = System.getProperty("mhost.socket_host", "203.0.113.10");
    /**
     * Integer.getInteger falls back to 18017 both when the property is absent and when it does not
     * parse as an int.
     */
    public final static int SOCKET_PORT = Integer.getInteger("mhost.socket_port", 18017);

}
