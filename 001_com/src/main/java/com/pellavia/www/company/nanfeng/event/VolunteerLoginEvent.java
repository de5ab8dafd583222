/*
 * Event carrying a user name, password and unionid set in the constructor; getters expose the name
 * and the password.
 */
package com.pellavia.www.company.nanfeng.event;

/**
 * A volunteer login asked for by a web page.
 */
public class VolunteerLoginEvent {

    private String userName;
    private String userPwd;
    private String unionid;

    public VolunteerLoginEvent(String userName, String userPwd, String unionid) {
        this.userName = userName;
        this.userPwd = userPwd;
        this.unionid = unionid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPwd() {
        return userPwd;
    }
}
