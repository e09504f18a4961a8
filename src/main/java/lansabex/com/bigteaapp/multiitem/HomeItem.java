/*
 * Holds one row of the mall home and related lists for a multi-type adapter. getItemType returns
 * the code chosen at construction, and the other fields form a loose bag whose meaning depends on
 * that code. Each constructor fills only the fields its row type needs and leaves the rest at 0 or
 * null. The type T fixes the element type of list and list2 only. The item also holds a TextView
 * reference, so it carries a view along with its data.
 */
package lansabex.com.bigteaapp.multiitem;

import android.widget.TextView;

import lansabex.com.bigteaapp.beans.MorePush;
import lansabex.com.bigteaapp.beans.RecommendData;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeItem<T> implements MultiItemEntity {
    public static final int TYPE_A = 1; //商城首页抢购数据
    public static final int TYPE_B = 2; //商城首页组图
    public static final int TYPE_C = 3; //商城首页商品列表
    public static final int TYPE_D = 4; //商城首页本地购分类商品
    public static final int TYPE_E = 5; //商城首页甄选分类商品
    public static final int TYPE_F = 6;
    public static final int TYPE_G = 7; //商城首页大家都在搜索
    public static final int TYPE_H = 8; //商城首页推荐专辑
    public static final int TYPE_I = 9; //商城首页推荐专辑
    public static final int TYPE_J = 10;//爱学习
    public static final int TYPE_K = 11;//爱生活
    /**
     * Equal to TYPE_F (6), so items built with either code return the same value from getItemType
     * and cannot be told apart by it.
     */
    public static final int TYPE_L = 6;//更多推送
    public static final int TYPE_M = 15; //理财推荐
    /**
     * Equal to TYPE_J (10), so the same holds for these two.
     */
    public static final int TYPE_N = 10; //热门攻略
    public static final int TYPE_O = 30; //精选-制茶人生第一篇
    public static final int TYPE_P = 17; //文章类型(精选-精选第二第三篇文章)


    /**
     * Returned by getItemType; when left unset, as with the no-argument constructor, it stays 0,
     * which none of the constants use.
     */
    private int itemType; //item类型

    private int level; //推荐意见等级 (商城首页：专门用于设置  商品类型)
    private int amount; //余额或金额 (推荐意见：分红猴币金额)
    private String text; //文字内容 (推荐意见；股份信息)
    /**
     * Set by every constructor except the no-argument and type-only ones.
     */
    private int value; //其他功能拓展数字 （如：余额分隔线等）
    private String url; //网址
    /**
     * Holds a view rather than data, so the view stays reachable for as long as this item is held.
     */
    private TextView textView; //预留布局上的tabs   辨别：所处商城哪个分类
    private String title;
    private List<T> list;
    private List<T> list2;


    /**
     * Only the four-int constructor sets these, and nothing here checks that startIndex is at most
     * endIndex.
     */
    private int startIndex, endIndex;
    private List<String> stringList;
    private List<CharSequence> charSequences;

    public HomeItem() {
    }

    public HomeItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * A bare null as the second argument does not compile, because it also matches the String,
     * List, RecommendsBean and MorePushsBean overloads; cast it to pick one.
     */
    public HomeItem(int itemType, TextView textView, int value) {
        this.itemType = itemType;
        this.textView = textView;
        this.value = value;
    }

    public HomeItem(int itemType, int level, int amount, String text, int value, String url) {
        this.itemType = itemType;
        this.level = level;
        this.amount = amount;
        this.text = text;
        this.value = value;
        this.url=url;
    }

    public HomeItem(int itemType, int level, int amount, String text, int value) {
        this.itemType = itemType;
        this.level = level;
        this.amount = amount;
        this.text = text;
        this.value = value;
    }

    public HomeItem(int itemType, String text, int value) {
        this.itemType = itemType;
        this.text = text;
        this.value = value;
    }
    /**
     * Unlike the three-int overload, the second int here is value; there it is amount.
     */
    public HomeItem(int itemType,int value) {
        this.itemType = itemType;
        this.value = value;
    }

    public HomeItem(int itemType, String title, String text, int value) {
        this.itemType = itemType;
        this.title = title;
        this.text = text;
        this.value = value;
    }

    /**
     * Has the same types as the (int, String, int) form plus one int; that extra int, placed
     * before value, is level.
     */
    public HomeItem(int itemType, String text, int level, int value) {
        this.itemType = itemType;
        this.text = text;
        this.level = level;
        this.value = value;
    }
    /**
     * The second argument is amount, not level: new HomeItem(TYPE_A, 50, 2) gives amount 50, value
     * 2 and level 0.
     */
    public HomeItem(int itemType, int amount, int value) {
        this.itemType = itemType;
        this.amount = amount;
        this.value = value;
    }
    /**
     * Four ints select this overload, so startIndex and endIndex are set while level and amount
     * stay 0.
     */
    public HomeItem(int itemType, int startIndex, int endIndex, int value) {
        this.itemType = itemType;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.value = value;
    }

    /**
     * Stores the given list reference, so later changes to the caller's list show through getList.
     */
    public HomeItem(int type, List<T> list, int value) {
        this.itemType = type;
        this.list = list;
        this.value = value;

    }

    public HomeItem(int type, List<T> list, List<T> list2, int value) {
        this.itemType = type;
        this.list = list;
        this.list2 = list2;
        this.value = value;

    }

    public HomeItem(int itemType, RecommendData.RecommendsBean recommend, int value) {
        this.itemType=itemType;
        this.recommend=recommend;
        this.value=value;
    }
    public HomeItem(int itemType, MorePush.MorePushsBean morePush, int value) {
        this.itemType=itemType;
        this.morePush=morePush;
        this.value=value;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;

    }

    public List<CharSequence> getCharSequences() {
        return charSequences;
    }

    public void setCharSequences(List<CharSequence> charSequences) {
        this.charSequences = charSequences;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * Reads and writes the same url field as getUrl and setUrl.
     */
    public String getUrlAlt() {
        return url;
    }

    public void setUrlAlt(String url) {
        this.url = url;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**专辑类型(商城首页)****/
    private RecommendData.RecommendsBean recommend;

    /**
     * Set only by the RecommendsBean constructor or by this setter; null otherwise.
     */
    public RecommendData.RecommendsBean getRecommend() {
        return recommend;
    }

    public void setRecommend(RecommendData.RecommendsBean recommend) {
        this.recommend = recommend;
    }
    /**更多推送为Item**/
    public MorePush.MorePushsBean morePush;

    /**
     * The field is also public, so it can be read or replaced without these accessors.
     */
    public MorePush.MorePushsBean getMorePush() {
        return morePush;
    }

    public void setMorePush(MorePush.MorePushsBean morePush) {
        this.morePush = morePush;
    }
    /**爱生活**/

    public List<T> getList2() {
        // Filled only by the two-list constructor or by setList2.
        return list2;
    }

    public void setList2(List<T> list2) {
        this.list2 = list2;
    }
}
