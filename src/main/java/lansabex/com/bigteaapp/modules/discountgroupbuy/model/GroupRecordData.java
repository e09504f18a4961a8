/*
 * Group-buy record answer: a state string, the server's current time as a string and an
 * OrderDetail.GroupRecordDetail, each with a getter only and assigned from outside.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy.model;

import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;

public class GroupRecordData {

    private String groupbuy_state;
    private String curr_time;
    private OrderDetail.GroupRecordDetail groupRecordDetail;

    public String getGroupbuy_state() {
        return groupbuy_state;
    }

    public String getCurr_time() {
        return curr_time;
    }

    public OrderDetail.GroupRecordDetail getGroupRecordDetail() {
        return groupRecordDetail;
    }
}
