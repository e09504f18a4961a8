/*
 * Holds the first-level categories: a list of CategoryBean (id, name, logo) and one ad_pic string,
 * with getters only. HomeData's category list uses the same CategoryBean type, so changing its
 * fields affects both.
 */
package lansabex.com.bigteaapp.beans;

import java.io.Serializable;
import java.util.List;

public class ClassFirstLevel implements Serializable {

    private List<CategoryBean> category;
    private String ad_pic;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public String getAd_pic() {
        return ad_pic;
    }

    public static class CategoryBean implements Serializable {

        private String category_id;
        private String catname;
        private String logo;

        public String getCategory_id() {
            return category_id;
        }

        public String getCatname() {
            return catname;
        }

        public String getLogo() {
            return logo;
        }
    }
}
