/*
 * Adds the article's HTML and title to the inherited detail fields; both are read-only here.
 */
package com.pellavia.www.company.nanfeng.api.entity;

/**
 * A newspaper article (v4/paper/show): an article detail (share, praise, collect) whose HTML is
 * result.
 */
public class PaperDetailEntity extends News2DetailEntity {
    private String result;
    private String title;

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }
}
