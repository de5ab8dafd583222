// Stand-in for Baidu location (com.baidu.location), a device service: request options; only the repeat span and the address switch change the stand-in's fixes.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private int mScanSpan;
    private boolean mNeedAddress;

    public int getScanSpan() {
        return mScanSpan;
    }

    /** Repeats the fix every span ms while started; below 1000 a single fix is given. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public boolean isNeedAddress() {
        return mNeedAddress;
    }

    /** Without it a fix carries no province, city, city code or district. */
    public void setIsNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
    }

    // The options below shape how a device finds its fix; a fix read from a setting ignores them.
    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
