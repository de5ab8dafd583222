/*
 * Event telling listeners whether the user logged in, logged out or had details updated, using one
 * enum value.
 */
package com.pellavia.www.company.nanfeng.event;

public class UserEvent {

    public enum UserState {
        LOGIN, LOGOUT, UPDATE
    }

    private UserState state;

    public UserEvent(UserState state) {
        this.state = state;
    }

    public UserState getState() {
        return state;
    }
}
