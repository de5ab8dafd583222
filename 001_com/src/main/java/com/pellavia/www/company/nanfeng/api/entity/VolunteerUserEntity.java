/*
 * Serializable holder of a single string, usernames, which is returned as is and is null when the
 * answer omits it.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.io.Serializable;

/**
 * The volunteer record of the logged-in user (volenteer/getVolenteerInfo).
 */
public class VolunteerUserEntity implements Serializable {
    private String usernames;

    public String getUsernames() {
        return usernames;
    }
}
