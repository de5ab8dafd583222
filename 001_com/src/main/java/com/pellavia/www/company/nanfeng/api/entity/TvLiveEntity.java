/*
 * Read-only pair of a media item's display name and page url; either is null when the answer omits
 * it.
 */
package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One item of a media list (media/getMediaList, media/getLiveChannelNewList): its name and page.
 */
public class TvLiveEntity {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
