/*
 * Read-only holder of one programme's id, title, picture, page url and add time. There are no
 * setters, so values are filled from outside and returned unchanged; a missing id reads as zero.
 */
package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One programme of the programme list (ApiService.getProgramList, getProgramById).
 */
public class ProgramEntity {
    private int id;
    private String title;
    private String pic;
    private String url;
    private String addTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getAddTime() {
        return addTime;
    }
}
