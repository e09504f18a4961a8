/*
 * Serializable holder for the filter options of a search: a two-level category tree, a flat brand
 * list, and attributes that each carry their own list of values. Every node keeps a string id and
 * a display name. Nothing here validates, sorts or links entries, so whatever fills the fields
 * decides their content and order. Any list that is never set stays null.
 */
package lansabex.com.bigteaapp.modules.search.model;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选条件
 */
public class FilterOptions implements Serializable {
    /**
     * Top level of the category tree; each category holds its subcategories in children.
     */
    private List<FilterCategory> categorys;
    private List<FilterBrand> brands;
    /**
     * Each attribute groups the values that can be picked for it.
     */
    private List<FilterAttr> attrs;

    public List<FilterCategory> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<FilterCategory> categorys) {
        this.categorys = categorys;
    }

    public List<FilterBrand> getBrands() {
        return brands;
    }

    public void setBrands(List<FilterBrand> brands) {
        this.brands = brands;
    }

    public List<FilterAttr> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<FilterAttr> attrs) {
        this.attrs = attrs;
    }

    /**
     * Parent node of the category tree. The tree is only one level deep, because subcategories
     * hold no list of their own.
     */
    public static class FilterCategory {
        private String id;
        private String name;
        private List<FilterSubCategory> children;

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

        public List<FilterSubCategory> getChildren() {
            return children;
        }

        public void setChildren(List<FilterSubCategory> children) {
            this.children = children;
        }

        /**
         * Leaf of the category tree, holding only an id and a name.
         */
        public static class FilterSubCategory {
            private String id;
            private String name;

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
     * Attribute with its selectable values: id and name describe the attribute, and values holds
     * the choices.
     */
    public static class FilterAttr {
        private String id;
        private String name;
        private List<FilterAttrValue> values;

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

        public List<FilterAttrValue> getValues() {
            return values;
        }

        public void setValues(List<FilterAttrValue> values) {
            this.values = values;
        }

        /**
         * One selectable value of an attribute.
         */
        public static class FilterAttrValue {
            private String id;
            private String name;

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
     * Brand entry with no nested list.
     */
    public static class FilterBrand {
        private String id;
        private String name;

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
