/*
 * Carries a content id, model id and video URL, all fixed at construction; the constructor takes
 * them in the reverse of the field order.
 */
package com.pellavia.www.company.nanfeng.event;

public class VideoClickEvent {

    private String videoUrl;
    private String modelId;
    private int contentid;

    public VideoClickEvent(int contentid, String modelId, String videoUrl) {
        this.contentid = contentid;
        this.modelId = modelId;
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getModelId() {
        return modelId;
    }

    public int getContentid() {
        return contentid;
    }
}
