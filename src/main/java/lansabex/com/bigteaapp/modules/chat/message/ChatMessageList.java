/*
 * Plain data holder for a list of chat messages plus an unread count, all kept as strings and
 * reached only through getters and setters. Both the outer type and its nested message type
 * implement Serializable, so the whole object graph can be written with Java serialization. The
 * snake_case field names are kept as they stand.
 */
package lansabex.com.bigteaapp.modules.chat.message;

import java.io.Serializable;
import java.util.List;

public class ChatMessageList implements Serializable {

    /**
     * Unread count held as text; nothing here parses or range-checks it, so callers must convert
     * it and handle null or non-numeric values.
     */
    private String unread_num;
    /**
     * Null until setMsgs is called; the setter stores the given list reference as is.
     */
    private List<ChatMessage> msgs;

    public List<ChatMessage> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<ChatMessage> msgs) {
        this.msgs = msgs;
    }

    public String getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(String unread_num) {
        this.unread_num = unread_num;
    }

    /**
     * One message record; it must stay Serializable itself, or serializing a ChatMessageList whose
     * msgs list has entries would fail with NotSerializableException.
     */
    public static class ChatMessage implements  Serializable{

        private String msg_id;
        private String create_date;
        private String type;
        private String order_id;
        private String title;
        private String des;
        private String pic;
        /**
         * Kept as a string beside href_url; nothing in this class ties the two together or checks
         * either value.
         */
        private String is_href;
        private String href_url;
        private String order_type;
        private String logistics_num;
        private String goods_type;

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_href() {
            return is_href;
        }

        public void setIs_href(String is_href) {
            this.is_href = is_href;
        }

        public String getHref_url() {
            return href_url;
        }

        public void setHref_url(String href_url) {
            this.href_url = href_url;
        }

        public String getLogistics_num() {
            return logistics_num;
        }

        public void setLogistics_num(String logistics_num) {
            this.logistics_num = logistics_num;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }
    }

}
