// Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry; a device stand-in): how
// LocationClient locates.
package com.baidu.location;

public class LocationClientOption {

    private int scanSpan;

    /**
     * The coordinate system of the fixes ("bd09ll", "gcj02", "wgs84"). The location setting
     * gives its coordinates in the requested system, so nothing is converted.
     */
    public void setCoorType(String coorType) {
    }

    /**
     * Milliseconds between fixes; below 1000 only one fix is made per start().
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
