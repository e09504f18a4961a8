/*
 * Holds an integral total plus a list of IntegralRecord entries, each with a type, order id,
 * integral amount and record date, all strings. The total and the per-record amounts are separate
 * fields, and nothing here checks that they agree.
 */
package lansabex.com.bigteaapp.modules.mymodules.integral.bean;

import java.io.Serializable;
import java.util.List;

public class IntegralBean {

    private String integral;
    private List<IntegralRecord> records;

    public String getIntegral() {
        return integral;
    }

    public List<IntegralRecord> getRecords() {
        return records;
    }

    public static class IntegralRecord implements Serializable {

        private String type;
        private String order_id;
        private String integral;
        private String record_date;

        public String getType() {
            return type;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getIntegral() {
            return integral;
        }

        public String getRecord_date() {
            return record_date;
        }
    }
}
