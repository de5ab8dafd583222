/*
 * Carries an app update answer: an upgrade flag, a force flag, the latest version string, a prompt
 * and a download address. It implements Parcelable so it can move between Android components.
 * writeToParcel and the protected Parcel constructor must agree on field order, and CREATOR
 * connects that constructor to Android's unparceling.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateAppEntity implements Parcelable {

    /**
     * Both flags are plain ints. Nothing here limits them to 0 or 1, so callers decide what each
     * value means.
     */
    private int upgradeFlag;
    private int forceFlag;
    private String lastVersion;
    private String upgradePrompt;
    private String upgradeUrl;

    public int getUpgradeFlag() {
        return upgradeFlag;
    }

    public void setUpgradeFlag(int upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }

    public int getForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(int forceFlag) {
        this.forceFlag = forceFlag;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getUpgradePrompt() {
        return upgradePrompt;
    }

    public void setUpgradePrompt(String upgradePrompt) {
        this.upgradePrompt = upgradePrompt;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints are written first, then three strings. The Parcel constructor reads them back
        // in exactly this sequence, so reordering one side only would mix up the values.
        dest.writeInt(this.upgradeFlag);
        dest.writeInt(this.forceFlag);
        dest.writeString(this.lastVersion);
        dest.writeString(this.upgradePrompt);
        dest.writeString(this.upgradeUrl);
    }

    public UpdateAppEntity() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Any string written as null
     * comes back as null.
     */
    protected UpdateAppEntity(Parcel in) {
        this.upgradeFlag = in.readInt();
        this.forceFlag = in.readInt();
        this.lastVersion = in.readString();
        this.upgradePrompt = in.readString();
        this.upgradeUrl = in.readString();
    }

    public static final Creator<UpdateAppEntity> CREATOR = new Creator<UpdateAppEntity>() {
        @Override
        public UpdateAppEntity createFromParcel(Parcel source) {
            return new UpdateAppEntity(source);
        }

        @Override
        public UpdateAppEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for Android to fill.
            return new UpdateAppEntity[size];
        }
    };
}
