/*
 * Holds an integer code, a message and one DataBean describing a single item in detail: timing,
 * prices, counts, text fields, images and several lists of nested records. DataBean and its six
 * nested classes only store and return values. None derives one field from another, so counts such
 * as stock, number and finishnumber, or the starttime and endtime pair, may disagree, and callers
 * must check. Lists stay null until set and are returned by reference, so a list edited through a
 * getter changes the bean itself.
 */
package com.melvozo.zl.data;

import java.util.List;

public class MealDetailBean {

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

        /**
         * StayCode, MyCode, PrizecodeBean and PrizelistBean each carry an activity_code string,
         * but nothing here links entries across these lists or rejects duplicates. A code may
         * appear in several lists, or twice in one.
         */
        private List<StayCode> staycode;
        /**
         * A bare int with no enum or range check; any int set here is returned unchanged, and an
         * unset bean reports 0.
         */
        private int type;
        private List<MyCode> mycode;
        private List<PrizecodeBean> prizecode;
        /**
         * starttime and endtime are longs with no ordering check, so endtime may be set below
         * starttime. A caller computing a duration as endtime - starttime would then get a
         * negative number, for example 100 - 250 = -150.
         */
        private long starttime;
        private long endtime;
        /**
         * Holds image references as plain strings in list order. The list may be null or empty, so
         * a reader should handle both cases before indexing element 0.
         */
        private List<String> product_carousel;
        private String product_name;
        /**
         * price_market and price_sale are Strings, unlike the double percentage, so any price
         * arithmetic has to parse them first and must cope with text that is not a number.
         */
        private String price_market;
        /**
         * finishnumber, stock, number, pageviews and invitenumber are independent ints. None is
         * clamped at zero or capped by another, and any that are unset read as 0.
         */
        private int finishnumber;
        private int stock;
        private int number;
        private int pageviews;
        private int invitenumber;
        private String price_sale;
        private String product_pic;
        private List<UserlistBean> userlist;
        private List<PrizelistBean> prizelist;
        /**
         * Stored as a double here, while LeaderRankBean keeps its percentage as a String; this
         * class does not fix whether the value is a fraction or a whole percent.
         */
        private double percentage;
        private String product_info;
        private String product_useinfo;
        private String product_notice;
        private String product_description;
        private int product_id;
        /**
         * A list of ShopBean entries, each holding only a merchant_name and merchant_400tel string
         * pair; it stays null until set.
         */
        private List<ShopBean> shop;
        private String poster;
        /**
         * order_id and product_id are plain ints that read 0 when never set, so 0 cannot mark a
         * real id unless the data source never uses it.
         */
        private int order_id;

        public List<StayCode> getStaycode() {
            return staycode;
        }

        public void setStaycode(List<StayCode> staycode) {
            this.staycode = staycode;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<MyCode> getMycode() {
            return mycode;
        }

        public void setMycode(List<MyCode> mycode) {
            this.mycode = mycode;
        }

        public List<PrizecodeBean> getPrizecode() {
            return prizecode;
        }

        public void setPrizecode(List<PrizecodeBean> prizecode) {
            this.prizecode = prizecode;
        }

        public long getStarttime() {
            return starttime;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public List<String> getProduct_carousel() {
            return product_carousel;
        }

        public void setProduct_carousel(List<String> product_carousel) {
            this.product_carousel = product_carousel;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getPrice_market() {
            return price_market;
        }

        public void setPrice_market(String price_market) {
            this.price_market = price_market;
        }

        public int getFinishnumber() {
            return finishnumber;
        }

        public void setFinishnumber(int finishnumber) {
            this.finishnumber = finishnumber;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getPageviews() {
            return pageviews;
        }

        public void setPageviews(int pageviews) {
            this.pageviews = pageviews;
        }

        public int getInvitenumber() {
            return invitenumber;
        }

        public void setInvitenumber(int invitenumber) {
            this.invitenumber = invitenumber;
        }

        public String getPrice_sale() {
            return price_sale;
        }

        public void setPrice_sale(String price_sale) {
            this.price_sale = price_sale;
        }

        public String getProduct_pic() {
            return product_pic;
        }

        public void setProduct_pic(String product_pic) {
            this.product_pic = product_pic;
        }

        public List<UserlistBean> getUserlist() {
            return userlist;
        }

        public void setUserlist(List<UserlistBean> userlist) {
            this.userlist = userlist;
        }

        public List<PrizelistBean> getPrizelist() {
            return prizelist;
        }

        public void setPrizelist(List<PrizelistBean> prizelist) {
            this.prizelist = prizelist;
        }

        public double getPercentage() {
            return percentage;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        public String getProduct_info() {
            return product_info;
        }

        public void setProduct_info(String product_info) {
            this.product_info = product_info;
        }

        public String getProduct_useinfo() {
            return product_useinfo;
        }

        public void setProduct_useinfo(String product_useinfo) {
            this.product_useinfo = product_useinfo;
        }

        public String getProduct_notice() {
            return product_notice;
        }

        public void setProduct_notice(String product_notice) {
            this.product_notice = product_notice;
        }

        public String getProduct_description() {
            return product_description;
        }

        public void setProduct_description(String product_description) {
            this.product_description = product_description;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public void setShop(List<ShopBean> shop) {
            this.shop = shop;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        /**
         * Besides activity_code it carries j_id, an int that reads 0 when unset; no other nested
         * type here has that field.
         */
        public static class StayCode {

            private String activity_code;
            private int j_id;

            public String getActivity_code() {
                return activity_code;
            }

            public void setActivity_code(String activity_code) {
                this.activity_code = activity_code;
            }

            public int getJ_id() {
                return j_id;
            }

            public void setJ_id(int j_id) {
                this.j_id = j_id;
            }
        }

        public static class MyCode {

            private String activity_code;

            public String getActivity_code() {
                return activity_code;
            }

            public void setActivity_code(String activity_code) {
                this.activity_code = activity_code;
            }
        }

        /**
         * Pairs an activity_code with an int status; this class places no limits on the status
         * values.
         */
        public static class PrizecodeBean {

            private int status;
            private String activity_code;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getActivity_code() {
                return activity_code;
            }

            public void setActivity_code(String activity_code) {
                this.activity_code = activity_code;
            }
        }

        /**
         * PrizelistBean and UserlistBean both carry avatar strings, but only PrizelistBean also
         * has an activity_code, so an avatar taken from userlist has no code to match against.
         */
        public static class PrizelistBean {

            private String avatar;
            private String activity_code;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getActivity_code() {
                return activity_code;
            }

            public void setActivity_code(String activity_code) {
                this.activity_code = activity_code;
            }
        }

        public static class UserlistBean {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        public static class ShopBean {

            private String merchant_name;
            private String merchant_400tel;

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public String getMerchant_400tel() {
                return merchant_400tel;
            }

            public void setMerchant_400tel(String merchant_400tel) {
                this.merchant_400tel = merchant_400tel;
            }
        }
    }
}
