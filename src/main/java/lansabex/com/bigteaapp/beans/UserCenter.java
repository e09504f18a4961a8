/*
 * Serializable data holder for a user summary, built from strings, one int counter and a list of
 * nested product entries. Every accessor stores or returns its field unchanged: nothing is parsed,
 * checked or derived, so callers must convert the string values themselves. Product entries live
 * in the static nested RecommendBean, which has the same plain getter and setter shape.
 */
package lansabex.com.bigteaapp.beans;

import java.io.Serializable;
import java.util.List;

public class UserCenter implements Serializable {

    /**
     * All of these fields stay null until their setter runs, so readers must handle null as well
     * as any non-numeric text in fields that look like counts or amounts.
     */
    private String account;
    private String wait_share;
    private String is_agency;
    private String agency_status;
    private String agency_id;
    private String iconurl;
    private String pay_amt;
    private String is_spread;
    private String mobile;
    private String has_dealpwd;
    private String wait_receive;
    private String score;
    private String wait_pay;
    private String wait_evaluate;
    private String nickname;

    /**
     * Declared apart from the other strings, but behaves the same: null until set, stored as
     * given.
     */
    private String wait_send;

    public String getWait_send() {
        return wait_send;
    }

    public void setWait_send(String wait_send) {
        this.wait_send = wait_send;
    }


    /**
     * The only primitive field, so it reads as 0 rather than null when never set.
     */
    private int coupon;

    /**
     * Null until setRecommend is called; an empty list and a missing list are different states for
     * callers.
     */
    private List<RecommendBean> recommend;

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(String agency_id) {
        this.agency_id = agency_id;
    }

    public String getIs_spread() {
        return is_spread;
    }

    public void setIs_spread(String is_spread) {
        this.is_spread = is_spread;
    }

    public String getHas_dealpwd() {
        return has_dealpwd;
    }

    public void setHas_dealpwd(String has_dealpwd) {
        this.has_dealpwd = has_dealpwd;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getWait_evaluate() {
        return wait_evaluate;
    }

    public void setWait_evaluate(String wait_evaluate) {
        this.wait_evaluate = wait_evaluate;
    }

    public String getWait_receive() {
        return wait_receive;
    }

    public void setWait_receive(String wait_receive) {
        this.wait_receive = wait_receive;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWait_pay() {
        return wait_pay;
    }

    public void setWait_pay(String wait_pay) {
        this.wait_pay = wait_pay;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getIs_agency() {
        return is_agency;
    }

    public void setIs_agency(String is_agency) {
        this.is_agency = is_agency;
    }

    public String getAgency_status() {
        return agency_status;
    }

    public void setAgency_status(String agency_status) {
        this.agency_status = agency_status;
    }

    public String getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }

    /**
     * Returns the stored reference itself, so changes made through it change this object's list.
     */
    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /**
     * Keeps the caller's list reference; later edits by the caller show up here too.
     */
    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public String getWait_share() {
        return wait_share;
    }

    public void setWait_share(String wait_share) {
        this.wait_share = wait_share;
    }

    /**
     * Static, so instances can be created and filled without any UserCenter. Each entry holds only
     * strings, and none of them is converted or checked.
     */
    public static class RecommendBean {
        private String goods_name;
        private String goods_id;
        private String main_img;
        private String sale_cnt;
        private String is_pass;
        private String is_self;
        private String sale_price;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getMain_img() {
            return main_img;
        }

        public void setMain_img(String main_img) {
            this.main_img = main_img;
        }

        public String getSale_cnt() {
            return sale_cnt;
        }

        public void setSale_cnt(String sale_cnt) {
            this.sale_cnt = sale_cnt;
        }

        public String getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(String is_pass) {
            this.is_pass = is_pass;
        }

        public String getIs_self() {
            return is_self;
        }

        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }
    }


}
