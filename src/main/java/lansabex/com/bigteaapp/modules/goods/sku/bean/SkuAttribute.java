/*
 * Immutable key/value pair for one Sku attribute; with no setters, both parts are fixed at
 * construction.
 */
package lansabex.com.bigteaapp.modules.goods.sku.bean;

import java.io.Serializable;

public class SkuAttribute implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public SkuAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        // For example, key "size" with value "M" prints as size:M.
        return key + ":" + value;
    }
}
