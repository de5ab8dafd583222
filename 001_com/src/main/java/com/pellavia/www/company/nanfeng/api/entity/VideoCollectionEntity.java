/*
 * Describes one item in a video list: channel, content id, type and show type, titles, times,
 * video and image addresses, live and top flags, counts, tag, origin, keyword, web link and a list
 * of title pictures with size data. Values go in through setters and come out through getters with
 * no checks or conversion, so every field keeps its Java default (null or 0) until set. It
 * implements neither Serializable nor Parcelable, so it cannot be put directly into an Intent or
 * Bundle extra.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.util.List;

public class VideoCollectionEntity {
    private int channelId;
    /**
     * The name is spelled channleName, and getChannleName and setChannleName keep that spelling.
     * Renaming the field changes the property name seen by anything that maps fields by name.
     */
    private String channleName;
    private String imageURL;
    private int contentid;
    private int type;
    private String title;
    private String publishTime;
    /**
     * vedioTime is a String rather than a number, so any duration arithmetic must parse it first.
     */
    private String vedioTime;


    private String videoUrl;
    private String videoImg;
    /**
     * isLive is an int, not a boolean, and getIsLive returns it raw. Nothing here says which
     * values mean live.
     */
    private int isLive;
    /**
     * Counts are ints that default to 0, and an unset count reads the same as a real zero.
     */
    private int commentNum;
    private String friendlyTime;
    /**
     * showType and type are separate ints, and nothing in this class ties one to the other.
     */
    private int showType;
    private String verifyTime;
    private String shortTitle;

    /**
     * Null until setTitlePics runs. getTitlePics returns this same list, so edits made through it
     * change the entity.
     */
    private List<TitlePicsBean> titlePics;

    /**
     * One picture entry holds a file extension, pixel width and height, an address and a
     * description. Width and height stay 0 until set, so a ratio such as width / height needs a
     * zero guard (640 / 360 works, 640 / 0 does not).
     */
    public static class TitlePicsBean {

        private String ext;
        private int width;
        private String url;
        private int height;
        private String desc;

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    private int hitNum;
    /**
     * tagTitle is typed Object, so the getter returns whatever was set and callers must check or
     * cast its type.
     */
    private Object tagTitle;
    private int tagId;
    private String origin;
    private int picNum;
    private int topFlag;

    /**
     * An accessor may sit above the field it uses, because Java resolves topImgUrl from its
     * declaration further down.
     */
    public String getTopImgUrl() {
        return topImgUrl;
    }

    public void setTopImgUrl(String topImgUrl) {
        this.topImgUrl = topImgUrl;
    }

    private String topImgUrl;//二楼轮播最后一张图片

    /**
     * endTime and startTime are ints, so stored values must fit in 32 bits. Nothing here checks
     * that the end comes after the start.
     */
    private int endTime;
    private int sourceNewsId;//根据此id 跳转图集详情
    private String topicImageUrl;
    private String keyword;
    private String webLink;
    private int startTime;//判断直播状态
    /**
     * An int flag whose getter returns the raw value without turning it into a boolean.
     */
    private int syncNewestEnabled;

    public int getSourceNewsId() {
        return sourceNewsId;
    }

    public void setSourceNewsId(int sourceNewsId) {
        this.sourceNewsId = sourceNewsId;
    }

    public String getTopicImageUrl() {
        return topicImageUrl;
    }

    public void setTopicImageUrl(String topicImageUrl) {
        this.topicImageUrl = topicImageUrl;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public int getSyncNewestEnabled() {
        return syncNewestEnabled;
    }

    public void setSyncNewestEnabled(int syncNewestEnabled) {
        this.syncNewestEnabled = syncNewestEnabled;
    }

    public int getHitNum() {
        return hitNum;
    }

    public void setHitNum(int hitNum) {
        this.hitNum = hitNum;
    }

    public Object getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(Object tagTitle) {
        this.tagTitle = tagTitle;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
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

    public String getFriendlyTime() {
        return friendlyTime;
    }

    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getChannleName() {
        return channleName;
    }

    public void setChannleName(String channleName) {
        this.channleName = channleName;
    }

    public int getContentid() {
        return contentid;
    }

    public void setContentid(int contentid) {
        this.contentid = contentid;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public String getVedioTime() {
        return vedioTime;
    }

    public void setVedioTime(String vedioTime) {
        this.vedioTime = vedioTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored list, or null if none was set. Callers should check for null before
     * iterating.
     */
    public List<TitlePicsBean> getTitlePics() {
        return titlePics;
    }

    public void setTitlePics(List<TitlePicsBean> titlePics) {
        this.titlePics = titlePics;
    }
}
