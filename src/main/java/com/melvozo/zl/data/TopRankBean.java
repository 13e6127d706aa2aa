/*
 * Holds a code, a message and one ranking record. The record has avatar and nickname strings, int
 * top, bianhua and level, and String fields addtime, commission_benyue, benyue_paiming,
 * shangyue_paiming and chaju. Nothing is computed here, and every value is returned exactly as
 * set.
 */
package com.melvozo.zl.data;

public class TopRankBean {

    private int code;
    private String message;
    /**
     * A single object rather than a list, and null until set.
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

        private String avatar;
        private String nickname;
        /**
         * top, bianhua and level are ints and read as 0 when unset, so a 0 here cannot be told
         * apart from a real 0.
         */
        private int top;
        private int bianhua;
        /**
         * addtime is a String in this class but a long in WithdrawBean, so code moving values
         * between the two must convert them.
         */
        private String addtime;
        /**
         * These four are Strings, so any ordering on them is text order, where "10" sorts before
         * "9", unless the caller parses them.
         */
        private String commission_benyue;
        private String benyue_paiming;
        private String shangyue_paiming;
        private String chaju;
        private int level;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getBianhua() {
            return bianhua;
        }

        public void setBianhua(int bianhua) {
            this.bianhua = bianhua;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCommission_benyue() {
            return commission_benyue;
        }

        public void setCommission_benyue(String commission_benyue) {
            this.commission_benyue = commission_benyue;
        }

        public String getBenyue_paiming() {
            return benyue_paiming;
        }

        public void setBenyue_paiming(String benyue_paiming) {
            this.benyue_paiming = benyue_paiming;
        }

        public String getShangyue_paiming() {
            return shangyue_paiming;
        }

        public void setShangyue_paiming(String shangyue_paiming) {
            this.shangyue_paiming = shangyue_paiming;
        }

        public String getChaju() {
            return chaju;
        }

        public void setChaju(String chaju) {
            this.chaju = chaju;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
