// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry; a service stand-in): a change of
// the map's status, applied by BaiduMap.animateMapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
