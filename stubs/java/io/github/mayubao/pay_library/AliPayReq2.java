// Stand-in for the pay library (io.github.mayubao.pay_library), a payment service: an Alipay order as the app builds it.
package io.github.mayubao.pay_library;

import android.app.Activity;

public class AliPayReq2 {
    private Activity mActivity;
    private boolean mHaveSign;
    private String mOrderInfo;

    public String getSignedAliPayOrderInfo() {
        return mOrderInfo;
    }

    public static class Builder {
        private final AliPayReq2 mReq = new AliPayReq2();

        public Builder with(Activity activity) {
            mReq.mActivity = activity;
            return this;
        }

        public Builder setHaveSign(boolean haveSign) {
            mReq.mHaveSign = haveSign;
            return this;
        }

        public Builder setSignedAliPayOrderInfo(String orderInfo) {
            mReq.mOrderInfo = orderInfo;
            return this;
        }

        public AliPayReq2 create() {
            return mReq;
        }
    }
}
