/*
 * Serializable model of a search reply that pairs advert fields with a featured shop and a list of
 * goods. ShopInfo describes the shop and GoodsItem describes each product. Every value, counts and
 * prices included, is kept as a String, so a caller that compares or sums them must parse them
 * first and handle a value that is null or not a number. No field has a default, so any value
 * never set stays null.
 */
package lansabex.com.bigteaapp.modules.search.model;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺搜索结果
 */
public class ShopSearchResult implements Serializable {

    /**
     * The advert flag and details are plain strings; this class gives no meaning to their values
     * and does not check that they agree.
     */
    private String is_advert;
    private String advert_type;
    private String advert_url;
    private String advert_relate;
    /**
     * brand_shop holds one shop while goods_list holds products; the two are set independently.
     */
    private ShopInfo brand_shop;
    private List<GoodsItem> goods_list;

    public String getIs_advert() {
        return is_advert;
    }

    public void setIs_advert(String is_advert) {
        this.is_advert = is_advert;
    }

    public String getAdvert_type() {
        return advert_type;
    }

    public void setAdvert_type(String advert_type) {
        this.advert_type = advert_type;
    }

    public String getAdvert_url() {
        return advert_url;
    }

    public void setAdvert_url(String advert_url) {
        this.advert_url = advert_url;
    }

    public String getAdvert_relate() {
        return advert_relate;
    }

    public void setAdvert_relate(String advert_relate) {
        this.advert_relate = advert_relate;
    }

    public ShopInfo getBrand_shop() {
        return brand_shop;
    }

    public void setBrand_shop(ShopInfo brand_shop) {
        this.brand_shop = brand_shop;
    }

    public List<GoodsItem> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsItem> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Shop summary with images, id, name, follow figure and goods count, all stored as strings.
     */
    public static class ShopInfo implements Serializable {
        private String ad_pic;
        private String logo;
        private String shop_id;
        private String shop_name;
        private String follow;
        /**
         * A count held as text, such as "12", must be parsed before any arithmetic is done with
         * it.
         */
        private String goods_num;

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

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }
    }

    /**
     * One product row. ShopInfo and GoodsItem are both Serializable, so the whole result can be
     * serialized as long as the lists used are serializable too.
     */
    public static class GoodsItem implements Serializable {
        /**
         * The two image paths, main_img and sale_img, are stored side by side; nothing here
         * chooses between them.
         */
        private String main_img;
        private String sale_img;
        /**
         * sale_price and price are separate strings, and choosing which one to show is up to the
         * caller.
         */
        private String sale_price;
        private String price;
        private String goods_id;
        private String goods_name;
        private String is_self;
        private String sale_cnt;
        /**
         * is_pass and is_sale are kept as raw strings; nothing here interprets them.
         */
        private String is_pass;
        private String is_sale;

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
