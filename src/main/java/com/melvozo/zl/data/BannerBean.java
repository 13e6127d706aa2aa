/*
 * Holds a code, a message and a list of DataBean entries, each a record of five Strings and one
 * int id. It has no logic: setters store and getters return the same references. Unset fields read
 * null, or 0 for the ints, so a missing id cannot be told apart from an id of 0 by the bean alone.
 */
package com.melvozo.zl.data;

import java.util.List;

public class BannerBean {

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
     * pr_id is the one int here, while cat_id is a String, so comparing the two needs a conversion
     * such as Integer.parseInt(cat_id) first.
     */
    public static class DataBean {

        private String pic;
        private String jump;
        private String position;
        private int pr_id;
        private String route;
        private String cat_id;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getPr_id() {
            return pr_id;
        }

        public void setPr_id(int pr_id) {
            this.pr_id = pr_id;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }
    }
}
