/*
 * Debug screen for the site ID: it supplies the HostActivity title, read and save hooks, and reads
 * and writes the value through the DebugUtils singleton.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;

/**
 * 调试工具：切换站点ID。
 */
public class SiteIdActivity extends HostActivity {

    @Override
    protected int getTitleRes() {
        return R.string.siteid_switch;
    }

    @Override
    protected String read() {
        return DebugUtils.getInstance().getSiteId();
    }

    @Override
    protected void save(String value) {
        DebugUtils.getInstance().setSiteId(value);
    }
}
