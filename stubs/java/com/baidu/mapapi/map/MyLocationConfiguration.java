// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry; a service stand-in): how the
// my-location layer follows the location. NORMAL: it does not move the map.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }
}
