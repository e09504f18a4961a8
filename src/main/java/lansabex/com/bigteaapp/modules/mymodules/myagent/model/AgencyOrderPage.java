/*
 * Holds one page of agency orders read from a server reply. The outer class wraps the list, and
 * each nested AgencyOrder gives an order's id, sale price and pay date as strings.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.model;

import java.io.Serializable;
import java.util.List;

public class AgencyOrderPage {

    private List<AgencyOrder> list;

    public List<AgencyOrder> getList() {
        return list;
    }

    public static class AgencyOrder implements Serializable {

        private String order_id;
        private String sale_price;
        private String pay_date;

        public String getOrder_id() {
            return order_id;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getPay_date() {
            return pay_date;
        }
    }
}
