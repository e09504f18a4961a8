/*
 * Declares the view-type codes 100 to 104 that cart list rows report through MultiItemEntity.
 */
package lansabex.com.bigteaapp.multiitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface CartItem extends MultiItemEntity {
    int TYPE_A = 100; //热门商品头
    int TYPE_B = 101; //商品类型
    int TYPE_C = 102;
    int TYPE_D = 103;
    int TYPE_E = 104;
}
