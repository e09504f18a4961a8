/*
 * Shows the shopping cart as its own screen by placing a ShopCartFragment, created with the
 * "activity" argument, into the ll_shop_car container of activity_shop_car.
 */
package lansabex.com.bigteaapp.modules.goods;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.fragment.ShopCartFragment;
import lansabex.com.bigteaapp.modules.base.BaseActivity;

public class ShopCarActivity extends BaseActivity {
    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_shop_car, ShopCartFragment.newInstance("activity")).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car;
    }

}
