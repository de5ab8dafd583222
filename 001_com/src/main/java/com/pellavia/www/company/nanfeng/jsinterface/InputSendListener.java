/*
 * Receives the text sent from the `InputDialog` opened by `AndroidInterface.openInput`. It always
 * dismisses the dialog, and empty text ends there. Other text goes back to the page's callback
 * with code 0 and is recorded as a comment in analytics under the bridge's current id.
 */
package com.pellavia.www.company.nanfeng.jsinterface;

import android.app.Dialog;
import android.text.TextUtils;

import com.pellavia.www.company.nanfeng.weight.dialog.InputDialog;
import com.pellavia.xhanalytics.AnalyticsManager;

class InputSendListener implements InputDialog.OnDialogClickListener {
    final String callback;
    final AndroidInterface androidInterface;

    InputSendListener(AndroidInterface androidInterface, String callback) {
        this.androidInterface = androidInterface;
        this.callback = callback;
    }

    @Override
    public void onSend(Dialog dialog, String data) {
        dialog.dismiss();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        androidInterface.runJsMethod(androidInterface.getJsObject(callback, 0, "输入内容", data));
        AnalyticsManager.getInstance().onComment(androidInterface.id, data);
    }
}
