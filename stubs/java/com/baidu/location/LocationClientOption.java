// Stand-in for the Baidu location SDK: the settings handed to a LocationClient. Of these, only
// the address setting changes what the stand-in reports.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private boolean isNeedAddress;

    /** Accepted; the stand-in has one way of locating. */
    public void setLocationMode(LocationMode mode) {
    }

    /** Accepted; the stand-in reports the configured coordinates as they are given. */
    public void setCoorType(String coorType) {
    }

    /** Whether the address, city, province and country are reported along with the coordinates. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** Accepted; no device direction is reported. */
    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    boolean isNeedAddress() {
        return isNeedAddress;
    }
}
