/*
 * Gathers everything the home screen answer carries. Carousels and ad pictures use the nested
 * beans here, and the category, group, group-buy, limited-sale, recommend and more-push lists use
 * element types from other classes. Three strings come along with them: curr_time, limit_end and
 * is_new. There are no setters, so every field is filled from outside, and any field left
 * unassigned stays null. Unlike most of the element types, HomeData itself is not Serializable.
 */
package lansabex.com.bigteaapp.beans;

import lansabex.com.bigteaapp.modules.discountgroupbuy.model.DiscountGroupBuyResponse;
import lansabex.com.bigteaapp.modules.groupbuy.model.GroupBuyListData;
import lansabex.com.bigteaapp.modules.limit.flashsale.LimitData;
import java.util.List;

public class HomeData {

    private List<CarouselsBean> carousels;
    private List<AdpicsBean> adpics;
    private List<ClassFirstLevel.CategoryBean> category;
    private List<DiscountGroupBuyResponse.GroupItem> group;
    private List<GroupBuyListData.GroupBuyItem> groupbuy;
    private List<LimitData.LimitGoods> limits;
    private List<RecommendData.RecommendsBean> recommends;
    private List<MorePush.MorePushsBean> more_pushs;
    private String curr_time;
    /**
     * Both times stay raw strings; nothing here parses them or checks their format, so any
     * countdown has to parse them itself.
     */
    private String limit_end;
    /**
     * Kept as text rather than a boolean, so callers must compare the string value.
     */
    private String is_new;

    public List<CarouselsBean> getCarousels() {
        return carousels;
    }

    public List<AdpicsBean> getAdpics() {
        return adpics;
    }

    public List<ClassFirstLevel.CategoryBean> getCategory() {
        return category;
    }

    public List<DiscountGroupBuyResponse.GroupItem> getGroup() {
        return group;
    }

    public List<GroupBuyListData.GroupBuyItem> getGroupbuy() {
        return groupbuy;
    }

    public List<LimitData.LimitGoods> getLimits() {
        return limits;
    }

    public List<RecommendData.RecommendsBean> getRecommends() {
        return recommends;
    }

    public List<MorePush.MorePushsBean> getMore_pushs() {
        return more_pushs;
    }

    public String getCurr_time() {
        return curr_time;
    }

    public String getLimit_end() {
        return limit_end;
    }

    public String getIs_new() {
        return is_new;
    }

    /**
     * Carousel entry: an id, a picture, and ad_type and relate strings that this class does not
     * interpret.
     */
    public static class CarouselsBean {

        private String ad_id;
        private String ad_pic;
        private String ad_type;
        private String relate;

        public String getAd_id() {
            return ad_id;
        }

        public String getAd_pic() {
            return ad_pic;
        }

        public String getAd_type() {
            return ad_type;
        }

        public String getRelate() {
            return relate;
        }
    }

    /**
     * Same shape as CarouselsBean, but without an id and with an extra site string.
     */
    public static class AdpicsBean {

        private String ad_pic;
        private String ad_type;
        private String relate;
        private String site;

        public String getAd_pic() {
            return ad_pic;
        }

        public String getAd_type() {
            return ad_type;
        }

        public String getRelate() {
            return relate;
        }

        public String getSite() {
            return site;
        }
    }
}
