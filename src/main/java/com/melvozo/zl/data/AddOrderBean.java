/*
 * Response envelope whose data is a single object holding the new order's number as text and its
 * id as an int.
 */
package com.melvozo.zl.data;

public class AddOrderBean {

    private int code;
    private String message;
    /**
     * One object, not a list; null if the reply has no data key.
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

        /**
         * The number is kept as text and the id as an int; they are filled from separate keys.
         */
        private String order_no;
        private int order_id;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }
    }
}
