/*
 * A page of balance records together with the totals spent and earned. Each BalanceRecord carries
 * an id, amount, type and date, all strings read through getters. Records are Serializable, so one
 * can be passed in an Intent.
 */
package lansabex.com.bigteaapp.modules.wallet.card;

import java.io.Serializable;
import java.util.List;

public class BalanceRecordPage {

    /**
     * The totals are strings as received; nothing here sums the records.
     */
    private String total_spend;
    private String total_income;
    private List<BalanceRecord> records;

    public String getTotal_spend() {
        return total_spend;
    }

    public String getTotal_income() {
        return total_income;
    }

    public List<BalanceRecord> getRecords() {
        return records;
    }

    public static class BalanceRecord implements Serializable {

        private String record_id;
        private String amount;
        private String type;
        private String record_date;

        public String getRecord_id() {
            return record_id;
        }

        public String getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }

        public String getRecord_date() {
            return record_date;
        }
    }
}
