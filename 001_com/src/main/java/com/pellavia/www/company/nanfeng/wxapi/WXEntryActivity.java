/*
 * Activity that adds nothing to its parent callback activity; all behaviour is inherited.
 */
package com.pellavia.www.company.nanfeng.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
