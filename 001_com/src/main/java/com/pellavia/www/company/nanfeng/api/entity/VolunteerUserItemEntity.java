/*
 * Holds one volunteer user entry as three strings (an id, a name field and a picture), read and
 * written only through plain getters and setters.
 */
package com.pellavia.www.company.nanfeng.api.entity;

public class VolunteerUserItemEntity {
    private String uid;
    /**
     * The field and its accessors are named usernames in the plural, though each holds a single
     * String.
     */
    private String usernames;
    private String pic;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsernames() {
        return usernames;
    }

    public void setUsernames(String usernames) {
        this.usernames = usernames;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
