// Stand-in for Umeng share (com.umeng.socialize), a service: a share succeeds when the platform's app counts as installed (UMShareAPI.setInstalled), else it fails; the last share is kept for tests.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private static ShareAction sLast;

    private final Activity mActivity;
    private BaseMediaObject mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public static ShareAction getLast() {
        return sLast;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public BaseMediaObject getMedia() {
        return mMedia;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public void share() {
        sLast = this;
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        final boolean installed = UMShareAPI.get(mActivity).isInstall(mActivity, platform);
        // With no callback this stub does nothing more, while the real share still opens the
        // platform.
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        UMShareAPI.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, new Throwable("2008 没有安装应用"));
                }
            }
        });
    }
}
