/*
 * An empty public class with no fields or methods.
 */
package cn.aldenix.platform.http.netty;

public class MyClientSslContextFactory {

}
