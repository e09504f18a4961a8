/*
 * Holds a goods title, main image, selling price and a list of Sku variants, which is the same
 * type that SkuSelectScrollView.setSkuList takes.
 */
package lansabex.com.bigteaapp.modules.goods.model;

import lansabex.com.bigteaapp.modules.goods.sku.bean.Sku;
import java.util.List;

public class GoodsInfo {

    private String title;
    private String mainImage;
    /**
     * The price is a double here, while each Sku in the list also carries its own sellingPrice.
     */
    private double sellingPrice;
    private List<Sku> sku;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public List<Sku> getSku() {
        return sku;
    }

    public void setSku(List<Sku> sku) {
        this.sku = sku;
    }
}
