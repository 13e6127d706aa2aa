/*
 * Holds an integer code, a message and a single DataBean carrying one activity_code string. The
 * data object is not a list and stays null until set, so getData().getActivity_code() needs a null
 * check on data first.
 */
package com.melvozo.zl.data;

public class JoinMealSucBean {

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

        private String activity_code;

        public String getActivity_code() {
            return activity_code;
        }

        public void setActivity_code(String activity_code) {
            this.activity_code = activity_code;
        }
    }
}
