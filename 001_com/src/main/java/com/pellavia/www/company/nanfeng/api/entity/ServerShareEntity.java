/*
 * Holds the data for sharing one piece of content: a link, a content id, a picture, a title, a
 * channel id and text. It implements Parcelable so Android can pass it between components.
 * writeToParcel flattens the six fields in a fixed order, and CREATOR rebuilds an instance through
 * the protected Parcel constructor, which reads them back in that same order.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerShareEntity implements Parcelable {

    private String webLink;
    private int contentId;
    private String titlePic;
    private String title;
    private int channelId;
    private String content;

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors, since only strings and
        // ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. The Parcel constructor reads by position, so
        // reordering, adding or dropping a write without the matching read shifts every later
        // field.
        dest.writeString(this.webLink);
        dest.writeInt(this.contentId);
        dest.writeString(this.titlePic);
        dest.writeString(this.title);
        dest.writeInt(this.channelId);
        dest.writeString(this.content);
    }

    /**
     * The no-argument constructor leaves the strings null and both ids 0 until the setters run.
     */
    public ServerShareEntity() {
    }

    protected ServerShareEntity(Parcel in) {
        this.webLink = in.readString();
        this.contentId = in.readInt();
        this.titlePic = in.readString();
        this.title = in.readString();
        this.channelId = in.readInt();
        this.content = in.readString();
    }

    /**
     * Android finds this static field by name when it unparcels the class. newArray only allocates
     * a typed array of nulls of the requested size.
     */
    public static final Creator<ServerShareEntity> CREATOR = new Creator<ServerShareEntity>() {
        @Override
        public ServerShareEntity createFromParcel(Parcel source) {
            return new ServerShareEntity(source);
        }

        @Override
        public ServerShareEntity[] newArray(int size) {
            return new ServerShareEntity[size];
        }
    };
}
