/*
 * Base shape for comment and reply messages, which add nothing of their own; every field is
 * read-only here.
 */
package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One message: its id, what it is about (contentid, title), text and time (ms).
 */
public class MessageDetailsEntity {
    private int id;
    private int contentid;
    private String title;
    /**
     * A long because millisecond times overflow an int.
     */
    private long addTime;
    private String content;

    public int getId() {
        return id;
    }

    public int getContentid() {
        return contentid;
    }

    public String getTitle() {
        return title;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }
}
