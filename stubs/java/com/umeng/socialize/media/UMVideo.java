// Stand-in for Umeng share (com.umeng.socialize), a service: a shared video page.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
