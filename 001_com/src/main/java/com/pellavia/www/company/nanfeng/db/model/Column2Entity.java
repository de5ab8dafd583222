/*
 * Holds one channel entry: Gson fills the annotated fields from JSON keys of the same names, and
 * Parcelable carries seven fields between Android components. The contact-list interface gives
 * fullName as the index key and channelName as the display text. The natural order puts pinned
 * entries first, and three negative constants sit beside the group field, which defaults to 0.
 */
package com.pellavia.www.company.nanfeng.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pellavia.www.company.nanfeng.utils.pingyin.ContactItemInterface;

public class Column2Entity implements ContactItemInterface,
        Comparable<Column2Entity>, Parcelable {

    /* 城市的group*/
    public static final int CITY_GROUP = -1;
    /* 用户订阅的group*/
    public static final int USER_GROUP = -2;
    /*其他的group*/
    public static final int OTHER_GROUP = -3;

    /**
     * Rebuilds entries through the Parcel constructor, so only the seven fields it reads survive a
     * trip; isTop, group, fullName, initial, isSelected, id, isNew and the other fields come back
     * as their initial values.
     */
    public static final Parcelable.Creator<Column2Entity> CREATOR =
            new Parcelable.Creator<Column2Entity>() {
                public Column2Entity createFromParcel(Parcel source) {
                    return new Column2Entity(source);
                }

                public Column2Entity[] newArray(int size) {
                    return new Column2Entity[size];
                }
            };
    @SerializedName("channelName")
    public String channelName;// 栏目名字
    @SerializedName("channelId")
    public String channelId;// 栏目id
    /**
     * Only the value 1 counts as pinned in compareTo; any other value sorts with the unpinned
     * entries.
     */
    public int isTop = 0;// 0：未置顶 1：置顶
    public String other1 = "";
    public String other2 = "";
    public String other3 = "";

    public int id;
    public String fullName;
    public String initial;
    public boolean isSelected = false;
    public int group = 0;

    public int catId = 0;

    @SerializedName("type")
    public int type;

    public int isNew = 0;

    //  跳转的链接地址
    @SerializedName("url")
    public String url;

    @SerializedName("category")
    public String category;

    @SerializedName("parenId")
    public String parenId;

    public Column2Entity() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel wrote them (string, string, int, three
     * strings, int); changing the order on one side without the other shifts every later value.
     */
    protected Column2Entity(Parcel in) {
        this.channelId = in.readString();
        this.channelName = in.readString();
        this.type = in.readInt();
        this.url = in.readString();
        this.category = in.readString();
        this.parenId = in.readString();
        this.catId = in.readInt();
    }

    @Override
    public String toString() {
        // Joins group, channelId, channelName and type with && separators, e.g.
        // group=0&&channelId=12&&channelName=News&&type=1; a null string prints as null.
        return "group=" + this.group + "&&channelId=" + this.channelId
                + "&&channelName=" + this.channelName +
                "&&type=" + this.type;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and UI state such as isSelected and isTop is not written, so it is lost
     * across a parcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channelId);
        dest.writeString(this.channelName);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.category);
        dest.writeString(this.parenId);
        dest.writeInt(this.catId);
    }

    /**
     * Index key comes from fullName, not channelName, and is null unless fullName was set.
     */
    @Override
    public String getItemForIndex() {
        return fullName;
    }

    @Override
    public String getDisplayInfo() {
        return channelName;
    }

    //根据当前是否置顶，来确定List集合中数据排放顺序
    @Override
    public int compareTo(Column2Entity entity) {
        // Pinned items (isTop 1) come before the others; two pinned or two unpinned items are
        // equal.
        if (this.isTop == 1) {
            return entity.isTop == 1 ? 0 : -1;
        } else {
            // Example: an unpinned entry compared with a pinned one returns 1, so a stable sort of
            // [unpinned A, pinned B] gives [B, A] and keeps the order within each group.
            return entity.isTop == 1 ? 1 : 0;
        }
    }
}
