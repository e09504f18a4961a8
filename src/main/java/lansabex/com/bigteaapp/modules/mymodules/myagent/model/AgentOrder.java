/*
 * Holds the reply to placing an agent order: total and balance amounts, a flow id, and one payment
 * payload per channel, an Alipay string and a WeChat PayInfo.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.model;

import lansabex.com.bigteaapp.modules.shopcart.bean.OrderInfo;

public class AgentOrder {

    private String total;
    private String balance;
    private String flow_id;
    private String alipay;
    private OrderInfo.PayInfo wx;

    public String getTotal() {
        return total;
    }

    public String getBalance() {
        return balance;
    }

    public String getFlow_id() {
        return flow_id;
    }

    public String getAlipay() {
        return alipay;
    }

    public OrderInfo.PayInfo getWx() {
        return wx;
    }
}
