/*
 * Holds one list-type result: an integer code, a text message and a list of DataBean entries, each
 * a flat record of strings and numbers for one group item. The outer class and DataBean only store
 * what their setters are given and return it unchanged. Nothing validates, copies or derives
 * values, so any checking of the code or of entry contents falls to the caller.
 */
package com.melvozo.zl.data;

import java.util.List;

public class GroupListBean {

    private int code;
    private String message;
    /**
     * Stays null until setData is called, so callers must tell an unset list from an empty one.
     * getData hands back the same list object, so changes made to it show through this bean.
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

    /**
     * Every field here is a primitive or a String with a matching getter and setter. Primitives
     * read as 0 or 0.0 when never set, so a missing distance and a real distance of 0.0 look the
     * same.
     */
    public static class DataBean {

        private int group_id;
        private String product_compic;
        private String avatar;
        private String product_property;
        private String region;
        private double distance;
        private String nickname;
        private int joinnum;
        /**
         * Both prices are kept as String rather than as numbers, so sorting or comparing them
         * needs parsing first; compared as text, "10" sorts before "9".
         */
        private String min_price;
        private String price_sale;
        private int ugstatus;
        private int usernumber;

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public String getProduct_compic() {
            return product_compic;
        }

        public void setProduct_compic(String product_compic) {
            this.product_compic = product_compic;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getProduct_property() {
            return product_property;
        }

        public void setProduct_property(String product_property) {
            this.product_property = product_property;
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

        public int getUgstatus() {
            return ugstatus;
        }

        public void setUgstatus(int ugstatus) {
            this.ugstatus = ugstatus;
        }

        public int getUsernumber() {
            return usernumber;
        }

        public void setUsernumber(int usernumber) {
            this.usernumber = usernumber;
        }
    }
}
