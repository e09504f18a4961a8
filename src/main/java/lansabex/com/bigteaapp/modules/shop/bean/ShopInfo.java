/*
 * Holds a shop's details and its coupon list as plain values with getters and setters. Each scalar
 * field is a String, including flags and dates, so callers must parse or compare them; nothing
 * here validates or converts. The nested ShopCoupon carries the type, minus and fill strings that
 * ShopCouponAdapter reads to build each row.
 */
package lansabex.com.bigteaapp.modules.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so writing an instance also writes every field; the list set into shopCouponsList
 * must itself be serializable for that to succeed.
 */
public class ShopInfo implements Serializable{


    /**
     * Stored and returned unchanged as a String; this class defines no set of allowed values for
     * it.
     */
    private String is_self;

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    /**
     * 店铺所属地区（行政区码）
     */
    private String area_code;
    /**
     * 城市名称
     */
    private String city;
    /**
     * 店铺logo
     */
    private String logo;
    /**
     * 客服电话
     */
    private String tel;
    /**
     * 店铺名称
     */
    private String shop_name;
    /**
     * Kept as a String and never interpreted by this class.
     */
    private String follow;
    /**
     * 店铺口号
     */
    private String slogn;

    /**
     * 店铺是否被关注
     */
    private String is_follow;


    /**
     * 店铺二维码
     */
    private String codeurl;

    /**
     * 门店描述
     */
    private String des;
    /**
     * 开店时间
     */
    private String open_date;

    /**
     * 店铺分享的时候的链接
     */
    private String share_url;

    /**
     * 店铺分享的时候小程序的链接
     */
    private String mini_path;
    /**
     * 该店店铺优惠券数据
     */
    private List<ShopCoupon> shopCouponsList;

    /**
     * Returned as the raw String, not a parsed date, so any formatting is left to the caller.
     */
    public String getOpen_date() {
        return open_date;
    }

    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    public String getCodeurl() {
        return codeurl;
    }

    public void setCodeurl(String codeurl) {
        this.codeurl = codeurl;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * A String, not a boolean, so callers must compare it against whatever value marks a followed
     * shop.
     */
    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getSlogn() {
        return slogn;
    }

    public void setSlogn(String slogn) {
        this.slogn = slogn;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getMini_path() {
        return mini_path;
    }

    public void setMini_path(String mini_path) {
        this.mini_path = mini_path;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object; it is
     * null if never set.
     */
    public List<ShopCoupon> getShopCouponsList() {
        return shopCouponsList;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setShopCouponsList(List<ShopCoupon> shopCouponsList) {
        this.shopCouponsList = shopCouponsList;
    }

    /**
     * A non-static inner class: each coupon needs an enclosing ShopInfo to be created and keeps a
     * reference to it, so serializing a coupon also writes that ShopInfo.
     */
    public class ShopCoupon implements  Serializable{
        /**
         * 优惠券id
         */
        private String coupons_id;
        /**
         * 优惠券类型  1满减  2无门槛减  3满折  4无门槛折
         */
        private String type;
        /**
         * 减免金额或折扣
         */
        private String minus;
        /**
         * 满多少
         */
        private String fill;

        public String getCoupons_id() {
            return coupons_id;
        }

        public void setCoupons_id(String coupons_id) {
            this.coupons_id = coupons_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Holds either an amount or a discount depending on type; the adapter uses only the part
         * before a dot for types 1 and 2 and the whole string for types 3 and 4.
         */
        public String getMinus() {
            return minus;
        }

        public void setMinus(String minus) {
            this.minus = minus;
        }

        /**
         * Shown only on type 1 and 3 rows; type 2 and 4 rows ignore it.
         */
        public String getFill() {
            return fill;
        }

        public void setFill(String fill) {
            this.fill = fill;
        }
    }


}
