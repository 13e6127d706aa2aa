/*
 * Holds a code and one large user entry. The entry has int level and newpeople; token, recode,
 * avatar and nickname strings; three _num and three _add fields; and nine money strings ending
 * with can_withdraw. All values pass through unchanged. No field is derived from another, so
 * nothing keeps, for example, month_money in line with today_money.
 */
package com.melvozo.zl.data;

public class UserBean {

    private int code;
    /**
     * A single object that is null until set, so every read of a user value must first check
     * getData().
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

        /**
         * level and newpeople are the only int fields of the entry and read as 0 when unset.
         */
        private int level;
        private String token;
        private String recode;
        private String avatar;
        private String nickname;
        private int newpeople;
        /**
         * The _num and _add values are Strings, not ints, so adding or comparing them needs
         * parsing, and an unset one is null rather than 0. For example, "5" + "2" joins to "52"
         * unless both are parsed first.
         */
        private String customer_num;
        private String friend_num;
        private String allfriend_num;
        private String customer_add;
        private String friend_add;
        private String allfriend_add;
        /**
         * Each money value is a String, so the caller must parse it before doing arithmetic. As
         * doubles, "0.10" plus "0.20" gives 0.30000000000000004, while BigDecimal gives exactly
         * 0.30.
         */
        private String all_money;
        private String wait_settle;
        private String settled;
        private String withdrawn;
        private String today_money;
        private String yesterday_money;
        private String month_money;
        private String lastmonth_money;
        /**
         * can_withdraw is a String like the other amounts. Nothing here ties it to all_money,
         * settled or withdrawn, so any rule between them lives outside this class.
         */
        private String can_withdraw;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRecode() {
            return recode;
        }

        public void setRecode(String recode) {
            this.recode = recode;
        }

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

        public int getNewpeople() {
            return newpeople;
        }

        public void setNewpeople(int newpeople) {
            this.newpeople = newpeople;
        }

        public String getCustomer_num() {
            return customer_num;
        }

        public void setCustomer_num(String customer_num) {
            this.customer_num = customer_num;
        }

        public String getFriend_num() {
            return friend_num;
        }

        public void setFriend_num(String friend_num) {
            this.friend_num = friend_num;
        }

        public String getAllfriend_num() {
            return allfriend_num;
        }

        public void setAllfriend_num(String allfriend_num) {
            this.allfriend_num = allfriend_num;
        }

        public String getCustomer_add() {
            return customer_add;
        }

        public void setCustomer_add(String customer_add) {
            this.customer_add = customer_add;
        }

        public String getFriend_add() {
            return friend_add;
        }

        public void setFriend_add(String friend_add) {
            this.friend_add = friend_add;
        }

        public String getAllfriend_add() {
            return allfriend_add;
        }

        public void setAllfriend_add(String allfriend_add) {
            this.allfriend_add = allfriend_add;
        }

        public String getAll_money() {
            return all_money;
        }

        public void setAll_money(String all_money) {
            this.all_money = all_money;
        }

        public String getWait_settle() {
            return wait_settle;
        }

        public void setWait_settle(String wait_settle) {
            this.wait_settle = wait_settle;
        }

        public String getSettled() {
            return settled;
        }

        public void setSettled(String settled) {
            this.settled = settled;
        }

        public String getWithdrawn() {
            return withdrawn;
        }

        public void setWithdrawn(String withdrawn) {
            this.withdrawn = withdrawn;
        }

        public String getToday_money() {
            return today_money;
        }

        public void setToday_money(String today_money) {
            this.today_money = today_money;
        }

        public String getYesterday_money() {
            return yesterday_money;
        }

        public void setYesterday_money(String yesterday_money) {
            this.yesterday_money = yesterday_money;
        }

        public String getMonth_money() {
            return month_money;
        }

        public void setMonth_money(String month_money) {
            this.month_money = month_money;
        }

        public String getLastmonth_money() {
            return lastmonth_money;
        }

        public void setLastmonth_money(String lastmonth_money) {
            this.lastmonth_money = lastmonth_money;
        }

        public String getCan_withdraw() {
            return can_withdraw;
        }

        public void setCan_withdraw(String can_withdraw) {
            this.can_withdraw = can_withdraw;
        }
    }
}
