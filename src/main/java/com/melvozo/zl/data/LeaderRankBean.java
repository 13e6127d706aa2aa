/*
 * Holds an integer code, a message and a single DataBean record of one user's ranking details. The
 * record mixes types: thismonthranking and lastmonthranking are strings, ranking is an int and
 * addtime is a long. Nothing here converts between them or checks that they agree.
 */
package com.melvozo.zl.data;

public class LeaderRankBean {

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

        private String avatar;
        private String nickname;
        /**
         * Kept as a String, unlike ranking below, so comparing months numerically needs parsing;
         * compared as text, "10" orders before "9".
         */
        private String thismonthranking;
        private String lastmonthranking;
        private int ranking;
        /**
         * Stored as a long, so values beyond the int range fit without overflow; this class does
         * not fix the unit.
         */
        private long addtime;
        private String commission;
        /**
         * Stored as a String here, whereas MealDetailBean stores its percentage as a double, so
         * code moving values between them must parse or format.
         */
        private String percentage;
        /**
         * Reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int ownerstatus;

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

        public String getThismonthranking() {
            return thismonthranking;
        }

        public void setThismonthranking(String thismonthranking) {
            this.thismonthranking = thismonthranking;
        }

        public String getLastmonthranking() {
            return lastmonthranking;
        }

        public void setLastmonthranking(String lastmonthranking) {
            this.lastmonthranking = lastmonthranking;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public int getOwnerstatus() {
            return ownerstatus;
        }

        public void setOwnerstatus(int ownerstatus) {
            this.ownerstatus = ownerstatus;
        }
    }
}
