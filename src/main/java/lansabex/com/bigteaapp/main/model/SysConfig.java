/*
 * Holds the system configuration returned by the server, which here is only a group of page links.
 * SysConfig wraps one H5Urls object, and H5Urls keeps one String link per topic with a plain
 * getter and setter for each. AppGuideActivity reads nine of the twelve links and copies them into
 * the "user" shared preferences; merchant_entry, luck_draw and download are not copied there. Both
 * classes implement Serializable, so a filled SysConfig can go through standard Java serialization
 * whole.
 */
package lansabex.com.bigteaapp.main.model;

import java.io.Serializable;

public class SysConfig implements Serializable {

    /**
     * Null until it is set; AppGuideActivity reads it and calls getters on it with no null check,
     * so a response must carry it.
     */
    private H5Urls h5_url;

    public H5Urls getH5_url() {
        return h5_url;
    }

    public void setH5_url(H5Urls h5_url) {
        this.h5_url = h5_url;
    }

    /**
     * Static nested class, so it needs no SysConfig instance and serializes on its own; every
     * field is a link string that stays null unless set.
     */
    public static class H5Urls implements Serializable {
        private String dis_group_rule;//拼团规则
        private String integral_desc;//积分说明
        private String invite_code_rule;//我的邀请说明
        private String privacy_policy;//隐私政策
        private String user_agreement_url;//用户协议
        private String plant_activity;//活动地址
        private String merchant_entry;//商家入驻
        private String about_us;//关于我们
        private String agent_receive;//代理领取
        private String luck_draw;//积分抽奖活动
        private String download;//下载和使用协议
        /**
         * This has no label, unlike the others, and AppGuideActivity stores it under the key
         * "mini_default_url".
         */
        private String mini_default_url;

        /**
         * AppGuideActivity saves this value under "privacy_policy_USER", not under its own field
         * name as it does for the other links.
         */
        public String getUser_agreement_url() {
            return user_agreement_url;
        }

        public void setUser_agreement_url(String url) {
            this.user_agreement_url = url;
        }

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public String getLuck_draw() {
            return luck_draw;
        }

        public void setLuck_draw(String luck_draw) {
            this.luck_draw = luck_draw;
        }

        public String getAbout_us() {
            return about_us;
        }

        public void setAbout_us(String about_us) {
            this.about_us = about_us;
        }

        public String getAgent_receive() {
            return agent_receive;
        }

        public void setAgent_receive(String agent_receive) {
            this.agent_receive = agent_receive;
        }

        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public void setPrivacy_policy(String privacy_policy) {
            this.privacy_policy = privacy_policy;
        }

        public String getPlant_activity() {
            return plant_activity;
        }

        public void setPlant_activity(String plant_activity) {
            this.plant_activity = plant_activity;
        }

        public String getIntegral_desc() {
            return integral_desc;
        }

        public void setIntegral_desc(String integral_desc) {
            this.integral_desc = integral_desc;
        }

        public String getInvite_code_rule() {
            return invite_code_rule;
        }

        public void setInvite_code_rule(String invite_code_rule) {
            this.invite_code_rule = invite_code_rule;
        }

        public String getMerchant_entry() {
            return merchant_entry;
        }

        public void setMerchant_entry(String merchant_entry) {
            this.merchant_entry = merchant_entry;
        }

        public String getMini_default_url() {
            return mini_default_url;
        }

        public void setMini_default_url(String mini_default_url) {
            this.mini_default_url = mini_default_url;
        }

        public String getDis_group_rule() {
            return dis_group_rule;
        }

        public void setDis_group_rule(String dis_group_rule) {
            this.dis_group_rule = dis_group_rule;
        }
    }
}
