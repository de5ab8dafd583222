// Stand-in for the pay library (io.github.mayubao.pay_library), a payment service: a WeChat payment order; its listener hears the answer on the main thread.
package io.github.mayubao.pay_library;

import android.app.Activity;

public class WechatPayReq {
    private Activity mActivity;
    private String mAppId, mPartnerId, mPrepayId, mNonceStr, mTimeStamp, mSign;
    private OnWechatPayListener mListener;

    public interface OnWechatPayListener {
        void onPaySuccess(int errorCode);

        void onPayFailure(int errorCode);
    }

    public WechatPayReq setOnWechatPayListener(OnWechatPayListener listener) {
        mListener = listener;
        return this;
    }

    public String getPrepayId() {
        return mPrepayId;
    }

    void send() {
        final OnWechatPayListener listener = mListener;
        final boolean paid = PayAPI.isPaid();
        if (listener != null) {
            PayAPI.answer(() -> {
                if (paid) {
                    listener.onPaySuccess(0);
                } else {
                    listener.onPayFailure(-1);
                }
            });
        }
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
