/*
 * Holds a response whose data is a list of themed groups, where each DataBean has a theme id,
 * name, intro, an int type and a list of ProductListBean entries. Each product carries pictures,
 * region, distance, sold count, merchant and product names, two prices, ids, an end time and a
 * position, and nests one TempCommissionBean with two String values. Every level is a plain holder
 * whose getters and setters return and store references as given, so a caller that edits a
 * returned list edits this object.
 */
package com.melvozo.zl.data;

import java.util.List;

public class MixboxPlateBean {

    private int code;
    private String message;
    /**
     * Null until set, so code reading it must handle null as well as an empty list.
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
     * One group; product_list may be null or empty even when the theme fields are set, since
     * nothing here ties them together.
     */
    public static class DataBean {

        private List<ProductListBean> product_list;
        /**
         * Stored as a raw int with no constants or checks here, so any value may appear, and 0
         * also stands for unset.
         */
        private int type;
        private int theme_id;
        private String theme_name;
        private String theme_intro;

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(int theme_id) {
            this.theme_id = theme_id;
        }

        public String getTheme_name() {
            return theme_name;
        }

        public void setTheme_name(String theme_name) {
            this.theme_name = theme_name;
        }

        public String getTheme_intro() {
            return theme_intro;
        }

        public void setTheme_intro(String theme_intro) {
            this.theme_intro = theme_intro;
        }

        public static class ProductListBean {

            /**
             * Separate from pic; the two picture fields are independent Strings, and either may be
             * null.
             */
            private String product_heme_pic;
            private String region;
            /**
             * No unit is fixed here, and an unset value reads as 0.0, the same as a true zero
             * distance.
             */
            private double distance;
            private int product_sold;
            private String merchant_name;
            private String product_name;
            /**
             * temp_price and price_market are doubles, while OrderDetalsData carries prices as
             * Strings, so code that moves amounts between them must convert.
             */
            private double temp_price;
            private double price_market;
            private int product_type;
            /**
             * is_set is an int, not a boolean; nothing here limits it to 0 or 1.
             */
            private int is_set;
            /**
             * Null when not set, so check it before calling getZigou or getFenxiang.
             */
            private TempCommissionBean temp_commission;
            /**
             * product_id is an int, and an unset id reads as 0.
             */
            private int product_id;
            /**
             * A long, unlike the int ids beside it, so it can hold values beyond 2147483647.
             */
            private long product_endtime;
            private String pic;
            /**
             * Stored as given; nothing here keeps it in step with the item's index in
             * product_list.
             */
            private int position;

            public String getProduct_heme_pic() {
                return product_heme_pic;
            }

            public void setProduct_heme_pic(String product_heme_pic) {
                this.product_heme_pic = product_heme_pic;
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

            public int getProduct_sold() {
                return product_sold;
            }

            public void setProduct_sold(int product_sold) {
                this.product_sold = product_sold;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public double getTemp_price() {
                return temp_price;
            }

            public void setTemp_price(double temp_price) {
                this.temp_price = temp_price;
            }

            public double getPrice_market() {
                return price_market;
            }

            public void setPrice_market(double price_market) {
                this.price_market = price_market;
            }

            public int getProduct_type() {
                return product_type;
            }

            public void setProduct_type(int product_type) {
                this.product_type = product_type;
            }

            public int getIs_set() {
                return is_set;
            }

            public void setIs_set(int is_set) {
                this.is_set = is_set;
            }

            public TempCommissionBean getTemp_commission() {
                return temp_commission;
            }

            public void setTemp_commission(TempCommissionBean temp_commission) {
                this.temp_commission = temp_commission;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public long getProduct_endtime() {
                return product_endtime;
            }

            public void setProduct_endtime(long product_endtime) {
                this.product_endtime = product_endtime;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            /**
             * Holds two String values, zigou and fenxiang, kept as text rather than numbers, so
             * parse them before any arithmetic.
             */
            public static class TempCommissionBean {

                private String zigou;
                private String fenxiang;

                public String getZigou() {
                    return zigou;
                }

                public void setZigou(String zigou) {
                    this.zigou = zigou;
                }

                public String getFenxiang() {
                    return fenxiang;
                }

                public void setFenxiang(String fenxiang) {
                    this.fenxiang = fenxiang;
                }
            }
        }
    }
}
