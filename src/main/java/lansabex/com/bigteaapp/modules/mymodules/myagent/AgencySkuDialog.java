/*
 * Shows a bottom dialog where the user picks one SKU of a goods item and hands it back through
 * SkuPickListener. The constructors inflate the layout and wire the tap, SKU-selection and submit
 * callbacks. After that, bind must be called with the cart item, goods info and listener before
 * the user interacts, because those callbacks read goods and listener. SKU list events update the
 * price, title and spec text and remember selectedSku. Submit passes the remembered SKU to the
 * listener and closes the dialog, or shows a toast when nothing is selected.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.databinding.AgencyProductSkuDialogBinding;
import lansabex.com.bigteaapp.modules.goods.model.GoodsInfo;
import lansabex.com.bigteaapp.modules.goods.sku.bean.Sku;
import lansabex.com.bigteaapp.modules.goods.sku.bean.SkuAttribute;
import lansabex.com.bigteaapp.modules.goods.sku.view.SkuAttributeListener;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.ShoppingCart.CartItem;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.PriceFormatter;

import java.util.List;

public class AgencySkuDialog extends Dialog {

    private AgencyProductSkuDialogBinding binding;
    private Context context;
    /**
     * Null until a full SKU is chosen, and reset to null on deselection; submit does nothing but
     * toast while it is null.
     */
    private Sku selectedSku;
    private GoodsInfo goods;
    private List<Sku> skus;

    private SkuPickListener listener;
    private String priceFormat;
    /**
     * Parsed from the cart item's sale_price in bindCartItem and shown again whenever the
     * selection is cleared.
     */
    private double basePrice;

    public AgencySkuDialog(@NonNull Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    public AgencySkuDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_agency_product_sku, null, false);
        setContentView(binding.getRoot());

        // Tapping the root layout dismisses the dialog.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.skuListScroll.setListener(new SkuAttributeListener() {
            @Override
            public void onUnselected(SkuAttribute attribute) {
                selectedSku = null;
                binding.sellingPrice.setText(String.format("￥%s", PriceFormatter.formatPrice(basePrice)));
                binding.skuTitle.setText(goods.getTitle());
                binding.skuSpec.setText("");

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSkuSelected(Sku sku) {
                selectedSku = sku;
                List<SkuAttribute> skuAttributes = selectedSku.getAttributes();
                // Joins each attribute value followed by a comma, and the spec label later drops
                // the trailing comma: values Red and L build "Red,L," and the label shows the
                // prefix plus "Red,L".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < skuAttributes.size(); i++) {
                    sb.append(skuAttributes.get(i).getValue() + ",");
                }
                // Shows the chosen SKU's own selling price, not basePrice.
                binding.sellingPrice.setText("￥" + PriceFormatter
                        .formatPrice(selectedSku.getSellingPrice()));
                binding.skuTitle.setText(goods.getTitle());
                binding.skuSpec.setText("已选:" + sb.toString().substring(0, sb.toString().length() - 1));

                // The caller's GoodsInfo keeps its base image and price.


            }

            @Override
            public void onSelect(SkuAttribute attribute) {

            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedSku == null) {
                    ToastUtils.showShortToastText(getContext(), "请选择商品属性");
                    return;
                }


                listener.onSkuPicked(selectedSku);
                dismiss();

            }
        });
    }

    public void bind(CartItem product, GoodsInfo info,
                     SkuPickListener listener) {
        this.goods = info;
        this.skus = info.getSku();
        this.listener = listener;

        ImageLoader.loadImage(context, info.getMainImage(), binding.skuLogo);
        binding.skuTitle.setText(info.getTitle());
        // priceFormat has to be loaded before bindCartItem, which formats the base price with it.
        priceFormat = context.getString(R.string.comm_price_format);
        bindCartItem(product);

    }


    private void bindCartItem(CartItem item) {
        binding.skuListScroll.setSkuList(goods.getSku());
        // Double.parseDouble throws NumberFormatException on non-numeric text and
        // NullPointerException on null, so the cart item must carry a parseable sale_price.
        basePrice = Double.parseDouble(item.getSale_price());
        binding.sellingPrice
                .setText(String.format(priceFormat, PriceFormatter.formatPrice(basePrice)));
        // Targets the same image view as the request in bind, so the cart item's image is the one
        // requested last.
        ImageLoader.loadImage(context, item.getMain_img(), binding.skuLogo);
    }

    /**
     * Bottom gravity plus MATCH_PARENT width makes the dialog span the bottom edge; the layout
     * params are read, changed and written back because only setAttributes applies them.
     */
    public void adjustWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    public interface SkuPickListener {
        void onSkuPicked(Sku sku);
    }

}
