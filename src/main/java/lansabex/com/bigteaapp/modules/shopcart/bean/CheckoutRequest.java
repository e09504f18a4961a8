/*
 * Groups the values of a checkout request, namely cart ids, address id, source, integral use and
 * an embedded CheckoutInfo, as package-visible fields with getters and setters. The nested
 * InvoiceInfo is the invoice form that CheckoutInfo.ShopItem holds for each shop. Nothing in this
 * class builds or sends the request itself.
 */
package lansabex.com.bigteaapp.modules.shopcart.bean;

import java.io.Serializable;

public class CheckoutRequest implements Serializable {

    /**
     * Fields are package-private, so other classes in this bean package can read and write them
     * directly without the accessors.
     */
    String cars_id;

    public String getCars_id() {
        return cars_id;
    }

    public void setCars_id(String cars_id) {
        this.cars_id = cars_id;
    }


    String address_id;
    String source;
    String use_integral;
    /**
     * details holds a whole CheckoutInfo, so serializing a request also serializes that info along
     * with its shops and goods.
     */
    CheckoutInfo details;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUse_integral() {
        return use_integral;
    }

    public void setUse_integral(String use_integral) {
        this.use_integral = use_integral;
    }

    public CheckoutInfo getDetails() {
        return details;
    }

    public void setDetails(CheckoutInfo details) {
        this.details = details;
    }

    // 发票信息
    public static class InvoiceInfo implements Serializable {

        String invoice_obj;         // 开票主体
        String invoice_name;
        String tax_num;            // 纳税人识别号
        String address;
        String mobile;
        String open_bank;
        String account;
        /**
         * New instances start with isEdit false, an empty message and invoice "1"; getMessage and
         * getInvoice return these until a setter changes them, and every other field starts null.
         */
        boolean isEdit = false;
        String message = "";
        String invoice = "1";

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getInvoice() {
            return invoice;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }



        public String getInvoice_obj() {
            return invoice_obj;
        }

        public void setInvoice_obj(String invoice_obj) {
            this.invoice_obj = invoice_obj;
        }

        public String getInvoice_name() {
            return invoice_name;
        }

        public void setInvoice_name(String invoice_name) {
            this.invoice_name = invoice_name;
        }

        public String getTax_num() {
            return tax_num;
        }

        public void setTax_num(String tax_num) {
            this.tax_num = tax_num;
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

        public String getOpen_bank() {
            return open_bank;
        }

        public void setOpen_bank(String open_bank) {
            this.open_bank = open_bank;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }

}
