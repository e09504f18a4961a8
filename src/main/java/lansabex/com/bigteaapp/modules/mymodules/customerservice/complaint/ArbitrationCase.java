/*
 * Carries the details of one arbitration case as String properties covering the shop, the money
 * involved, a penalty, receipt flags, proof from each side and the outcome. Each getter returns
 * its field as stored and each setter assigns its argument without checks, so null, empty or
 * malformed text passes through unchanged. The class is Serializable with no declared
 * serialVersionUID, so the JVM derives one from the exact set of fields; adding, removing or
 * renaming one changes it and previously serialized instances no longer read back.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint;

import java.io.Serializable;

//仲裁详情
public class ArbitrationCase implements Serializable{
    /**
     * Every field is a String, including the dates and amounts, so callers must parse values such
     * as return_fee or punish_sum themselves before doing arithmetic or comparing dates.
     */
    private String platform_in_type;
    private String reason;
    private String shopname;
    private String logo;
    private String check_date;
    private String return_fee;
    private String tel;
    private String punish_reason;

    public String getPunish_reason() {
        return punish_reason;
    }

    public void setPunish_reason(String punish_reason) {
        this.punish_reason = punish_reason;
    }

    public String getPunish_sum() {
        return punish_sum;
    }

    public void setPunish_sum(String punish_sum) {
        this.punish_sum = punish_sum;
    }

    /**
     * Declared after the accessors that use it; Java resolves fields regardless of textual order,
     * so moving these declarations does not change behaviour.
     */
    private String punish_sum;
    /**
     * Receipt flags are kept as text for the user and, below, for the seller; no method here
     * interprets their values.
     */
    private String is_received;
    private String return_price;
    private String seller_is_received;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUser_proof_date() {
        return user_proof_date;
    }

    public void setUser_proof_date(String user_proof_date) {
        this.user_proof_date = user_proof_date;
    }

    public String getUser_proof_info() {
        return user_proof_info;
    }

    public void setUser_proof_info(String user_proof_info) {
        this.user_proof_info = user_proof_info;
    }

    public String getUser_proof_pics() {
        return user_proof_pics;
    }

    public void setUser_proof_pics(String user_proof_pics) {
        this.user_proof_pics = user_proof_pics;
    }

    /**
     * Proof is stored in two parallel groups of date, info and pics, one for the user and one for
     * the seller. pics is a single String rather than a list, so however several pictures are
     * encoded in it, splitting them is left to the caller.
     */
    private String user_proof_date;
    private String user_proof_info;
    private String user_proof_pics;
    private String seller_proof_date;
    private String seller_proof_info;
    private String seller_proof_pics;
    /**
     * The outcome is held as free text and is not checked against either party.
     */
    private String winner;
    public String getSeller_proof_date() {
        return seller_proof_date;
    }

    public void setSeller_proof_date(String seller_proof_date) {
        this.seller_proof_date = seller_proof_date;
    }

    public String getSeller_proof_info() {
        return seller_proof_info;
    }

    public void setSeller_proof_info(String seller_proof_info) {
        this.seller_proof_info = seller_proof_info;
    }

    public String getSeller_proof_pics() {
        return seller_proof_pics;
    }

    public void setSeller_proof_pics(String seller_proof_pics) {
        this.seller_proof_pics = seller_proof_pics;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public String getIs_received() {
        return is_received;
    }

    public void setIs_received(String is_received) {
        this.is_received = is_received;
    }

    public String getSeller_is_received() {
        return seller_is_received;
    }

    public void setSeller_is_received(String seller_is_received) {
        this.seller_is_received = seller_is_received;
    }

    public String getReturn_price() {
        return return_price;
    }

    public void setReturn_price(String return_price) {
        this.return_price = return_price;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getCheck_date() {
        return check_date;
    }

    public void setCheck_date(String check_date) {
        this.check_date = check_date;
    }

    public String getReturn_fee() {
        return return_fee;
    }

    public void setReturn_fee(String return_fee) {
        this.return_fee = return_fee;
    }

    public String getPlatform_in_type() {
        return platform_in_type;
    }

    public void setPlatform_in_type(String platform_in_type) {
        this.platform_in_type = platform_in_type;
    }


}
