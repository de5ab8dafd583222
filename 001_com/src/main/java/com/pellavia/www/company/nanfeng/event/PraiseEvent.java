/*
 * Carries one id string, set in the constructor and never changed.
 */
package com.pellavia.www.company.nanfeng.event;

public class PraiseEvent {

    private String id;

    public String getId() {
        return id;
    }

    public PraiseEvent(String id) {
        this.id = id;
    }

}
