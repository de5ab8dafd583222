/*
 * Immutable pair of a content id and its address, both fixed at construction and returned as
 * given, null included.
 */
package com.pellavia.xhanalytics.model;

/**
 * The content an analytics event is about: its id and address.
 */
public class NewsModel {
    private final String targetId;
    private final String url;

    public NewsModel(String targetId, String url) {
        this.targetId = targetId;
        this.url = url;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUrl() {
        return url;
    }
}
