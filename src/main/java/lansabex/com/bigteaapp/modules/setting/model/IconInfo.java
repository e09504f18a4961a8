/*
 * Serializable holder for one icon URL string, read and written through its two accessors.
 */
package lansabex.com.bigteaapp.modules.setting.model;

import java.io.Serializable;

public class IconInfo implements Serializable{

    private String iconurl;

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
