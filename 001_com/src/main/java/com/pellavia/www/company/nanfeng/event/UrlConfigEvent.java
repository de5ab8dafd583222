/*
 * Carries one success flag, fixed at construction and read through isSuc.
 */
package com.pellavia.www.company.nanfeng.event;

public class UrlConfigEvent {

    private boolean isSuc;

    public UrlConfigEvent(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public boolean isSuc() {
        return isSuc;
    }
}
