/*
 * Wraps a group-buy list. Each GroupBuyItem holds an id, picture, activity name, sale and old
 * prices, sale ratio and remaining stock, all strings behind getters only, so any arithmetic on
 * prices or stock needs parsing by the caller.
 */
package lansabex.com.bigteaapp.modules.groupbuy.model;

import java.io.Serializable;
import java.util.List;

public class GroupBuyListData {

    private List<GroupBuyItem> groupbuyList;

    public List<GroupBuyItem> getGroupbuyList() {
        return groupbuyList;
    }

    /**
     * Unlike the wrapper, each item is Serializable, so one item can be handed on alone.
     */
    public static class GroupBuyItem implements Serializable {

        private String id;
        private String picUrl;
        private String actiName;
        private String salePrice;
        private String oldPrice;
        private String sale_ratio;
        private String surplus_stock;

        public String getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getActiName() {
            return actiName;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getSale_ratio() {
            return sale_ratio;
        }

        public String getSurplus_stock() {
            return surplus_stock;
        }
    }
}
