/*
 * Holds a help entry's title and content as strings readable only through getters.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint;

public class HelpDetail {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
