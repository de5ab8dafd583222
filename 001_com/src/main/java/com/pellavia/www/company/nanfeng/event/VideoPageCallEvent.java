/*
 * Event bundling the entity list, the column id and the tapped index for opening the video pager.
 * The fields are set in the constructor and only read afterwards.
 */
package com.pellavia.www.company.nanfeng.event;

import com.pellavia.www.company.nanfeng.api.entity.News2Entity;

import java.util.List;

/**
 * Sticky: opens the video pager on the list's entities at the tapped position.
 */
public class VideoPageCallEvent {

    /**
     * The list is kept by reference, not copied, so later changes to it show through the event.
     */
    private List<News2Entity> entities;
    private String columnId;
    private int position;

    public VideoPageCallEvent(List<News2Entity> entities, String columnId, int position) {
        this.entities = entities;
        this.columnId = columnId;
        this.position = position;
    }

    public List<News2Entity> getEntities() {
        return entities;
    }

    public String getColumnId() {
        return columnId;
    }

    public int getPosition() {
        return position;
    }
}
