/*
 * Serializable holder for one unread-message count, kept as a String exactly as set, with no
 * parsing or validation.
 */
package lansabex.com.bigteaapp.beans;

import java.io.Serializable;

public class UnreadMessageCountModel implements Serializable{

    String unread_num;

    public String getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(String unread_num) {
        this.unread_num = unread_num;
    }
}
