/*
 * Read-only profile holder that implements Serializable, so it can go through Java serialization
 * as a whole. userId reads as zero when absent.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.io.Serializable;

/**
 * The logged-in user's profile (v5/user/userInfo).
 */
public class UserEntity implements Serializable {
    private int userId;
    private String name;
    private String img;
    private String sex;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getSex() {
        return sex;
    }
}
