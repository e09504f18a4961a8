/*
 * Holds one flash-sale payload: an end time, a current time and a list of goods, each carrying an
 * id, a name, a picture, several price fields and stock and ratio fields. Every value is kept as
 * the plain String it arrives as, with a getter and setter per field and no parsing or checks.
 * Both the outer class and the nested goods class implement Serializable, so the whole object,
 * list included, can be written out or passed between components in one piece.
 */
package lansabex.com.bigteaapp.modules.limit.flashsale;

import java.io.Serializable;
import java.util.List;

public class LimitData implements Serializable{

    /**
     * Both times are kept as received strings, so any comparison between the end time and the
     * current time has to parse them first.
     */
    private String limit_end;
    private String curr_time;
    /**
     * May be null until set; nothing here creates an empty list.
     */
    private List<LimitGoods> limits;

    public String getLimit_end() {
        return limit_end;
    }

    public void setLimit_end(String limit_end) {
        this.limit_end = limit_end;
    }

    public String getCurr_time() {
        return curr_time;
    }

    public void setCurr_time(String curr_time) {
        this.curr_time = curr_time;
    }

    public List<LimitGoods> getLimits() {
        return limits;
    }

    public void setLimits(List<LimitGoods> limits) {
        this.limits = limits;
    }

    /**
     * Nested and static so it needs no LimitData instance; it must itself be Serializable, because
     * serializing the outer object also serializes every element of limits.
     */
    public static class LimitGoods implements Serializable {
        private String goods_id;
        private String goods_name;
        private String price;
        private String curr_price;
        private String sale_stock;
        private String goods_pic;
        /**
         * Ratio and stock figures are strings too, so sums or percentages need to be parsed from
         * them by the caller.
         */
        private String sale_ratio;
        private String surplus_stock;
        private String origin_price;

        public String getSurplus_stock() {
            return surplus_stock;
        }

        public void setSurplus_stock(String surplus_stock) {
            this.surplus_stock = surplus_stock;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public String getCurr_price() {
            return curr_price;
        }

        public void setCurr_price(String curr_price) {
            this.curr_price = curr_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSale_stock() {
            return sale_stock;
        }

        public void setSale_stock(String sale_stock) {
            this.sale_stock = sale_stock;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getSale_ratio() {
            return sale_ratio;
        }

        public void setSale_ratio(String sale_ratio) {
            this.sale_ratio = sale_ratio;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

}
