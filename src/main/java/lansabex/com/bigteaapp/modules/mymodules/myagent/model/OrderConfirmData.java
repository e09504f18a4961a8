/*
 * Holds the data of an order confirmation: consignee name and phone, freight, item count,
 * total_price and fact_price, the chosen address, and the cart goods lines reused from
 * CheckoutInfo. Only address_id and address have setters, so a different address can be put in
 * after parsing while every amount stays as received.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.model;

import lansabex.com.bigteaapp.modules.shopcart.bean.CheckoutInfo;
import java.io.Serializable;
import java.util.List;

public class OrderConfirmData implements Serializable {

    private String consignee;
    private String mobile;
    private String freight_fee;
    private String goods_count;
    private String total_price;
    /**
     * fact_price is a separate string beside total_price; nothing here derives one from the other.
     */
    private String fact_price;
    private String address_id;
    private String address;
    private List<CheckoutInfo.ShopItem.CartGoods> goods;

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFreight_fee() {
        return freight_fee;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getFact_price() {
        return fact_price;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<CheckoutInfo.ShopItem.CartGoods> getGoods() {
        return goods;
    }
}
