/*
 * Carries one content item in public fields and nested lists, and is Parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor walk the fields in
 * one fixed order that differs from declaration order (views comes before commentNum). Both must
 * change together, or every later field is read from the wrong slot. Nested News2Entity lists go
 * through this class's CREATOR recursively. The Serializable helper types go through writeList and
 * readList, while ServerShareEntity, DiggEntity and Column2Entity are Parcelable themselves.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellavia.www.company.nanfeng.db.model.Column2Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are public and mutable. Several lists hold this same type, so one item can contain
 * further complete items, and each of those is parcelled with all of its own lists.
 */
public class News2Entity implements Parcelable {
    /*--------------------公共字段-----------------------*/

    public int showType; // 展示样式
    public int columnType; // 栏目类型
    public int type; // 内容类型

    public int contentid; // 内容id
    public String title; // 标题

    public int picNum = 0; // 图集图片张数
    public String webLink; // 跳转网页用链接
    public String videoUrl; // 视频用链接
    public String videoTime; // 视频长度
    public int commentNum; // 评论数量
    public String views; // 阅读量
    public ServerShareEntity shareEntity; // 分享信息
    public List<NewsTitleImage> titlePics; // 标题图片
    public List<News2Entity> falshList; // 轮播列表
    public List<News2Entity> topicList; // 专题列表
    public List<News2Entity> imageList; // 图片列表
    public List<NewsTag> tagTitle; // 标签
    public List<NewsTag> tips; // 标签
    public List<NewsMedia> allmedia; // 媒体等标签
    public List<Column2Entity> subCategory;  // 子栏目
    public List<NewsButton> subNav;  // 按钮
    /*--------------------公共字段-----------------------*/
    public String wxid;
    public String wxpath;
    /**
     * Parcelled last. It may be null, since writeParcelable and readParcelable both carry a null
     * through.
     */
    public DiggEntity diggEntity;

    public News2Entity() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote. For example, swapping the views and
     * commentNum reads would misread both slots and every field after them.
     */
    protected News2Entity(Parcel in) {
        showType = in.readInt();
        columnType = in.readInt();
        type = in.readInt();
        contentid = in.readInt();
        title = in.readString();
        picNum = in.readInt();
        webLink = in.readString();
        videoUrl = in.readString();
        videoTime = in.readString();
        views = in.readString();
        commentNum = in.readInt();
        // Uses ServerShareEntity's class loader so readParcelable can rebuild the stored class; a
        // null written by writeParcelable comes back as null.
        shareEntity = in.readParcelable(ServerShareEntity.class.getClassLoader());
        // This list, like tagTitle, tips, allmedia and subNav, is created here before readList
        // fills it. After unparcelling these five are never null, though they may be empty.
        titlePics = new ArrayList<>();
        in.readList(titlePics, NewsTitleImage.class.getClassLoader());
        // createTypedArrayList builds the list itself and returns null when a null list was
        // written, so falshList, topicList, imageList and subCategory can come back null.
        falshList = in.createTypedArrayList(News2Entity.CREATOR);
        topicList = in.createTypedArrayList(News2Entity.CREATOR);
        imageList = in.createTypedArrayList(News2Entity.CREATOR);
        tagTitle = new ArrayList<>();
        in.readList(tagTitle, NewsTag.class.getClassLoader());
        tips = new ArrayList<>();
        in.readList(tips, NewsTag.class.getClassLoader());
        allmedia = new ArrayList<>();
        in.readList(allmedia, NewsMedia.class.getClassLoader());
        subCategory = in.createTypedArrayList(Column2Entity.CREATOR);
        subNav = new ArrayList<>();
        in.readList(subNav, NewsButton.class.getClassLoader());
        wxid = in.readString();
        wxpath = in.readString();
        diggEntity = in.readParcelable(DiggEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means no contents need special parcel handling such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showType);
        dest.writeInt(columnType);
        dest.writeInt(type);
        dest.writeInt(contentid);
        dest.writeString(title);
        dest.writeInt(picNum);
        dest.writeString(webLink);
        dest.writeString(videoUrl);
        dest.writeString(videoTime);
        dest.writeString(views);
        dest.writeInt(commentNum);
        // writeParcelable stores the class name along with the object's own data, which lets
        // readParcelable find the class again; null is allowed.
        dest.writeParcelable(shareEntity, flags);
        // writeList stores each element as a generic value. The helper types are Serializable, so
        // their elements go through Java serialization rather than a CREATOR.
        dest.writeList(titlePics);
        // Typed lists write elements without class names, so the reader has to supply the matching
        // CREATOR, as the constructor does with News2Entity.CREATOR.
        dest.writeTypedList(falshList);
        dest.writeTypedList(topicList);
        dest.writeTypedList(imageList);
        dest.writeList(tagTitle);
        dest.writeList(tips);
        dest.writeList(allmedia);
        dest.writeTypedList(subCategory);
        dest.writeList(subNav);
        dest.writeString(wxid);
        dest.writeString(wxpath);
        dest.writeParcelable(diggEntity, flags);
    }

    /**
     * Serializable so it can travel inside writeList. It is used by both tagTitle and tips, and
     * its colours are kept as strings without parsing.
     */
    public static class NewsTag implements java.io.Serializable {
        public int tagId;
        public String title;
        public String backgroundColor;
        public String textColor;
        public String borderColor;
    }

    /**
     * A single url field, Serializable so it can use the same writeList path as the other helpers.
     */
    public static class NewsTitleImage implements java.io.Serializable {
        public String url;
    }

    /**
     * Element type of allmedia. It has public fields with no checks and travels through writeList
     * as a Serializable value.
     */
    public static class NewsMedia implements java.io.Serializable {
        public int id; // 跳转界面使用id
        public String title; // 媒体名称
        public String icon; // 媒体头像url
        public String url; //　跳转地址
        public int type; // 跳转界面标识
    }

    /**
     * Unlike the other helpers, it keeps its fields private behind accessors, while still being
     * Serializable for subNav's writeList path. Its wxid and wxpath are separate from the outer
     * item's fields of the same names.
     */
    public static class NewsButton implements java.io.Serializable {

        private String icon;
        private int id;
        private String title;
        private int type; // 类型
        private String url; // 跳转地址
        private String wxid;  // 微信小程序id
        private String wxpath;  // 微信小程序路径
        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWxpath() {
            return wxpath;
        }

        public void setWxpath(String wxpath) {
            this.wxpath = wxpath;
        }
        public String getWxid() {
            return wxid;
        }

        public void setWxid(String wxid) {
            this.wxid = wxid;
        }
    }

    /**
     * Android uses this to rebuild items from a Parcel. The constructor also passes it to
     * createTypedArrayList for the three nested News2Entity lists.
     */
    public static final Creator<News2Entity> CREATOR = new Creator<News2Entity>() {
        @Override
        public News2Entity createFromParcel(Parcel in) {
            return new News2Entity(in);
        }

        @Override
        public News2Entity[] newArray(int size) {
            return new News2Entity[size];
        }
    };
}
