/*
 * Wraps a list of income records in a Serializable container, where each record has seven String
 * fields with plain accessors. The outer list is null until setList is called, and getList returns
 * that same list object. IncomeRecord is a static nested class, so records can be built and
 * serialized on their own.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.model;

import java.io.Serializable;
import java.util.List;

public class IncomeRecordList implements Serializable {
    private List<IncomeRecord> list;

    public List<IncomeRecord> getList() {
        return list;
    }

    public void setList(List<IncomeRecord> list) {
        this.list = list;
    }

    public static class IncomeRecord implements Serializable{
        /**
         * create_date is plain text; nothing here parses it or checks its format.
         */
        private String create_date;
        private String goods_id;
        private String goods_title ;
        private String goods_url ;
        /**
         * sale_price and income are Strings, so sums or comparisons need parsing, which fails on
         * null or non-numeric text.
         */
        private String sale_price ;
        private String state ;
        private String income ;

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getGoods_url() {
            return goods_url;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
