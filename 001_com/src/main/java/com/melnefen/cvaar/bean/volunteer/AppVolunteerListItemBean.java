package com.melnefen.cvaar.bean.volunteer;

/**
 * One row of "my projects" (HttpUtils.myVOLUNTEER). p_name and p_introduction are Base64.
 */
public class AppVolunteerListItemBean {
    private int p_id;
    private String p_name;
    private String p_starttime;
    private String p_introduction;

    public int getP_id() {
        return p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_starttime() {
        return p_starttime;
    }

    public String getP_introduction() {
        return p_introduction;
    }
}
