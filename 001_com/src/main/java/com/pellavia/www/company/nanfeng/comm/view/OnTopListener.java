package com.pellavia.www.company.nanfeng.comm.view;

/**
 * A list page that can tell whether it shows its first row and scroll back to it.
 */
public interface OnTopListener {

    boolean isTop();

    void setTop();
}
