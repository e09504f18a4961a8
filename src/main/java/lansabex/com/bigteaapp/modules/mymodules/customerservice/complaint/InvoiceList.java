/*
 * Models a list of invoice requests: InvoiceList wraps a list of InvoiceInfo, and each InvoiceInfo
 * holds its invoice details, order, state, dates and type along with the InvoiceGoods it covers.
 * InvoiceGoods describes one order line with its image link, title, attribute text, line id,
 * prices, quantity, return type and status. All values, prices and counts included, are Strings
 * stored and returned unchanged, so no totals are computed here. Both nested classes are static,
 * so they can be created without an InvoiceList instance.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint;

import java.io.Serializable;
import java.util.List;

//发票列表
public class InvoiceList implements Serializable {
    /**
     * Null until set; the getter exposes the same list reference, so edits through it change this
     * object.
     */
    private List<InvoiceInfo> invoices;

    public List<InvoiceInfo> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<InvoiceInfo> invoices) {
        this.invoices = invoices;
    }

    /**
     * One item covered by an invoice. It must stay Serializable because it is the element type of
     * InvoiceInfo's goods list, which is written out whenever an InvoiceInfo is serialized.
     */
    public static class InvoiceGoods implements Serializable{
        private String return_type;
        private String goods_url;
        private String goods_title;
        private String attr_name;
        private String odetail_id;
        /**
         * old_price and sale_price are both kept as text; the class never compares them, so any
         * discount shown must be worked out by the caller after parsing both.
         */
        private String old_price;
        /**
         * Quantity is a String too, so a line total such as num "2" with sale_price "15.00",
         * giving 30.00, requires parsing both values first.
         */
        private String num;

        public String getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(String goods_status) {
            this.goods_status = goods_status;
        }

        /**
         * Item status is held apart from return_type; neither is interpreted in this class.
         */
        private String goods_status;

        public String getReturn_type() {
            return return_type;
        }

        public void setReturn_type(String return_type) {
            this.return_type = return_type;
        }

        public String getGoods_url() {
            return goods_url;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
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

        public String getOdetail_id() {
            return odetail_id;
        }

        public void setOdetail_id(String odetail_id) {
            this.odetail_id = odetail_id;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        private String goods_id;
        private String sale_price;

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }
    }

    /**
     * One invoice request. The invoice_ prefixed fields hold the invoice's own details, kept apart
     * from the order id, state and dates.
     */
    public static class InvoiceInfo implements Serializable{

        private String invoice_id;
        private String invoice_name;
        private String invoice_tax_num;
        private String invoice_address;
        private String invoice_mobile;
        private String invoice_open_bank;
        private String invoice_account;
        private String content;

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * The state is stored as raw text; unlike the complaint and return lists, no method here
         * maps it to a label, so display code must handle each value itself.
         */
        private String state;
        /**
         * finish_date and create_date are Strings, so ordering them or measuring elapsed time
         * depends on parsing them.
         */
        private String finish_date;
        private String create_date;

        public String getInvoice_obj() {
            return invoice_obj;
        }

        public void setInvoice_obj(String invoice_obj) {
            this.invoice_obj = invoice_obj;
        }

        /**
         * invoice_obj and invoice_type are free text and are not checked against each other.
         */
        private String invoice_obj;

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
        }

        private String invoice_type;

        public List<InvoiceGoods> getGoods() {
            return goods;
        }

        public void setGoods(List<InvoiceGoods> goods) {
            this.goods = goods;
        }

        public String getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(String invoice_id) {
            this.invoice_id = invoice_id;
        }

        public String getInvoice_name() {
            return invoice_name;
        }

        public void setInvoice_name(String invoice_name) {
            this.invoice_name = invoice_name;
        }

        public String getInvoice_tax_num() {
            return invoice_tax_num;
        }

        public void setInvoice_tax_num(String invoice_tax_num) {
            this.invoice_tax_num = invoice_tax_num;
        }

        public String getInvoice_address() {
            return invoice_address;
        }

        public void setInvoice_address(String invoice_address) {
            this.invoice_address = invoice_address;
        }

        public String getInvoice_mobile() {
            return invoice_mobile;
        }

        public void setInvoice_mobile(String invoice_mobile) {
            this.invoice_mobile = invoice_mobile;
        }

        public String getInvoice_open_bank() {
            return invoice_open_bank;
        }

        public void setInvoice_open_bank(String invoice_open_bank) {
            this.invoice_open_bank = invoice_open_bank;
        }

        public String getInvoice_account() {
            return invoice_account;
        }

        public void setInvoice_account(String invoice_account) {
            this.invoice_account = invoice_account;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFinish_date() {
            return finish_date;
        }

        public void setFinish_date(String finish_date) {
            this.finish_date = finish_date;
        }
        /**
         * Serializing an InvoiceInfo also serializes this list, so both the list implementation
         * passed to setGoods and each of its elements must be Serializable, or writing fails with
         * NotSerializableException.
         */
        private List<InvoiceGoods> goods;
    }
}
