// Stand-in for Baidu location (com.baidu.location), a device service: start() delivers, on the main looper, a fix read from the system properties baidu.location.lat / .lng / .province / .city / .citycode / .district (defaults: Beijing).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;

    private final Runnable mDeliver = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            LocationClientOption option = mOption;
            BDLocation location = readFix(option != null && option.isNeedAddress());
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && option != null && option.getScanSpan() >= 1000) {
                mHandler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    /**
     * The context is ignored; Baidu's client uses it to reach the device's location services.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mDeliver);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mDeliver);
    }

    /**
     * Coordinates are returned as read, with no conversion for the coordinate type an option
     * names, unlike Baidu's client.
     */
    private static BDLocation readFix(boolean address) {
        double lat = Double.parseDouble(System.getProperty("baidu.location.lat", "39.915"));
        double lng = Double.parseDouble(System.getProperty("baidu.location.lng", "116.404"));
        if (!address) {
            return new BDLocation(lat, lng, null, null, null, null);
        }
        return new BDLocation(lat, lng,
                System.getProperty("baidu.location.province", "北京市"),
                System.getProperty("baidu.location.city", "北京市"),
                System.getProperty("baidu.location.citycode", "131"),
                System.getProperty("baidu.location.district", "东城区"));
    }
}
