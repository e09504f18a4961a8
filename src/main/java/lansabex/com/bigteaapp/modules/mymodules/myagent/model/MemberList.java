/*
 * Holds a Serializable list of member records, each with four String fields and plain accessors;
 * the list is null until setList is called.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.model;

import java.io.Serializable;
import java.util.List;

public class MemberList implements Serializable{
    private List<MemberRecord> list;

    public List<MemberRecord> getList() {
        return list;
    }

    public void setList(List<MemberRecord> list) {
        this.list = list;
    }

    /**
     * An inner, non-static class: each record holds a hidden reference to an enclosing MemberList
     * and needs one to be created. Serializing a record also serializes that MemberList.
     */
    public class MemberRecord implements Serializable{
        private String nickname;
        private String amount;
        private String record_date;
        private String iconurl;


        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRecord_date() {
            return record_date;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }
    }
}
