/*
 * Holds the goods detail data a screen works from: product, shop, price, stock, SKU and spec
 * options, reviews, guarantees, shop coupons and group-buy state, plus nested value types for each
 * list. Most members are plain field accessors. Only a subset of fields crosses an Android Parcel:
 * writeToParcel and the protected Parcel constructor handle the same fields in the same order.
 * That subset includes two typed lists whose elements, AttrsBean and FoodSafetyParamBean, are
 * themselves Parcelable. Every other nested type is Serializable instead. The only accessors that
 * compute anything are getStock2, which defaults to "0", and the SKU price parsers.
 */
package lansabex.com.bigteaapp.modules.goods.model;

import android.os.Parcel;
import android.os.Parcelable;

import lansabex.com.bigteaapp.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Apart from sale_num, sale_price, limit_buy, sale_stock, order_goods_num and soleTotal, every
 * scalar field here is a String. Those six are primitives and read 0 until something assigns them.
 */
public class GoodsDetailBean implements Parcelable {
    private String shop_goods_num;
    private String description;
    private String shop_logo;
    private String score;
    private String is_collect;
    private String freight_fee;
    private String shop_follow;
    private String share_desc;
    private String curr_time;
    private String sale_cnt;
    private String shop_slogn;
    private String is_sale;
    private String goods_name;
    private String shop_tel;
    private String after_sale;
    /**
     * Separate from the string sale_cnt. This int is written with writeInt and read back with
     * readInt at the same position in the parcel.
     */
    private int sale_num;
    private String goods_id;
    private String origin_place;
    private String limit_end;
    private String shop_name;
    /**
     * Held as a double, unlike the String fields price, origin_price and salePrice. It is reached
     * only through getSale_price2/setSale_price2 and is parcelled with writeDouble/readDouble.
     */
    private double sale_price;
    private String shop_id;
    private String main_img;
    private String eval_num;
    private String origin_price;
    private String satisfy_free;
    private String address;
    /**
     * Read back through getStock2, which substitutes "0" when the value is empty. goods_stock is a
     * different field with no such default.
     */
    private String stock;
    private String codeurl;
    private String share_url;
//    分享小程序
    private String mini_path;
    private String goods_stock;
    /**
     * Holds SkuDetail entries and is a separate list from skus, which holds SkuInfo. Neither list
     * is written to the parcel, so both are null on a copy rebuilt from one.
     */
    private List<SkuDetail> goods_skus;
    public String getMini_path() {
        return mini_path;
    }
    public void setMini_path(String mini_path) {
        this.mini_path = mini_path;
    }
    public String getGoods_stock() {
        return goods_stock;
    }

    public void setGoods_stock(String goods_stock) {
        this.goods_stock = goods_stock;
    }

    public List<SkuDetail> getGoods_skus() {
        return goods_skus;
    }

    public void setGoods_skus(List<SkuDetail> goods_skus) {
        this.goods_skus = goods_skus;
    }

    /**
     * Typed as ArrayList, the type createTypedArrayList returns when the Parcel constructor
     * rebuilds it. It is one of the only two lists that survive parcelling.
     */
    private ArrayList<AttrsBean> attrs;
    /**限购数量*/
    private int limit_buy;
    private int sale_stock;
    private String group_id;
    private int order_goods_num;
    /**
     * Shared by two accessor pairs, getUserGroupbuy/setUserGroupbuy and
     * getUserGroupbuyInfo/setUserGroupbuyInfo. A write through either pair is seen by both
     * getters.
     */
    private GroupBuyInfo userGroupbuy;
    /**
     * Elements are GroupBuyer, while userGroup below is GroupBuyer2. The two classes have the same
     * fields but are distinct types, so values cannot be moved between them without copying.
     */
    private List<GroupBuyer> groupOtherList;
    private GroupBuyer2 userGroup;
    private String t_start_time;
    /**
     * Reached through getT_end_time2/setT_end_time2. GroupBuyer and GroupBuyer2 each carry their
     * own t_end_time with unsuffixed accessor names, independent of this one.
     */
    private String t_end_time;
    private String price;
    /**
     * A String here and reached through getActi_num2/setActi_num2. GroupBuyInfo keeps its own
     * acti_num as an int.
     */
    private String acti_num;
    private String is_start;
    private String is_join;

    public String getT_start_time() {
        return t_start_time;
    }

    public void setT_start_time(String t_start_time) {
        this.t_start_time = t_start_time;
    }

    public String getT_end_time2() {
        return t_end_time;
    }

