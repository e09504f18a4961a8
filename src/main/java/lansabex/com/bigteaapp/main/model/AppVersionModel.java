/*
 * Version-check answer: version, download url, message and is_force, all strings with getters
 * only; is_force stays text and is not turned into a boolean.
 */
package lansabex.com.bigteaapp.main.model;

public class AppVersionModel {

    private String version;
    private String url;
    private String msg;
    private String is_force;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }

    public String getIs_force() {
        return is_force;
    }
}
