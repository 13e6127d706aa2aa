/*
 * Holds a code, a message and a list of records. Each record has a long addtime, a money string,
 * an int status with a separate statusname string, an int type, and bank_name and number strings.
 */
package com.melvozo.zl.data;

import java.util.List;

public class WithdrawBean {

    private int code;
    private String message;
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

        /**
         * A long here but a String in TopRankBean. It defaults to 0 when unset, and its unit is
         * not fixed by this class.
         */
        private long addtime;
        private String money;
        /**
         * statusname and status are stored separately and nothing keeps them in step, so changing
         * status does not update the name.
         */
        private String statusname;
        private int status;
        private int type;
        private String bank_name;
        /**
         * number is a String, so leading zeros and long digit runs are kept exactly as set.
         */
        private String number;

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatusname() {
            return statusname;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
