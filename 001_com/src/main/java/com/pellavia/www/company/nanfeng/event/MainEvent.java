/*
 * Mutable message whose MainState value selects the action, with optional extras: a target column
 * id, an index and a show flag. Every field, the state included, can be changed after construction
 * through its setter.
 */
package com.pellavia.www.company.nanfeng.event;

public class MainEvent {


    public enum MainState {
        INITNEWSSUC,
        INITCOLUMNSUC,
        OTIMAHEMODE,
        MESSAGE,
        SWITCHCOLUMN,
        PUSH,
        COLUMN
    }

    //去到点击的页面
    private String columnId;
    //消息通知
    private int redIndex = -1;
    private boolean isShow = false;

    private MainState state;

    /**
     * Only the state is set here; columnId stays null, redIndex -1 and isShow false until their
     * setters run.
     */
    public MainEvent(MainState state) {
        this.state = state;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getRedIndex() {
        return redIndex;
    }

    public void setRedIndex(int redIndex) {
        this.redIndex = redIndex;
    }

    public MainState getState() {
        return state;
    }

    public void setState(MainState state) {
        this.state = state;
    }
}
