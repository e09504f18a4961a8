/*
 * Holds a brand list answer: BrandBean entries (id, name, logo) plus one ad_pic string. Nothing in
 * the class assigns the fields, so their values come from outside, for example from a JSON parser.
 * Being Serializable, it can be passed in an Intent or a Bundle.
 */
package lansabex.com.bigteaapp.beans;

import java.io.Serializable;
import java.util.List;

public class BrandList implements Serializable {

    private List<BrandBean> brand;
    private String ad_pic;

    public List<BrandBean> getBrand() {
        return brand;
    }

    public String getAd_pic() {
        return ad_pic;
    }

    public static class BrandBean implements Serializable {

        private String brand_id;
        private String brand_name;
        private String logo;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
