/*
 * Holds one after-sales request (refund, return or exchange) as a Serializable bean of text
 * fields, plus a nested LogisticsTrace for a single tracking entry. Besides plain getters and
 * setters, six derived getters turn status codes into Chinese display text. Three read
 * return_status with return_type, plus refuse_des, is_end and is_update. The other three read
 * platform_in_status with platform_in_type and return_type. The fields a branch reads must be set
 * before the getter is called: a switch on a null status, or equals on a null type, throws
 * NullPointerException.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint;

import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;
import java.io.Serializable;
import java.util.List;

/**
 * All values, including amounts, counts and dates, are kept as Strings exactly as set. Nothing
 * here parses or validates them, and the class has only the default constructor.
 */
public class ReturnOrder implements Serializable {
    /**
     * The setter stores the given list reference unchanged, so later changes to that list show
     * through the getter. Null is accepted and returned as null.
     */
    List<OrderDetail.ReturnReason> complain_reasons;

    public void setComplain_reasons(List<OrderDetail.ReturnReason> complain_reasons) {
        this.complain_reasons = complain_reasons;
    }

    public List<OrderDetail.ReturnReason> getComplain_reasons() {
        return complain_reasons;
    }

    private String attr_name;
    private String goods_title;

    private String return_provence;
    private String return_city ;
    private String return_area;
    private String return_address;
    private String return_name;
    private String return_mobile;
    /**
     * Compared with "0" by getReturn_statusRemark for status 10, and for status 9 with an
     * unmatched type. Any other value, such as "1", selects the text about exceeded time and
     * attempt limits. Null throws there.
     */
    private String is_end;

    private String buyer_num;
    private String des;
    private String buyer_logistics;
    private String main_img;

    private String return_date;
    public String getRefuse_des() {
        return refuse_des;
    }

    public void setRefuse_des(String refuse_des) {
        this.refuse_des = refuse_des;
    }

    /**
     * Appended after a fixed refusal prefix for return_status 3 and 13 in
     * getReturn_statusNameDesc. Java string concatenation renders a null value as the letters
     * null.
     */
    private String refuse_des;

    public String getReturn_date() {
        return return_date;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
    }

    public LogisticsTrace getDelivery() {
        return delivery;
    }

    public void setDelivery(LogisticsTrace delivery) {
        this.delivery = delivery;
    }

    /**
     * A single LogisticsTrace entry, not a list. No derived getter reads it.
     */
    private LogisticsTrace delivery;
    private String freight;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    private String order_status;

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    private String surplus_time;

    public String getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(String surplus_time) {
        this.surplus_time = surplus_time;
    }

