/*
 * A serializable holder for one registration-status flag, is_regist, stored as a string and
 * exposed through a getter and a setter.
 */
package lansabex.com.bigteaapp.modules.authentication.model;

import java.io.Serializable;

public class RegistStatus implements Serializable {
    private  String is_regist;

    public String getIs_regist() {
        return is_regist;
    }

    public void setIs_regist(String is_regist) {
        this.is_regist = is_regist;
    }
}
