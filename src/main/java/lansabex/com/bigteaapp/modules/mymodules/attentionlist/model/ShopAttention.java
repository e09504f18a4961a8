/*
 * Wraps the list of followed shops. Each FollowedShop holds a shop id, logo, name and follow
 * value, all strings exposed only through getters.
 */
package lansabex.com.bigteaapp.modules.mymodules.attentionlist.model;

import java.io.Serializable;
import java.util.List;

public class ShopAttention {

    private List<FollowedShop> follows;

    public List<FollowedShop> getFollows() {
        return follows;
    }

    /**
     * This nested class is Serializable independently of the outer ShopAttention, which is not.
     */
    public static class FollowedShop implements Serializable {

        private String shop_id;
        private String shop_logo;
        private String shop_name;
        private String follow;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getFollow() {
            return follow;
        }
    }
}
