/*
 * Holds only a package-visible shop_id string, with no accessors.
 */
package lansabex.com.bigteaapp.modules.shopcart.bean;

import java.io.Serializable;

public class ShopRef implements Serializable {

    String shop_id;
}
