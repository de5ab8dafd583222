/*
 * Event pairing a share channel with the shared url; both are set once in the constructor and only
 * read back.
 */
package com.pellavia.www.company.nanfeng.event;

public class ShareStatisticEvent {

    private String channel;
    private String url;

    public ShareStatisticEvent(String channel, String url) {
        this.channel = channel;
        this.url = url;
    }

    public String getChannel() {
        return channel;
    }

    public String getUrl() {
        return url;
    }
}
