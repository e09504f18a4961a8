/*
 * Holds a user's coupon list as a Serializable bean of getter/setter pairs. UserCoupon carries
 * most of Coupon's string fields but names its scope field scope rather than use_scope and has no
 * shop id, shop name or checked flag, so the two types can't be swapped without mapping fields by
 * hand. Every field is a String with no parsing or validation.
 */
package lansabex.com.bigteaapp.modules.mymodules.coupon.model;

import java.io.Serializable;
import java.util.List;

public class UserCouponResponse implements Serializable {
    /**
     * Private, unlike Coupon's public list field, so it is reached only through the getter and
     * setter.
     */
    private List<UserCoupon> userCouponList;

    public List<UserCoupon> getUserCouponList() {
        return userCouponList;
    }

    public void setUserCouponList(List<UserCoupon> userCouponList) {
        this.userCouponList = userCouponList;
    }

    /**
     * Unlike the other nested models, this is a non-static inner class: each UserCoupon holds a
     * reference to an enclosing UserCouponResponse, creating one in code needs outer.new
     * UserCoupon(), and Java-serializing a UserCoupon also serializes its enclosing response.
     */
    public class UserCoupon implements Serializable {

        private String coupon_id;
        private String limit_amt;
        private String use_start;
        private String amount;
        private String use_end;
        private String pertain;
        private String coupons_type;
        private String state;
        private String coupon_name;
        private String goods_limit;
        /**
         * Plays the role of Coupon's use_scope under a different name.
         */
        private String scope;
        /**
         * The id of this user's copy of the coupon, separate from coupon_id.
         */
        private String user_coupon_id;

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        public String getPertain() {
            return pertain;
        }

        public void setPertain(String pertain) {
            this.pertain = pertain;
        }

        public String getCoupons_type() {
            return coupons_type;
        }

        public void setCoupons_type(String coupons_type) {
            this.coupons_type = coupons_type;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getLimit_amt() {
            return limit_amt;
        }

        public void setLimit_amt(String limit_amt) {
            this.limit_amt = limit_amt;
        }

        public String getUse_start() {
            return use_start;
        }

        public void setUse_start(String use_start) {
            this.use_start = use_start;
        }

        public String getUse_end() {
            return use_end;
        }

        public void setUse_end(String use_end) {
            this.use_end = use_end;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getGoods_limit() {
            return goods_limit;
        }

        public void setGoods_limit(String goods_limit) {
            this.goods_limit = goods_limit;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }
    }
}