    /**
     * Short status title for the request. An unknown code comes back unchanged through default.
     * Every return_type test calls equals on return_type, so that field must be non-null whenever
     * a reached branch tests it.
     */
    public String getReturn_statusName() {
        switch (return_status) {
            case "1":
                return "请等待商家处理";
            case "2":
                // Only types 2 and 3 return here; any other type falls through into case 3.
                // Example: status 2 with type 1 skips both ifs, then case 3 matches type 1 and
                // returns the merchant-refused-refund title.
                if (return_type.equals("2")) {
                    return "请尽快填写退货信息";
                } else if (return_type.equals("3")) {
                    return "请尽快填写换货信息";
                }
                // falls through
            case "3":
                // Reached directly for status 3 or by fall-through from status 2. A type outside 1
                // to 3 ends at the buyer-cancelled title.
                if (return_type.equals("1") || return_type.equals("2")) {
                    return "商家拒绝退款";
                } else if (return_type.equals("3")) {
                    return "商家拒绝换货";
                }
                return "买家已撤销申请";
            case "13":
                if (return_type.equals("1") || return_type.equals("2")) {
                    return "商家拒绝退款";
                } else if (return_type.equals("3")) {
                    return "商家拒绝换货";
                }
                // Unlike case 3, an unmatched type here returns the raw code "13".
                return return_status;
          case "4":
                // Status 4 returns without reading return_type.
                return "买家已撤销申请";
            case "5":
                // A type other than 1, 2 or 3 falls through to case 6 and gets the
                // wait-for-merchant title.
                if (return_type.equals("1") || return_type.equals("2")) {
                    return "退款成功";
                } else if (return_type.equals("3")) {
                    return "换货成功";
                }
                // falls through
            case "6":
                return "请等待商家处理";
            case "7":
                return "商家发货给买家";
            case "8":
                return "换货关闭";
            case "9":
                // Type 1, or any type other than 2 or 3, falls through to case 10. Example: status
                // 9 with type 1 returns the timeout-closed title.
                if (return_type.equals("2")) {
                    return "请等待商家退款";
                } else if (return_type.equals("3")) {
                    return "商家已收货";
                }
                // falls through
            case "10":
                return "超时关闭";
            case "11":
                return "商家超时未处理，自动关闭";


            // Covers "12" and any unlisted code by returning the status string itself.
            default:
                return return_status;


        }
    }
    /**
     * Description line shown under the title. For statuses 2, 5 and 9, an unmatched return_type
     * delegates to getReturn_statusName, and unlisted codes such as 10, 11 and 12 delegate through
     * default. Text changes there therefore also change these results.
     */
    public String getReturn_statusNameDesc() {

        switch (return_status) {
            case "1":
                // Everything except types 1 and 2 takes the else branch, so an unknown type reads
                // as an exchange.
                if (return_type.equals("1") || return_type.equals("2")) {
                    return "您已成功发起退款申请，请耐心等待商家处理。";
                } else {
                    return "商家同意您的换货申请前无法预留商品库存，请联系商家尽快处理";
                }
            case "2":
                if (return_type.equals("2")) {
                    return "商家已同意退货申请，请填写退款物流信息";
                } else if (return_type.equals("3")) {
                    return "商家已同意换货申请，请填写退款物流信息";
                }
                // Example: status 2 with type 1 delegates here. Through that method's fall-through
                // into case 3, it yields the merchant-refused-refund title.
                return getReturn_statusName();
            case "3":
                // Statuses 3 and 13 both build their text from refuse_des, so that field should be
                // set whenever either code can occur.
                return "商家拒绝原因：" + refuse_des;
          case "4":
                return "买家已撤销申请";
            case "5":
                if (return_type.equals("1") || return_type.equals("2")) {
                    return "退款成功";
                } else if (return_type.equals("3")) {
                    return "换货成功";
                }
                return getReturn_statusName();
            case "6":
                if (return_type.equals("1") || return_type.equals("2")) {
                    return "如果商家收到货并验货无误，将退款给您";
                } else {
                    return "如果商家收到货并验货无误，将换货给您";
                }

            case "7":
                // Status 7 has no description; the result is an empty string, not null.
                return "";
            case "8":
                return "商家已超出填写物流信息时间";
                case "9":
                    if (return_type.equals("2")) {
                      return  "商家已处理：请等待商家退款";
                    } else if (return_type.equals("3")) {
                        return "请等待商家填写换货物流信息";
                    }
                    return getReturn_statusName();

             case "13":
                 return "商家拒绝原因：" + refuse_des;
            default:
                return getReturn_statusName();
        }
    }


