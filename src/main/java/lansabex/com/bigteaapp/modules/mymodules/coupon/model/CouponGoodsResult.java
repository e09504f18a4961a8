/*
 * Holds the goods list for one coupon as a Serializable bean of plain getter/setter pairs. Each
 * CouponGoodsItem keeps every field, flags and numbers alike, as a String, and
 * CouponGoodsListAdapter compares the flag fields against "1" and "0" and concatenates the numeric
 * ones straight into display text.
 */
package lansabex.com.bigteaapp.modules.mymodules.coupon.model;

import java.io.Serializable;
import java.util.List;

public class CouponGoodsResult implements Serializable{
    /**
     * The rows handed to the goods list adapter, in list order.
     */
    private List<CouponGoodsItem> goods_list;

    public List<CouponGoodsItem> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<CouponGoodsItem> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Static nested, so items can be created and serialized without an enclosing
     * CouponGoodsResult.
     */
    public static class CouponGoodsItem implements Serializable {

        /**
         * "1" makes the adapter load sale_img and "0" main_img; with any other value no image is
         * loaded.
         */
        private String is_sale;
        private String sale_img;
        /**
         * "1" shows the inspect badge; any other value hides it.
         */
        private String is_pass;
        /**
         * "1" shows the recommend badge; any other value hides it.
         */
        private String is_self;
        private String main_img;
        /**
         * Shown as text between a prefix and a suffix, not parsed as a number.
         */
        private String sale_cnt;
        /**
         * Shown as the current price, while price is shown struck through as the old price.
         */
        private String sale_price;
        private String goods_id;
        private String price;
        private String goods_name;

        public String getIs_sale() {
            return is_sale;
        }

        public void setIs_sale(String is_sale) {
            this.is_sale = is_sale;
        }

        public String getSale_img() {
            return sale_img;
        }

        public void setSale_img(String sale_img) {
            this.sale_img = sale_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMain_img() {
            return main_img;
        }

        public void setMain_img(String main_img) {
            this.main_img = main_img;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSale_cnt() {
            return sale_cnt;
        }

        public void setSale_cnt(String sale_cnt) {
            this.sale_cnt = sale_cnt;
        }

        public String getIs_self() {
            return is_self;
        }

        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }

        public String getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(String is_pass) {
            this.is_pass = is_pass;
        }
    }
}
