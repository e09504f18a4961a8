/*
 * A serializable login result holding a new-user flag, an access token and ry_token, all kept as
 * strings.
 */
package lansabex.com.bigteaapp.modules.authentication.model;

import java.io.Serializable;

public class LoginToken implements Serializable{

    private String is_new;
    private String accesstoken;
    /**
     * Package-visible, unlike the other fields, so classes in this package can read it without the
     * getter.
     */
    String ry_token;

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    /**
     * getAccess_token and setAccess_token are aliases of the accesstoken pair; both read and write
     * the single accesstoken field.
     */
    public String getAccess_token() {
        return accesstoken;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getRy_token() {
        return ry_token;
    }

    public void setRy_token(String ry_token) {
        this.ry_token = ry_token;
    }

    public void setAccess_token(String access_token) {
        this.accesstoken = access_token;
    }
}
