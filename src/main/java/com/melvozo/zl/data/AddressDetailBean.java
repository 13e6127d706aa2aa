/*
 * Response envelope for one address: a code and a single data object with contact, phone, ssq
 * text, street address and three long codes. Unlike the list envelopes it has no message field, so
 * Gson skips any message key in the reply.
 */
package com.melvozo.zl.data;

public class AddressDetailBean {

    private int code;
    /**
     * A single object; null when the reply has no data key.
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

    /**
     * Not Serializable, unlike AddressData's rows, so it cannot go into an Intent extra as is.
     */
    public static class DataBean {

        private String contact;
        private String mobile;
        private String ssq;
        private String address;
        /**
         * The three codes are long, while City keeps its code as an int, so storing one there
         * needs a narrowing cast.
         */
        private long province_code;
        private long city_code;
        private long area_code;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSsq() {
            return ssq;
        }

        public void setSsq(String ssq) {
            this.ssq = ssq;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getProvince_code() {
            return province_code;
        }

        public void setProvince_code(long province_code) {
            this.province_code = province_code;
        }

        public long getCity_code() {
            return city_code;
        }

        public void setCity_code(long city_code) {
            this.city_code = city_code;
        }

        public long getArea_code() {
            return area_code;
        }

        public void setArea_code(long area_code) {
            this.area_code = area_code;
        }
    }
}
