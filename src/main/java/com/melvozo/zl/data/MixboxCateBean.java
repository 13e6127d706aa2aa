/*
 * Carries a response with a numeric code, a message and a list of DataBean entries, each with
 * thump, icon, name and an int type. getData returns the stored list itself, not a copy, so a
 * caller that changes it changes this object.
 */
package com.melvozo.zl.data;

import java.util.List;

public class MixboxCateBean {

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

        private String thump;
        private String icon;
        private String name;
        /**
         * An unset type reads as 0, so a stored 0 cannot be told apart from a value that was never
         * set.
         */
        private int type;

        public String getThump() {
            return thump;
        }

        public void setThump(String thump) {
            this.thump = thump;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
