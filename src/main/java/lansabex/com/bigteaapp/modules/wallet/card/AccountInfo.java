/*
 * Serializable holder for an account string and five more string values, with plain getters and
 * setters that do no parsing or checking. Amounts and the is_/has_ values reach callers as raw
 * text, and any field never set stays null.
 */
package lansabex.com.bigteaapp.modules.wallet.card;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    private String account;
    /**
     * use_amt and referee_amt are separate strings; nothing here adds them or checks one against
     * the other.
     */
    private String use_amt;
    private String referee_amt;
    private String is_charge;
    private String is_get;
    private String has_dealpwd;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUse_amt() {
        return use_amt;
    }

    public void setUse_amt(String use_amt) {
        this.use_amt = use_amt;
    }

    public String getReferee_amt() {
        return referee_amt;
    }

    public void setReferee_amt(String referee_amt) {
        this.referee_amt = referee_amt;
    }

    public String getIs_charge() {
        return is_charge;
    }

    public void setIs_charge(String is_charge) {
        this.is_charge = is_charge;
    }

    public String getIs_get() {
        return is_get;
    }

    public void setIs_get(String is_get) {
        this.is_get = is_get;
    }

    public String getHas_dealpwd() {
        return has_dealpwd;
    }

    public void setHas_dealpwd(String has_dealpwd) {
        this.has_dealpwd = has_dealpwd;
    }
}
