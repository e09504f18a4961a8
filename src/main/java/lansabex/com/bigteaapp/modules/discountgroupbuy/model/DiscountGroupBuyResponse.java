/*
 * Models a group-buy listing response: a campaign image plus a list of GroupItem rows, all with
 * plain getters and setters. Prices, counts and group sizes are kept as strings, so the list
 * adapters append them to labels as-is without formatting. Both classes implement Serializable, so
 * instances can be placed in Intent extras or Bundles.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * DESC:   团购地址的响应封装类
 */


public class DiscountGroupBuyResponse implements Serializable {



    /**
     * 团购活动图片
     */
    private String group_img;

    /**
     * Stays null until set. The getter and setter hand over the same list reference without
     * copying it.
     */
    private List<GroupItem> groupList;

    public String getGroup_img() {
        return group_img;
    }

    public void setGroup_img(String group_img) {
        this.group_img = group_img;
    }

    public List<GroupItem> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupItem> groupList) {
        this.groupList = groupList;
    }

    /**
     * Static nested class, so items can be created and serialized without an enclosing response.
     * Both list adapters bind one row per GroupItem.
     */
    public static class GroupItem implements Serializable{

        /**
         * 拼团Id
         */
        private String group_id;

        /**
         * 商品主图
         */
        private String main_img;

        /**
         * 活动名称
         */
        private String acti_name;

        /**
         * 单买价格
         */
        private String price;

        /**
         * 原始价格
         */
        private String old_price;

        /**
         * 几人拼团
         */
        private String acti_num;

        /**
         * 已拼数量
         */
        private String sale_cnt;

        /**
         * 拼团价格
         */
        private String sale_price;

        /**
         * 团头像
         */
        private List<String> iconurl_list;

        public String getActi_name() {
            return acti_name;
        }

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
        }

        /**
         * The list adapter sends this id to the goods detail screen as its group id extra.
         */
        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public String getMain_img() {
            return main_img;
        }

        public void setMain_img(String main_img) {
            this.main_img = main_img;
        }

        /**
         * Shown by the adapters as "已拼N件", with the string inserted unchanged.
         */
        public String getSale_cnt() {
            return sale_cnt;
        }

        public void setSale_cnt(String sale_cnt) {
            this.sale_cnt = sale_cnt;
        }

        /**
         * The adapters place this after the five-character "拼团价 ￥" label and enlarge only this
         * part.
         */
        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        /**
         * Appended to "人拼团" in both adapters. The string is used as text, never parsed.
         */
        public String getActi_num() {
            return acti_num;
        }

        public void setActi_num(String acti_num) {
            this.acti_num = acti_num;
        }

        /**
         * The recommendation adapter calls size() on this list and displays at most its first two
         * URLs.
         */
        public List<String> getIconurl_list() {
            return iconurl_list;
        }

        /**
         * Stores the given list reference. Later changes to that list show through the getter.
         */
        public void setIconurl_list(List<String> iconurl_list) {
            this.iconurl_list = iconurl_list;
        }
    }
}
