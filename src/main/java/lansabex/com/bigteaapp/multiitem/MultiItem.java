/*
 * Declares view-type codes for cart and remote rows; TYPE_A and TYPE_B reuse CartItem's values 100
 * and 101.
 */
package lansabex.com.bigteaapp.multiitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface MultiItem extends MultiItemEntity {
    int TYPE_A = 100; //购物车，商品item
    int TYPE_B = 101; //远程数据
    int TYPE_C = 99; //远程首页数据
}
