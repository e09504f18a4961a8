/*
 * Serializable holder for the search filter choices: a list of attribute values plus single
 * strings for brands, categories, origins and price, each read and replaced through its getter and
 * setter.
 */
package lansabex.com.bigteaapp.modules.search.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterRequest implements Serializable {

    /**
     * Starts as an empty list rather than null, so callers can add to it without calling the
     * setter first; setAttrs may still replace it with null.
     */
    private List<String> attrs = new ArrayList<>();
    private String brands;
    private String cates;
    private String origins;
    private String price;

    public List<String> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<String> attrs) {
        this.attrs = attrs;
    }

    public String getBrands() {
        return brands;
    }

    public void setBrands(String brands) {
        this.brands = brands;
    }

    public String getCates() {
        return cates;
    }

    public void setCates(String cates) {
        this.cates = cates;
    }

    public String getOrigins() {
        return origins;
    }

    public void setOrigins(String origins) {
        this.origins = origins;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
