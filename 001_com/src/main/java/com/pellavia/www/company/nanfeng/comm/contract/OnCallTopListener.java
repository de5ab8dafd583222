/*
 * A single-method callback, so a list can report its state to whatever container holds it.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

/**
 * A parent told by its child list whether the list shows its first row.
 */
public interface OnCallTopListener {
    void setTop(boolean isTop);
}
