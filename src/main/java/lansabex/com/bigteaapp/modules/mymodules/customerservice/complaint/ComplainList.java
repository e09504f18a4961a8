/*
 * Models a list of complaints, each tied to an order with a creation date, a status code and the
 * goods concerned, and turns the status code into Chinese display texts. ComplainList wraps the
 * list, ComplainOrder holds one complaint, and ComplainGoods holds one item's link, title and id.
 * The two status methods use the same branches, so a new code must be added to both to keep the
 * label and the description in step.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint;

import java.io.Serializable;
import java.util.List;

public class ComplainList implements Serializable {
    /**
     * Null until a setter runs; the getter returns the same list reference it was given, so
     * changes made through it affect this object.
     */
    private List<ComplainOrder> complians;

    public List<ComplainOrder> getComplians() {
        return complians;
    }

    public void setComplians(List<ComplainOrder> complians) {
        this.complians = complians;
    }

    public static class ComplainOrder implements Serializable {
        private String complian_id;
        private String create_date;
        private String order_id;
        private String complain_status;
        private List<ComplainGoods> goods;

        public String getComplian_id() {
            return complian_id;
        }

        public void setComplian_id(String complian_id) {
            this.complian_id = complian_id;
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

        public String getComplain_status() {
            return complain_status;
        }

        /**
         * Maps the code to a short label: "1" and "2" both give the processing label, "3" rejected
         * and "4" completed. Any other code is returned as is, so "9" yields "9". Because equals
         * is called on the field, a null status throws NullPointerException.
         */
        public String getComplain_statusName() {
            if (complain_status.equals("1")){
                return "处理中";
            }else if (complain_status.equals("2")){
                return "处理中";
            }else if (complain_status.equals("3")){
                return "已拒绝";
            }else if (complain_status.equals("4")){
                return "已完成";
            }else {
                return complain_status;
            }
        }

        /**
         * Follows the same branches as the label method but returns a full sentence asking the
         * user to wait, or saying the complaint was rejected or completed. Unknown codes again
         * fall back to the raw code, and a null status throws NullPointerException.
         */
        public String getComplain_statusNameDesc() {
            if (complain_status.equals("1")){
                return "相关人员正在处理中，请耐心等待……";
            }else if (complain_status.equals("2")){
                return "相关人员正在处理中，请耐心等待……";
            }else if (complain_status.equals("3")){
                return "您投诉的问题已被拒绝";
            }else if (complain_status.equals("4")){
                return "您投诉的问题已经处理完成";
            }else {
                return complain_status;
            }
        }

        public void setComplain_status(String complain_status) {
            this.complain_status = complain_status;
        }

        public List<ComplainGoods> getGoods() {
            return goods;
        }

        public void setGoods(List<ComplainGoods> goods) {
            this.goods = goods;
        }

        public static class ComplainGoods implements Serializable{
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
