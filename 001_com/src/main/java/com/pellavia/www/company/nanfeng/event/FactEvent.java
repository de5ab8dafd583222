/*
 * Carries a success or failure state, fixed at construction and read through getState.
 */
package com.pellavia.www.company.nanfeng.event;

public class FactEvent {

    public enum FactState {
        SUC, FALL
    }

    private FactState state;

    public FactEvent(FactState state) {
        this.state = state;
    }

    public FactState getState() {
        return state;
    }
}
