/*
 * Carries the data for a checkout: contact and address, purchase counters, points, and a list of
 * shops, each with its own goods lines, fees and invoice details. ShopItem reuses
 * CheckoutRequest.InvoiceInfo for invoices, while CheckoutRequest can hold a whole CheckoutInfo as
 * its details, so the two classes refer to each other. Every type here is Serializable and has
 * only fields with getters and setters; no method checks or computes anything.
 */
package lansabex.com.bigteaapp.modules.shopcart.bean;

import java.io.Serializable;
import java.util.List;

public class CheckoutInfo implements Serializable {

    private String mobile;
    private String address;
    private String address_id;
    /**
     * limit_buy and order_goods_num are ints and read 0 when never set, while the String fields
     * read null.
     */
    private int limit_buy;
    private int order_goods_num;
    private String is_frozen;

    public String getIs_frozen() {
        return is_frozen;
    }

    public void setIs_frozen(String is_frozen) {
        this.is_frozen = is_frozen;
    }

    public String getCars_id() {
        return cars_id;
    }

    public void setCars_id(String cars_id) {
        this.cars_id = cars_id;
    }

    private String cars_id;
    /**
     * shops stays null until set, so code that loops over it has to check for null first.
     */
    private List<ShopItem> shops;
    private String consignee;
    /**
     * total_price is stored as text; nothing in this class parses or formats it.
     */
    private String total_price;
    /**
     * user_score and use_score are two separate fields whose names differ by one letter; each
     * getter and setter pair touches only its own field.
     */
    private String user_score;
    private String use_score;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getUser_score() {
        return user_score;
    }

    public String getUse_score() {
        return use_score;
    }

    public void setUse_score(String use_score) {
        this.use_score = use_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public List<ShopItem> getShops() {
        return shops;
    }

    public void setShops(List<ShopItem> shops) {
        this.shops = shops;
    }

    public int getLimit_buy() {
        return limit_buy;
    }

    public void setLimit_buy(int limit_buy) {
        this.limit_buy = limit_buy;
    }

    public int getOrder_goods_num() {
        return order_goods_num;
    }

    public void setOrder_goods_num(int order_goods_num) {
        this.order_goods_num = order_goods_num;
    }

    /**
     * One shop's part of the checkout. Goods count, discount, freight fee and subtotal are kept as
     * strings, and its goods lines are in a list that is null until set.
     */
    public static class ShopItem implements Serializable {

        private String goods_count;
        private String shop_name;
        private String shop_id;
        private String discount_amt;
        /**
         * This invoice string is separate from invoiceDetails.invoice; setting one leaves the
         * other unchanged.
         */
        private String invoice;
        /**
         * Public and starts as a fresh InvoiceInfo, so each new ShopItem has its own invoice
         * object with InvoiceInfo's defaults (isEdit false, empty message, invoice "1") and can be
         * filled without a null check. setInvoiceDetails can still replace it, including with
         * null.
         */
        public CheckoutRequest.InvoiceInfo invoiceDetails = new CheckoutRequest.InvoiceInfo();


        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getFreight_fee() {
            return freight_fee;
        }

        public void setFreight_fee(String freight_fee) {
            this.freight_fee = freight_fee;
        }

        private String freight_fee;
        private String subtotal;
        private List<CartGoods> goods;

        public String getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(String subtotal) {
            this.subtotal = subtotal;
        }

        public String getInvoice() {
            return invoice;
        }

        public CheckoutRequest.InvoiceInfo getInvoiceDetails() {
            return invoiceDetails;
        }

        public void setInvoiceDetails(CheckoutRequest.InvoiceInfo invoiceDetails) {
            this.invoiceDetails = invoiceDetails;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getDiscount_amt() {
            return discount_amt;
        }

        public void setDiscount_amt(String discount_amt) {
            this.discount_amt = discount_amt;
        }

        public List<CartGoods> getGoods() {
            return goods;
        }

        public void setGoods(List<CartGoods> goods) {
            this.goods = goods;
        }

        /**
         * One goods line within a shop; num and stock are ints that default to 0, while sale_price
         * and the other text values stay strings.
         */
        public static class CartGoods implements Serializable {

            private String goods_id;
            private String goods_name;
            private String main_img;
            private int num;
            private String sale_price;
            private String specs_name;
            private int stock;
            /**
             * score is typed Object, so its runtime type is whatever is assigned. Java
             * serialization of the objects around it succeeds only if that value is null or itself
             * Serializable.
             */
            private Object score;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public Object getScore() {
                return score;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getMain_img() {
                return main_img;
            }

            public void setMain_img(String main_img) {
                this.main_img = main_img;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getSpecs_name() {
                return specs_name;
            }

            public void setSpecs_name(String specs_name) {
                this.specs_name = specs_name;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }
        }
    }
}
