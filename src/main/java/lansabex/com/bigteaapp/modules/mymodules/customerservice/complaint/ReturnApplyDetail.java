/*
 * Holds the data for a return application: the item's title, attribute text and main image, a
 * receipt flag, a description, the amounts and freight, plus the selectable return reasons and the
 * chosen reason id. It reuses ReturnReason from the order module's OrderDetail, so changes to that
 * type affect this class and its serialized form. All scalar values are Strings passed through
 * unchanged.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint;

import lansabex.com.bigteaapp.modules.order.bean.OrderDetail.ReturnReason;

import java.io.Serializable;
import java.util.List;

/**
 * 退货申请详情
 */

public class ReturnApplyDetail implements Serializable {
    private String is_received;
    private String des;
    /**
     * can_price, freight and return_price are text. Comparing a requested return_price against
     * can_price requires parsing both, and nothing here enforces that one stays within the other.
     */
    private String can_price;
    private String freight;
    private String goods_title;
    private String attr_name;
    private String main_img;
    private String return_price;

    /**
     * Package-private list of reasons. Serializing this object also serializes the list, so
     * ReturnReason and the list implementation must both be Serializable.
     */
    List<ReturnReason> return_reasons;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getCan_price() {
        return can_price;
    }

    public void setCan_price(String can_price) {
        this.can_price = can_price;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getMain_img() {
        return main_img;
    }

    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }

    public String getReturn_price() {
        return return_price;
    }

    public void setReturn_price(String return_price) {
        this.return_price = return_price;
    }

    public List<ReturnReason> getReturn_reasons() {
        return return_reasons;
    }

    public void setReturn_reasons(List<ReturnReason> return_reasons) {
        this.return_reasons = return_reasons;
    }

    public String getIs_received() {
        return is_received;
    }

    public void setIs_received(String is_received) {
        this.is_received = is_received;
    }

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    /**
     * Holds the chosen reason's id as a String; nothing here checks that it matches an entry in
     * return_reasons.
     */
    private String reason_id;
}
