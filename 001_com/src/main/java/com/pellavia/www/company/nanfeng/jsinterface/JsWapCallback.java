/*
 * Delivers answers to the page through AgentWeb's JsAccessEntrace. apply(JsObject) turns the
 * object into JSON with the shared Gson and passes it, with the object's callback name, to
 * apply(String, String). That method checks both the page and the name before calling quickCallJs.
 * Either missing piece surfaces as the checked JsCallbackException, so every caller must catch it.
 */
package com.pellavia.www.company.nanfeng.jsinterface;

import android.text.TextUtils;

import com.just.agentweb.JsAccessEntrace;
import com.pellavia.www.company.nanfeng.api.ApiHelper;

/**
 * Calls a page's JavaScript callback function with an answer.
 */
public class JsWapCallback {

    public static class JsCallbackException extends Exception {
        JsCallbackException(String message) {
            super(message);
        }
    }

    private final JsAccessEntrace jsAccessEntrace;

    public JsWapCallback(JsAccessEntrace jsAccessEntrace) {
        this.jsAccessEntrace = jsAccessEntrace;
    }

    /**
     * Calls object's callback with the object as JSON text.
     */
    public void apply(JsObject object) throws JsCallbackException {
        apply(object.getCallback(), ApiHelper.getGson().toJson(object));
    }

    public void apply(String callback, String data) throws JsCallbackException {
        if (jsAccessEntrace == null) {
            throw new JsCallbackException("no page to call back");
        }
        if (TextUtils.isEmpty(callback)) {
            throw new JsCallbackException("no callback function");
        }
        jsAccessEntrace.quickCallJs(callback, data);
    }
}
