/*
 * Response envelope with a code, a message and a list of saved addresses, each with an id, contact
 * name, phone, ssq text and street address. The address rows are Serializable, so a row can be
 * passed whole through an Intent extra.
 */
package com.melvozo.zl.data;

import java.io.Serializable;
import java.util.List;

public class AddressData {

    private int code;
    private String message;
    /**
     * Null under Gson if the reply has no data key.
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

    public static class DataBean implements Serializable {

        /**
         * The only numeric field; the rest are text.
         */
        private int address_id;
        private String contact;
        private String mobile;
        /**
         * ssq is kept as one string, while AddressDetailBean also returns three codes as separate
         * long fields.
         */
        private String ssq;
        private String address;

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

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
    }
}
