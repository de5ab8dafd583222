/*
 * Carries a user name and password as a plain pair of strings, with accessors that store and
 * return them unchanged and perform no validation.
 */
package com.melnefen.cvaar.bean.volunteer;

public class AppVolunteerBindingRequest {

    private String UserName;

    private String Password;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
