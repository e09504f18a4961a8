package lansabex.com.bigteaapp.modules.wallet.card;

import lansabex.com.bigteaapp.modules.shopcart.bean.OrderInfo;

/**
 * Recharge payment parameters: an alipay string and a wx PayInfo shared with OrderInfo.
 */
public class RechargeResult {

    private String alipay;
    private OrderInfo.PayInfo wx;

    public String getAlipay() {
        return alipay;
    }

    public OrderInfo.PayInfo getWx() {
        return wx;
    }
}
