/*
 * Runs every module's start-up once per process in onCreate, in a fixed order. The static instance
 * is set first, then toast, HTTP and library set-up run. Next come crash reporting, analytics,
 * Umeng and JPush, with a debug flag read from DebugUtils. The skin system and its activity
 * callbacks follow, and the DoraemonKit debug tools come last.
 */
package com.pellavia.www.company.nanfeng;

import android.app.Application;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.gutils.GUtils;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.melnefen.cvaar.CivliLibarayApplication;
import com.pellavia.jpush.JPushUtils;
import com.pellavia.umeng.UmengConfig;
import com.pellavia.www.company.nanfeng.skin.CustomSDCardLoader;
import com.pellavia.www.company.nanfeng.skin.CustomZipLoader;
import com.pellavia.www.company.nanfeng.skin.SkinGrayViewInflater;
import com.pellavia.www.company.nanfeng.skin.SkinManager;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.utils.kit.DebugSwitchKit;
import com.pellavia.www.company.nanfeng.utils.kit.HostSwitchKit;
import com.pellavia.www.company.nanfeng.utils.kit.Md5SwitchKit;
import com.pellavia.www.company.nanfeng.utils.kit.SiteIdSwitchKit;
import com.pellavia.www.company.nanfeng.weight.toast.ToastWhiteStyle;
import com.pellavia.xhanalytics.AnalyticsConfig;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;

/**
 * 应用入口：初始化各模块，皮肤与主题回调。
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call, so code reached from those calls can already use
        // getInstance().
        instance = this;
        GUtils.init(this);
        ToastUtils.init(this, new ToastWhiteStyle());
        OkGo.getInstance().init(this);
        CivliLibarayApplication.init(this);
        // Read once here; later changes to the setting do not re-run the analytics or JPush set-up
        // below.
        boolean debug = DebugUtils.getInstance().isDebug();
        CrashReport.initCrashReport(this);
        AnalyticsConfig.init(this, debug);
        UmengConfig.init(this);
        JPushUtils.init(this, debug);
        // Inflaters and loader strategies are registered before loadSkin, so the first skin load
        // can use them.
        SkinCompatManager.withoutActivity(this)
                .addInflater(new SkinGrayViewInflater())
                .addInflater(new SkinAppCompatViewInflater())
                .addStrategy(new CustomZipLoader())
                .addStrategy(new CustomSDCardLoader());
        registerActivityLifecycleCallbacks(ThemeUtils.getActivityLifecycleCallbacks());
        SkinManager.getInstance().loadSkin(false);
        DoraemonKit.install(this, Arrays.asList(new DebugSwitchKit(), new Md5SwitchKit(), new HostSwitchKit(), new SiteIdSwitchKit()));
    }
}
