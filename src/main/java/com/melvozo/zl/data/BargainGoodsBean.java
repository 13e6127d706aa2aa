/*
 * Holds a code, a message and a list of DataBean summaries, each with an int pg_id, picture and
 * text Strings, a double distance, two String prices and an int usernumber. Its DataBean fields
 * repeat a subset of those in BargainDetailBean.DataBean under the same names and types, so values
 * copied from one to the other need no conversion.
 */
package com.melvozo.zl.data;

import java.util.List;

public class BargainGoodsBean {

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
         * pg_id is an int that reads 0 until set, so an entry built without it cannot be told
         * apart from one whose id is 0.
         */
        private int pg_id;
        private String product_pic;
        private String region;
        private double distance;
        private String product_property;
        private String product_name;
        /**
         * Both prices are Strings, so sorting entries with a plain string compare puts "100"
         * before "20"; parse them first to get numeric order.
         */
        private String min_price;
        private String price_sale;
        private int usernumber;

        public int getPg_id() {
            return pg_id;
        }

        public void setPg_id(int pg_id) {
            this.pg_id = pg_id;
        }

        public String getProduct_pic() {
            return product_pic;
        }

        public void setProduct_pic(String product_pic) {
            this.product_pic = product_pic;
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

        public String getProduct_property() {
            return product_property;
        }

        public void setProduct_property(String product_property) {
            this.product_property = product_property;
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

        public int getUsernumber() {
            return usernumber;
        }

        public void setUsernumber(int usernumber) {
            this.usernumber = usernumber;
        }
    }
}
