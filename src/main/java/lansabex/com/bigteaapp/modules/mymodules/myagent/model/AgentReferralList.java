/*
 * Holds the referred users shown in an agent's rebate view. Each RebateViewItem gives a nickname,
 * icon address, creation date, order count and order total as strings. Unlike the other models
 * here, the item has setters for four fields but not for order_price, so those four can be changed
 * after parsing while order_price stays as received.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.model;

import java.io.Serializable;
import java.util.List;

public class AgentReferralList {

    private List<RebateViewItem> list;

    public List<RebateViewItem> getList() {
        return list;
    }

    public static class RebateViewItem implements Serializable {

        private String nickname;
        private String iconurl;
        private String create_date;
        private String order_num;
        private String order_price;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getOrder_price() {
            return order_price;
        }
    }
}
