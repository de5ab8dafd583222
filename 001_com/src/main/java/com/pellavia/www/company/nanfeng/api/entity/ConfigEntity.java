/*
 * Read-only tab entry with no setters, so each field holds what parsing put there, or null or 0
 * when absent.
 */
package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One bottom tab of assets main.json: type 1 news, 2 video, 3 media, 4 mine, 5 web (url_name),
 * 6 one news column (id = model id, columnId).
 */
public class ConfigEntity {
    /**
     * Decides which other fields apply: url_name for type 5, id and columnId for type 6; an absent
     * type reads as 0, which matches no tab.
     */
    private int type;
    private String id;
    private String columnId;
    private String title;
    private String icon;
    private String select_icon;
    private String url_name;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getSelect_icon() {
        return select_icon;
    }

    public String getUrl_name() {
        return url_name;
    }
}
