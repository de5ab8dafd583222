// Stand-in for the pay library (io.github.mayubao.pay_library), a payment service: a WeChat payment order as the app builds it.
package io.github.mayubao.pay_library;

import android.app.Activity;

public class WechatPayReq {
    private Activity mActivity;
    private String mAppId, mPartnerId, mPrepayId, mNonceStr, mTimeStamp, mSign;

    public String getPrepayId() {
        return mPrepayId;
    }

    public static class Builder {
        private final WechatPayReq mReq = new WechatPayReq();

        public Builder with(Activity activity) {
            mReq.mActivity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            mReq.mAppId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            mReq.mPartnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            mReq.mPrepayId = prepayId;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            mReq.mNonceStr = nonceStr;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            mReq.mTimeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            mReq.mSign = sign;
            return this;
        }

        public WechatPayReq create() {
            return mReq;
        }
    }
}
