/*
 * Plain value carrying one page request from the JavaScript bridge to the hosting screen. Every
 * field is set once in a constructor and never changed. The two-argument constructor sets type to
 * 0, so a SCAN event, or any event built without a kind, carries 0.
 */
package com.pellavia.www.company.nanfeng.jsinterface;

/**
 * A page's request the hosting screen carries out: pick an image (type 1 album, 2 camera) or scan
 * a code; the result goes to the page's callback function.
 */
public class JsEvent {

    public enum JsAction {
        IMAGE, SCAN
    }

    private JsAction action;
    private String callback;
    private int type;

    public JsEvent(JsAction action, String callback) {
        this(action, callback, 0);
    }

    public JsEvent(JsAction action, String callback, int type) {
        this.action = action;
        this.callback = callback;
        this.type = type;
    }

    public JsAction getAction() {
        return action;
    }

    public String getCallback() {
        return callback;
    }

    public int getType() {
        return type;
    }
}
