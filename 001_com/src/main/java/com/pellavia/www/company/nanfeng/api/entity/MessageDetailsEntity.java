package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One system message's text (v5/user/getMfMessageInfo); addTime in ms.
 */
public class MessageDetailsEntity {
    private long addTime;
    private String content;

    public long getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }
}
