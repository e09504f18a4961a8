/*
 * Holds one order's details as a tree of plain Serializable value objects. The outer class keeps
 * the order's own values, mostly as strings with a few ints. It also owns one DeliveryTrace, one
 * GroupRecordDetail, a list of OrderGoods, a list of RecordUser and three lists of ReturnReason.
 * No method computes, checks or converts anything: each getter returns the stored field and each
 * setter overwrites it, so values come back exactly as other code stored them. Until set, strings,
 * lists and nested objects read as null and ints read as 0. No type here declares a
 * serialVersionUID, so Java derives one from each class's shape, and adding, removing or retyping
 * fields or public methods breaks reading copies serialized earlier.
 */
package lansabex.com.bigteaapp.modules.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each value held here, including the
 * elements of its lists, must be Serializable. The nested classes all implement it, and a field
 * whose runtime value did not would make writing the order throw NotSerializableException.
 */
public class OrderDetail implements Serializable {

    /**
     * These fields keep their underscore spelling and are all private. Other classes reach them
     * only through the accessors below, whose names follow the field names except for group_id.
     */
    private String order_id;
    private String consignee;
    private String order_status;
    private String address;
    /**
     * Values such as order_price, freight_fee and discounts are stored as text, and nothing here
     * parses them. Any sum or comparison must convert them first and decide what to do with null
     * or non-numeric text.
     */
    private String order_price;
    private String mobile;
    /**
     * Dates and times in this class are plain strings with no parsing or format check, so ordering
     * orders by time needs the caller to parse them.
     */
    private String creat_date;
    private String freight_fee;
    private String shop_name;
    private String discounts;
    private String invoice_account;
    private String shop_tel;
    /**
     * Holds a single DeliveryTrace, not a list of them, and stays null until setDelivery is
     * called.
     */
    private DeliveryTrace delivery;

    /**
     * getGoods and setGoods pass this list reference straight through without copying. Adding to
     * or removing from the list returned by getGoods changes this order's contents, and an unset
     * list stays null.
     */
    private List<OrderGoods> goods;
    private String back_integral;
    private String pay_date;
    private String logistics_code;
    private String integral;
    private String invoice_address;
    private String close_time;
    private String receive_time;
    private String aftersale_time;
    private String shop_id;
    private String invoice_tax_num;
    private String groupbuy_state;
    private String order_type;
    /**
     * Returned without copying, like goods. Its RecordUser items are a different class from
     * GroupRecordDetail's GroupUser items, even though both carry iconurl.
     */
    private List<RecordUser> recordUserList;
    /**
     * Exposed through getGroupId and setGroupId, whose names differ from this field's. Code that
     * pairs properties by accessor name sees groupId, while code that reads fields directly sees
     * group_id.
     */
    private String group_id;

    /**
     * The field this reads is declared below the accessors; Java resolves fields regardless of
     * declaration order, so the position has no effect.
     */
    public String getHas_dealpwd() {
        return has_dealpwd;
    }

    public void setHas_dealpwd(String has_dealpwd) {
        this.has_dealpwd = has_dealpwd;
    }

    private String has_dealpwd;



    /**
     * Null until setGroupRecordDetail is called, so code reading its values needs a null check
     * first.
     */
    private GroupRecordDetail groupRecordDetail;

    /**
     * Static nested class, so instances can be created and serialized without any OrderDetail. Its
     * share_url is a separate field from the outer class's share_url, and either may be set
     * without the other.
     */
    public static class GroupRecordDetail implements Serializable{

        private String gbrId;
        private String end_time;
        private String state;
        /**
         * These two are ints, so a missing value reads as 0 and cannot be told apart from a real
         * zero, unlike the string fields, which read as null.
         */
        private int sold_num;
        private int acti_num;
        private String share_url;
        private List<GroupUser> groupUserList;
        /**
         * Both are kept as text, so comparing t_end_time with curr_time requires parsing them in
         * the caller, since nothing here does.
         */
        private String t_end_time;
        private String curr_time;

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        private String share_desc;
        /**
         * picurl and actiName have getters but no setters, so code in other files cannot assign
         * them through a method. They can still be filled by direct field access, such as
         * reflection or Java deserialization.
         */
        private String picurl;
        private String actiName;

