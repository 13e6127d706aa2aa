/*
 * Holds a code, a message and a list of product entries, each pairing an int product id with a
 * picture string.
 */
package com.melvozo.zl.data;

import java.io.Serializable;
import java.util.List;

public class ProductPosterUrlBean {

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
     * Only the entry class is Serializable, not the wrapper, so single entries can pass through
     * Java serialization on their own. No serialVersionUID is declared, so adding or renaming a
     * field changes the computed one.
     */
    public static class DataBean implements Serializable {

        private int product_id;
        private String product_pic;

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getProduct_pic() {
            return product_pic;
        }

        public void setProduct_pic(String product_pic) {
            this.product_pic = product_pic;
        }
    }
}
