/*
 * Holds one public flag, isTop, which starts true and can be reassigned.
 */
package com.pellavia.www.company.nanfeng.event;

public class TopEvent {

    public boolean isTop = true;
}
