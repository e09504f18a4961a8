/*
 * Holds a list of income records, each carrying an amount, level, record date and record ID as
 * plain strings. The outer object only wraps the list, and every accessor stores or returns values
 * as given, with no parsing or checks.
 */
package lansabex.com.bigteaapp.modules.myshare.bean;

import java.io.Serializable;
import java.util.List;

public class IncomeList implements Serializable {
    public List<IncomeRecord> incomes; // 收益记录列表

    public List<IncomeRecord> getIncomes() {
        return incomes;
    }

    public void setIncomes(List<IncomeRecord> incomes) {
        this.incomes = incomes;
    }

    /**
     * As a non-static inner class, each IncomeRecord holds a reference to an enclosing IncomeList
     * instance.
     */
    public class IncomeRecord implements Serializable {
        private String amount; // 金额
        private String level; // 等级
        private String record_date; // 记录时间
        private String record_id; // 记录ID

        /**
         * The getAccount and setAccount pair reads and writes the amount field.
         */
        public String getAccount() {
            return amount;
        }

        public void setAccount(String amount) {
            this.amount = amount;
        }

        public String getRecord_date() {
            return record_date;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
