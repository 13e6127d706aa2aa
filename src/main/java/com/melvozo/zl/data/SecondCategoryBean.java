/*
 * Holds a code, a message and a list of category entries, each made of four Strings: two icon
 * values, a name and an id.
 */
package com.melvozo.zl.data;

import java.io.Serializable;
import java.util.List;

public class SecondCategoryBean {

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
     * Entries are Serializable while the wrapper is not, so a single entry can travel alone
     * through Java serialization. Because every field is a String, nothing else needs to be
     * serializable for that to work.
     */
    public static class DataBean implements Serializable {

        private String cate_icon;
        private String icon;
        private String cate_name;
        /**
         * The id is a String, unlike the int ids of other beans here, so comparing ids needs
         * equals, not ==.
         */
        private String cate_id;

        public String getCate_icon() {
            return cate_icon;
        }

        public void setCate_icon(String cate_icon) {
            this.cate_icon = cate_icon;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }
    }
}
