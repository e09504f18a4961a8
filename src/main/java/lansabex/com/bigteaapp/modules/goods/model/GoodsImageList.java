/*
 * Serializable holder for a list of image strings; the setter stores and the getter returns the
 * same list object, with no copy.
 */
package lansabex.com.bigteaapp.modules.goods.model;

import java.io.Serializable;
import java.util.List;

public class GoodsImageList implements Serializable {

    private List<String> arrImage;

    public List<String> getArrImage() {
        return arrImage;
    }

    public void setArrImage(List<String> arrImage) {
        this.arrImage = arrImage;
    }
}
