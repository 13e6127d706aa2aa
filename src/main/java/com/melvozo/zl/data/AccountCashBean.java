/*
 * Response envelope with a code, a message and a list of rows. Each row holds an amount, an action
 * label, a time, order and contact fields, a count and a group type. Rows implement
 * MultiItemEntity, so a multi-type BaseQuickAdapter picks each row's layout from getItemType.
 */
package com.melvozo.zl.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AccountCashBean {

    private int code;
    private String message;
    /**
     * Null when read with Gson from a reply that has no data key.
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

    public static class DataBean implements MultiItemEntity {

        /**
         * Stays 0 unless the JSON has an itemType key or a caller sets it; every row then uses the
         * layout registered for that value.
         */
        private int itemType;
        /**
         * Kept as text, so any arithmetic needs parsing first.
         */
        private String money;
        private String action;
        /**
         * Stored as a long number; its unit is not fixed by this class.
         */
        private long addtime;
        /**
         * Field names keep the underscores of their keys; with Gson, renaming a field changes
         * which key fills it.
         */
        private String product_name;
        private String order_fullname;
        private String order_mobile;
        private String nickname;
        private String mobile;
        private int num;
        private int grouptype;

        /**
         * Required by MultiItemEntity; the adapter calls it for every row it binds.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getOrder_fullname() {
            return order_fullname;
        }

        public void setOrder_fullname(String order_fullname) {
            this.order_fullname = order_fullname;
        }

        public String getOrder_mobile() {
            return order_mobile;
        }

        public void setOrder_mobile(String order_mobile) {
            this.order_mobile = order_mobile;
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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getGrouptype() {
            return grouptype;
        }

        public void setGrouptype(int grouptype) {
            this.grouptype = grouptype;
        }
    }
}
