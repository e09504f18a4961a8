/*
 * Holds the main_img, codeurl and content strings of a daily share, readable only through getters.
 */
package lansabex.com.bigteaapp.modules.mymodules.dailyshare.bean;

public class DailyShareBean {

    private String main_img;
    private String codeurl;
    private String content;

    public String getMain_img() {
        return main_img;
    }

    public String getCodeurl() {
        return codeurl;
    }

    public String getContent() {
        return content;
    }
}
