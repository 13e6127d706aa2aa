/*
 * Holds a code, a message and a list of merchants, each an int id with a name.
 */
package com.melvozo.zl.data;

import java.util.List;

public class ShopListBean {

    private int code;
    private String message;
    /**
     * Null until set, and setData keeps the caller's list rather than a copy.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when unset, so 0 cannot mark a missing merchant apart from a real id of 0.
         */
        private int merchant_id;
        private String merchant_name;

        public int getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }
    }
}
