/*
 * Read-only holder of one officer's id, name, logo and current job. The fields are filled from
 * outside and returned as is by plain getters.
 */
package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One officer of the government list (office/getOfficePersonList).
 */
public class PoliticsEntity {
    private int id;
    private String name;
    private String logo;
    private String current_job;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCurrent_job() {
        return current_job;
    }
}
