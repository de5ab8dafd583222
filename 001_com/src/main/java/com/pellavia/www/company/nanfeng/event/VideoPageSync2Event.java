/*
 * Event pairing one changed News2Entity with its index, so the receiving side can find the row to
 * update.
 */
package com.pellavia.www.company.nanfeng.event;

import com.pellavia.www.company.nanfeng.api.entity.News2Entity;

/**
 * An entity changed in the video pager, with its position in the list.
 */
public class VideoPageSync2Event {

    /**
     * Held by reference, so the receiver sees the same object the pager changed.
     */
    private News2Entity entity;
    private int position;

    public VideoPageSync2Event(News2Entity entity, int position) {
        this.entity = entity;
        this.position = position;
    }

    public News2Entity getEntity() {
        return entity;
    }

    public int getPosition() {
        return position;
    }
}
