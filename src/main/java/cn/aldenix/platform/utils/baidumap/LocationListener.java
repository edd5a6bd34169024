/*
 * Callback through which a location fix reaches its receiver; DKYRegionalControlActivity
 * implements it.
 */
package cn.aldenix.platform.utils.baidumap;

public interface LocationListener {
    void onReceiveLocation(Location location);
}
