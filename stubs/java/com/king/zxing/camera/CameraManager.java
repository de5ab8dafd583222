// Stand-in for ZXing-lite 1.x (com.king.zxing), a camera device: there is no camera here, so it is never open.
package com.king.zxing.camera;

public class CameraManager {
    public boolean isOpen() {
        // Fixed false, unlike ZXing-lite.
        return false;
    }
}
