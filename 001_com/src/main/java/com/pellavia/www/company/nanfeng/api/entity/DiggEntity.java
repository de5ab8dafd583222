/*
 * Holds three int counters for a like action and moves them through an Android Parcel.
 * writeToParcel writes diggType, diggNum and digg in that order, and the Parcel constructor reads
 * them back in the same order, so the two must stay matched.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DiggEntity implements Parcelable{

    public int diggType;
    public int diggNum = 0;
    public int digg;

    public DiggEntity() {
    }

    protected DiggEntity(Parcel in) {
        diggType = in.readInt();
        diggNum = in.readInt();
        digg = in.readInt();
    }


    public static final Creator<DiggEntity> CREATOR = new Creator<DiggEntity>() {
        @Override
        public DiggEntity createFromParcel(Parcel in) {
            return new DiggEntity(in);
        }

        @Override
        public DiggEntity[] newArray(int size) {
            return new DiggEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means none of the contents needs special parcel handling such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(diggType);
        dest.writeInt(diggNum);
        dest.writeInt(digg);
    }
}
