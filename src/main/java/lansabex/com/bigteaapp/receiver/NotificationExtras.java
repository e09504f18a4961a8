/*
 * Read-only string fields carried with a push notification: type, order id and order type, goods
 * type, an is_href flag and the href_url it goes with.
 */
package lansabex.com.bigteaapp.receiver;

/**
 * 推送通知附加字段 (JPush notificationExtras)
 */
public class NotificationExtras {
    private String type;
    private String order_id;
    private String order_type;
    /**
     * is_href and href_url are separate strings; nothing here checks one against the other.
     */
    private String is_href;
    private String goods_type;
    private String href_url;

    public String getType() {
        return type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getIs_href() {
        return is_href;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getHref_url() {
        return href_url;
    }
}
