/*
 * Wraps an integer code and a list of DataBean entries that each hold a single name string; unlike
 * several sibling classes it keeps no message field.
 */
package com.melvozo.zl.data;

import java.util.List;

public class HomeHintBean {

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

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
