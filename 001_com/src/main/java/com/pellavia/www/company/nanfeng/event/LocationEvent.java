/*
 * Reports location success or failure; the state is set at construction and only read afterward.
 */
package com.pellavia.www.company.nanfeng.event;

public class LocationEvent {


    public enum LocationState {
        SUC, FAIL
    }

    private LocationState state;

    public LocationEvent(LocationState state) {
        this.state = state;
    }

    public LocationState getState() {
        return state;
    }
}
