/*
 * Holds one parsed payment order as a single data object whose string fields are read back only
 * through getters. There are no setters or checks, so any field the answer omits stays null.
 */
package com.pellavia.www.company.nanfeng.api.entity;

/**
 * An order a page hands to AndroidInterface.openPay: WeChat fields, or the signed Alipay order in
 * response.
 */
public class PayEntity {
    /**
     * Null when the answer carries no data object; getData returns it as is, so callers must check
     * it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String return_code;
        private String return_msg;
        private String partnerid;
        private String prepay_id;
        private String noncestr;
        private String timeStamp;
        private String sign;
        /**
         * Returned by getResponse exactly as received; nothing in this class derives it from the
         * other fields.
         */
        private String response;

        public String getReturn_code() {
            return return_code;
        }

        public String getReturn_msg() {
            return return_msg;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public String getResponse() {
            return response;
        }
    }
}
