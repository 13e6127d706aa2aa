/*
 * Models a paged response: a code, a message and one DataBean with a list of GoodsBean.DataBean
 * items plus nextpage, nextstep and continue counters. The item type is shared with GoodsBean, so
 * changes to that class change what this list carries.
 */
package com.melvozo.zl.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MixboxGoodsBean {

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

    public static class DataBean {

        private List<GoodsBean.DataBean> list;
        private int nextpage;
        private int nextstep;
        /**
         * Gson reads the JSON key continue into continueX, because continue is a reserved word in
         * Java and cannot be a field name; without this annotation the value would stay 0.
         */
        @SerializedName("continue")
        private int continueX;

        public List<GoodsBean.DataBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean.DataBean> list) {
            this.list = list;
        }

        public int getNextpage() {
            return nextpage;
        }

        public void setNextpage(int nextpage) {
            this.nextpage = nextpage;
        }

        public int getNextstep() {
            return nextstep;
        }

        public void setNextstep(int nextstep) {
            this.nextstep = nextstep;
        }

        public int getContinueX() {
            return continueX;
        }

        public void setContinueX(int continueX) {
            this.continueX = continueX;
        }
    }
}
