/*
 * Holds a response with a numeric code and a list of orders, where each DataBean carries product
 * and order identifiers, use times, a status and its consume codes. The outer getCode returns the
 * int result code, while DataBean.getCode returns the list of CodeBean entries, so the same name
 * means different things at each level.
 */
package com.melvozo.zl.data;

import java.util.List;

public class NoAppointmentData {

    private int code;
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

    public static class DataBean {

        private String product_name;
        /**
         * express is an int flag whose values are not defined here; an unset flag reads 0.
         */
        private int express;
        private String ordernumber;
        /**
         * endtime, startusetime and endusetime are ints here, while OrderDetalsData keeps its use
         * times as long, so a value moved from there must fit in an int.
         */
        private int endtime;
        /**
         * A single consume code kept alongside the code list below; nothing here keeps the two in
         * agreement.
         */
        private String consume_code;
        private int startusetime;
        private int endusetime;
        private int status;
        private int order_id;
        private List<CodeBean> code;
        /**
         * Stored separately from the code list and not computed from it, so it can differ from
         * code.size(); code itself may be null.
         */
        private int code_count;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public int getExpress() {
            return express;
        }

        public void setExpress(int express) {
            this.express = express;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public int getEndtime() {
            return endtime;
        }

        public void setEndtime(int endtime) {
            this.endtime = endtime;
        }

        public String getConsume_code() {
            return consume_code;
        }

        public void setConsume_code(String consume_code) {
            this.consume_code = consume_code;
        }

        public int getStartusetime() {
            return startusetime;
        }

        public void setStartusetime(int startusetime) {
            this.startusetime = startusetime;
        }

        public int getEndusetime() {
            return endusetime;
        }

        public void setEndusetime(int endusetime) {
            this.endusetime = endusetime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public List<CodeBean> getCode() {
            return code;
        }

        public void setCode(List<CodeBean> code) {
            this.code = code;
        }

        public int getCode_count() {
            return code_count;
        }

        public void setCode_count(int code_count) {
            this.code_count = code_count;
        }

        /**
         * One consume code with its own status, independent of the order-level status on DataBean.
         */
        public static class CodeBean {

            private String consume_code;
            private int status;

            public String getConsume_code() {
                return consume_code;
            }

            public void setConsume_code(String consume_code) {
                this.consume_code = consume_code;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
