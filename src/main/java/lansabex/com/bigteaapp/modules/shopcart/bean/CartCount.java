/*
 * Shopping cart contents: a total goods count and a list of shops, each holding its goods.
 * CartShop implements CartItem so a shop can be an entry of a CartItem list. Both shops and goods
 * carry a checked flag that the UI can change. Apart from these flags, only the goods quantity has
 * a setter, and everything else is read-only here.
 */
package lansabex.com.bigteaapp.modules.shopcart.bean;

import lansabex.com.bigteaapp.multiitem.CartItem;
import java.io.Serializable;
import java.util.List;

public class CartCount {

    /**
     * An int, unlike most counts and amounts in these beans, so it can be used without parsing.
     */
    private int goods_count;
    private List<CartShop> cars;

    public int getGoods_count() {
        return goods_count;
    }

    public List<CartShop> getCars() {
        return cars;
    }

    public static class CartShop implements CartItem, Serializable {

        private String shop_id;
        private String shop_name;
        private List<CartGoods> goods;
        /**
         * Not part of the received data's getters-only pattern; it holds the shop's selection
         * state and starts false.
         */
        private boolean checked;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public List<CartGoods> getGoods() {
            return goods;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public int getItemType() {
            // Every CartShop reports the same fixed type value, whatever its contents.
            return 100;
        }

        public static class CartGoods implements Serializable {

            private String car_id;
            private String goods_id;
            private String goods_name;
            private String main_img;
            private String specs_name;
            private String sale_price;
            private String goods_status;
            /**
             * num and stock are ints, so a quantity change can be compared with stock directly,
             * while sale_price stays a string and needs parsing.
             */
            private int num;
            private int stock;
            private boolean checked;

            public String getCar_id() {
                return car_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getMain_img() {
                return main_img;
            }

            public String getSpecs_name() {
                return specs_name;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getGoods_status() {
                return goods_status;
            }

            public int getNum() {
                return num;
            }

            /**
             * Besides checked, this is the only setter on the goods data, so an edited quantity
             * can be kept on the item itself.
             */
            public void setNum(int num) {
                this.num = num;
            }

            public int getStock() {
                return stock;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
