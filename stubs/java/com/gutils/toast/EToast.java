// Stand-in for the GUtils library (com.gutils): reset() lets a closing screen drop the in-window toast it showed.
// Only reset() is called, and nothing here shows such a toast, so there is nothing to drop.
package com.gutils.toast;

public class EToast {
    public static void reset() {
    }
}
