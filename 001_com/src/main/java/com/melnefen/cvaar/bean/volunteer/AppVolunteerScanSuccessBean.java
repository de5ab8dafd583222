package com.melnefen.cvaar.bean.volunteer;

import java.io.Serializable;

/**
 * Reply of a check-in or check-out (HttpUtils.VOLUNTEER). status 0 means refused, with error as
 * the reason. project_name is Base64; the times, servicetime and msg are plain.
 */
public class AppVolunteerScanSuccessBean implements Serializable {
    private int status;
    private String error;
    private String project_name;
    private String time_start;
    private String time_end;
    private String servicetime;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getTime_start() {
        return time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public String getServicetime() {
        return servicetime;
    }

    public String getMsg() {
        return msg;
    }
}
