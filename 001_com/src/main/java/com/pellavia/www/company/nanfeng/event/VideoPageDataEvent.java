/*
 * Wraps a list of news entries; the list reference is stored as given, so changes made through it
 * elsewhere show up here, and setEntities can swap it.
 */
package com.pellavia.www.company.nanfeng.event;

import com.pellavia.www.company.nanfeng.api.entity.News2Entity;

import java.util.List;

public class VideoPageDataEvent {

    //加载的视频数据
    private List<News2Entity> entities;

    public VideoPageDataEvent(List<News2Entity> entities) {
        this.entities = entities;
    }

    public List<News2Entity> getEntities() {
        return entities;
    }

    public void setEntities(List<News2Entity> entities) {
        this.entities = entities;
    }
}
