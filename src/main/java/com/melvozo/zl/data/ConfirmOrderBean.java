/*
 * Models a response made of a numeric code, a message and one DataBean payload. DataBean carries
 * prices, counts, requirement values and contact text, along with a nested RedpaperdataBean and
 * lists of CalencarBean and MerchantListBean. No method does more than store or return a field, so
 * nothing is validated, derived or kept consistent between fields. Callers read and interpret
 * every value themselves; unset object and list fields stay null and unset numbers stay zero.
 */
package com.melvozo.zl.data;

import java.util.List;

public class ConfirmOrderBean {

    /**
     * A plain int with no constants defined here; the bean does not decide which values count as
     * success, so that check belongs to whoever reads it.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, so any call chained off getData needs a null check first.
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

    /**
     * Money is held in mixed types: price_sale and price_market are Strings, while cash_pro,
     * bargain_price and cash_balance are doubles, so comparing or adding them means parsing the
     * strings first. Double sums can also drift, since 0.1 + 0.2 gives 0.30000000000000004, so
     * totals built from these fields may need rounding before display.
     */
    public static class DataBean {

        /**
         * cash_pro and cash_balance default to 0.0, so a value that was never set reads the same
         * as a stored 0.0.
         */
        private double cash_pro;
        private int product_returnall;
        /**
         * Nested object that stays null until set, so reading support, curtype, canuse or
         * todaycanuse needs a null check on it first.
         */
        private RedpaperdataBean redpaperdata;
        /**
         * Kept as text, so arithmetic needs a parse such as Double.parseDouble, which throws
         * NumberFormatException on an empty or non-numeric string.
         */
        private String price_sale;
        private String price_market;
        /**
         * concat and mobile are stored as given, with no format or length check, and are null
         * until set.
         */
        private String concat;
        private String mobile;
        private int product_sku;
        /**
         * The bean enforces no relation or bound between buyminnum, product_numlimit and
         * product_numlimit_num; all three read 0 until set.
         */
        private int buyminnum;
        private int product_numlimit;
        private int product_numlimit_num;
        private String product_name;
        private String product_property;
        private String product_pic;
        private int usernumber;
        private int product_totalnum;
        /**
         * bargain is text and bargain_price is a double; they are stored separately, so setting
         * one leaves the other unchanged.
         */
        private String bargain;
        private double bargain_price;
        private int product_isexpress;
        /**
         * These two are longs, unlike the int product_starttime and product_endtime in GoodsBean,
         * so they can hold values above Integer.MAX_VALUE (2147483647). Nothing checks that start
         * comes before end.
         */
        private long product_startusetime;
        private long product_endusetime;
        /**
         * require_day is an int and require_daystr is a String; each setter updates only its own
         * field.
         */
        private int require_day;
        private String require_daystr;
        /**
         * These four are ints rather than booleans; the bean attaches no meaning to any value, and
         * each reads 0 until set.
         */
        private int require_idcard;
        private int require_store;
        private int require_address;
        private int require_mention;
        /**
         * A String, unlike its int neighbours, so a test on it compares text or parses it; null
         * until set.
         */
        private String require_recharge;
        /**
         * The list reference is stored as given. The getter returns that same object, so adding or
         * removing through it changes this bean, and so does a later change to the list the caller
         * passed in. Null, not empty, until set.
         */
        private List<String> repeat_fields;
        private int repeat_peoplenum;
        private double cash_balance;
        /**
         * Neither sorted nor deduplicated here, so entries keep whatever order the caller
         * supplied.
         */
        private List<CalencarBean> calencar;
        /**
         * Each entry pairs a merchant_name with an int merchant_id; duplicates of either are not
         * rejected.
         */
        private List<MerchantListBean> merchant_list;
        private String prizecode;

        public double getCash_pro() {
            return cash_pro;
        }

        public void setCash_pro(double cash_pro) {
            this.cash_pro = cash_pro;
        }

        public int getProduct_returnall() {
            return product_returnall;
        }

        public void setProduct_returnall(int product_returnall) {
            this.product_returnall = product_returnall;
        }

        public RedpaperdataBean getRedpaperdata() {
            return redpaperdata;
        }

        public void setRedpaperdata(RedpaperdataBean redpaperdata) {
            this.redpaperdata = redpaperdata;
        }

        public String getPrice_sale() {
            return price_sale;
        }

        public void setPrice_sale(String price_sale) {
            this.price_sale = price_sale;
        }

        public String getPrice_market() {
            return price_market;
        }

        public void setPrice_market(String price_market) {
            this.price_market = price_market;
        }

        public String getConcat() {
            return concat;
        }

