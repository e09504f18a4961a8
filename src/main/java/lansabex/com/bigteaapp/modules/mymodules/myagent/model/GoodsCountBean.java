/*
 * Serializable bean holding a single int goods_count, which reads 0 until setGoods_count is
 * called.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent.model;

import java.io.Serializable;

public class GoodsCountBean implements Serializable {
    private int goods_count;

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }
}
