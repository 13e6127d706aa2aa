/*
 * Holds a cash withdrawal response: a status code, a message and a nested data object with three
 * decimal amounts and a rule text. It is plain getters and setters with no checks.
 */
package com.melvozo.zl.data;

public class CashWithdrawBean {

    /**
     * Left at 0 when the source gives no code, so a missing code cannot be told apart from an
     * explicit 0.
     */
    private int code;
    private WithdrawBean data;
    private String message;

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

    public WithdrawBean getData() {
        return data;
    }

    public void setData(WithdrawBean data) {
        this.data = data;
    }

    /**
     * The data object is null when the response has no data part. Callers must check getData()
     * before reading these fields.
     */
    public static class WithdrawBean {

        /**
         * The amounts are doubles, so formatting and any rounding for display are left to the
         * caller.
         */
        private double account;
        private double consumeAll;
        private double enablebanknote;
        private String rule;

        public double getAccount() {
            return account;
        }

        public void setAccount(double account) {
            this.account = account;
        }

        public double getConsumeAll() {
            return consumeAll;
        }

        public void setConsumeAll(double consumeAll) {
            this.consumeAll = consumeAll;
        }

        public double getEnablebanknote() {
            return enablebanknote;
        }

        public void setEnablebanknote(double enablebanknote) {
            this.enablebanknote = enablebanknote;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }
    }
}
