// Stand-in for Umeng share (com.umeng.socialize), a service: the screen WeChat calls back into; with no WeChat answer to pass on it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
