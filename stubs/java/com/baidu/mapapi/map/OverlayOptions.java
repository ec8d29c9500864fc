// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry; a service stand-in): what to put
// on the map; BaiduMap.addOverlay turns it into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
