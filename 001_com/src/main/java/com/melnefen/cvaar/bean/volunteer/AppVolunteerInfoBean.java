package com.melnefen.cvaar.bean.volunteer;

/**
 * A volunteer's profile (reply of HttpUtils.VOLUNTEER_uinfo, and of HttpUtils.LOGIN, which also
 * fills token/zid/aid/cid and status/error). Text fields are Base64 except photo (a URL), the ids and
 * error.
 */
public class AppVolunteerInfoBean {
    /** The session token the service then takes as uid. */
    private String token;
    private String zid;
    private String aid;
    private String cid;
    private String realname;
    private String photo;
    private String gender;
    private String city;
    private String servicetime;
    private String servicedistrict;
    private String zname;
    private String servicetype;
    /** 1 = done, 0 = refused (error says why). */
    private int status;
    private String error;

    public String getToken() {
        return token;
    }

    public String getZid() {
        return zid;
    }

    public String getAid() {
        return aid;
    }

    public String getCid() {
        return cid;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getServicetime() {
        return servicetime;
    }

    public String getServicedistrict() {
        return servicedistrict;
    }

    public String getZname() {
        return zname;
    }

    public String getServicetype() {
        return servicetype;
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
