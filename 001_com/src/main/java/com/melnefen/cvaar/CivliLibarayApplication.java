/*
 * Process-wide holder for the application context and a one-shot Baidu location lookup. init
 * stores the application context only on its first call and creates the singleton. initLocation
 * must run after init, because the LocationClient is built from that context. A received fix stops
 * and discards the client. If the fix has a province, its latitude and longitude go into static
 * fields and it is passed once to the registered callAppLocation.
 */
package com.melnefen.cvaar;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melnefen.cvaar.utils.StringUtil;

public class CivliLibarayApplication {

	private static Context sAppContext;
	private static CivliLibarayApplication mCivliLibarayApplication;

	public LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener;
	private callAppLocation mcallAppLocation;

	/**
	 * These stay 0.0 until the first fix that has a province. After that they hold the latest such
	 * fix in the bd09ll coordinate type set below.
	 */
	public static double mLat;
	public static double mLon;


	public static void init(Context context) {
		// Later calls are ignored, so the first context passed in is the one kept.
		if (sAppContext == null) {
			sAppContext = context.getApplicationContext();
			Log.i("page",sAppContext.getPackageName());
			initInstance();
		}
	}

	private static void initInstance() {
		if (mCivliLibarayApplication == null) {
			mCivliLibarayApplication = new CivliLibarayApplication();
		}
	}

	/**
	 * Creates the instance on demand even when init was never called; in that case getAppContext
	 * still returns null.
	 */
	public static CivliLibarayApplication getInstance() {
		initInstance();
		return mCivliLibarayApplication;
	}

	public static Context getAppContext() {
		return sAppContext;
	}


	public void initLocation() {
		// A new client is built after every fix, because the listener sets this field back to
		// null.
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(sAppContext);
		}
		if (mMyLocationListener == null){
			mMyLocationListener = new MyLocationListener();
		}
		mLocationClient.registerLocationListener(mMyLocationListener);
		LocationClientOption mOption=new LocationClientOption();
		mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		mOption.setOpenGps(true);// 设置是否使用gps
		mOption.setCoorType("bd09ll");// 设置返回的定位结果坐标系
		// The interval is 15000 ms, but the listener stops the client on its first result, so each
		// initLocation call yields one fix.
		int span=15000;
		mOption.setScanSpan(span);// 设置发起连续定位请求的间隔，需要大于等于1000ms才是有效的
		mOption.setIsNeedAddress(true);// 设置是否需要地址信息
		mOption.setIsNeedLocationDescribe(true);// 设置是否需要地址描述
		mOption.setIsNeedLocationPoiList(true);// 设置是否需要POI结果
		mOption.setIgnoreKillProcess(false);// 设置是否在stop的时候杀死定位进程
		mOption.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
		mOption.setEnableSimulateGps(false);// 设置是否需要过滤gps仿真结果
		mLocationClient.setLocOption(mOption);
		mLocationClient.start();
	}

	public class MyLocationListener extends BDAbstractLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// The client is torn down before the result is handled, so no further results arrive.
			mLocationClient.setLocOption(null);
			mLocationClient.unRegisterLocationListener(this);
			mLocationClient.stop();
			mLocationClient=null;
			// A fix with an empty province leaves the coordinates and the callback untouched even
			// though the client is already stopped; the callback then waits for a later
			// initLocation.
			if (!StringUtil.isEmptyString(location.getProvince())){
				mLat=location.getLatitude();//纬度
				mLon=location.getLongitude();//经度
				if (mcallAppLocation != null) {
					mcallAppLocation.calLocal(location);
					// The callback is cleared so that each registration receives exactly one
					// location.
					mcallAppLocation = null;
				}
			}
		}

	}

	public void setcallAppLocation(callAppLocation callAppLocation) {
		mcallAppLocation = callAppLocation;
	}

	public interface callAppLocation {
		void calLocal(BDLocation location);
	}
}
