package lansabex.com.bigteaapp.modules.goods.sku.view;

import lansabex.com.bigteaapp.modules.goods.sku.bean.Sku;
import lansabex.com.bigteaapp.modules.goods.sku.bean.SkuAttribute;

/**
 * SkuSelectScrollView的选择回调
 */
public interface SkuAttributeListener {

    /** 取消选中某个属性值 */
    void onUnselected(SkuAttribute attribute);

    /** 选中某个属性值 */
    void onSelect(SkuAttribute attribute);

    /** 所有属性都已选中，对应到一个Sku */
    void onSkuSelected(Sku sku);
}
