/*
 * Event carrying one int position, set at construction and read with getCurrentPosition.
 */
package com.pellavia.www.company.nanfeng.event;

/**
 * The page the video pager was showing, so the list can scroll back to it.
 */
public class VideoPageBackEvent {

    /**
     * Index into the entity list the pager was showing.
     */
    private int currentPosition;

    public VideoPageBackEvent(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
