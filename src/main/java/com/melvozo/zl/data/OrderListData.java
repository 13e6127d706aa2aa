/*
 * Holds a status code and a list of order records, each a flat set of int, long and String values.
 * Nothing is checked or derived: every field is private and is reached only through its getter and
 * setter, so the outer object and each nested DataBean carry exactly what was set. Unlike most
 * wrappers in this package, it has no message field.
 */
package com.melvozo.zl.data;

import java.util.List;

public class OrderListData {

    /**
     * Defaults to 0 until set, so an unset code cannot be told apart from a code of zero.
     */
    private int code;
    /**
     * Null until setData is called. The setter stores the given list itself, not a copy, so later
     * changes to that list show through getData, and callers must check for null before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order entry. As a static nested class it needs no outer instance and can be built on its
     * own through the implicit no-argument constructor.
     */
    public static class DataBean {

        private int order_status;
        private int order_id;
        private int order_refundstatus;
        private String order_no;
        private int num;
        private String product_name;
        private String region;
        /**
         * The total is kept as text, not as a number, so sums or comparisons need parsing by the
         * caller, and an absent value stays null rather than 0.
         */
        private String order_totalfee;
        private int grouptype;
        private int settype;
        private int bwc_type;
        private int storetype;
        /**
         * Both use times are long while the other numeric fields are int. Their unit and epoch are
         * not fixed by this class, and both read as 0 when unset.
         */
        private long startusetime;
        private long endusetime;

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_refundstatus() {
            return order_refundstatus;
        }

        public void setOrder_refundstatus(int order_refundstatus) {
            this.order_refundstatus = order_refundstatus;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getOrder_totalfee() {
            return order_totalfee;
        }

        public void setOrder_totalfee(String order_totalfee) {
            this.order_totalfee = order_totalfee;
        }

        public int getGrouptype() {
            return grouptype;
        }

        public void setGrouptype(int grouptype) {
            this.grouptype = grouptype;
        }

        public int getSettype() {
            return settype;
        }

        public void setSettype(int settype) {
            this.settype = settype;
        }

        public int getBwc_type() {
            return bwc_type;
        }

        public void setBwc_type(int bwc_type) {
            this.bwc_type = bwc_type;
        }

        public int getStoretype() {
            return storetype;
        }

        public void setStoretype(int storetype) {
            this.storetype = storetype;
        }

        public long getStartusetime() {
            return startusetime;
        }

        public void setStartusetime(long startusetime) {
            this.startusetime = startusetime;
        }

        public long getEndusetime() {
            return endusetime;
        }

        public void setEndusetime(long endusetime) {
            this.endusetime = endusetime;
        }
    }
}
