/*
 * Carries no data and reports the fixed CartItem type 104, unlike the 101 and 102 used elsewhere
 * here.
 */
package lansabex.com.bigteaapp.modules.shopcart.bean;

import lansabex.com.bigteaapp.multiitem.CartItem;

import java.io.Serializable;

public class FooterItem implements CartItem,Serializable{

    @Override
    public int getItemType() {
        return 104;
    }

}
