/*
 * Adds a DoraemonKit tool entry that opens Md5Activity when tapped. It uses the shared ic_debug
 * icon and the md5_switch label, and its app-init hook is empty.
 */
package com.pellavia.www.company.nanfeng.utils.kit;

import android.content.Context;
import android.content.Intent;

import com.didichuxing.doraemonkit.kit.IKit;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.comm.view.Md5Activity;

public class Md5SwitchKit implements IKit {


    public Md5SwitchKit() {

    }

    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, Md5Activity.class);
        // Without the NEW_TASK flag, launching from a non-Activity Context such as the application
        // context would fail.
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
        return R.string.md5_switch;
    }

    @Override
    public void onAppInit(Context context) {
    }
}
