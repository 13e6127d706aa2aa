/*
 * Holds a response with a code, a message and a DataBean made of an int group_id and a double
 * total.
 */
package com.melvozo.zl.data;

public class OpenBargainBean {

    private int code;
    private String message;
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

        private int group_id;
        /**
         * total is a double, so amounts that are not exact binary fractions, such as 0.1, are held
         * only approximately; an unset total reads 0.0.
         */
        private double total;

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }
    }
}
