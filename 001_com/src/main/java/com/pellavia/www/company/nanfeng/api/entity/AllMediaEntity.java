/*
 * Five public string fields with no getters or checks; any field left unset is null.
 */
package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One media category of the media tab (mediaCate/getMediaCate); id and type open its list, url
 * its web page.
 */
public class AllMediaEntity {
    public String id;
    public String type;
    public String name;
    public String pic;
    public String url;
}
