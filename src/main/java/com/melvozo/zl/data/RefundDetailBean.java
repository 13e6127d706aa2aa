/*
 * Holds a code, a message and one detail object with product, amount, quantity and contact values,
 * all stored as set with no checks.
 */
package com.melvozo.zl.data;

public class RefundDetailBean {

    private int code;
    private String message;
    /**
     * A single object, not a list. It is null until set, so getData().getProduct_name() throws a
     * NullPointerException on an unset wrapper.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String product_name;
        /**
         * The amount is text while num is an int, so any per-unit figure needs the caller to parse
         * totalmoney first. For example, "30.00" with num 3 gives 10.00 only after parsing.
         */
        private String totalmoney;
        private int num;
        private String order_fullname;
        private String order_mobile;
        private String product_pic;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(String totalmoney) {
            this.totalmoney = totalmoney;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getOrder_fullname() {
            return order_fullname;
        }

        public void setOrder_fullname(String order_fullname) {
            this.order_fullname = order_fullname;
        }

        public String getOrder_mobile() {
            return order_mobile;
        }

        public void setOrder_mobile(String order_mobile) {
            this.order_mobile = order_mobile;
        }

        public String getProduct_pic() {
            return product_pic;
        }

        public void setProduct_pic(String product_pic) {
            this.product_pic = product_pic;
        }
    }
}
