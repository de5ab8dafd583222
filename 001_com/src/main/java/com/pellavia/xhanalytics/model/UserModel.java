/*
 * Mutable holder of the reader's fields, all kept as text; AnalyticsManager.setUserModel passes it
 * to the shared event.
 */
package com.pellavia.xhanalytics.model;

/**
 * The signed-in reader that analytics events are sent for. Unset fields are null.
 */
public class UserModel {
    private String userId;
    private String sex;
    private String profession;
    /**
     * Age is text, not a number, and is returned exactly as stored.
     */
    private String age;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProfession() {
        return profession;
    }

    public String getAge() {
        return age;
    }
}
