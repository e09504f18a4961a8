/*
 * Serializable model for the search filter panel: categories shown as an expandable two-level
 * list, a flat brand list, and attribute groups that each hold their own items. The category
 * parent, category child and brand classes report fixed item types through MultiItem, so one
 * adapter can tell headers from selectable rows. Each selectable row keeps its own isChecked flag,
 * which travels with the object when it is serialized. FilterPair holds a single key and value,
 * and province carries a fixed JSON list of regions as text.
 */
package lansabex.com.bigteaapp.modules.search.model;

import lansabex.com.bigteaapp.multiitem.MultiItem;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选条件
 */
public class SearchFilterData implements Serializable {
    /**
     * Category parents, each of which can expand into CategoryFilterChild rows.
     */
    private List<CategoryFilterItem> categorys;
    /**
     * Brands, shown as flat selectable rows.
     */
    private List<BrandFilterItem> brands;
    /**
     * Attribute groups. Unlike categories they are not MultiItem entries, and they track expansion
     * with their own isExpand flag.
     */
    private List<FilterAttrGroup> attrs;

    /**
     * The getters return the stored lists themselves, so a caller's change to a list or its rows,
     * such as checking a row, shows up in this object.
     */
    public List<CategoryFilterItem> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategoryFilterItem> categorys) {
        this.categorys = categorys;
    }

    public List<BrandFilterItem> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandFilterItem> brands) {
        this.brands = brands;
    }

    public List<FilterAttrGroup> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<FilterAttrGroup> attrs) {
        this.attrs = attrs;
    }

    /**
     * Extends the expandable item type of the BaseQuickAdapter library, so an expandable adapter
     * can open and close it. Type 100 and level 0 mark it as a top-level header.
     */
    public static class CategoryFilterItem extends com.chad.library.adapter.base.entity.AbstractExpandableItem<CategoryFilterItem.CategoryFilterChild> implements MultiItem, Serializable {
        private String category_id;
        private String catname;
        /**
         * Kept apart from the sub-item list inherited from AbstractExpandableItem; nothing in this
         * class copies childs into that list.
         */
        private List<CategoryFilterChild> childs;

        @Override
        public int getItemType() {
            // 100 is the header type. Category children and brands both report 101, so an adapter
            // that picks layouts by type treats them as the same kind of row.
            return 100;
        }

        @Override
        public int getLevel() {
            // Level 0 places the category at the top of the expandable hierarchy.
            return 0;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCatname() {
            return catname;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public List<CategoryFilterChild> getChilds() {
            return childs;
        }

        public void setChilds(List<CategoryFilterChild> childs) {
            this.childs = childs;
        }

        /**
         * Selectable row under a category; isChecked records the user's choice and starts as
         * false.
         */
        public static class CategoryFilterChild implements MultiItem,Serializable {
            private String category_id;
            private String catname;
            private boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            /**
             * Only this row's flag changes; clearing other selections, if needed, is left to the
             * caller.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            @Override
            public int getItemType() {
                return 101;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCatname() {
                return catname;
            }

            public void setCatname(String catname) {
                this.catname = catname;
            }
        }
    }

    /**
     * Selectable brand row that is not part of any expandable tree.
     */
    public static class BrandFilterItem implements MultiItem, Serializable {
        @Override
        public int getItemType() {
            return 101;
        }

        private String brand_id;
        private String brand_name;
        /**
         * Package-private, unlike the other flags, so code in this package can set it without the
         * setter.
         */
        boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }
    }

    /**
     * Attribute group header. isExpand is kept on the model, so the open or closed state stays
     * with the object, including through serialization.
     */
    public static class FilterAttrGroup implements Serializable {
        private String attr_id;
        private String attr_name;
        private List<FilterAttrItem> childs;
        /**
         * A newly built group starts collapsed; a deserialized group keeps the value it was saved
         * with.
         */
        private boolean isExpand = false;

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }

        public List<FilterAttrItem> getChilds() {
            return childs;
        }

        public void setChilds(List<FilterAttrItem> childs) {
            this.childs = childs;
        }

        /**
         * Selectable value within an attribute group, with its own isChecked flag.
         */
        public static class FilterAttrItem implements Serializable {
            private String attr_id;
            private String attr_name;
            private boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public String getAttr_id() {
                return attr_id;
            }

            public void setAttr_id(String attr_id) {
                this.attr_id = attr_id;
            }
        }
    }

    /**
     * Pair of key and value strings. Unlike the other classes here it is not Serializable, so it
     * cannot be written out as part of a serialized object graph.
     */
    public static class FilterPair{
        String key;
        String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The field is static, so it belongs to the class and is not written out when a
     * SearchFilterData is serialized. The text is a JSON array of objects with the keys cityid and
     * State. The ids are quoted, so a parser reads them as strings, and the entries keep the order
     * the text sets.
     */
    public static String province = "[\n" +
            "    {\n" +
            "        \"cityid\": \"340000\",\n" +
            "        \"State\": \"安徽\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"820000\",\n" +
            "        \"State\": \"澳门\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"110000\",\n" +
            "        \"State\": \"北京\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"500000\",\n" +
            "        \"State\": \"重庆\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"350000\",\n" +
            "        \"State\": \"福建\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"620000\",\n" +
            "        \"State\": \"甘肃\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"440000\",\n" +
            "        \"State\": \"广东\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"450000\",\n" +
            "        \"State\": \"广西\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"520000\",\n" +
            "        \"State\": \"贵州\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"460000\",\n" +
            "        \"State\": \"海南\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"130000\",\n" +
            "        \"State\": \"河北\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"410000\",\n" +
            "        \"State\": \"河南\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"230000\",\n" +
            "        \"State\": \"黑龙江\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"420000\",\n" +
            "        \"State\": \"湖北\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"430000\",\n" +
            "        \"State\": \"湖南\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"460000\",\n" +
            "        \"State\": \"海南\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"320000\",\n" +
            "        \"State\": \"江苏\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"360000\",\n" +
            "        \"State\": \"江西\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"220000\",\n" +
            "        \"State\": \"吉林\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"210000\",\n" +
            "        \"State\": \"辽宁\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"150000\",\n" +
            "        \"State\": \"内蒙古\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"640000\",\n" +
            "        \"State\": \"宁夏\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"630000\",\n" +
            "        \"State\": \"青海\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"370000\",\n" +
            "        \"State\": \"山东\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"140000\",\n" +
            "        \"State\": \"山西\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"610000\",\n" +
            "        \"State\": \"陕西\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"310000\",\n" +
            "        \"State\": \"上海\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"510000\",\n" +
            "        \"State\": \"四川\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"710000\",\n" +
            "        \"State\": \"台湾\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"120000\",\n" +
            "        \"State\": \"天津\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"540000\",\n" +
            "        \"State\": \"西藏\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"810000\",\n" +
            "        \"State\": \"香港\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"650000\",\n" +
            "        \"State\": \"新疆\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"530000\",\n" +
            "        \"State\": \"云南\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"330000\",\n" +
            "        \"State\": \"浙江\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"cityid\": \"000000\",\n" +
            "        \"State\": \"其他\"\n" +
            "    }\n" +
            "]";
}
