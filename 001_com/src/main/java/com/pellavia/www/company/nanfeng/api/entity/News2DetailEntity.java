/*
 * Plain holder grouping a video record, a data string, share info, a channel id, and like and
 * collect state. Its accessors only store and return values and perform no checks.
 */
package com.pellavia.www.company.nanfeng.api.entity;

public class News2DetailEntity {

    /**
     * Like flag, distinct from the int digg count, even though both are set through overloads
     * named setDigg.
     */
    private boolean isDigg;


    private VideoEntity video;
    private String data;
    private boolean isCollect;
    private ServerShareEntity share;
    private int channelId;
    private int digg = 0; //点赞数量
    /* 点赞类型 */

    private int praiseType = 1;

    public boolean isDigg() {
        return isDigg;
    }

    /**
     * The boolean overload: setDigg(true) changes only isDigg, while setDigg(5) resolves to the
     * int overload below and changes only the count.
     */
    public void setDigg(boolean digg) {
        isDigg = digg;
    }

    /**
     * Null until setVideo runs, so callers must check it before reading video fields.
     */
    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public ServerShareEntity getShare() {
        return share;
    }

    public void setShare(ServerShareEntity share) {
        this.share = share;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getDigg() {
        return digg;
    }

    public void setDigg(int digg) {
        this.digg = digg;
    }

    /**
     * Returns 1 unless setPraiseType stored another value.
     */
    public int getPraiseType() {
        return praiseType;
    }

    public void setPraiseType(int praiseType) {
        this.praiseType = praiseType;
    }

    /**
     * Static nested video record that can be created without an outer instance. Its vedioTime is a
     * String here, stored without parsing.
     */
    public static class VideoEntity {
        private String videoUrl;
        private String videoImg;
        private int contentid;
        private String vedioTime;
        private String title;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public int getContentid() {
            return contentid;
        }

        public void setContentid(int contentid) {
            this.contentid = contentid;
        }

        public String getVedioTime() {
            return vedioTime;
        }

        public void setVedioTime(String vedioTime) {
            this.vedioTime = vedioTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
