// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry; a service stand-in): an image
// pinned to a point of the map, its bottom centre on the point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    final LatLng position;
    final BitmapDescriptor icon;
    /** Pixels the marker is lifted while it jumps in. */
    float lift;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex) {
        super(zIndex);
        this.position = position;
        this.icon = icon;
    }
}
