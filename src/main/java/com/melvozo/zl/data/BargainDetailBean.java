/*
 * Holds a response of code, message and one DataBean that gathers many values about one product:
 * an image list, text blocks, prices, two stock-like counts, group and member lists, and a set of
 * int ids and status numbers. Two nested record types, GroplistBean and MemberlistBean, fill the
 * groplist and memberlist lists. Nothing is computed here. Each getter returns exactly what its
 * setter stored, so values keep the types the fields declare, and price-like values come partly as
 * Strings and partly as doubles.
 */
package com.melvozo.zl.data;

import java.util.List;

public class BargainDetailBean {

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

    /**
     * A flat holder with no derived fields: every getter below returns its field unchanged, so any
     * relation between fields, such as between the two counts or the prices, is left to callers.
     */
    public static class DataBean {

        /**
         * An ordered image list kept as given; it is null until set, so size checks must come
         * after a null test.
         */
        private List<String> product_carousel;
        private String region;
        /**
         * distance is a double with no unit stored beside it; a value such as 1.5 is returned as
         * is, with no rounding.
         */
        private double distance;
        private String commission;
        private String product_property;
        /**
         * usernumber here, in GroplistBean and in BargainGoodsBean is an int, so it holds whole
         * counts only and reads 0 when unset.
         */
        private int usernumber;
        private String product_name;
        /**
         * min_price and price_sale are Strings, unlike now_price and surplus_price below, so
         * arithmetic needs a parse first; for example, new BigDecimal("12.50") minus new
         * BigDecimal("9.90") gives 2.60 exactly, whereas parsing to double can show binary
         * rounding.
         */
        private String min_price;
        private String price_sale;
        /**
         * kucun and stock are two separate int fields, and setting one leaves the other untouched,
         * so code must read the one it needs.
         */
        private int kucun;
        private int stock;
        /**
         * mygroup_id and joingroup_id, like the other ids in this class, are ints that read 0 when
         * never set, so 0 cannot be told apart from an absent value.
         */
        private int mygroup_id;
        private int joingroup_id;
        /**
         * product_info, product_useinfo, product_notice and product_description are held as plain
         * Strings with no parsing or length limit.
         */
        private String product_info;
        private String product_useinfo;
        private String product_notice;
        private String product_description;
        /**
         * Each GroplistBean entry carries its own group_id, joinnum and usernumber, and the list
         * keeps the order given to the setter.
         */
        private List<GroplistBean> groplist;
        private String product_pic;
        /**
         * ugstatus, type, shopstatus, shoptype, grouptype and ordertype are bare int codes; no
         * constants or checks here limit which numbers they may take.
         */
        private int ugstatus;
        private int type;
        /**
         * now_price and surplus_price are doubles, so sums such as 0.1 + 0.2 give
         * 0.30000000000000004; round or format them before display or equality tests.
         */
        private double now_price;
        private double surplus_price;
        /**
         * Holds MemberlistBean entries, each with its own int type and String bargain value.
         */
        private List<MemberlistBean> memberlist;
        private int shopstatus;
        private int shoptype;
        /**
         * pg_id, product_id and price_id are independent ints, and none is checked against the
         * others.
         */
        private int pg_id;
        private int product_id;
        private int price_id;
        private int grouptype;
        private int ordertype;
        /**
         * recode is a String rather than an int, so leading zeros or letters in it are kept.
         */
        private String recode;

        public List<String> getProduct_carousel() {
            return product_carousel;
        }

        public void setProduct_carousel(List<String> product_carousel) {
            this.product_carousel = product_carousel;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getProduct_property() {
            return product_property;
        }

        public void setProduct_property(String product_property) {
            this.product_property = product_property;
        }

        public int getUsernumber() {
            return usernumber;
        }

        public void setUsernumber(int usernumber) {
            this.usernumber = usernumber;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getPrice_sale() {
            return price_sale;
        }

        public void setPrice_sale(String price_sale) {
            this.price_sale = price_sale;
        }

        public int getKucun() {
            return kucun;
        }

        public void setKucun(int kucun) {
            this.kucun = kucun;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getMygroup_id() {
            return mygroup_id;
        }

        public void setMygroup_id(int mygroup_id) {
            this.mygroup_id = mygroup_id;
        }

        public int getJoingroup_id() {
            return joingroup_id;
        }

        public void setJoingroup_id(int joingroup_id) {
            this.joingroup_id = joingroup_id;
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

        public List<GroplistBean> getGroplist() {
            return groplist;
        }

        public void setGroplist(List<GroplistBean> groplist) {
            this.groplist = groplist;
        }

        public String getProduct_pic() {
            return product_pic;
        }

        public void setProduct_pic(String product_pic) {
            this.product_pic = product_pic;
        }

        public int getUgstatus() {
            return ugstatus;
        }

        public void setUgstatus(int ugstatus) {
            this.ugstatus = ugstatus;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getNow_price() {
            return now_price;
        }

        public void setNow_price(double now_price) {
            this.now_price = now_price;
        }

        public double getSurplus_price() {
            return surplus_price;
        }

        public void setSurplus_price(double surplus_price) {
            this.surplus_price = surplus_price;
        }

        public List<MemberlistBean> getMemberlist() {
            return memberlist;
        }

        public void setMemberlist(List<MemberlistBean> memberlist) {
            this.memberlist = memberlist;
        }

        public int getShopstatus() {
            return shopstatus;
        }

        public void setShopstatus(int shopstatus) {
            this.shopstatus = shopstatus;
        }

        public int getShoptype() {
            return shoptype;
        }

        public void setShoptype(int shoptype) {
            this.shoptype = shoptype;
        }

        public int getPg_id() {
            return pg_id;
        }

        public void setPg_id(int pg_id) {
            this.pg_id = pg_id;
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

        public int getGrouptype() {
            return grouptype;
        }

        public void setGrouptype(int grouptype) {
            this.grouptype = grouptype;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(int ordertype) {
            this.ordertype = ordertype;
        }

        public String getRecode() {
            return recode;
        }

        public void setRecode(String recode) {
            this.recode = recode;
        }

        /**
         * Record for one groplist entry: two display Strings plus joinnum, usernumber and
         * group_id, all ints that default to 0.
         */
        public static class GroplistBean {

            private String avatar;
            private String nickname;
            /**
             * joinnum and usernumber sit side by side with no rule tying them; joinnum 3 with
             * usernumber 5 is stored exactly so, and any difference between them, 5 minus 3 giving
             * 2, is left to the caller to compute.
             */
            private int joinnum;
            private int usernumber;
            private int group_id;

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

            public int getJoinnum() {
                return joinnum;
            }

            public void setJoinnum(int joinnum) {
                this.joinnum = joinnum;
            }

            public int getUsernumber() {
                return usernumber;
            }

            public void setUsernumber(int usernumber) {
                this.usernumber = usernumber;
            }

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }
        }

        /**
         * Record for one memberlist entry; its int type is separate from the outer DataBean's type
         * field of the same name.
         */
        public static class MemberlistBean {

            private int type;
            private String avatar;
            private String nickname;
            /**
             * mobile and bargain are Strings, so a bargain value must be parsed before arithmetic,
             * and mobile keeps any leading zeros or plus sign.
             */
            private String mobile;
            private String bargain;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getBargain() {
                return bargain;
            }

            public void setBargain(String bargain) {
                this.bargain = bargain;
            }
        }
    }
}
