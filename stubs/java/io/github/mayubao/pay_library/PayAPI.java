// Stand-in for the pay library (io.github.mayubao.pay_library), a payment service: every payment answers unpaid (failure) unless a test calls setPaid(true).
package io.github.mayubao.pay_library;

import android.os.Handler;
import android.os.Looper;

public class PayAPI {
    private static final PayAPI sInstance = new PayAPI();
    private static boolean sPaid;
    private Object mLastRequest;

    public static PayAPI getInstance() {
        return sInstance;
    }

    /** Test setting: whether the next payments succeed. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    static boolean isPaid() {
        return sPaid;
    }

    /** Answers a request on the main thread, as the payment app's return would. */
    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public Object getLastRequest() {
        return mLastRequest;
    }

    public void sendPayRequest(WechatPayReq req) {
        mLastRequest = req;
        req.send();
    }

    public void sendPayRequest(AliPayReq2 req) {
        mLastRequest = req;
        req.send();
    }
}
