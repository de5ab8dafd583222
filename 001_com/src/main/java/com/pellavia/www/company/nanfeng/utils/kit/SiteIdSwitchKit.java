/*
 * Adds a DoraemonKit tool entry that opens SiteIdActivity when tapped. It uses the shared ic_debug
 * icon and the siteid_switch label, and its app-init hook is empty.
 */
package com.pellavia.www.company.nanfeng.utils.kit;

import android.content.Context;
import android.content.Intent;

import com.didichuxing.doraemonkit.kit.IKit;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.comm.view.SiteIdActivity;

public class SiteIdSwitchKit implements IKit {


    public SiteIdSwitchKit() {

    }

    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, SiteIdActivity.class);
        // The NEW_TASK flag allows starting from any Context, not only an Activity, because the
        // caller's Context type is not fixed here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_debug;
    }

    @Override
    public int getName() {
        return R.string.siteid_switch;
    }

    @Override
    public void onAppInit(Context context) {
    }
}
