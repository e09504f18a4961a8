/*
 * Models the share endpoint's response data read by ShopcartHelpSuccessActivity: a wrapper holding
 * one GroupbuyDetail with the name, description, remaining count, picture, share link and ids.
 * Every value is a string with a plain getter and setter, and nothing is checked or converted
 * here.
 */
package lansabex.com.bigteaapp.modules.shopcart.bean;

import java.io.Serializable;

public class GroupbuyInfo implements Serializable {

    private GroupbuyDetail groupbuyDetail;

    public GroupbuyDetail getGroupbuyDetail() {
        return groupbuyDetail;
    }

    public void setGroupbuyDetail(GroupbuyDetail groupbuyDetail) {
        this.groupbuyDetail = groupbuyDetail;
    }

    /**
     * On a 200 response the activity copies each of these fields into its own. acti_num goes into
     * the remaining-people text, and pic_url, acti_name, acti_desc and share_url become the invite
     * share content.
     */
    public static class GroupbuyDetail implements Serializable {
        private String acti_desc;
        private String acti_name;
        /**
         * acti_num is a string, so the count on screen is exactly the received text, with no
         * number parsing or formatting.
         */
        private String acti_num;
        private String pic_url;
        private String userId;
        private String groupbuyId;
        private String share_url;
        private String record_id;
        private String share_path;

        public String getShare_path() {
            return share_path;
        }

        public void setShare_path(String share_path) {
            this.share_path = share_path;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getActi_desc() {
            return acti_desc;
        }

        public void setActi_desc(String acti_desc) {
            this.acti_desc = acti_desc;
        }

        public String getActi_name() {
            return acti_name;
        }

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getGroupbuyId() {
            return groupbuyId;
        }

        public void setGroupbuyId(String groupbuyId) {
            this.groupbuyId = groupbuyId;
        }

        public String getActi_num() {
            return acti_num;
        }

        public void setActi_num(String acti_num) {
            this.acti_num = acti_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
