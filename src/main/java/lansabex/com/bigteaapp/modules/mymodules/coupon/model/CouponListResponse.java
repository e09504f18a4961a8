/*
 * Carries the user's coupons as a Serializable bean whose Coupon entries are rendered by
 * CouponListAdapter. Every field except isChecked is a String, and the adapter treats several of
 * them as codes compared by equals: pertain, coupons_type, goods_limit and use_scope. The amount
 * and limit_amt strings go straight into display text, and amount is split at the decimal point
 * for some coupon types. user_coupon_id and shop_id travel as Intent extras when a coupon is used.
 */
package lansabex.com.bigteaapp.modules.mymodules.coupon.model;

import java.io.Serializable;
import java.util.List;

public class CouponListResponse implements Serializable {
    /**
     * Public as well as exposed through the getter and setter, so it can be read or replaced
     * directly.
     */
    public List<Coupon> coupons;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    /**
     * Static nested, so a Coupon can exist and be serialized on its own.
     */
    public static class Coupon implements Serializable {

        private String coupon_id;
        /**
         * The threshold shown in the "满…" text for coupon types 1 and 3.
         */
        private String limit_amt;
        /**
         * Passed as the shop page's extra when a non-platform coupon is used.
         */
        private String shop_id;
        private String shopname;
        private String use_start;
        /**
         * The face value or discount as text; the adapter splits it at "." for types 1 and 2 and
         * shows it whole for types 3 and 4.
         */
        private String amount;
        private String use_end;
        /**
         * Passed to the goods list screen when a platform coupon is used.
         */
        private String user_coupon_id;
        /**
         * "1" marks a platform coupon and "2" a shop coupon; the adapter calls equals on it, so it
         * must be non-null.
         */
        private String pertain;
        /**
         * The adapter handles "1", "2", "3" and "4", and sets no amount texts for any other code.
         */
        private String coupons_type;
        private String state;
        private String coupon_name;
        /**
         * "1" means all goods; any other non-empty value shows the partial-goods text.
         */
        private String goods_limit;
        /**
         * One of "1" to "4" for platform coupons; not read for shop coupons.
         */
        private String use_scope;
        /**
         * A plain boolean, false until setChecked is called; the getter follows the boolean isX
         * naming.
         */
        private boolean isChecked;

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

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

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

        public String getUse_scope() {
            return use_scope;
        }

        public void setUse_scope(String use_scope) {
            this.use_scope = use_scope;
        }
    }
}
