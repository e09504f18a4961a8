/*
 * Carries no data and reports the fixed CartItem type 102, unlike 101 and 104.
 */
package lansabex.com.bigteaapp.modules.shopcart.bean;

import lansabex.com.bigteaapp.multiitem.CartItem;

import java.io.Serializable;

public class GoodsItem implements CartItem,Serializable{

    @Override
    public int getItemType() {
        return 102;
    }

}
