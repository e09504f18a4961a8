/*
 * Holds one complaint record as String properties: ids for the complaint and its order, its reason
 * and content, picture data, a status code and dates for creation, acceptance and handling.
 * Accessors store and return values unchanged with no validation, and unlike ComplainOrder this
 * class offers no mapping of the status code to display text.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint;

import java.io.Serializable;

public class DisputeDetail implements Serializable {
    private String complian_id;
    private String reason;
    /**
     * Pictures are held in a single String; the class does not split or check it.
     */
    private String auth_pics;
    /**
     * The three dates are plain text, so ordering them or computing a duration requires the caller
     * to parse them.
     */
    private String deal_date;
    private String check_info;
    private String accept_date;
    private String create_date;
    private String order_id;
    private String complain_status;
    private String content;

    public String getComplian_id() {
        return complian_id;
    }

    public void setComplian_id(String complian_id) {
        this.complian_id = complian_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAuth_pics() {
        return auth_pics;
    }

    public void setAuth_pics(String auth_pics) {
        this.auth_pics = auth_pics;
    }

    public String getDeal_date() {
        return deal_date;
    }

    public void setDeal_date(String deal_date) {
        this.deal_date = deal_date;
    }

    public String getCheck_info() {
        return check_info;
    }

    public void setCheck_info(String check_info) {
        this.check_info = check_info;
    }

    public String getAccept_date() {
        return accept_date;
    }

    public void setAccept_date(String accept_date) {
        this.accept_date = accept_date;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getComplain_status() {
        return complain_status;
    }

    public void setComplain_status(String complain_status) {
        this.complain_status = complain_status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
