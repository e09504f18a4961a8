/*
 * Holds the purchasable variants of a goods item in the agency flow. skus gives each variant's
 * ids, price and stock, and specs gives each option name with its values, reusing
 * GoodsDetailBean's spec value type.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.model;

import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;
import java.util.List;

public class AgencySkuResult {

    private List<AgencySku> skus;
    private List<AgencySpec> specs;

    public List<AgencySku> getSkus() {
        return skus;
    }

    public List<AgencySpec> getSpecs() {
        return specs;
    }

    public static class AgencySku {

        private String id;
        private String skuid;
        private String sale_price;
        /**
         * Price and stock stay strings, so any numeric check must parse them first.
         */
        private String stock;

        public String getId() {
            return id;
        }

        public String getSkuid() {
            return skuid;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getStock() {
            return stock;
        }
    }

    public static class AgencySpec {

        private String name;
        private List<GoodsDetailBean.Spec.SpecValue> values;

        public String getName() {
            return name;
        }

        public List<GoodsDetailBean.Spec.SpecValue> getValues() {
            return values;
        }
    }
}