    /**
     * Bullet-point guidance: each line starts with a bullet and lines are joined by newline
     * characters. It reads return_status and return_type, and also is_end and is_update on the
     * status-10 path.
     */
    public String getReturn_statusRemark() {

        switch (return_status) {
            case "1":
                // Types 1, 2 and 3 each return here. Any other type falls through into case 2 and,
                // not being 1, gets the shipping-guidance bullets.
                if (return_type.equals("1")) {
                    return "•商家同意或超时未处理，系统将退款给您\n" +
                            "•如果商家拒绝，您可以修改退款申请后再次发起，商家会重新处理";
                } else if (return_type.equals("2")) {
                    return "•商家同意后，请按照给出的退货地址退货，并请记录退货运单号\n" +
                            "•如果商家拒绝，您可以修改申请后再次发起，商家会重新处理\n" +
                            "•如果商家超时未处理，退货申请将达成，请按照系统给出的退货地址退货";
                } else if (return_type.equals("3")) {
                    return "•商家同意后，请按照给出的退货地址退货，并请记录退货运单号\n" +
                            "•如果商家拒绝，您可以修改申请后再次发起，商家会重新处理\n" +
                            "•如果商家超时未处理，换货申请将达成，请按照系统给出的退货地址退货";
                }
                // falls through

            case "2":
                // Reached for status 2 or by fall-through from status 1. Every type except 1 takes
                // the else branch.
                if (return_type.equals("1")) {
                    return "•如未收到退款，请联系平台客服处理";
                } else {
                    return "•未与商家协商一致，请勿使用到付或平邮，以免商家拒签货物交易\n" +
                            "•钱款还在示例商城中间账户，确保您的资金安全\n" +
                            "•请填写真实物流信息，逾期未填写退货申请将撤销";
                }
            case "3":
                return "•您可以修改申请或申请平台介入，商家会重新处理\n" +
                        "•如您逾期未处理，本次申请将自动关闭";
          case "4":
                return "买家已撤销申请";
            case "5":
                return "•如未收到退款，请联系平台客服处理";
            case "6":
                if (return_type.equals("1") || return_type.equals("2")) {
                    return "•如果商家拒绝，将需要您修改退货申请\n" +
                            "•如果商家超时未确认收货，平台将自动退款给您";
                } else {
                    return "•如果商家拒绝，将需要您修改换货申请\n" +
                            "•如果商家超时未确认收货，平台将自动换货给您";
                }

            case "7":
                return "•商家已发货，可查看实时物流信息\n" +
                        "•货物收到后，请点击确认收货，超时未处理平台将自动处理为确认收货";
            case "8":
                return "•商家超时未处理，自动转为退款给买家";
            case "9":
                // Types 2 and 3 return their own bullets. Any other type falls through into the
                // case-10 check of is_end and is_update.
                if (return_type.equals("2")) {
                    return "•如果商家拒绝后，您可以申请重新发起或者平台介入，商家会重新处理\n" +
                            "•商家在3天内没有进行任何操作，订单会自动关闭且金额会退还给买家";
                } else if (return_type.equals("3")) {
                    return "•商家同意换货，请等待商家处理\n" +
                            "•如果商家拒绝后，您可以修改申请后再次发起，商家会重新处理\n" +
                            "•若商家一直未处理成功，请与平台客服联系";
                }
                // falls through
           case "10":
                // Example: is_end 0 and is_update 0 return the can-relaunch bullet. is_end 0 with
                // is_update 1 returns the two limit bullets. is_end 1 returns the same two bullets
                // without reading is_update.
                if (is_end.equals("0")) {
                    if (is_update.equals("0")) {
                      return "•买家超时未处理，可重新发起售后流程";
                    } else {
                        return  "•买家已超出订单售后时间，将无法发起再次售后\n•买家已超出申请次数，将无法发起再次售后";
                    }
                } else  {
                    return "•买家已超出订单售后时间，将无法发起再次售后\n•买家已超出申请次数，将无法发起再次售后";
                }

            case "11":
                // Status 11 has no remark and yields an empty string rather than the raw code.
                return "";
            case "13":
                return "•如您逾期未处理本次申请将自动关闭";
            default:
                // Unlisted codes, including 12, return the raw status.
                return return_status;
        }
    }

