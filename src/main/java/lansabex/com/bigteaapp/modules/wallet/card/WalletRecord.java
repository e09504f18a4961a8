/*
 * Serializable holder for one wallet history entry that keeps order fields, draw fields and rebate
 * fields together in one flat type, each as a string. Every accessor only reads or writes the
 * field it names, with no parsing or validation. Amounts, dates and state codes therefore stay as
 * raw text that callers must convert, and a field never set stays null. Nothing in the type ties
 * one group of fields to another, so any mix of them can be filled for a single record.
 */
package lansabex.com.bigteaapp.modules.wallet.card;

import java.io.Serializable;

public class WalletRecord implements Serializable {

    /**
     * order_id, order_date and order_price describe an order, while amount and type are stored
     * separately, so nothing forces an entry's amount to match its order price.
     */
    private String order_id;
    private String order_date;
    private String order_price;
    private String amount;
    private String type;
    /**
     * record_date, flow_id and channel are set independently; none is derived from another field
     * or from the order values above.
     */
    private String record_date;
    private String flow_id;
    private String channel;
    /**
     * The draw_ group keeps one date string per stage (create, refuse, agree, success) beside
     * draw_state, and nothing here keeps those dates consistent with the state value;
     * draw_refuse_des sits alongside them as free text.
     */
    private String draw_state;
    private String draw_account;
    private String draw_create_date;
    private String draw_refuse_date;
    private String draw_agree_date;
    private String draw_success_date;
    private String draw_refuse_des;
    /**
     * The rebate_ fields are independent of the draw_ fields; writing one group never clears the
     * other, so a record can carry both.
     */
    private String rebate_source;
    private String rebate_level;
    private String rebate_date;
    private String draw_charge;

    /**
     * agency_order_price is kept apart from order_price, and setting either one leaves the other
     * unchanged.
     */
    private String agency_order_price;

    /**
     * The accessors follow a different order from the field declarations, but each is a plain get
     * or set of exactly the field in its name.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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

    public String getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getDraw_state() {
        return draw_state;
    }

    public void setDraw_state(String draw_state) {
        this.draw_state = draw_state;
    }

    public String getDraw_account() {
        return draw_account;
    }

    public void setDraw_account(String draw_account) {
        this.draw_account = draw_account;
    }

    public String getDraw_create_date() {
        return draw_create_date;
    }

    public void setDraw_create_date(String draw_create_date) {
        this.draw_create_date = draw_create_date;
    }

    public String getDraw_refuse_date() {
        return draw_refuse_date;
    }

    public void setDraw_refuse_date(String draw_refuse_date) {
        this.draw_refuse_date = draw_refuse_date;
    }

    public String getDraw_agree_date() {
        return draw_agree_date;
    }

    public void setDraw_agree_date(String draw_agree_date) {
        this.draw_agree_date = draw_agree_date;
    }

    public String getDraw_success_date() {
        return draw_success_date;
    }

    public void setDraw_success_date(String draw_success_date) {
        this.draw_success_date = draw_success_date;
    }

    public String getDraw_refuse_des() {
        return draw_refuse_des;
    }

    public void setDraw_refuse_des(String draw_refuse_des) {
        this.draw_refuse_des = draw_refuse_des;
    }

    public String getRebate_source() {
        return rebate_source;
    }

    public void setRebate_source(String rebate_source) {
        this.rebate_source = rebate_source;
    }

    public String getRebate_level() {
        return rebate_level;
    }

    public void setRebate_level(String rebate_level) {
        this.rebate_level = rebate_level;
    }

    public String getRebate_date() {
        return rebate_date;
    }

    public void setRebate_date(String rebate_date) {
        this.rebate_date = rebate_date;
    }

    public String getDraw_charge() {
        return draw_charge;
    }

    public void setDraw_charge(String draw_charge) {
        this.draw_charge = draw_charge;
    }

    public String getAgency_order_price() {
        return agency_order_price;
    }

    public void setAgency_order_price(String agency_order_price) {
        this.agency_order_price = agency_order_price;
    }
}
