/*
 * Has no members of its own and only scopes a nested DataBean that pairs a title string with an
 * int picRes.
 */
package com.melvozo.zl.data;

public class TeachListData {


    public static class DataBean {

        private String title;
        private int picRes;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPicRes() {
            return picRes;
        }

        public void setPicRes(int picRes) {
            this.picRes = picRes;
        }
    }
}
