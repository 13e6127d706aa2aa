/*
 * Models a response made of a code, a message and a list of DataBean entries. Each entry holds an
 * amount, a remark, an expiry value and an int status, and every method only stores or returns a
 * field.
 */
package com.melvozo.zl.data;

import java.util.List;

public class DiscountListBean {

    private int code;
    private String message;
    /**
     * Null rather than an empty list until set, so iterating it needs a null check.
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

        private String amount;
        private String remark;
        /**
         * Kept as a String, so ordering or comparing expiry values requires parsing; status is an
         * int to which the bean gives no meaning.
         */
        private String expiredtime;
        private int status;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getExpiredtime() {
            return expiredtime;
        }

        public void setExpiredtime(String expiredtime) {
            this.expiredtime = expiredtime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
