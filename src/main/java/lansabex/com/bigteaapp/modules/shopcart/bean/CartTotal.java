/*
 * Holds the cart's total_price and totleCouponPrice as plain strings with getters and setters;
 * nothing parses them, so callers must convert before any arithmetic.
 */
package lansabex.com.bigteaapp.modules.shopcart.bean;

import java.io.Serializable;

public class CartTotal implements Serializable {

    private String total_price;
    private String totleCouponPrice;

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotleCouponPrice() {
        return totleCouponPrice;
    }

    public void setTotleCouponPrice(String totleCouponPrice) {
        this.totleCouponPrice = totleCouponPrice;
    }

}
