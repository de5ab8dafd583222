/*
 * Carries an int screen state, set once in the constructor and read by getScreenState.
 */
package com.pellavia.www.company.nanfeng.event;

public class FullScreenEvent {

    //是否全屏
    private int screenState;

    public int getScreenState() {
        return screenState;
    }

    public FullScreenEvent(int screenState) {
        this.screenState = screenState;
    }
}
