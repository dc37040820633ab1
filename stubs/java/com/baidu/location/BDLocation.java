// Stand-in for the Baidu location SDK: one location result, as built by the stand-in LocationClient.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String city;
    private final String province;
    private final String country;

    BDLocation(double latitude, double longitude, String addrStr, String city, String province,
            String country) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.city = city;
        this.province = province;
        this.country = country;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The full address, or null when none was given or the option did not ask for one. */
    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }
}
