/*
 * Holds a code and one DataBean that bundles scalar numbers (an int nextloop, two doubles, a long
 * endtime and a String amount) with four lists. Each list has its own nested record type:
 * RollmsgBean, ProductlistBean, CashrecordBean and WalletrecordBean. Nothing ties the lists to
 * each other or to the scalars; each is set and read on its own and is null until set. Callers go
 * through getData() and then one list getter, checking both for null.
 */
package com.melvozo.zl.data;

import java.util.List;

public class CashHomeBean {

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
     * Money-like values come in mixed types here: account and enablebanknote are doubles while
     * amount is a String, so combining them needs amount parsed first; for example,
     * Double.parseDouble("5.00") + 10.5 gives 15.5.
     */
    public static class DataBean {

        /**
         * nextloop is an int and reads 0 when never set.
         */
        private int nextloop;
        private double account;
        private double enablebanknote;
        /**
         * endtime is a long, wide enough for epoch milliseconds. The class stores no unit, so its
         * scale must match whatever it is compared with; compare it with
         * System.currentTimeMillis() only if the value is in milliseconds.
         */
        private long endtime;
        private String amount;
        private List<RollmsgBean> rollmsg;
        private List<ProductlistBean> productlist;
        private List<CashrecordBean> cashrecord;
        private List<WalletrecordBean> walletrecord;

        public int getNextloop() {
            return nextloop;
        }

        public void setNextloop(int nextloop) {
            this.nextloop = nextloop;
        }

        public double getAccount() {
            return account;
        }

        public void setAccount(double account) {
            this.account = account;
        }

        public double getEnablebanknote() {
            return enablebanknote;
        }

        public void setEnablebanknote(double enablebanknote) {
            this.enablebanknote = enablebanknote;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<RollmsgBean> getRollmsg() {
            return rollmsg;
        }

        public void setRollmsg(List<RollmsgBean> rollmsg) {
            this.rollmsg = rollmsg;
        }

        public List<ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(List<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        public List<CashrecordBean> getCashrecord() {
            return cashrecord;
        }

        public void setCashrecord(List<CashrecordBean> cashrecord) {
            this.cashrecord = cashrecord;
        }

        public List<WalletrecordBean> getWalletrecord() {
            return walletrecord;
        }

        public void setWalletrecord(List<WalletrecordBean> walletrecord) {
            this.walletrecord = walletrecord;
        }

        /**
         * RollmsgBean has the same three Strings as the first three fields of CashrecordBean,
         * which adds ad; the two are distinct types, so one cannot go in the other's list.
         */
        public static class RollmsgBean {

            private String avatar;
            private String nickname;
            private String amount;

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

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }

        /**
         * ProductlistBean holds price_sale as a double, unlike the String price_sale in the
         * bargain beans, so it can be used in arithmetic directly.
         */
        public static class ProductlistBean {

            private double price_sale;
            private int product_id;
            private int price_id;
            private String product_pic;
            private String product_name;
            /**
             * product_buynum and product_totalnum are ints, so a ratio taken from them needs a
             * cast: 3 / 4 in int arithmetic gives 0, while 3.0 / 4 gives 0.75.
             */
            private int product_buynum;
            private int product_totalnum;

            public double getPrice_sale() {
                return price_sale;
            }

            public void setPrice_sale(double price_sale) {
                this.price_sale = price_sale;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public int getPrice_id() {
                return price_id;
            }

            public void setPrice_id(int price_id) {
                this.price_id = price_id;
            }

            public String getProduct_pic() {
                return product_pic;
            }

            public void setProduct_pic(String product_pic) {
                this.product_pic = product_pic;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public int getProduct_buynum() {
                return product_buynum;
            }

            public void setProduct_buynum(int product_buynum) {
                this.product_buynum = product_buynum;
            }

            public int getProduct_totalnum() {
                return product_totalnum;
            }

            public void setProduct_totalnum(int product_totalnum) {
                this.product_totalnum = product_totalnum;
            }
        }

        /**
         * CashrecordBean stores all four values as Strings, amount included, so amounts from this
         * list must be parsed before summing; "2" + "3" as Strings gives "23".
         */
        public static class CashrecordBean {

            private String avatar;
            private String nickname;
            private String amount;
            private String ad;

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

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAd() {
                return ad;
            }

            public void setAd(String ad) {
                this.ad = ad;
            }
        }

        /**
         * WalletrecordBean keeps time as a String, not the long used by endtime, so comparing a
         * record with endtime needs the string parsed in whatever format it holds.
         */
        public static class WalletrecordBean {

            private String time;
            private String flat;
            /**
             * amount and remark, like time and flat, are stored verbatim with no validation.
             */
            private String amount;
            private String remark;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getFlat() {
                return flat;
            }

            public void setFlat(String flat) {
                this.flat = flat;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
