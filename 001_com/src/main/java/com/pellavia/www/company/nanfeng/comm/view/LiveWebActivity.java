package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Context;

/**
 * A live page: the in-app browser whose page may also offer a report from its own share sheet
 * (AndroidInterface.showShare).
 */
public class LiveWebActivity extends EasyWebActivity {

    public static void startActivity(Context context, String title, String url) {
        context.startActivity(startWebIntent(context, title, url).setClass(context, LiveWebActivity.class));
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        androidInterface.setLive(true);
    }
}
