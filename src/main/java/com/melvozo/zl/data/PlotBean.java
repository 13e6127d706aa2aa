/*
 * Carries a code, a message and a list of communities, each a name paired with an integer id, with
 * no checks on any value.
 */
package com.melvozo.zl.data;

import java.util.List;

public class PlotBean {

    private int code;
    private String message;
    /**
     * Null until set, and setData keeps the given list itself rather than a copy.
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

    public static class DataBean {

        private String community_name;
        /**
         * An int, so an unset id reads as 0, which cannot be told apart from a real id of 0.
         */
        private int community_id;

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public int getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(int community_id) {
            this.community_id = community_id;
        }
    }
}