    public void setT_end_time2(String t_end_time) {
        this.t_end_time = t_end_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActi_num2() {
        return acti_num;
    }

    public void setActi_num2(String acti_num) {
        this.acti_num = acti_num;
    }

    /**
     * Parcelled alongside attrs with writeTypedList, so its element type has to stay Parcelable.
     */
    private ArrayList<FoodSafetyParamBean> food_safety_param;
    private List<Evaluation> evaluates;
    private List<Guarantee> ensures;
    private List<DetailPic> dt_pics;
    /**
     * Not parcelled, like the other lists declared with it (evaluates, ensures, dt_pics, specs).
     */
    private List<SkuInfo> skus;
    private List<Spec> specs;

    private String is_sample;
    private String sample_des;
    private String sample_about;
    private String price_state;
    /**
     * price_state and sku_code have getters (getPriceState, getSkuCode) but no setters. No code in
     * this class assigns them, and they are not parcelled.
     */
    private String sku_code;

    public String getPriceState() {
        return price_state;
    }

    public String getSkuCode() {
        return sku_code;
    }

    public String getShop_goods_num() {
        return shop_goods_num;
    }

    public void setShop_goods_num(String shop_goods_num) {
        this.shop_goods_num = shop_goods_num;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getFreight_fee() {
        return freight_fee;
    }

    public void setFreight_fee(String freight_fee) {
        this.freight_fee = freight_fee;
    }

    public String getShop_follow() {
        return shop_follow;
    }

    public void setShop_follow(String shop_follow) {
        this.shop_follow = shop_follow;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getCurr_time() {
        return curr_time;
    }

    public void setCurr_time(String curr_time) {
        this.curr_time = curr_time;
    }

    public String getSatisfy_free() {
        return satisfy_free;
    }

    public void setSatisfy_free(String satisfy_free) {
        this.satisfy_free = satisfy_free;
    }

    public String getSale_cnt() {
        return sale_cnt;
    }

    public void setSale_cnt(String sale_cnt) {
        this.sale_cnt = sale_cnt;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShop_slogn() {
        return shop_slogn;
    }

    public void setShop_slogn(String shop_slogn) {
        this.shop_slogn = shop_slogn;
    }

    public String getIs_sale() {
        return is_sale;
    }

    public void setIs_sale(String is_sale) {
        this.is_sale = is_sale;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getShop_tel() {
        return shop_tel;
    }

    public void setShop_tel(String shop_tel) {
        this.shop_tel = shop_tel;
    }

    public String getAfter_sale() {
        return after_sale;
    }

    public void setAfter_sale(String after_sale) {
        this.after_sale = after_sale;
    }

    public int getSale_num() {
        return sale_num;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getOrigin_place() {
        return origin_place;
    }

    public void setOrigin_place(String origin_place) {
        this.origin_place = origin_place;
    }

    public String getLimit_end() {
        return limit_end;
    }

    public void setLimit_end(String limit_end) {
        this.limit_end = limit_end;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public double getSale_price2() {
        return sale_price;
    }

    public void setSale_price2(double sale_price) {
        this.sale_price = sale_price;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getMain_img() {
        return main_img;
    }

    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }

    public String getEval_num() {
        return eval_num;
    }

    public void setEval_num(String eval_num) {
        this.eval_num = eval_num;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getIs_start() {
        return is_start;
    }

    public void setIs_start(String is_start) {
        this.is_start = is_start;
    }

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public String getStock2() {
        // Returns "0" when StringUtils.isEmpty flags the stored value, so an unset stock reads as
        // "0". A value such as "15" comes back unchanged. No parsing happens, so non-numeric text
        // also passes through as is.
        if(StringUtils.isEmpty(stock))return "0";
        return stock;
    }

    public void setStock2(String stock) {
        this.stock = stock;
    }

    public String getCodeurl() {
        return codeurl;
    }

    public void setCodeurl(String codeurl) {
        this.codeurl = codeurl;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<Evaluation> getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(List<Evaluation> evaluates) {
        this.evaluates = evaluates;
    }

    public List<Guarantee> getEnsures() {
        return ensures;
    }

    public void setEnsures(List<Guarantee> ensures) {
        this.ensures = ensures;
    }

    public List<DetailPic> getDt_pics() {
        return dt_pics;
    }

    public void setDt_pics(List<DetailPic> dt_pics) {
        this.dt_pics = dt_pics;
    }

    public ArrayList<AttrsBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(ArrayList<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    public ArrayList<FoodSafetyParamBean> getFood_safety_param() {
        return food_safety_param;
    }

    public void setFood_safety_param(ArrayList<FoodSafetyParamBean> food_safety_param) {
        this.food_safety_param = food_safety_param;
    }

    /**
     * Serializable, not Parcelable, so it can't go through writeTypedList. It has the same fields
     * and price parsing as SkuInfo but is a separate type used for goods_skus.
     */
    public static class SkuDetail implements Serializable{
        private String id;
        private String skuid;
        private String sale_price;
        private String stock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSkuid() {
            return skuid;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public String getSale_price() {
            return sale_price;
        }

        public Double getSale_priceDouble() {
            // When StringUtils.isEmpty flags the price, this returns 0.0 without parsing.
            // Otherwise Double.parseDouble decides: "12.50" gives 12.5, but text like "12,50"
            // throws NumberFormatException instead of falling back to 0.0. The result is a boxed
            // Double.
            if(StringUtils.isEmpty(sale_price))return  0.0;
            return Double.parseDouble(sale_price);
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }
    /**
     * Mixes private fields that have setters with public fields (iconurl through state) that
     * callers may assign directly, bypassing the setters. Its counts acti_num, sold_num and
     * remain_num are ints, unlike the String counts in GroupBuyer.
     */
    public static class GroupBuyInfo implements Serializable{
        private String record_id;
        private String start_time;
        private int acti_num;
        private List<GroupBuyUser> userList;
        /**
         * Public and also exposed through getters and setters below, so reads and writes may come
         * from either path on the same field.
         */
        public String iconurl;
        public String nickname;
        public int sold_num;
        public int remain_num;
        public String end_time;
        public String state;

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }
        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
        /**
         * Returns the stored list reference itself, so changes a caller makes to it show up in
         * this object. It is null until setUserList runs.
         */
        public List<GroupBuyUser> getUserList() {
            return userList;
        }

        public int getActi_num() {
            return acti_num;
        }

        public void setActi_num(int acti_num) {
            this.acti_num = acti_num;
        }
        public void setUserList(List<GroupBuyUser> userList) {
            this.userList = userList;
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

        public int getSold_num() {
            return sold_num;
        }

        public void setSold_num(int sold_num) {
            this.sold_num = sold_num;
        }

        public int getRemain_num() {
            return remain_num;
        }

        public void setRemain_num(int remain_num) {
            this.remain_num = remain_num;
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

        /**
         * Nested inside GroupBuyInfo and used as the element type of its userList. It holds only
         * an avatar URL and a nickname.
         */
        public static class GroupBuyUser implements Serializable{
            private String iconurl;
            private String nickname;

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
        }
    }
    /**
     * Element type of groupOtherList. sold_num and acti_num are Strings here, so callers that
     * compare or add them must parse first.
     */
    public static class GroupBuyer implements Serializable{
        private String user_id;
        private String iconurl;
        private String nick_name;
        private String gbrId;
        private String end_time;
        private String state;
        private String sold_num;
        private String acti_num;
        private String t_end_time;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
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

        public String getSold_num() {
            return sold_num;
        }

        public void setSold_num(String sold_num) {
            this.sold_num = sold_num;
        }

        public String getActi_num() {
            return acti_num;
        }

        public void setActi_num(String acti_num) {
            this.acti_num = acti_num;
        }

        public String getT_end_time() {
            return t_end_time;
        }

        public void setT_end_time(String t_end_time) {
            this.t_end_time = t_end_time;
        }
    }
    /**
     * Field-for-field the same as GroupBuyer but a distinct type, held in userGroup. Changing one
     * class does not change the other.
     */
    public static class GroupBuyer2 implements Serializable{
        private String user_id;
        private String iconurl;
        private String nick_name;
        private String gbrId;
        private String end_time;
        private String state;
        private String sold_num;
        private String acti_num;
        private String t_end_time;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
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

        public String getSold_num() {
            return sold_num;
        }

        public void setSold_num(String sold_num) {
            this.sold_num = sold_num;
        }

        public String getActi_num() {
            return acti_num;
        }

        public void setActi_num(String acti_num) {
            this.acti_num = acti_num;
        }

        public String getT_end_time() {
            return t_end_time;
        }

        public void setT_end_time(String t_end_time) {
            this.t_end_time = t_end_time;
        }
    }
    /**
     * Element type of evaluates. star is a String, so any rating arithmetic needs parsing by the
     * caller.
     */
    public static class Evaluation implements Serializable{
        private String star;

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        private String nick_name;
        private String iconurl;
        /**
         * A single String, not a list, so a review with several pictures carries them all in this
         * one value.
         */
        private String pics;
        private String content;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Element type of ensures. It carries only a name.
     */
    public static class Guarantee implements Serializable{
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Element type of dt_pics. Each entry carries one picture URL.
     */
    public static class DetailPic implements Serializable{
        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }

    /**
     * Same layout and parsing as SkuDetail, but the element type of skus rather than goods_skus.
     */
    public static class SkuInfo implements Serializable {
        private String id;
        private String skuid;
        private String sale_price;
        private String stock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSkuid() {
            return skuid;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public String getSale_price() {
            return sale_price;
        }

        public Double getSale_priceDouble() {
            // Same rule as SkuDetail.getSale_priceDouble: "9" parses to 9.0, an empty value
            // short-circuits to 0.0, and unparseable text throws.
            if(StringUtils.isEmpty(sale_price))return  0.0;
            return Double.parseDouble(sale_price);
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }

    /**
     * Element type of specs. Each spec has an id, a name and its own list of selectable SpecValue
     * entries, which is null until setValues runs.
     */
    public static class Spec implements Serializable{
        private String id;
        private String name;
        private List<SpecValue> values;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SpecValue> getValues() {
            return values;
        }

        public void setValues(List<SpecValue> values) {
            this.values = values;
        }

        /**
         * Carries parentId and parentName as well as its own id and name. Nothing in Spec copies
         * its id or name into them, so they hold only what was set on the value itself.
         */
        public static class SpecValue implements Serializable{
            private String id;
            private String name;
            private String parentId;
            private String parentName;

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getParentName() {
                return parentName;
            }

            public void setParentName(String parentName) {
                this.parentName = parentName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * A name/value pair that is Parcelable so it can travel inside GoodsDetailBean's parcel. Its
     * only constructor is the protected Parcel one, so there is no no-arg constructor.
     */
    public static class AttrsBean implements Parcelable {
        private String name;
        private String value;
        /**
         * The accessor names carry a 2 suffix that the field name lacks.
         */
        public String getName2() {
            return name;
        }

        public void setName2(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes name then value. The Parcel constructor reads them back in the same order, so
            // reordering only one side would swap name and value on the receiving end.
            dest.writeString(this.name);
            dest.writeString(this.value);
        }

        /**
         * Because this is the only declared constructor, Java supplies no default one. Instances
         * come from CREATOR or from code in this package or subclasses.
         */
        protected AttrsBean(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
        }

        /**
         * Used by createTypedArrayList in GoodsDetailBean's Parcel constructor to rebuild each
         * attrs element. newArray only allocates an empty array of the requested size.
         */
        public static final Creator<AttrsBean> CREATOR = new Creator<AttrsBean>() {
            @Override
            public AttrsBean createFromParcel(Parcel source) {
                return new AttrsBean(source);
            }

            @Override
            public AttrsBean[] newArray(int size) {
                return new AttrsBean[size];
            }
        };
    }

    /**
     * Same name/value parcel layout as AttrsBean but a separate type, used for food_safety_param.
     * Its accessors use a 3 suffix instead.
     */
    public static class FoodSafetyParamBean implements Parcelable {
        private String name;
        private String value;

        public String getName3() {
            return name;
        }

        public void setName3(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor below: name first, then value.
            dest.writeString(this.name);
            dest.writeString(this.value);
        }

        protected FoodSafetyParamBean(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
        }

        /**
         * Rebuilds each food_safety_param element when GoodsDetailBean is read back from a parcel.
         */
        public static final Creator<FoodSafetyParamBean> CREATOR = new Creator<FoodSafetyParamBean>() {
            @Override
            public FoodSafetyParamBean createFromParcel(Parcel source) {
                return new FoodSafetyParamBean(source);
            }

            @Override
            public FoodSafetyParamBean[] newArray(int size) {
                return new FoodSafetyParamBean[size];
            }
        };
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
    public int getSale_stock() {
        return sale_stock;
    }

    public void setSale_stock(int sale_stock) {
        this.sale_stock = sale_stock;
    }

    /**
     * Returns 0 when the field was never set, since it is a primitive int. Like the other fields
     * declared after it, it is not parcelled.
     */
    public int getLimit_buy() {
        return limit_buy;
    }

    public void setLimit_buy(int limit_buy) {
        this.limit_buy = limit_buy;
    }
    public int getOrder_goods_num() {
        return order_goods_num;
    }

    public void setOrder_goods_num(int order_goods_num) {
        this.order_goods_num = order_goods_num;
    }
    public GroupBuyInfo getUserGroupbuy() {
        return userGroupbuy;
    }

    public void setUserGroupbuy(GroupBuyInfo userGroupbuy) {
        this.userGroupbuy = userGroupbuy;
    }
    public List<GroupBuyer> getGroupOtherList() {
        return groupOtherList;
    }

    public void setGroupOtherList(List<GroupBuyer> groupOtherList) {
        this.groupOtherList = groupOtherList;
    }
    public GroupBuyer2 getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(GroupBuyer2 userGroup) {
        this.userGroup = userGroup;
    }

    public List<SkuInfo> getSkus(){
        return skus;
    }
    public void setSkus(List<SkuInfo> skus) {
        this.skus = skus;
    }

    public List<Spec> getSpecs() {
        return specs;
    }

    /**
     * Second getter for the same userGroupbuy field as getUserGroupbuy, so both return the same
     * object.
     */
    public GroupBuyInfo getUserGroupbuyInfo() {
        return userGroupbuy;
    }
    /**
     * Writes the same field as setUserGroupbuy. Whichever setter runs last wins.
     */
    public void setUserGroupbuyInfo(GroupBuyInfo userGroupbuy) {
        this.userGroupbuy = userGroupbuy;
    }
    public void setSpecs(List<Spec> specs) {
        this.specs = specs;
    }

    public String getIs_sample() {
        return is_sample;
    }

    public void setIs_sample(String is_sample) {
        this.is_sample = is_sample;
    }

    public String getSample_des() {
        return sample_des;
    }

    public void setSample_des(String sample_des) {
        this.sample_des = sample_des;
    }

    public String getSample_about() {
        return sample_about;
    }

    public void setSample_about(String sample_about) {
        this.sample_about = sample_about;
    }

    /**
     * Not parcelled, so a GoodsDetailBean rebuilt from a parcel has no coupon list.
     */
    private List<CouponItem> shopCouponsList;
    /**
     * Declared as a non-static inner class, so each instance is bound to an enclosing
     * GoodsDetailBean, and creating one in code needs an outer instance (outer.new CouponItem()).
     */
    public class CouponItem implements Serializable{

        private String coupons_id;
        private String type;
        private String minus;
        private String fill;
        private String indate_type;
        /**
         * indate_value and indate_value2 are independent fields with their own accessors. Neither
         * is derived from the other or from indate_type.
         */
        private String indate_value;
        private String coupon_name;
        private String indate_value2;
        public String getCoupons_id() {
            return coupons_id;
        }

        public void setCoupons_id(String coupons_id) {
            this.coupons_id = coupons_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMinus() {
            return minus;
        }

        public void setMinus(String minus) {
            this.minus = minus;
        }

        public String getFill() {
            return fill;
        }

        public void setFill(String fill) {
            this.fill = fill;
        }

        public String getIndate_type() {
            return indate_type;
        }

        public void setIndate_type(String indate_type) {
            this.indate_type = indate_type;
        }

        public String getIndate_value() {
            return indate_value;
        }

        public void setIndate_value(String indate_value) {
            this.indate_value = indate_value;
        }

        public String getIndate_value2() {
            return indate_value2;
        }

        public void setIndate_value2(String indate_value2) {
            this.indate_value2 = indate_value2;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }
    }

    public List<CouponItem> getShopCouponsList() {
        return shopCouponsList;
    }

    public void setShopCouponsList(List<CouponItem> shopCouponsList) {
        this.shopCouponsList = shopCouponsList;
    }

    @Override
    public int describeContents() {
        // Returns 0, which declares that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shop_goods_num);
        dest.writeString(this.description);
        dest.writeString(this.shop_logo);
        dest.writeString(this.score);
        dest.writeString(this.is_collect);
        dest.writeString(this.freight_fee);
        dest.writeString(this.shop_follow);
        dest.writeString(this.share_desc);
        dest.writeString(this.curr_time);
        dest.writeString(this.sale_cnt);
        dest.writeString(this.shop_slogn);
        dest.writeString(this.is_sale);
        dest.writeString(this.goods_name);
        dest.writeString(this.shop_tel);
        dest.writeString(this.after_sale);
        dest.writeInt(this.sale_num);
        dest.writeString(this.origin_place);
        dest.writeString(this.limit_end);
        dest.writeString(this.shop_name);
        // Written with writeDouble to match the double field. Writing it as a String would shift
        // every later read out of step.
        dest.writeDouble(this.sale_price);
        dest.writeString(this.shop_id);
        dest.writeString(this.main_img);
        dest.writeString(this.eval_num);
        dest.writeString(this.origin_price);
        dest.writeString(this.satisfy_free);
        dest.writeString(this.address);
        dest.writeString(this.stock);
        // writeTypedList writes each element through its own writeToParcel. A null list is written
        // as a marker that createTypedArrayList reads back as null, not as an empty list.
        dest.writeTypedList(this.attrs);
        dest.writeTypedList(this.food_safety_param);
        dest.writeString(this.codeurl);
        dest.writeString(this.share_url);
        dest.writeString(this.mini_path);
    }

    /**
     * The only constructor of GoodsDetailBean, so there is no no-arg constructor. It reads values
     * in exactly the order writeToParcel wrote them. Any field that writeToParcel does not write,
     * including the SKU, spec, group-buy and coupon data, stays null or 0 on the rebuilt object.
     */
    protected GoodsDetailBean(Parcel in) {
        this.shop_goods_num = in.readString();
        this.description = in.readString();
        this.shop_logo = in.readString();
        this.score = in.readString();
        this.is_collect = in.readString();
        this.freight_fee = in.readString();
        this.shop_follow = in.readString();
        this.share_desc = in.readString();
        this.curr_time = in.readString();
        this.sale_cnt = in.readString();
        this.shop_slogn = in.readString();
        this.is_sale = in.readString();
        this.goods_name = in.readString();
        this.shop_tel = in.readString();
        this.after_sale = in.readString();
        this.sale_num = in.readInt();
        this.origin_place = in.readString();
        this.limit_end = in.readString();
        this.shop_name = in.readString();
        this.sale_price = in.readDouble();
        this.shop_id = in.readString();
        this.main_img = in.readString();
        this.eval_num = in.readString();
        this.origin_price = in.readString();
        this.satisfy_free = in.readString();
        this.address = in.readString();
        this.stock = in.readString();
        // Uses each element type's CREATOR to rebuild the list. It relies on attrs having been
        // written immediately after stock.
        this.attrs = in.createTypedArrayList(AttrsBean.CREATOR);
        this.food_safety_param = in.createTypedArrayList(FoodSafetyParamBean.CREATOR);
        this.codeurl = in.readString();
        this.share_url = in.readString();
        this.mini_path = in.readString();
    }

    /**
     * The public static CREATOR field that Android's Parcelable contract expects. createFromParcel
     * delegates to the protected constructor, and newArray only allocates.
     */
    public static final Creator<GoodsDetailBean> CREATOR = new Creator<GoodsDetailBean>() {
        @Override
        public GoodsDetailBean createFromParcel(Parcel source) {
            return new GoodsDetailBean(source);
        }

        @Override
        public GoodsDetailBean[] newArray(int size) {
            return new GoodsDetailBean[size];
        }
    };


    /*******************************拼团接口********************************************/
    private String groupbuyId;
    /**
     * These fields are not parcelled and are independent of the earlier ones with similar names,
     * such as salePrice versus sale_price and state versus the nested classes' state.
     */
    private String picurl;
    private String actiName;
    private String actiDesc;
    private String oldPrice;
    /**
     * A String and a separate field from the double sale_price, so setting one does not change the
     * other.
     */
    private String salePrice;
    private String startTime;
    private String endTime;
    /**
     * Reached through getState2/setState2. Nested classes such as GroupBuyInfo and GroupBuyer keep
     * their own state fields.
     */
    private String state;
    /**
     * A primitive int that reads 0 until setSoleTotal runs.
     */
    private int soleTotal;

    public String getGroupbuyId() {
        return groupbuyId;
    }

    public void setGroupbuyId(String groupbuyId) {
        this.groupbuyId = groupbuyId;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getActiName() {
        return actiName;
    }

    public void setActiName(String actiName) {
        this.actiName = actiName;
    }

    public String getActiDesc() {
        return actiDesc;
    }

    public void setActiDesc(String actiDesc) {
        this.actiDesc = actiDesc;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getState2() {
        return state;
    }

    public void setState2(String state) {
        this.state = state;
    }

    public int getSoleTotal() {
        return soleTotal;
    }

    public void setSoleTotal(int soleTotal) {
        this.soleTotal = soleTotal;
    }

}
