/*
 * Holds the agency program's display settings from one reply: an income figure, an activity flag,
 * rule texts, image and link addresses, and share fields. Every field is a string with only a
 * getter, so the object is filled only by reflective parsing and is read-only afterwards.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.model;

import java.io.Serializable;

public class AgencyRule implements Serializable {

    private String agency_income;
    /**
     * The flag is kept as a string like every other field here, so callers compare text rather
     * than test a boolean.
     */
    private String is_activity;
    private String banner_pic;
    private String center_rule;
    private String invite_rule;
    private String href_url;
    private String qr_url;
    private String share_title;
    private String share_des;
    private String share_pic;
    private String share_url;

    public String getAgency_income() {
        return agency_income;
    }

    public String getIs_activity() {
        return is_activity;
    }

    public String getBanner_pic() {
        return banner_pic;
    }

    public String getCenter_rule() {
        return center_rule;
    }

    public String getInvite_rule() {
        return invite_rule;
    }

    public String getHref_url() {
        return href_url;
    }

    public String getQr_url() {
        return qr_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_des() {
        return share_des;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getShare_url() {
        return share_url;
    }
}
