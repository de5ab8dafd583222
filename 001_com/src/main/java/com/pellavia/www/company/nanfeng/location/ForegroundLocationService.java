/*
 * Process-wide singleton owning at most one LocationClient. start builds and starts the client
 * with high accuracy, GPS, the "bd09ll" coordinate type and address lookup; stop unregisters the
 * listener and drops the client. Both are guarded by the null check on client, so repeated or
 * out-of-order calls are harmless. Every fix reaches the shared listener, which stores it in
 * BaiduLocationInfos before posting the event, so a subscriber reading the stored values on SUC
 * sees the new fix.
 */
package com.pellavia.www.company.nanfeng.location;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pellavia.www.company.nanfeng.event.LocationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Locates the device while the app is in front (Baidu location): each fix is stored in
 * BaiduLocationInfos and announced with a LocationEvent, SUC when it has a city, else FAIL.
 */
public class ForegroundLocationService {

    private static ForegroundLocationService instance;
    private final Context context;
    private LocationClient client;

    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix without a city counts as a failure and leaves the stored location untouched,
            // so the last good values stay readable.
            if (location != null && !TextUtils.isEmpty(location.getCity())) {
                BaiduLocationInfos.getInstance().setLocation(location);
                EventBus.getDefault().post(new LocationEvent(LocationEvent.LocationState.SUC));
            } else {
                EventBus.getDefault().post(new LocationEvent(LocationEvent.LocationState.FAIL));
            }
        }
    };

    private ForegroundLocationService(Context context) {
        // Application context, since the singleton outlives any screen.
        this.context = context.getApplicationContext();
    }

    public static synchronized ForegroundLocationService getInstance(Context context) {
        if (instance == null) {
            instance = new ForegroundLocationService(context);
        }
        return instance;
    }

    public void start() {
        // Already running, so a second start does nothing rather than creating a second client.
        if (client != null) return;
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Address lookup supplies the city; without a city the listener reports FAIL.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(listener);
        client.start();
    }

    public void stop() {
        if (client == null) return;
        client.unRegisterLocationListener(listener);
        client.stop();
        client = null;
    }
}
