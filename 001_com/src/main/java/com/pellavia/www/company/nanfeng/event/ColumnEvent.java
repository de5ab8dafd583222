/*
 * Records whether the column info changed, whether a click caused it, and the column id, all set
 * only in the constructor.
 */
package com.pellavia.www.company.nanfeng.event;

public class ColumnEvent {
    //是否有改变了当前的栏目信息
    private boolean isChange = false;

    //是否点击跳转了
    private boolean isClick = false;

    /**
     * The empty default is always overwritten by the constructor, so a null passed in stays null.
     */
    private String columnId = "";

    public ColumnEvent(boolean isChange, boolean isClick, String columnId) {
        this.isChange = isChange;
        this.isClick = isClick;
        this.columnId = columnId;
    }

    public boolean isChange() {
        return isChange;
    }

    public boolean isClick() {
        return isClick;
    }

    public String getColumnId() {
        return columnId;
    }
}
