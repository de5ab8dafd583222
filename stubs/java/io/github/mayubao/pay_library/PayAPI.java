// Stand-in for the pay library (io.github.mayubao.pay_library), a payment service: it keeps the last payment request and pays none (the app listens for no answer).
package io.github.mayubao.pay_library;

public class PayAPI {
    private static final PayAPI sInstance = new PayAPI();
    private Object mLastRequest;

    public static PayAPI getInstance() {
        return sInstance;
    }

    public Object getLastRequest() {
        return mLastRequest;
    }

    public void sendPayRequest(WechatPayReq req) {
        mLastRequest = req;
    }

    public void sendPayRequest(AliPayReq2 req) {
        mLastRequest = req;
    }
}
