/*
 * Starts the analytics SDK with a fixed log server, and holds the site id and ip that
 * AnalyticsEvent adds to each event.
 */
package com.pellavia.xhanalytics;

import android.app.Application;

import com.shuwen.analytics.SHWAnalytics;
import com.shuwen.analytics.SHWAnalyticsConfig;

public class AnalyticsConfig {





  public  final static String SITEID="503";
  static  String ip;

    /**
     * isDebug only turns the SDK's log printing on or off.
     */
    public  static void init(Application application, boolean isDebug){
            SHWAnalytics.init(application,
                    new SHWAnalyticsConfig.Builder()
                            .logServer("dot.wts.xinwen.cn")
                            .printLog(isDebug)
                            .build());


    }
}
