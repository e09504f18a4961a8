/*
 * Describes one purchasable variant: its id, image, stock, two prices and the attribute key/value
 * pairs that identify it. SkuSelectScrollView builds its rows from these attributes. It treats a
 * variant as available only when stockQuantity is above zero and never reads inStock.
 */
package lansabex.com.bigteaapp.modules.goods.sku.bean;

import java.io.Serializable;
import java.util.List;

public class Sku implements Serializable {

    private String id;
    private String mainImage;
    /**
     * SkuSelectScrollView.isAvailable tests this value against zero. Zero or a negative value
     * makes every value that leads only to this variant unselectable.
     */
    private int stockQuantity;
    private boolean inStock;
    private double originPrice;
    private double sellingPrice;
    /**
     * If a key repeats in this list, SkuSelectScrollView.valueOf uses only the first attribute
     * with that key.
     */
    private List<SkuAttribute> attributes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public boolean isInStock() {
        return inStock;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }

    @Override
    public String toString() {
        // The output omits mainImage, inStock and originPrice. Attributes print through
        // SkuAttribute.toString inside list brackets, for example [color:red, size:S].
        return "Sku{id=" + id + ", stockQuantity=" + stockQuantity + ", sellingPrice=" + sellingPrice + ", attributes=" + attributes + "}";
    }
}
