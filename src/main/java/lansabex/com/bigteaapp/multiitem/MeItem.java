/*
 * Holds one row for the personal screens and the security centre in a multi-type adapter.
 * getItemType returns the code given at construction, and the remaining fields mean different
 * things for each code. The constructors differ mostly by argument types, so the order of ints and
 * Strings decides which fields are filled; fields left unfilled stay 0 or null. Fields and their
 * accessors are spread through the class, grouped by the row kind that uses them.
 */
package lansabex.com.bigteaapp.multiitem;

import android.widget.TextView;

import lansabex.com.bigteaapp.beans.MorePush;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MeItem implements MultiItemEntity {

    /**
     * The codes are 0 to 5 plus 10 and 20; 0 is also what getItemType returns for an item built
     * with the no-argument constructor.
     */
    public static final int TYPE_A = 0;//我的猴子-1行数据
    public static final int TYPE_B = 1;//我的猴子-2行数据
    public static final int TYPE_C = 2;//安全中心头部数据
    public static final int TYPE_D = 3;//安全中心中间数据
    public static final int TYPE_E = 4;//安全中心动态数据数据
    public static final int TYPE_F = 5;//安全中心底部数据
    public static final int TYPE_G = 10;//安全中心新鲜事数据
    public static final int TYPE_H = 20;//更多推送


    /**
     * When left unset it stays 0 and so reads as TYPE_A.
     */
    private int itemType;//布局类型

    private int index;
    private int size;
    private String name;
    private int value;
    private String description;


    /**
     * Filled together by the seven-argument constructor; no other constructor sets them.
     */
    private String line1,line2,line3,line4,line5;

    public MeItem() {
    }

    public MeItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * A bare null as the second argument also matches the String and MorePushsBean overloads, so
     * it does not compile without a cast.
     */
    public MeItem(int itemType, TextView textView, int value) {
        this.itemType = itemType;
        this.textView = textView;
        this.value = value;
    }

    public MeItem(int itemType, int index, int size, String name, int value, String description) {
        this.itemType = itemType;
        this.index = index;
        this.size = size;
        this.name = name;
        this.value = value;
        this.description = description;
    }

    /**
     * Two ints set type and value; adding a third int switches to the overload that also fills
     * size.
     */
    public MeItem(int itemType, int value) {
        this.itemType = itemType;
        this.value = value;
    }

    /**
     * Matches the six-argument form without description, which stays null.
     */
    public MeItem(int itemType, int index, int size, String name, int value) {
        this.itemType = itemType;
        this.index = index;
        this.size = size;
        this.name = name;
        this.value = value;
    }

    public MeItem(int itemType, String name, int value) {
        this.itemType = itemType;
        this.name = name;
        this.value = value;
    }

    /**
     * The int after name is index: new MeItem(TYPE_D, "x", 2, 7) gives index 2 and value 7.
     */
    public MeItem(int itemType, String name, int index, int value) {
        this.itemType = itemType;
        this.name = name;
        this.index = index;
        this.value = value;
    }

    public MeItem(int itemType, int size, int value) {
        this.itemType = itemType;
        this.size = size;
        this.value = value;
    }

    /**
     * Two Strings before value are read as tag then name; putting one more int before value
     * selects the hint, subHint and priority overload instead.
     */
    public MeItem(int itemType, String tag, String name, int value) {
        this.itemType = itemType;
        this.tag = tag;
        this.name = name;
        this.value = value;
    }
    public MeItem(int itemType, String line1, String line2, String line3, String line4, String line5, int value) {
        this.itemType = itemType;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.value = value;
    }
    public MeItem(int itemType,String hint,String subHint,int priority,int value) {
        this.itemType = itemType;
        this.hint=hint;
        this.subHint=subHint;
        this.priority=priority;
        this.value = value;
    }
    public MeItem(int itemType, MorePush.MorePushsBean morePush,int value){
        this.itemType=itemType;
        this.morePush=morePush;
        this.value=value;
    }

    private TextView textView;

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }



    private List<String> stringList;

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;

    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Shares the description field with getDescription and setDescription.
     */
    public String getDescriptionAlt() {
        return description;
    }

    public void setDescriptionAlt(String description) {
        this.description = description;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
    /**安全中心untitled**/
    private String hint;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getSubHint() {
        return subHint;
    }

    public void setSubHint(String subHint) {
        this.subHint = subHint;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Set together with hint and priority by the five-argument constructor.
     */
    private String subHint;
    private int priority;
    /**更多推送收益**/
    private MorePush.MorePushsBean morePush;
    /**
     * Null unless the item was built with the MorePushsBean constructor or set here.
     */
    public MorePush.MorePushsBean getMorePush() {
        return morePush;
    }

    public void setMorePush(MorePush.MorePushsBean morePush) {
        this.morePush = morePush;
    }
    /**安全中心四行数据**/
    public String getLine5() {
        return line5;
    }

    public void setLine5(String line5) {
        this.line5 = line5;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getLine3() {
        return line3;
    }

    public void setLine3(String line3) {
        this.line3 = line3;
    }

    public String getLine4() {
        return line4;
    }

    public void setLine4(String line4) {
        this.line4 = line4;
    }

}
