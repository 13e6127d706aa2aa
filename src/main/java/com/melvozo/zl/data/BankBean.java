/*
 * Pairs an int code with a list of DataBean entries, each holding an int ub_id and three Strings;
 * the getters hand back the stored objects without copying or checking them.
 */
package com.melvozo.zl.data;

import java.io.Serializable;
import java.util.List;

public class BankBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Only this nested class implements Serializable, so single entries can go through Java
     * serialization on their own, while the outer BankBean does not implement it.
     */
    public static class DataBean implements Serializable {

        private int ub_id;
        private String name;
        private String number;
        private String icon;

        public int getUb_id() {
            return ub_id;
        }

        public void setUb_id(int ub_id) {
            this.ub_id = ub_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
