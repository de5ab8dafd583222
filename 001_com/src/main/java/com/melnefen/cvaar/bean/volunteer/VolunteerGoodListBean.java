package com.melnefen.cvaar.bean.volunteer;

/**
 * One outstanding volunteer (HttpUtils.GOODUSER): uid, photo URL and name, all plain text.
 */
public class VolunteerGoodListBean {
    private String uid;
    private String photo;
    private String realname;

    public String getUid() {
        return uid;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRealname() {
        return realname;
    }
}