        public void setConcat(String concat) {
            this.concat = concat;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getProduct_sku() {
            return product_sku;
        }

        public void setProduct_sku(int product_sku) {
            this.product_sku = product_sku;
        }

        public int getBuyminnum() {
            return buyminnum;
        }

        public void setBuyminnum(int buyminnum) {
            this.buyminnum = buyminnum;
        }

        public int getProduct_numlimit() {
            return product_numlimit;
        }

        public void setProduct_numlimit(int product_numlimit) {
            this.product_numlimit = product_numlimit;
        }

        public int getProduct_numlimit_num() {
            return product_numlimit_num;
        }

        public void setProduct_numlimit_num(int product_numlimit_num) {
            this.product_numlimit_num = product_numlimit_num;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_property() {
            return product_property;
        }

        public void setProduct_property(String product_property) {
            this.product_property = product_property;
        }

        public String getProduct_pic() {
            return product_pic;
        }

        public void setProduct_pic(String product_pic) {
            this.product_pic = product_pic;
        }

        public int getUsernumber() {
            return usernumber;
        }

        public void setUsernumber(int usernumber) {
            this.usernumber = usernumber;
        }

        public int getProduct_totalnum() {
            return product_totalnum;
        }

        public void setProduct_totalnum(int product_totalnum) {
            this.product_totalnum = product_totalnum;
        }

        public String getBargain() {
            return bargain;
        }

        public void setBargain(String bargain) {
            this.bargain = bargain;
        }

        public double getBargain_price() {
            return bargain_price;
        }

        public void setBargain_price(double bargain_price) {
            this.bargain_price = bargain_price;
        }

        public int getProduct_isexpress() {
            return product_isexpress;
        }

        public void setProduct_isexpress(int product_isexpress) {
            this.product_isexpress = product_isexpress;
        }

        public long getProduct_startusetime() {
            return product_startusetime;
        }

        public void setProduct_startusetime(long product_startusetime) {
            this.product_startusetime = product_startusetime;
        }

        public long getProduct_endusetime() {
            return product_endusetime;
        }

        public void setProduct_endusetime(long product_endusetime) {
            this.product_endusetime = product_endusetime;
        }

        public int getRequire_day() {
            return require_day;
        }

        public void setRequire_day(int require_day) {
            this.require_day = require_day;
        }

        public String getRequire_daystr() {
            return require_daystr;
        }

        public void setRequire_daystr(String require_daystr) {
            this.require_daystr = require_daystr;
        }

        public int getRequire_idcard() {
            return require_idcard;
        }

        public void setRequire_idcard(int require_idcard) {
            this.require_idcard = require_idcard;
        }

        public int getRequire_store() {
            return require_store;
        }

        public void setRequire_store(int require_store) {
            this.require_store = require_store;
        }

        public int getRequire_address() {
            return require_address;
        }

        public void setRequire_address(int require_address) {
            this.require_address = require_address;
        }

        public int getRequire_mention() {
            return require_mention;
        }

        public void setRequire_mention(int require_mention) {
            this.require_mention = require_mention;
        }

        public String getRequire_recharge() {
            return require_recharge;
        }

        public void setRequire_recharge(String require_recharge) {
            this.require_recharge = require_recharge;
        }

        public List<String> getRepeat_fields() {
            return repeat_fields;
        }

        public void setRepeat_fields(List<String> repeat_fields) {
            this.repeat_fields = repeat_fields;
        }

        public int getRepeat_peoplenum() {
            return repeat_peoplenum;
        }

        public void setRepeat_peoplenum(int repeat_peoplenum) {
            this.repeat_peoplenum = repeat_peoplenum;
        }

        public double getCash_balance() {
            return cash_balance;
        }

        public void setCash_balance(double cash_balance) {
            this.cash_balance = cash_balance;
        }

        public List<CalencarBean> getCalencar() {
            return calencar;
        }

        public void setCalencar(List<CalencarBean> calencar) {
            this.calencar = calencar;
        }

        public List<MerchantListBean> getMerchant_list() {
            return merchant_list;
        }

        public void setMerchant_list(List<MerchantListBean> merchant_list) {
            this.merchant_list = merchant_list;
        }

        public String getPrizecode() {
            return prizecode;
        }

        public void setPrizecode(String prizecode) {
            this.prizecode = prizecode;
        }

        /**
         * Two ints and two doubles, each set independently; no setter checks one value against
         * another.
         */
        public static class RedpaperdataBean {

            private int support;
            private int curtype;
            private double canuse;
            private double todaycanuse;

            public int getSupport() {
                return support;
            }

            public void setSupport(int support) {
                this.support = support;
            }

            public int getCurtype() {
                return curtype;
            }

            public void setCurtype(int curtype) {
                this.curtype = curtype;
            }

            public double getCanuse() {
                return canuse;
            }

            public void setCanuse(double canuse) {
                this.canuse = canuse;
            }

            public double getTodaycanuse() {
                return todaycanuse;
            }

            public void setTodaycanuse(double todaycanuse) {
                this.todaycanuse = todaycanuse;
            }
        }

        /**
         * The int daytime and the text day and week are set separately, so nothing keeps them
         * describing the same entry; special_data stays null unless set.
         */
        public static class CalencarBean {

            /**
             * An int, so its range ends at 2147483647, unlike the long product_startusetime and
             * product_endusetime of DataBean.
             */
            private int daytime;
            private String day;
            private String week;
            private SpecialDataBean special_data;

            public int getDaytime() {
                return daytime;
            }

            public void setDaytime(int daytime) {
                this.daytime = daytime;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public SpecialDataBean getSpecial_data() {
                return special_data;
            }

            public void setSpecial_data(SpecialDataBean special_data) {
                this.special_data = special_data;
            }

            /**
             * Wraps one String, so code that shows sale must check both special_data and sale for
             * null, because either can be unset.
             */
            public static class SpecialDataBean {

                private String sale;

                public String getSale() {
                    return sale;
                }

                public void setSale(String sale) {
                    this.sale = sale;
                }
            }
        }

        /**
         * merchant_id defaults to 0, so an entry whose id was never set cannot be told apart from
         * one set to 0.
         */
        public static class MerchantListBean {

            private String merchant_name;
            private int merchant_id;

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public int getMerchant_id() {
                return merchant_id;
            }

            public void setMerchant_id(int merchant_id) {
                this.merchant_id = merchant_id;
            }
        }
    }
}
