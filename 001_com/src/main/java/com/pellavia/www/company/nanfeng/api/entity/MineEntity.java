/*
 * Describes one row of a settings-style list: its display text, its row kind, and how it is
 * entered (an activity class, a web url or neither), plus flags for login, red dot, visibility and
 * switch state. Fields are public and are filled either by one of the constructors or directly.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.io.Serializable;

public class MineEntity implements Serializable {

    public String title; // 界面显示名称
    public String content = ""; // 描述内容
    public int type = TYPE_NORMAL; // 界面条目类型：1为普通项，2为开关，3为设置项
    public int enter_type = ENTER_TYPE_ACTIVITY; // 条目进入类型:1代表activity项，2代表web项，3代表普通项
    public Class<?> cls; // 要跳转的界面类
    public boolean isHaveLogin = false; //是否需要登录
    public String url; // 地址
    public boolean isHaveRed = false; //是否有小红点 false没有
    public boolean isShow = true; //是否显示
    public boolean isSwitch = false; //开关是否开启
    public int index; // 索引值

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SWITCH = 2;
    public static final int TYPE_SETTING = 3;

    /** activity 跳转 */
    public static final int ENTER_TYPE_ACTIVITY = 1;
    /** 网页跳转 */
    public static final int ENTER_TYPE_WEB = 2;
    /** 普通的跳转界面 */
    public static final int ENTER_TYPE_NORMAL = 3;

    public MineEntity() {
    }

    /**
     * Sets the routing fields and nothing else. isShow, isSwitch, isHaveRed and index keep their
     * defaults of true, false, false and 0, and passing a null content replaces the empty-string
     * default with null.
     */
    public MineEntity(String title, String content, int type, int enter_type, Class<?> cls, boolean isHaveLogin, String url) {
        this.title = title;
        this.content = content;
        this.type = type;
        this.enter_type = enter_type;
        this.cls = cls;
        this.isHaveLogin = isHaveLogin;
        this.url = url;
    }

    /**
     * Leaves type at TYPE_NORMAL and enter_type at ENTER_TYPE_ACTIVITY, with cls and url still
     * null.
     */
    public MineEntity(String title, String content, boolean isShow) {
        this.title = title;
        this.content = content;
        this.isShow = isShow;
    }

}
