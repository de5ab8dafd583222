/*
 * Holds one flag, false for a new instance until setDebug changes it.
 */
package com.pellavia.www.company.nanfeng.api.entity;

/**
 * The debug switch of DebugActivity, stored by DebugUtils.
 */
public class DebugEntity {
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
