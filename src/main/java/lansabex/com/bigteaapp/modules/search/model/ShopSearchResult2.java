/*
 * Holds a shop search response: shop_list carries one ShopItem per shop, and each ShopItem is a
 * Serializable set of string fields read and written through getters and setters.
 */
package lansabex.com.bigteaapp.modules.search.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description：商铺搜索结果
 */
public class ShopSearchResult2 implements Serializable {

    /**
     * Both classes implement Serializable, so the whole result can be written as one object graph,
     * provided the List implementation held here is serializable too.
     */
    private List<ShopItem> shop_list;

    public List<ShopItem> getShop_list() {
        return shop_list;
    }

    public void setShop_list(List<ShopItem> shop_list) {
        this.shop_list = shop_list;
    }

    /**
     * Every field is a String, counts included, so callers such as ShopResultAdapter print them as
     * they are, without parsing.
     */
    public static class ShopItem implements Serializable {

        private String follow;
        private String goods_num;
        private String logo;
        private String shop_id;
        private String shop_name;
        /**
         * May be null or empty; ShopResultAdapter then hides its big-logo view and does not load a
         * picture.
         */
        private String ad_pic;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getAd_pic() {
            return ad_pic;
        }

        public void setAd_pic(String ad_pic) {
            this.ad_pic = ad_pic;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }
    }

}
