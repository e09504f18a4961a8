/*
 * Order payment data: ids, total and balance as strings, account flags, and the payment
 * parameters, as one alipay string and as a wx PayInfo. Apart from alipay and wx, every order
 * field has a getter only. PayInfo is also used by RechargeResult, so the same parameter set
 * serves both order payment and wallet recharge.
 */
package lansabex.com.bigteaapp.modules.shopcart.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    private String order_id;
    private String flow_id;
    /**
     * total and balance are strings, so any amount comparison needs parsing first.
     */
    private String total;
    private String balance;
    private String is_frozen;
    /**
     * has_dealpwd and is_frozen are string flags passed through as received.
     */
    private String has_dealpwd;
    private String alipay;
    private PayInfo wx;

    public String getOrder_id() {
        return order_id;
    }

    public String getFlow_id() {
        return flow_id;
    }

    public String getTotal() {
        return total;
    }

    public String getBalance() {
        return balance;
    }

    public String getIs_frozen() {
        return is_frozen;
    }

    public String getHas_dealpwd() {
        return has_dealpwd;
    }

    public String getAlipay() {
        return alipay;
    }

    /**
     * alipay and wx are the only settable order fields, so the payment parameters can be replaced
     * after the rest is filled.
     */
    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public PayInfo getWx() {
        return wx;
    }

    public void setWx(PayInfo wx) {
        this.wx = wx;
    }

    /**
     * Every PayInfo field has both a getter and a setter, so it can be built field by field as
     * well as received whole.
     */
    public static class PayInfo implements Serializable {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * Named packagevalue because package is a reserved word in Java and cannot be a field
         * name.
         */
        private String packagevalue;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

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

        public String getPackagevalue() {
            return packagevalue;
        }

        public void setPackagevalue(String packagevalue) {
            this.packagevalue = packagevalue;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
