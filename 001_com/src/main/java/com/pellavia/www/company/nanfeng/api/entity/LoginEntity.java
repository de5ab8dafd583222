/*
 * Only getters are shown; Serializable lets the whole object go into an Intent or Bundle as one
 * value.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.io.Serializable;

/**
 * Answer of a login: the token sent with later requests, the volunteer id (thirdUid, 0 for none),
 * and whether the profile (auth_flag 1) or the phone (phone_flag 0) still has to be set.
 */
public class LoginEntity implements Serializable {
    private int id;
    private String username;
    private String token;
    /**
     * Stays 0 when the answer omits it, the same as no volunteer id.
     */
    private int thirdUid;
    private int auth_flag;
    /**
     * An omitted phone_flag reads as 0, which means the phone still has to be set.
     */
    private int phone_flag;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public int getThirdUid() {
        return thirdUid;
    }

    public int getAuth_flag() {
        return auth_flag;
    }

    public int getPhone_flag() {
        return phone_flag;
    }
}
