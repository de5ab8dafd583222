// Stand-in for ZXing-lite 1.x (com.king.zxing), a camera device: hears a scanned code; true means the caller handled it.
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