    /**
     * Title used once the platform has intervened. The switch keys on platform_in_status, but case
     * 3 reads return_type and cases 4 and 8 read platform_in_type, so one call may touch all three
     * fields.
     */
    public String getPlatform_statusName(){
        switch (platform_in_status) {
            case "1":
                return "请等待商家举证";
            case "2":
                return "平台处理中...";
            case "3":
                // An unmatched return_type falls through into case 4, where platform_in_type
                // decides. Type 1 gives refund success; anything else gives the
                // fill-in-return-info title.
                if (return_type.equals("1") || return_type.equals("2")) {
                    return "退款关闭";
                } else if (return_type.equals("3")) {
                    return "换货关闭";
                }
                // falls through
            case "4":
                if (platform_in_type.equals("1")) {
                    return "退款成功";
                }
                return "请尽快填写退货信息";
            case "5":
                return "退款成功";
            case "6":
                return "请等待商家处理";
            case "7":
                return "超时关闭";
            case "8":
                // Any other platform_in_type falls through to case 9. Its refund-success title is
                // also what cases 10 and 5 return.
                if (platform_in_type.equals("2")) {
                    return "请等待商家退款";
                } else if (platform_in_type.equals("3")) {
                    return "商家已收货";
                }
                // falls through
            case "9":
                return "退款成功";
            case "10":
                return "退款成功";
            case "11":
                return "商家发货给买家";
            case "12":
                return "换货关闭";
            case "13":
                return "换货成功";
            case "14":
                return "换货成功";

            default:
                // Unlisted codes return platform_in_status itself.
                return platform_in_status;
        }
    }
    /**
     * Description line for the platform-intervention view, keyed by platform_in_status. Codes 1,
     * 7, 9, 11 and 14 return an empty string.
     */
    public String getPlatform_statusNameDesc() {
        switch (platform_in_status) {
            case "1":
                return "";
            case "2":
                return "平台处理中：平台判定中";
            case "3":
                // A platform_in_type other than 1, 2 or 3 falls into case 4. It is not 1 there
                // either, so the text about the merchant's evidence failing is returned.
                if (platform_in_type.equals("1") || platform_in_type.equals("2")) {
                    return "平台介入处理：买家举证不成立，不予退款";
                } else if (platform_in_type.equals("3")) {
                    return "平台介入处理：买家举证不成立，不予换货";
                }
                // falls through
            case "4":
                if (platform_in_type.equals("1")) {
                    return  "平台已处理：买家举证成功，已完成退款";
                } else {
                    return  "平台介入处理：商家举证不成立，请您尽快填写物流信息";
                }
            case "5":
                return  "平台已处理：买家举证成功，已完成退款";
            case "6":
                // This case tests return_type, not platform_in_type. An unmatched type falls to
                // case 7's empty string.
                if (return_type.equals("1") || return_type.equals("2")) {
                    return "如果商家收到货并验货无误，将退款给您";
                } else if (return_type.equals("3")) {
                    return "如果商家收到货并验货无误，将换货给您";
                }
                // falls through
            case "7":
                return "";
            case "8":
                // Unmatched types fall into case 9 and get an empty string.
                if (platform_in_type.equals("2")) {
                    return "商家已处理：请等待商家退款";
                } else if (platform_in_type.equals("3")) {
                    return "请等待商家填写换货物流信息";
                }
                // falls through
            case "9":
                return "";
            case "10":
                return "•商家超时未处理，平台自动完成退款";
            case "11":
                return "";
            case "12":
                return "商家已超出填写物流信息时间";
            case "13":
                return "换货成功";
            case "14":
                return "";
            default:
                return platform_in_status;
        }
    }
    /**
     * Bullet remarks for the platform-intervention view, in the same newline-and-bullet format as
     * getReturn_statusRemark.
     */
    public String getPlatform_statusRemark() {
        switch (platform_in_status) {
            case "1":
                return "•若商家未能及时举证，平台将正常进行处理";
            case "2":
                return "•平台将根据双方举证结果进行判定\n•您可以通过沟通记录查看双方举证信息";
            case "3":
                return "";
            case "4":
                if (platform_in_type.equals("1")) {
                    return "•如未收到退款，请联系平台客服处理";
                } else {
                    return "•未与商家协商一致，请勿使用到付或者平邮，以免商家拒签货物交易\n" +
                            "•钱款还在示例商城中间账户，确保您的资金安全\n" +
                            "•请填写真是物流信息，逾期未填写退货申请将撤销";
                }
            case "5":
                return "•如未收到退款，请联系平台客服处理";
            case "6":
                // Tests return_type. A type other than 1, 2 or 3 falls through to case 7's
                // after-sales-limit bullets.
                if (return_type.equals("1") || return_type.equals("2")) {
                    return "•如果商家拒绝，将需要您修改退货申请\n" +
                            "•如果商家超时未确认收货，平台将自动退款给您";
                } else if (return_type.equals("3")) {
                    return "•如果商家拒绝，将需要您修改退货申请\n" +
                            "•如果商家超时未确认收货，平台将自动换货给您";
                }
                // falls through
            case "7":
                return "•买家已超出订单售后时间，将无法发起再次售后\n" +
                        "•买家已超出申请次数，将无法发起再次售后";
            case "8":
                // An unmatched platform_in_type falls through to case 9's contact-support bullet.
                if (platform_in_type.equals("2")) {
                    return "•如果商家拒绝后，您可以申请重新发起或平台介入，商家会重新处理\n" +
                            "•商家在3天内没有进行任何操作，订单会自动关闭且金额会退还给买家";
                } else if (platform_in_type.equals("3")) {
                    return "•商家同意换货，请等待商家处理\n" +
                            "•如果商家拒绝后，您可以修改申请后再次发起，商家会重新处理\n" +
                            "•若商家一直未处理成功，请与平台客服联系";
                }
                // falls through
            case "9":
                return "•如未收到退款，请联系平台客服处理";
            case "10":
                return "•如未收到退款，请联系平台客服处理";
            case "11":
                return "•商家已发货，可查看实时物流信息\n" +
                        "•货物收到后，请点击确认收货，超时未处理平台将自动处理为确认收货";
            case "12":
                return "•商家超时未处理，自动转为退款给买家";
            case "13":
                return "";
            case "14":
                return "•超时未处理，自动确认收货";
            default:
                return platform_in_status;
        }
    }


