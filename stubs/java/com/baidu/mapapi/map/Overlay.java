// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry; a service stand-in): something
// drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {

    final int zIndex;

    Overlay(int zIndex) {
        this.zIndex = zIndex;
    }
}
