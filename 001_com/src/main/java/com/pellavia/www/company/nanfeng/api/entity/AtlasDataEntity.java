/*
 * Adds the photo list to the inherited article detail, and exposes the parent's collect flag under
 * the names isIsCollect and setIsCollect, which only forward to isCollect and setCollect.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.util.List;

/**
 * A photo gallery (v4/news/picture): an article detail (share, praise, collect, channel) with its
 * photos.
 */
public class AtlasDataEntity extends News2DetailEntity {
    /**
     * Only read here; null when the answer carries no photos.
     */
    private List<GallerysBean> gallerys;

    public boolean isIsCollect() {
        return isCollect();
    }

    public void setIsCollect(boolean isCollect) {
        setCollect(isCollect);
    }

    public List<GallerysBean> getGallerys() {
        return gallerys;
    }

    /**
     * One photo and its caption.
     */
    public static class GallerysBean {
        private String url;
        private String desc;

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }
    }
}
