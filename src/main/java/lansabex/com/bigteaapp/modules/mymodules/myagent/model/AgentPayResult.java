/*
 * Holds the two payment payloads of a pay reply, an Alipay string and a WeChat PayInfo, as in
 * AgentOrder.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.model;

import lansabex.com.bigteaapp.modules.shopcart.bean.OrderInfo;

public class AgentPayResult {

    private String alipay;
    private OrderInfo.PayInfo wx;

    public String getAlipay() {
        return alipay;
    }

    public OrderInfo.PayInfo getWx() {
        return wx;
    }
}
