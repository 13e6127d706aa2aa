/*
 * Holds a code and one entry with int num and status fields and String explain, versionnumber and
 * url fields.
 */
package com.melvozo.zl.data;

import java.io.Serializable;

public class UpdateApkBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable while the wrapper is not, so the entry can be passed around on its own. With no
     * serialVersionUID declared, the computed one changes whenever the fields change.
     */
    public static class DataBean implements Serializable {

        private int num;
        private String explain;
        /**
         * versionnumber is text, so String.compareTo orders versions character by character. For
         * example, "1.10" sorts before "1.9" because '1' is less than '9'.
         */
        private String versionnumber;
        private int status;
        private String url;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getVersionnumber() {
            return versionnumber;
        }

        public void setVersionnumber(String versionnumber) {
            this.versionnumber = versionnumber;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
