/*
 * Serializable bean holding five strings: income, invite code, wx URL, wx name and the is_wxbind
 * flag, each with a getter and setter. The income field's accessors are named getIncomes and
 * setIncomes, so a lookup by the field's own name finds no matching method.
 */
package lansabex.com.bigteaapp.modules.setting.model;

import java.io.Serializable;

public class InviteInfo implements Serializable{

    private String income;
    private String invite_code;
    private String wx_url;
    private String wx_name;
    private String is_wxbind;


    public String getIs_wxbind() {
        return is_wxbind;
    }

    public void setIs_wxbind(String is_wxbind) {
        this.is_wxbind = is_wxbind;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }


    /**
     * Plural accessor name over the singular income field.
     */
    public String getIncomes() {
        return income;
    }

    public void setIncomes(String income) {
        this.income = income;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
