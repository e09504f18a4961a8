/*
 * Holds an agency record as a Serializable bean: fifteen String fields with plain getters and
 * setters, plus a list of PackageItem entries. Because it is Serializable, an instance together
 * with its packages can be put into a Bundle or Intent extra; this works only because PackageItem
 * is Serializable too. No field is validated or converted, so values come back exactly as they
 * were set, and any unset field reads as null.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.model;

import java.io.Serializable;
import java.util.List;

public class AgencyInfo implements Serializable {
    private String status;
    private String name;
    private String mobile;
    private String id_num;
    private String area;
    private String area_code;
    private String referrer_mobile;
    private String refuse_reason;
    private String agency_rule;
    private String servicer_qrcode;
    private String servicer_wx;
    private String account;
    /**
     * Kept as a String like every other scalar field here, so any arithmetic needs the caller to
     * parse it first.
     */
    private String pay_amt;
    private String choose_adpic;
    /**
     * A String, not a boolean; readers must interpret its text and handle null when it was never
     * set.
     */
    private String is_frozen;

    /**
     * Null until setPackages is called, which readers must tell apart from an empty list.
     */
    private List<PackageItem> packages;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId_num() {
        return id_num;
    }

    public void setId_num(String id_num) {
        this.id_num = id_num;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getReferrer_mobile() {
        return referrer_mobile;
    }

    public void setReferrer_mobile(String referrer_mobile) {
        this.referrer_mobile = referrer_mobile;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public String getAgency_rule() {
        return agency_rule;
    }

    public void setAgency_rule(String agency_rule) {
        this.agency_rule = agency_rule;
    }

    public String getServicer_qrcode() {
        return servicer_qrcode;
    }

    public void setServicer_qrcode(String servicer_qrcode) {
        this.servicer_qrcode = servicer_qrcode;
    }

    public String getServicer_wx() {
        return servicer_wx;
    }

    public void setServicer_wx(String servicer_wx) {
        this.servicer_wx = servicer_wx;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }


    public String getChoose_adpic() {
        return choose_adpic;
    }

    public void setChoose_adpic(String choose_adpic) {
        this.choose_adpic = choose_adpic;
    }

    public String getIs_frozen() {
        return is_frozen;
    }

    public void setIs_frozen(String is_frozen) {
        this.is_frozen = is_frozen;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this instance.
     */
    public List<PackageItem> getPackages() {
        return packages;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here.
     */
    public void setPackages(List<PackageItem> packages) {
        this.packages = packages;
    }


    /**
     * Static nested, so it can be created and serialized without an enclosing AgencyInfo.
     */
    public static class PackageItem implements Serializable {
        private String package_id;
        /**
         * Stored as text like the parent's amounts; numeric use requires parsing, which fails on
         * null or non-numeric values.
         */
        private String sale_price;
        private String rebate_ratio;

        public String getRebate_ratio() {
            return rebate_ratio;
        }

        public void setRebate_ratio(String rebate_ratio) {
            this.rebate_ratio = rebate_ratio;
        }

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }
    }
}
