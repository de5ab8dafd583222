/*
 * Reports a login or logout, held as a state that can be read and also reassigned after
 * construction.
 */
package com.pellavia.www.company.nanfeng.event;

public class VolunteerUserEvent {

    public enum VolunteerUserState {
        LOGIN, LOGOUT
    }

    private VolunteerUserState state;

    public VolunteerUserEvent(VolunteerUserState state) {
        this.state = state;
    }

    public VolunteerUserState getState() {
        return state;
    }

    public void setState(VolunteerUserState state) {
        this.state = state;
    }
}
