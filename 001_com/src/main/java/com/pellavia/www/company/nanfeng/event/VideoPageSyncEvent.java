/*
 * Wraps a single news entry by reference; the entry can be replaced later through setEntity.
 */
package com.pellavia.www.company.nanfeng.event;

import com.pellavia.www.company.nanfeng.api.entity.News2Entity;

public class VideoPageSyncEvent {

    private News2Entity entity;

    public VideoPageSyncEvent(News2Entity entity) {
        this.entity = entity;
    }

    public News2Entity getEntity() {
        return entity;
    }

    public void setEntity(News2Entity entity) {
        this.entity = entity;
    }
}
