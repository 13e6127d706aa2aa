/*
 * Holds an integer code, a message and a list of DataBean summaries, one per item, each with gid,
 * prizedraw, type, number, starttime, endtime, price_market, and picture and name strings. It
 * shares several field names and types with MealDetailBean.DataBean, yet the two are unrelated
 * types, so values must be copied field by field to move between them.
 */
package com.melvozo.zl.data;

import java.util.List;

public class MealListBean {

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
         * prizedraw, gid, type and number are ints with no range check; each reads 0 when never
         * set.
         */
        private int prizedraw;
        private int gid;
        /**
         * starttime and endtime are longs, with no check that endtime is not before starttime.
         */
        private long starttime;
        private long endtime;
        private String product_pic;
        private String product_name;
        private int type;
        private int number;
        /**
         * Kept as a String, as in MealDetailBean, so comparing prices needs parsing; compared as
         * text, "100" sorts before "20".
         */
        private String price_market;

        public int getPrizedraw() {
            return prizedraw;
        }

        public void setPrizedraw(int prizedraw) {
            this.prizedraw = prizedraw;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getPrice_market() {
            return price_market;
        }

        public void setPrice_market(String price_market) {
            this.price_market = price_market;
        }
    }
}
