/*
 * Read-only profile data: avatar URL, mobile, nickname, sex and the birthday field, all strings
 * with getters only.
 */
package lansabex.com.bigteaapp.modules.setting.model;

public class UserDetail {

    private String iconurl;
    private String mobile;
    private String nickname;
    private String sex;
    private String birthdaty;

    public String getIconurl() {
        return iconurl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthdaty() {
        return birthdaty;
    }
}
