/*
 * Lazily created singleton around the "location_info" preferences. ForegroundLocationService
 * writes a whole fix through the package-private setLocation. Readers fetch one field at a time by
 * LocationType, whose enum name is the preference key.
 */
package com.pellavia.www.company.nanfeng.location;

import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.gutils.GUtils;

/**
 * The last location fix, kept in the preferences so it outlives the app: latitude, longitude,
 * city code, city and district, each as text ("" before the first fix).
 */
public class BaiduLocationInfos {

    public enum LocationType {
        Latitude, Longitude, CityCode, City, District
    }

    private static BaiduLocationInfos instance;
    private final SharedPreferences preferences;

    private BaiduLocationInfos() {
        preferences = GUtils.getSharedPreference("location_info");
    }

    public static synchronized BaiduLocationInfos getInstance() {
        if (instance == null) {
            instance = new BaiduLocationInfos();
        }
        return instance;
    }

    public String getLocationInfo(LocationType type) {
        return preferences.getString(type.name(), "");
    }

    void setLocation(BDLocation location) {
        // All five keys go through one editor and one apply, so they change together in memory;
        // apply writes to disk in the background.
        preferences.edit()
                .putString(LocationType.Latitude.name(), String.valueOf(location.getLatitude()))
                .putString(LocationType.Longitude.name(), String.valueOf(location.getLongitude()))
                .putString(LocationType.CityCode.name(), nonNull(location.getCityCode()))
                .putString(LocationType.City.name(), nonNull(location.getCity()))
                .putString(LocationType.District.name(), nonNull(location.getDistrict()))
                .apply();
    }

    /**
     * Missing address parts are stored as "", so they look the same as the default getLocationInfo
     * returns before any fix.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
