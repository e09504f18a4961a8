/*
 * Describes a shopping cart as a Serializable bean holding cart-level totals as Strings plus a
 * list of CartItem entries. AgencySkuDialog reads a CartItem's sale_price and main_img when it is
 * bound and parses the price with Double.parseDouble, so that field must hold numeric text there.
 * All accessors store and return values unchanged.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.model;

import java.io.Serializable;
import java.util.List;

public class ShoppingCart implements Serializable {

    /**
     * A String here, unlike the int in GoodsCountBean, so it needs parsing before any arithmetic.
     */
    private String goods_count;
    private String total_price;
    private String pay_amt;
    /**
     * Null until setCars is called; getCars returns this same list object, not a copy.
     */
    private List<CartItem> cars;

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }


    public String getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }

    public List<CartItem> getCars() {
        return cars;
    }

    public void setCars(List<CartItem> cars) {
        this.cars = cars;
    }


    /**
     * Static nested, so instances exist and serialize without a ShoppingCart.
     */
    public static class CartItem implements Serializable {

        private String car_id;
        private String goods_id;
        /**
         * Text, not a boolean; readers must interpret it and handle null.
         */
        private String has_spec;
        private String goods_name;
        private String main_img;
        private String sale_price;
        /**
         * The only numeric field in CartItem; as an int it reads 0 rather than null when never
         * set.
         */
        private int num;
        private String rebate_amt;
        private String specs_name;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getMain_img() {
            return main_img;
        }

        public void setMain_img(String main_img) {
            this.main_img = main_img;
        }


        public String getSpecs_name() {
            return specs_name;
        }

        public void setSpecs_name(String specs_name) {
            this.specs_name = specs_name;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }


        public String getHas_spec() {
            return has_spec;
        }

        public void setHas_spec(String has_spec) {
            this.has_spec = has_spec;
        }

        public String getRebate_amt() {
            return rebate_amt;
        }

        public void setRebate_amt(String rebate_amt) {
            this.rebate_amt = rebate_amt;
        }

    }
}
