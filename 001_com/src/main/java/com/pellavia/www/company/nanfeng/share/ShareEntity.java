/*
 * Mutable bean, filled either by the four-argument constructor or by the setters after the empty
 * one. type is final, set to TEXT_IMG in every instance and has no setter, so getType never
 * returns VIDEO.
 */
package com.pellavia.www.company.nanfeng.share;

/**
 * What a share sends: title, description, link and thumbnail url, shared as a web page.
 */
public class ShareEntity {

    public enum ShareType {
        TEXT_IMG, VIDEO
    }

    private String title;
    private String description;
    private String url;
    private String thumb_img;
    private final ShareType type = ShareType.TEXT_IMG;

    public ShareEntity() {
    }

    public ShareEntity(String title, String description, String url, String thumb_img) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.thumb_img = thumb_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public ShareType getType() {
        return type;
    }
}
