// Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry; a device stand-in): told
// each location fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
