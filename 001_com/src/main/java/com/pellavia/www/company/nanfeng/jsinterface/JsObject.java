/*
 * Result value that JsWapCallback turns into JSON with Gson. Code, msg and data become the JSON
 * fields. Callback is transient, so Gson leaves it out; it only tells JsWapCallback which page
 * function to call.
 */
package com.pellavia.www.company.nanfeng.jsinterface;

/**
 * The answer handed to a page's callback, as JSON {code, msg, data}: code "0" for success, else
 * "-1".
 */
public class JsObject {

    private String code;
    private String msg;
    private String data;
    private transient String callback;

    public JsObject(String code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
