/*
 * Wraps a list of help entries, each holding only a title and an id as Strings; the fields are
 * package-private, so classes in this package can read and write them without the accessors.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint;

import java.io.Serializable;
import java.util.List;

public class HelpList implements Serializable {
    List<HelpItem> helps;

    public List<HelpItem> getHelps() {
        return helps;
    }

    public void setHelps(List<HelpItem> helps) {
        this.helps = helps;
    }

    public static class HelpItem implements Serializable{
        String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHelp_id() {
            return help_id;
        }

        public void setHelp_id(String help_id) {
            this.help_id = help_id;
        }
        String help_id;
    }
}
