/*
 * Carries no data and reports the fixed CartItem type 101, unlike 102 and 104.
 */
package lansabex.com.bigteaapp.modules.shopcart.bean;

import lansabex.com.bigteaapp.multiitem.CartItem;

import java.io.Serializable;

public class ShopHeaderItem implements CartItem , Serializable {

    @Override
    public int getItemType() {
        return 101;
    }

}
