// Stand-in for the pay library (io.github.mayubao.pay_library), a payment service: an Alipay order; its listener hears the answer on the main thread.
package io.github.mayubao.pay_library;

import android.app.Activity;

public class AliPayReq2 {
    private Activity mActivity;
    private boolean mHaveSign;
    private String mOrderInfo;
    private OnAliPayListener mListener;

    public interface OnAliPayListener {
        void onPaySuccess(String resultInfo);

        void onPayFailure(String resultInfo);
    }

    public AliPayReq2 setOnAliPayListener(OnAliPayListener listener) {
        mListener = listener;
        return this;
    }

    public String getSignedAliPayOrderInfo() {
        return mOrderInfo;
    }

    void send() {
        final OnAliPayListener listener = mListener;
        final boolean paid = PayAPI.isPaid();
        if (listener != null) {
            PayAPI.answer(() -> {
                if (paid) {
                    listener.onPaySuccess("9000");
                } else {
                    listener.onPayFailure("4000");
                }
            });
        }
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
