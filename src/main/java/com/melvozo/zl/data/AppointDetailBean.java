/*
 * Response envelope for one booking's detail: a code and a data object. The data object holds
 * merchant name, phone, address and coordinates, the chosen property, a calendar value, an extra
 * price, a status, a booking id, a week label, a pay time and a remark. The envelope has no
 * message field, and the data object is not Serializable, so it cannot ride in an Intent extra as
 * is.
 */
package com.melvozo.zl.data;

public class AppointDetailBean {

    private int code;
    /**
     * Null under Gson when the reply has no data key, so the code check alone does not prove data
     * is present.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String merchant_name;
        private String product_property;
        /**
         * An int, while paytime and week are text; the meaning of the number is not fixed by this
         * class.
         */
        private int calendar;
        private String property;
        /**
         * The price is text, so adding it to other amounts needs parsing first.
         */
        private String addprice;
        /**
         * An int code with no values defined here; readers decide what each value means.
         */
        private int status;
        /**
         * Kept as text, so leading zeros or dashes in the number are preserved.
         */
        private String merchant_400tel;
        /**
         * Both coordinates arrive as text and must be parsed, for example "30.5" to 30.5, before
         * any numeric use.
         */
        private String merchant_lat;
        private String merchant_lng;
        private String merchant_address;
        private int reservation_id;
        private String week;
        private String paytime;
        private String remark;

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getProduct_property() {
            return product_property;
        }

        public void setProduct_property(String product_property) {
            this.product_property = product_property;
        }

        public int getCalendar() {
            return calendar;
        }

        public void setCalendar(int calendar) {
            this.calendar = calendar;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getAddprice() {
            return addprice;
        }

        public void setAddprice(String addprice) {
            this.addprice = addprice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMerchant_400tel() {
            return merchant_400tel;
        }

        public void setMerchant_400tel(String merchant_400tel) {
            this.merchant_400tel = merchant_400tel;
        }

        public String getMerchant_lat() {
            return merchant_lat;
        }

        public void setMerchant_lat(String merchant_lat) {
            this.merchant_lat = merchant_lat;
        }

        public String getMerchant_lng() {
            return merchant_lng;
        }

        public void setMerchant_lng(String merchant_lng) {
            this.merchant_lng = merchant_lng;
        }

        public String getMerchant_address() {
            return merchant_address;
        }

        public void setMerchant_address(String merchant_address) {
            this.merchant_address = merchant_address;
        }

        public int getReservation_id() {
            return reservation_id;
        }

        public void setReservation_id(int reservation_id) {
            this.reservation_id = reservation_id;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
