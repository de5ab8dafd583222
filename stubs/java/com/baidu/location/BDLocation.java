// Stand-in for Baidu location (com.baidu.location), a device service: one fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;

    private final double mLatitude;
    private final double mLongitude;
    private final String mProvince;
    private final String mCity;
    private final String mCityCode;
    private final String mDistrict;

    /**
     * Baidu's BDLocation has a public no-argument constructor and setters; here a fix can only be
     * built in this package, with all fields fixed.
     */
    BDLocation(double latitude, double longitude, String province, String city, String cityCode, String district) {
        mLatitude = latitude;
        mLongitude = longitude;
        mProvince = province;
        mCity = city;
        mCityCode = cityCode;
        mDistrict = district;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getDistrict() {
        return mDistrict;
    }
}