    /**
     * Holds one tracking entry: context, location and time, all Strings. As a static nested class
     * it carries no reference to an enclosing ReturnOrder, so it can be serialized alone.
     */
    public static class LogisticsTrace implements Serializable {
        private String context;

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

        private String location;
        private String time;




    }

    /**
     * The derived getters compare it with "1", "2" and "3". The platform getters read it only in
     * cases 3 and 6.
     */
    private String return_type;
    private String reason;
    private String return_amt;
    private String return_num;
    /**
     * Switch key for the three return-status getters. It must be non-null before any of them is
     * called.
     */
    private String return_status;
    private String order_id;
    private String return_id;
    private String buyer_code;
    /**
     * Switch key for the three platform getters, which read platform_in_type alongside it.
     */
    private String platform_in_status;
    /**
     * Read only in getReturn_statusRemark, where it is compared with "0" when is_end is "0".
     */
    private String is_update;

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }


    public String getReturn_type() {
        return return_type;
    }

    public void setReturn_type(String return_type) {
        this.return_type = return_type;
    }

    public String getBuyer_num() {
        return buyer_num;
    }

    public void setBuyer_num(String buyer_num) {
        this.buyer_num = buyer_num;
    }

    public String getReturn_amt() {
        return return_amt;
    }

    public void setReturn_amt(String return_amt) {
        this.return_amt = return_amt;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * num and return_num are separate fields with independent accessors; setting one does not
     * change the other.
     */
    public String getNum() {

        return num;
    }

    public String getReturn_num() {
        return return_num;
    }

    public void setReturn_num(String return_num) {
        this.return_num = return_num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    private String num;

    public String getOdetail_id() {
        return odetail_id;
    }

    public void setOdetail_id(String odetail_id) {
        this.odetail_id = odetail_id;
    }

    private String odetail_id;
    private String buyer_annuldate;

    public String getBuyer_annuldate() {
        return buyer_annuldate;
    }

    public void setBuyer_annuldate(String buyer_annuldate) {
        this.buyer_annuldate = buyer_annuldate;
    }

    public String getReturn_id() {
        return return_id;
    }

    public void setReturn_id(String return_id) {
        this.return_id = return_id;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getBuyer_logistics() {
        return buyer_logistics;
    }

    public void setBuyer_logistics(String buyer_logistics) {
        this.buyer_logistics = buyer_logistics;
    }

    public String getFinish_date() {
        return finish_date;
    }

    public void setFinish_date(String finish_date) {
        this.finish_date = finish_date;
    }

    private String finish_date;

    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIs_complian() {
        return is_complian;
    }

    public void setIs_complian(String is_complian) {
        this.is_complian = is_complian;
    }

    public String getRefuse_date() {
        return refuse_date;
    }

    public void setRefuse_date(String refuse_date) {
        this.refuse_date = refuse_date;
    }

    public String getSeller_agreedate() {
        return seller_agreedate;
    }

    public void setSeller_agreedate(String seller_agreedate) {
        this.seller_agreedate = seller_agreedate;
    }

    private String refuse_date;

    private String seller_agreedate;
    ;
    private String is_complian;

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    private String create_date;

    public String getBuyer_code() {
        return buyer_code;
    }

    public void setBuyer_code(String buyer_code) {
        this.buyer_code = buyer_code;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    private String cate;
    private String imgs;


    private String goods_url;


    public String getIs_received() {
        return is_received;
    }

    public void setIs_received(String is_received) {
        this.is_received = is_received;
    }

    private String is_received;

    public String getSeller_logistics() {
        return seller_logistics;
    }

    public void setSeller_logistics(String seller_logistics) {
        this.seller_logistics = seller_logistics;
    }

    private String seller_logistics;

    public String getSeller_num() {
        return seller_num;
    }

    public void setSeller_num(String seller_num) {
        this.seller_num = seller_num;
    }

    private String seller_num;
    private String sale_price;

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    private String reason_id;

    public String getBuyer_returndate() {
        return buyer_returndate;
    }

    public void setBuyer_returndate(String buyer_returndate) {
        this.buyer_returndate = buyer_returndate;
    }

    private String buyer_returndate;

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getSeller_code() {
        return seller_code;
    }

    public void setSeller_code(String seller_code) {
        this.seller_code = seller_code;
    }

    public String getReturn_status() {
        return return_status;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    public String getMain_img() {
        return main_img;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }

    private String seller_code;

    public String getSeller_returndate() {
        return seller_returndate;
    }

    public void setSeller_returndate(String seller_returndate) {
        this.seller_returndate = seller_returndate;
    }

    private String seller_returndate;

    public String getShop_tel() {
        return shop_tel;
    }

    public void setShop_tel(String shop_tel) {
        this.shop_tel = shop_tel;
    }

    private String shop_tel;

    public String getIn_id() {
        return in_id;
    }

    public void setIn_id(String in_id) {
        this.in_id = in_id;
    }

    private String in_id;

    public String getPlatform_in_status() {
        return platform_in_status;
    }

    public void setPlatform_in_status(String platform_in_status) {
        this.platform_in_status = platform_in_status;
    }

    public String getPlatform_in_type() {
        return platform_in_type;
    }

    public void setPlatform_in_type(String platform_in_type) {
        this.platform_in_type = platform_in_type;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    /**
     * Compared with "1", "2" or "3" by the platform getters, but only after platform_in_status
     * selects a case that tests it.
     */
    private String platform_in_type;
    private String winner;

    public String getReturn_provence() {
        return return_provence;
    }

    public void setReturn_provence(String return_provence) {
        this.return_provence = return_provence;
    }

    public String getReturn_city() {
        return return_city;
    }

    public void setReturn_city(String return_city) {
        this.return_city = return_city;
    }

    public String getReturn_area() {
        return return_area;
    }

    public void setReturn_area(String return_area) {
        this.return_area = return_area;
    }

    public String getReturn_address() {
        return return_address;
    }

    public void setReturn_address(String return_address) {
        this.return_address = return_address;
    }

    public String getReturn_name() {
        return return_name;
    }

    public void setReturn_name(String return_name) {
        this.return_name = return_name;
    }

    public String getReturn_mobile() {
        return return_mobile;
    }

    public void setReturn_mobile(String return_mobile) {
        this.return_mobile = return_mobile;
    }

    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }
}
