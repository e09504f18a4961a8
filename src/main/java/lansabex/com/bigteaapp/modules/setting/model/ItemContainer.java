/*
 * One page of the address list: a page count and the list of AddressBean entries. Only getters
 * exist, so nothing in this class assigns the fields after construction.
 */
package lansabex.com.bigteaapp.modules.setting.model;

import java.io.Serializable;
import java.util.List;

public class ItemContainer {

    /**
     * The page count is held as a string; callers must parse it before comparing it with a page
     * index.
     */
    private String page_count;
    private List<AddressBean> adlist;

    public String getPage_count() {
        return page_count;
    }

    public List<AddressBean> getAdlist() {
        return adlist;
    }

    /**
     * Serializable, so a single address can be put in an Intent extra or a Bundle.
     */
    public static class AddressBean implements Serializable {

        private String address_id;
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
        private String a_code;
        /**
         * a_code and is_default are passed through unchanged as strings; nothing here interprets
         * them.
         */
        private String is_default;

        public String getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getA_code() {
            return a_code;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
