/*
 * Holds a list of orders as Serializable value objects. The outer class carries OrderSummary
 * entries, a has_dealpwd string and a list of OrderDetail.ReturnReason items, and each
 * OrderSummary carries its own string values plus a list of CommentGoods. As in OrderDetail,
 * accessors only store and return fields, with no checks or conversion. CommentGoods is the one
 * type whose values start filled in rather than null: an empty comment string, a count of 5 and an
 * empty file list. Getters return the stored lists themselves, so code that edits a returned list
 * or item changes what this object holds.
 */
package lansabex.com.bigteaapp.modules.order.bean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape. Adding, removing or
 * retyping fields or public methods here or in the nested classes breaks reading instances
 * serialized before the change.
 */
public class OrderList implements Serializable {

    /**
     * Null until setOrders is called, which is not the same as an empty list, so code iterating it
     * needs a null check.
     */
    private List<OrderSummary> orders;

    public String getHas_dealpwd() {
        return has_dealpwd;
    }

    public void setHas_dealpwd(String has_dealpwd) {
        this.has_dealpwd = has_dealpwd;
    }

    private String has_dealpwd;

    public List<OrderSummary> getOrders() {
        return orders;
    }

    /**
     * Uses OrderDetail's nested ReturnReason type, so renaming or moving that class affects this
     * file too.
     */
    public List<OrderDetail.ReturnReason> getCancel_reasons() {
        return cancel_reasons;
    }

    public void setCancel_reasons(List<OrderDetail.ReturnReason> cancel_reasons) {
        this.cancel_reasons = cancel_reasons;
    }

    /**
     * Public as well as reachable through its accessors. Direct field access and
     * getCancel_reasons/setCancel_reasons read and write the same reference.
     */
    public List<OrderDetail.ReturnReason> cancel_reasons;

    public void setOrders(List<OrderSummary> orders) {
        this.orders = orders;
    }

    /**
     * Separate from OrderDetail even where field names match, such as order_id and order_status;
     * nothing here converts one into the other.
     */
    public static class OrderSummary implements Serializable {

        private String goods_total;
        private String order_id;
        private String shop_name;
        private String order_status;
        private String freight_fee;
        private String order_price;
        private String shop_id;
        private String groupbuy_state;


        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        private String attr_name;

        public String getRaw_state() {
            return raw_state;
        }

        public void setRaw_state(String raw_state) {
            this.raw_state = raw_state;
        }

        private String raw_state;

        public int getReturn_count() {
            return return_count;
        }

        public void setReturn_count(int return_count) {
            this.return_count = return_count;
        }

        /**
         * An int, so a summary with no value reads 0 rather than null.
         */
        private int return_count;
        public String getIs_send() {
            return is_send;
        }

        public void setIs_send(String is_send) {
            this.is_send = is_send;
        }

        /**
         * Stored as a string, so checks compare text and must handle null.
         */
        private String is_send;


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

        private String order_type;


        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getAftersale_time() {
            return aftersale_time;
        }

        public void setAftersale_time(String aftersale_time) {
            this.aftersale_time = aftersale_time;
        }

        private String aftersale_time;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        /**
         * Both share values sit directly on the summary, whereas OrderDetail keeps share_url on
         * the order and share_desc inside GroupRecordDetail.
         */
        private String share_url;
        private String share_desc;



        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public void setGoods_total(String goods_total) {
            this.goods_total = goods_total;
        }

        public String getOrder_price() {
            return order_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getFreight_fee() {
            return freight_fee;
        }

        public void setFreight_fee(String freight_fee) {
            this.freight_fee = freight_fee;
        }

        public List<CommentGoods> getGoods() {
            return goods;
        }

        public void setGoods(List<CommentGoods> goods) {
            this.goods = goods;
        }

        /**
         * getGoods returns this list itself, so changes to it show up in the summary. It is null
         * until setGoods is called.
         */
        private List<CommentGoods> goods;

        public String getRemain_num() {
            return remain_num;
        }

        public void setRemain_num(String remain_num) {
            this.remain_num = remain_num;
        }
        private String remain_num;

        /**
         * Element type of goods. Compared with OrderDetail.OrderGoods it has no return_id or
         * acti_desc, and it adds commentContent, startCount and fileList, which hold values from
         * the moment an item is created.
         */
        public static class CommentGoods implements Serializable {
            private String goods_id;
            private String num;
            private String goods_status;
            private String sale_price;
            private String return_cate;
            private String attr_name;
            private String old_price;
            private String acti_name;


            /**
             * Starts empty rather than null on each new item, so readers can use it without a null
             * check until setCommentContent stores null.
             */
            private String commentContent="";
            /**
             * Starts at 5 for each item made with new. Java deserialization restores the stored
             * value instead of rerunning this initializer, so changing the 5 affects only newly
             * created items.
             */
            private int startCount=5;

            public String getReturn_cate() {
                return return_cate;
            }

            public void setReturn_cate(String return_cate) {
                this.return_cate = return_cate;
            }

            public int getStartCount() {
                return startCount;
            }

            public void setStartCount(int startCount) {
                this.startCount = startCount;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }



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

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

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

            private String odetail_id;
            public String getActi_name() {
                return acti_name;
            }

            public void setActi_name(String acti_name) {
                this.acti_name = acti_name;
            }


            //文件
            private List<File> fileList=new ArrayList<>();

            /**
             * Returns the stored list itself, so adding files through it changes this item.
             * java.io.File is Serializable and so is the starting ArrayList, so the list and the
             * File paths in it are written with the item when it is serialized.
             */
            public List<File> getFileList() {
                return fileList;
            }

            /**
             * Replaces the list rather than copying it. Passing null makes getFileList return null
             * from then on, losing the empty-list starting value.
             */
            public void setFileList(List<File> fileList) {
                this.fileList = fileList;
            }
        }

    }
}
