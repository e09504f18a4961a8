/*
 * A serializable data holder: an outer object wraps a list of item records, and each item carries
 * seven string fields with plain getters and setters and no logic. Both classes implement
 * Serializable, so a whole instance can be put into an Intent or Bundle; this works for the list
 * only because the nested item class is Serializable too.
 */
package lansabex.com.bigteaapp.modules.mymodules.collectlist.model;

import java.io.Serializable;
import java.util.List;

public class CollectList implements Serializable {

    /**
     * Stays null until setCollects is called. The getter returns the same list reference it was
     * given, so the caller and this object share one list.
     */
    private List<CollectGoods> collects;


    public List<CollectGoods> getCollects() {
        return collects;
    }

    public void setCollects(List<CollectGoods> collects) {
        this.collects = collects;
    }

    /**
     * Static nested, so items can be created and serialized without an outer instance. Every field
     * is a String, including the price, sale price, count and status, so any arithmetic or
     * comparison needs parsing by the caller, and nothing here checks the format.
     */
    public static class CollectGoods implements Serializable {

        private String price;
        private String goods_name;
        private String main_img;
        private String goods_id;
        private String sale_cnt;
        private String sale_price;
        private String goods_status;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(String goods_status) {
            this.goods_status = goods_status;
        }
    }
}
