/*
 * Carries a public, mutable int position given at construction.
 */
package com.pellavia.www.company.nanfeng.event;

public class PaperIndexEvent {
    public int position;

    public PaperIndexEvent(int position) {
        this.position = position;
    }
}
