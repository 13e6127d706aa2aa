/*
 * Models a response of code, message and a list of DataBean product entries. Each entry holds ids,
 * names, pictures, region and distance, prices as doubles, counts, int timing values, a long
 * product_addtime, an int isSelect and a nested TempCommissionBean. All methods only store or
 * return fields, and nothing computes, validates or reconciles them, so a caller comparing
 * product_sold with product_totalnum does that arithmetic itself.
 */
package com.melvozo.zl.data;

import java.util.List;

public class GoodsBean {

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

    /**
     * price_market and temp_price are doubles here, whereas price_market in
     * ConfirmOrderBean.DataBean is a String. Values moved between the two need converting:
     * String.valueOf(12.5) gives "12.5", and Double.parseDouble("12.50") gives 12.5.
     */
    public static class DataBean {

        private int product_id;
        private int postertype;
        /**
         * An int rather than a boolean; the bean attaches no meaning to its values, and it reads 0
         * until set.
         */
        private int sold_out;
        private int product_returnall;
        private String product_compic;
        private String product_pic;
        private String region;
        /**
         * Defaults to 0.0, so an entry whose distance was never set cannot be told apart from one
         * at distance 0.
         */
        private double distance;
        private String merchant_name;
        private String product_name;
        private double temp_price;
        private double price_market;
        /**
         * product_sold and product_totalnum are separate ints that no setter checks against each
         * other, so a difference such as product_totalnum - product_sold can be negative, for
         * example 5 - 7 = -2.
         */
        private int product_sold;
        private int product_totalnum;
        private int product_type;
        private int is_set;
        /**
         * product_starttime, product_endtime and product_timelimit are ints, while product_addtime
         * is a long; an int tops out at 2147483647, so only the long field can hold larger values.
         */
        private int product_starttime;
        private int product_endtime;
        private int product_timelimit;
        private long product_addtime;
        /**
         * Mutable state on the entry object itself, so changing it alters the instance held in the
         * list, and every holder of that same reference sees the change.
         */
        private int isSelect;
        /**
         * Null until set, so reading zigou or fenxiang needs a null check on it first.
         */
        private TempCommissionBean temp_commission;

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getPostertype() {
            return postertype;
        }

        public void setPostertype(int postertype) {
            this.postertype = postertype;
        }

        public int getSold_out() {
            return sold_out;
        }

        public void setSold_out(int sold_out) {
            this.sold_out = sold_out;
        }

        public int getProduct_returnall() {
            return product_returnall;
        }

        public void setProduct_returnall(int product_returnall) {
            this.product_returnall = product_returnall;
        }

        public String getProduct_compic() {
            return product_compic;
        }

        public void setProduct_compic(String product_compic) {
            this.product_compic = product_compic;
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

        public int getProduct_sold() {
            return product_sold;
        }

        public void setProduct_sold(int product_sold) {
            this.product_sold = product_sold;
        }

        public int getProduct_totalnum() {
            return product_totalnum;
        }

        public void setProduct_totalnum(int product_totalnum) {
            this.product_totalnum = product_totalnum;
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

        public int getProduct_starttime() {
            return product_starttime;
        }

        public void setProduct_starttime(int product_starttime) {
            this.product_starttime = product_starttime;
        }

        public int getProduct_endtime() {
            return product_endtime;
        }

        public void setProduct_endtime(int product_endtime) {
            this.product_endtime = product_endtime;
        }

        public int getProduct_timelimit() {
            return product_timelimit;
        }

        public void setProduct_timelimit(int product_timelimit) {
            this.product_timelimit = product_timelimit;
        }

        public long getProduct_addtime() {
            return product_addtime;
        }

        public void setProduct_addtime(long product_addtime) {
            this.product_addtime = product_addtime;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public TempCommissionBean getTemp_commission() {
            return temp_commission;
        }

        public void setTemp_commission(TempCommissionBean temp_commission) {
            this.temp_commission = temp_commission;
        }

        /**
         * Holds two Strings, zigou and fenxiang. This class is distinct from the identically
         * shaped commission classes in GoodsDetailsData, so an instance of one cannot be passed
         * where another is expected without copying both fields.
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
