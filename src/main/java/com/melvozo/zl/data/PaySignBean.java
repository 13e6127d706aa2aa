/*
 * Wraps a code, a message and a two-level nested object whose innermost JsApiParametersBean holds
 * five String values. Reaching sign or prepayid means calling getData().getJsApiParameters()
 * first, and each link is null until set, so every step must be checked.
 */
package com.melvozo.zl.data;

public class PaySignBean {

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

    /**
     * Static nested, so it can be created without a PaySignBean. Its single field is the parameter
     * bean one level down.
     */
    public static class DataBean {

        private JsApiParametersBean jsApiParameters;

        public JsApiParametersBean getJsApiParameters() {
            return jsApiParameters;
        }

        public void setJsApiParameters(JsApiParametersBean jsApiParameters) {
            this.jsApiParameters = jsApiParameters;
        }

        /**
         * Every value here, the timestamp included, is a String, so it is carried exactly as set
         * with no formatting or number conversion. A caller that needs the timestamp as a number
         * must parse it.
         */
        public static class JsApiParametersBean {

            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
