/*
 * Handles the logout confirmation dialog opened by `AndroidInterface.signout`. The dialog is
 * always cancelled first. Only a Confirm choice logs out the volunteer and then the main user, and
 * after that asks the bridge to close its activity.
 */
package com.pellavia.www.company.nanfeng.jsinterface;

import android.app.Dialog;

import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.utils.VolunteerUserHelper;
import com.pellavia.www.company.nanfeng.weight.dialog.ExitDialog;

class ExitClickListener implements ExitDialog.OnDialogClickListener {
    final AndroidInterface androidInterface;

    ExitClickListener(AndroidInterface androidInterface) {
        this.androidInterface = androidInterface;
    }

    @Override
    public void onClick(Dialog dialog, ExitDialog.DialogType type) {
        dialog.cancel();
        if (type == ExitDialog.DialogType.Confirm) {
            VolunteerUserHelper.getInstance().logout();
            UserHelper.getInstance().logout();

            androidInterface.closeActivity();
        }
    }
}
