/*
 * Holds a code and one entry with remark, truename and cardno strings and an int status.
 */
package com.melvozo.zl.data;

import java.io.Serializable;

public class UserAuthBean {

    private int code;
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
     * The entry is Serializable but the wrapper is not. All four fields are a String or an int, so
     * serializing an entry needs nothing else.
     */
    public static class DataBean implements Serializable {

        private String remark;
        private String truename;
        private String cardno;
        /**
         * An int, so an unset status reads as 0.
         */
        private int status;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getCardno() {
            return cardno;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