        public String getPicurl() {
            return picurl;
        }

        public String getActiName() {
            return actiName;
        }

        /**
         * Element type of groupUserList, shaped like RecordUser but with user_type where
         * RecordUser has sts. The two are separate classes, so a list of one cannot be assigned to
         * a field typed for the other.
         */
        public static class GroupUser implements Serializable {

            private String iconurl;
            private String user_type;

            public String getIconurl() {
                return iconurl;
            }

            public void setIconurl(String iconurl) {
                this.iconurl = iconurl;
            }

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }
        }

        public String getGbrId() {
            return gbrId;
        }

        public void setGbrId(String gbrId) {
            this.gbrId = gbrId;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getSold_num() {
            return sold_num;
        }

        public void setSold_num(int sold_num) {
            this.sold_num = sold_num;
        }

        public int getActi_num() {
            return acti_num;
        }

        public void setActi_num(int acti_num) {
            this.acti_num = acti_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this record.
         */
        public List<GroupUser> getGroupUserList() {
            return groupUserList;
        }

        public void setGroupUserList(List<GroupUser> groupUserList) {
            this.groupUserList = groupUserList;
        }

        public String getT_end_time() {
            return t_end_time;
        }

        public void setT_end_time(String t_end_time) {
            this.t_end_time = t_end_time;
        }

        public String getCurr_time() {
            return curr_time;
        }

        public void setCurr_time(String curr_time) {
            this.curr_time = curr_time;
        }
    }

    public String getFact_price() {
        return fact_price;
    }

    public void setFact_price(String fact_price) {
        this.fact_price = fact_price;
    }

    /**
     * fact_price, coupon_amount, discounts and order_price are separate text values, and nothing
     * here derives one from the others. They agree only if whoever sets them keeps them
     * consistent.
     */
    private String fact_price;

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    private String coupon_amount;

    public String getRaw_state() {
        return raw_state;
    }

    public void setRaw_state(String raw_state) {
        this.raw_state = raw_state;
    }

    /**
     * Stored alongside order_status as an independent string; setting one never updates the other.
     */
    private String raw_state;

    public int getReturn_count() {
        return return_count;
    }

    public void setReturn_count(int return_count) {
        this.return_count = return_count;
    }

    /**
     * An int, so an order that never had this set reads 0 rather than null.
     */
    private int return_count;

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    private String record_id;


    public String getShare_path() {
        return share_path;
    }

    public void setShare_path(String share_path) {
        this.share_path = share_path;
    }

    private String share_path;

    public String getIs_send() {
        return is_send;
    }

    public void setIs_send(String is_send) {
        this.is_send = is_send;
    }

    private String is_send;

    public String getGroupbuyId() {
        return groupbuyId;
    }

    public void setGroupbuyId(String groupbuyId) {
        this.groupbuyId = groupbuyId;
    }

    private String groupbuyId;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * A separate value from GroupRecordDetail.share_url; setting this one leaves the nested one
     * unchanged.
     */
    private String share_url;


    public String getIs_complian() {
        return is_complian;
    }

    public void setIs_complian(String is_complian) {
        this.is_complian = is_complian;
    }

    /**
     * Flag-like values such as is_send, is_complian and has_dealpwd are strings, so checks have to
     * compare text and treat null as its own case.
     */
    private String is_complian;



    public List<ReturnReason> getCancel_reasons() {
        return cancel_reasons;
    }

    public void setCancel_reasons(List<ReturnReason> cancel_reasons) {
        this.cancel_reasons = cancel_reasons;
    }

    public List<ReturnReason> getReturn_reasons() {
        return return_reasons;
    }

    public void setReturn_reasons(List<ReturnReason> return_reasons) {
        this.return_reasons = return_reasons;
    }

    public List<ReturnReason> getComplain_reasons() {
        return complain_reasons;
    }

    public void setComplain_reasons(List<ReturnReason> complain_reasons) {
        this.complain_reasons = complain_reasons;
    }

    /**
     * All three reason lists use ReturnReason, whose isChecked flag lives on each item. One item
     * object placed in two lists would share that flag between them.
     */
    private List<ReturnReason> cancel_reasons;


    private List<ReturnReason> return_reasons;
    private List<ReturnReason> complain_reasons;


    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public String getInvoice_mobile() {
        return invoice_mobile;
    }

    public void setInvoice_mobile(String invoice_mobile) {
        this.invoice_mobile = invoice_mobile;
    }

    public String getInvoice_obj() {
        return invoice_obj;
    }

    public void setInvoice_obj(String invoice_obj) {
        this.invoice_obj = invoice_obj;
    }

    private String invoice_obj;
    private String invoice_mobile;

    public int getActi_num() {
        return acti_num;
    }

    public void setActi_num(int acti_num) {
        this.acti_num = acti_num;
    }

    /**
     * Distinct from GroupRecordDetail.acti_num; both start at 0 and neither is copied into the
     * other.
     */
    private int acti_num;

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    private String logistics;

    public String getInvoice_open_bank() {
        return invoice_open_bank;
    }

    public void setInvoice_open_bank(String invoice_open_bank) {
        this.invoice_open_bank = invoice_open_bank;
    }

    private String invoice_open_bank;

    public String getLogistics_num() {
        return logistics_num;
    }

    public void setLogistics_num(String logistics_num) {
        this.logistics_num = logistics_num;
    }

    private String logistics_num;

    public String getInvoice_name() {
        return invoice_name;
    }

    public void setInvoice_name(String invoice_name) {
        this.invoice_name = invoice_name;
    }

    private String invoice_name;

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getFreight_fee() {
        return freight_fee;
    }

    public void setFreight_fee(String freight_fee) {
        this.freight_fee = freight_fee;
    }

    public String getDiscounts() {
        return discounts;
    }

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    public String getInvoice_account() {
        return invoice_account;
    }

    public void setInvoice_account(String invoice_account) {
        this.invoice_account = invoice_account;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    private String invoice_type;

    public DeliveryTrace getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryTrace delivery) {
        this.delivery = delivery;
    }

    public String getShop_tel() {
        return shop_tel;
    }

    public void setShop_tel(String shop_tel) {
        this.shop_tel = shop_tel;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLogistics_date() {
        return logistics_date;
    }

    public void setLogistics_date(String logistics_date) {
        this.logistics_date = logistics_date;
    }

    private String logistics_date;

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getLogistics_code() {
        return logistics_code;
    }

    public void setLogistics_code(String logistics_code) {
        this.logistics_code = logistics_code;
    }

    public String getCreat_date() {
        return creat_date;
    }

    public void setCreat_date(String creat_date) {
        this.creat_date = creat_date;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }


    public String getInvoice_address() {
        return invoice_address;
    }

    public void setInvoice_address(String invoice_address) {
        this.invoice_address = invoice_address;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getAftersale_time() {
        return aftersale_time;
    }

    public void setAftersale_time(String aftersale_time) {
        this.aftersale_time = aftersale_time;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getInvoice_tax_num() {
        return invoice_tax_num;
    }

    public void setInvoice_tax_num(String invoice_tax_num) {
        this.invoice_tax_num = invoice_tax_num;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getBack_integral() {
        return back_integral;
    }

    public void setBack_integral(String back_integral) {
        this.back_integral = back_integral;
    }

    public String getGroupbuy_state() {
        return groupbuy_state;
    }

    public void setGroupbuy_state(String groupbuy_state) {
        this.groupbuy_state = groupbuy_state;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public List<RecordUser> getRecordUserList() {
        return recordUserList;
    }

    public void setRecordUserList(List<RecordUser> recordUserList) {
        this.recordUserList = recordUserList;
    }

    public List<OrderGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderGoods> goods) {
        this.goods = goods;
    }

    public String getGroupId() {
        return group_id;
    }

    public void setGroupId(String group_id) {
        this.group_id = group_id;
    }

    public GroupRecordDetail getGroupRecordDetail() {
        return groupRecordDetail;
    }

    public void setGroupRecordDetail(GroupRecordDetail groupRecordDetail) {
        this.groupRecordDetail = groupRecordDetail;
    }
    /**
     * Element type of goods. Every value is a string, including prices and num, so totals over the
     * list need per-item parsing. OrderList.OrderSummary.CommentGoods repeats most of these fields
     * as a separate class, so a change here is not mirrored there.
     */
    public static class OrderGoods implements Serializable{


        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        private String attr_name;

        public String getReturn_id() {
            return return_id;
        }

        public void setReturn_id(String return_id) {
            this.return_id = return_id;
        }

        private String return_id;

        public String getReturn_cate() {
            return return_cate;
        }

        public void setReturn_cate(String return_cate) {
            this.return_cate = return_cate;
        }

        private String return_cate;

        public String getActi_name() {
            return acti_name;
        }

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
        }

        private String acti_name;

        public String getActi_desc() {
            return acti_desc;
        }

        public void setActi_desc(String acti_desc) {
            this.acti_desc = acti_desc;
        }

        private String acti_desc;

        public String getGoods_url() {
            return goods_url;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }

        private String goods_url;

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        private String goods_title;

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        private String old_price;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        private String num;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        private String goods_id;

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        private String sale_price;

        public String getReturn_type() {
            return return_type;
        }

        public void setReturn_type(String return_type) {
            this.return_type = return_type;
        }

        private String return_type;

        public String getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(String goods_status) {
            this.goods_status = goods_status;
        }

        private String goods_status;

        public String getOdetail_id() {
            return odetail_id;
        }

        public void setOdetail_id(String odetail_id) {
            this.odetail_id = odetail_id;
        }

        /**
         * Held apart from goods_id and return_id. Nothing here checks that any of them is unique
         * within the goods list, so duplicates are kept as given.
         */
        private String odetail_id;
    }

    /**
     * One trace entry with three string values and plain accessors. It carries no ordering of its
     * own, so a time sort would need the caller to parse time.
     */
    public static class DeliveryTrace implements Serializable{

        private String context;
        private String location;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
    /**
     * Shared by the three reason lists here and by OrderList.cancel_reasons. Its fields have
     * package access, so classes in this package can read and write them directly without the
     * accessors.
     */
    public static class ReturnReason implements Serializable{
        String content;
        String reason_id;
        /**
         * False on every new instance unless the three-argument constructor sets it.
         */
        boolean isChecked;

        /**
         * Declaring the other constructors removes Java's implicit no-argument one, so this one
         * has to be written out. It leaves both strings null and isChecked false.
         */
        public ReturnReason() {
        }

        /**
         * Leaves isChecked at false.
         */
        public ReturnReason(String content, String reason_id) {
            this.content = content;
            this.reason_id = reason_id;
        }

        public ReturnReason(String content, String reason_id, boolean isChecked) {
            this.content = content;
            this.reason_id = reason_id;
            this.isChecked = isChecked;
        }

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * The parameter is named checked, so the plain assignment reaches the field without this.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReason_id() {
            return reason_id;
        }

        public void setReason_id(String reason_id) {
            this.reason_id = reason_id;
        }
    }

    /**
     * Element type of recordUserList, holding two strings with plain accessors.
     */
    public static class RecordUser implements Serializable {

        private String iconurl;
        private String sts;

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public String getSts() {
            return sts;
        }

        public void setSts(String sts) {
            this.sts = sts;
        }
    }

}
