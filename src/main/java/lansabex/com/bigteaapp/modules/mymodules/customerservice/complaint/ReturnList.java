/*
 * Models a list of return requests: ReturnList wraps a list of ReturnOrder, each with a return id,
 * order id, creation date, status code and the ReturnGoods involved, and each ReturnGoods has a
 * link, a title and an id. ReturnOrder turns its status code into a pair of Chinese texts for
 * display. Values are Strings held as given, and the nested types are static and Serializable, so
 * a whole list can be serialized together.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint;

import java.io.Serializable;
import java.util.List;

//退货列表
public class ReturnList implements Serializable{
    /**
     * Null until set; the getter returns the stored reference, so edits made through it change
     * this object.
     */
    private List<ReturnOrder> returns;

    public List<ReturnOrder> getReturns() {
        return returns;
    }

    public void setReturns(List<ReturnOrder> returns) {
        this.returns = returns;
    }

    public static class ReturnOrder implements Serializable {

        private List<ReturnGoods> goods;
        private String create_date;
        private String order_id;
        /**
         * Raw status code read by getReturn_statusName; it must be non-null before that method is
         * called.
         */
        private String return_status;

        public String getReturn_id() {
            return return_id;
        }

        public void setReturn_id(String return_id) {
            this.return_id = return_id;
        }

        private String return_id;

        public String getReturn_status() {
            return return_status;
        }

        public void setReturn_status(String return_status) {
            this.return_status = return_status;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        /**
         * Returns a two-element array: [0] is a short status label and [1] is a longer message for
         * the user. Codes "1" to "8" have texts. Because equals is called on return_status, a null
         * status throws NullPointerException.
         */
        public String[] getReturn_statusName() {
            // A new array is built on every call, so a caller may change its elements without
            // affecting later calls. Codes are compared as exact strings, so values such as " 1"
            // or "01" fall through to the last branch.
            if (return_status.equals("1")){
                return new String[]{"处理中","等待商家处理，请耐心等待……"};
            }else if (return_status.equals("2")){
                return new String[]{"已同意","商家已同意，请填写物流单号"};
            }else if (return_status.equals("3")){
                return new String[]{"商家拒绝","商家拒绝您的申请"};
            }else if (return_status.equals("4")){
                return new String[]{"已撤销","您已撤销申请"};
            }else if (return_status.equals("5")){
                return new String[]{"已完成","您的申请已完成"};
            }else if (return_status.equals("6")){
                return new String[]{"退货中","快件运输中……"};
            }else if (return_status.equals("7")){
                return new String[]{"待收货","商家已发货，请耐心等待……"};
            }else if (return_status.equals("8")){
                return new String[]{"待收款","商家已退款"};
            }else {
                // Unlike ComplainOrder's status methods, an unknown code such as "9" yields two
                // empty strings rather than the raw code, so a caller displays nothing for it.
                return new String[]{"",""};
            }
        }

        public List<ReturnGoods> getGoods() {
            return goods;
        }

        public void setGoods(List<ReturnGoods> goods) {
            this.goods = goods;
        }

        /**
         * One returned item. It stays Serializable because it is the element type of ReturnOrder's
         * goods list, which is written out along with the order.
         */
        public static class ReturnGoods implements Serializable {
            private String goods_url;
            private String goods_title;
            private String goods_id;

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

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }
        }
    }

}
