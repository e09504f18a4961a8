/*
 * Holds one page of "more push" goods: total_page plus that page's list. Each MorePushsBean
 * implements CartItem, so it can sit in a list of mixed CartItem kinds and report its kind through
 * getItemType. It is also Serializable and, unlike the outer class, has a setter for every field.
 * HomeData reuses MorePushsBean for its own more_pushs list.
 */
package lansabex.com.bigteaapp.beans;

import lansabex.com.bigteaapp.multiitem.CartItem;
import java.io.Serializable;
import java.util.List;

public class MorePush {

    /**
     * Page count as sent; nothing here checks it against the size of the list.
     */
    private int total_page;
    private List<MorePushsBean> more_pushs;

    public int getTotal_page() {
        return total_page;
    }

    public List<MorePushsBean> getMore_pushs() {
        return more_pushs;
    }

    public static class MorePushsBean implements CartItem, Serializable {

        private String goods_id;
        private String goods_name;
        /**
         * salePrice and price are both kept as unparsed strings; which one is shown is left to the
         * caller.
         */
        private String salePrice;
        private String sale_cnt;
        private String main_img;
        private String is_pass;
        private String is_self;
        private String price;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSale_cnt() {
            return sale_cnt;
        }

        public void setSale_cnt(String sale_cnt) {
            this.sale_cnt = sale_cnt;
        }

        public String getMain_img() {
            return main_img;
        }

        public void setMain_img(String main_img) {
            this.main_img = main_img;
        }

        public String getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(String is_pass) {
            this.is_pass = is_pass;
        }

        public String getIs_self() {
            return is_self;
        }

        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Every instance returns the same constant, so all of these entries share one item type in
         * a CartItem list; changing it changes which type they are matched to.
         */
        @Override
        public int getItemType() {
            return 103;
        }
    }
}
