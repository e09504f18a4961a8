/*
 * Bottom sheet whose view is built from a data-bound layout and fully wired in the constructor.
 * setData has to run before a SKU change or a submit, because those read the goodsDetail and
 * listener it sets. The SKU view reports choices through SkuAttributeListener, which updates
 * selectedSku, the price, the stock text and the image. The minus and plus buttons move quantity
 * between 1 and the selected SKU's stock. Submit hands the SKU and quantity to the listener and
 * closes the dialog.
 */
package lansabex.com.bigteaapp.modules.goods;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.databinding.DialogProductSkuBinding;
import lansabex.com.bigteaapp.modules.goods.model.GoodsDetailBean;
import lansabex.com.bigteaapp.modules.goods.model.GoodsInfo;
import lansabex.com.bigteaapp.modules.goods.sku.bean.Sku;
import lansabex.com.bigteaapp.modules.goods.sku.bean.SkuAttribute;
import lansabex.com.bigteaapp.modules.goods.sku.view.SkuAttributeListener;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.PriceFormatter;
import lansabex.com.bigteaapp.utils.ToastUtils;

/**
 * 商品详情底部的规格选择框：选规格、数量，确定后交给AddToCartListener。
 * goodsId为空且discountType为空时是团购，数量固定为1。
 */
public class SkuSelectDialog extends Dialog {

    private DialogProductSkuBinding binding;
    private Context context;
    private String goodsId;
    private String discountType;
    private GoodsDetailBean goodsDetail;
    private Sku selectedSku;
    /**
     * Starts at 1 and never drops below 1: minus stops at 1, and onSkuSelected clamps with
     * Math.max(1, stock).
     */
    private int quantity = 1;
    private AddToCartListener listener;

    public SkuSelectDialog(Context context, String goodsId, String discountType) {
        super(context, R.style.CommonBottomDialogStyle);
        this.context = context;
        this.goodsId = goodsId;
        this.discountType = discountType;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_product_sku, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        // Bottom gravity with a MATCH_PARENT width makes the dialog span the full width at the
        // bottom edge; the style passed to super supplies the rest of its look.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        initViews();
    }

    private void initViews() {
        // With the quantity row hidden, quantity stays at its initial 1, and that is what submit
        // sends.
        if (TextUtils.isEmpty(goodsId) && TextUtils.isEmpty(discountType)) {
            binding.goodsNumLayout.setVisibility(View.GONE);
        }
        // The button text depends on goodsId alone: empty gives the immediate-purchase wording,
        // anything else the cart wording.
        binding.submitButton.setText(TextUtils.isEmpty(goodsId) ? "立即购买" : "加入购物车");
        binding.quantityInput.setText(String.valueOf(quantity));
        // The field cannot take focus, so quantity changes only through the minus and plus
        // buttons.
        binding.quantityInput.setFocusable(false);
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.quantityMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quantity > 1) {
                    quantity--;
                    binding.quantityInput.setText(String.valueOf(quantity));
                }
            }
        });
        binding.quantityPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap applies only once a SKU is selected; with stock 3 and quantity 3, a tap
                // shows the toast and the count stays at 3. Before a selection the count can rise
                // freely, and onSkuSelected clamps it later.
                if (selectedSku != null && quantity >= selectedSku.getStockQuantity()) {
                    ToastUtils.showShortToastText(context, "超出库存");
                    return;
                }
                quantity++;
                binding.quantityInput.setText(String.valueOf(quantity));
            }
        });
        binding.skuListScroll.setListener(new SkuAttributeListener() {
            @Override
            public void onUnselected(SkuAttribute attribute) {
                // Clearing a choice drops the SKU and puts back the goods-level price from
                // setData, so submit is refused again until a full choice is made.
                selectedSku = null;
                binding.skuInfo.setText("请选择规格");
                binding.sellingPrice.setText(goodsDetail.getPrice());
            }

            @Override
            public void onSelect(SkuAttribute attribute) {
            }

            @Override
            public void onSkuSelected(Sku sku) {
                selectedSku = sku;
                // Joins every attribute value with spaces, so values "Red" and "500g" give "已选:Red
                // 500g"; trim removes the trailing space.
                StringBuilder sb = new StringBuilder("已选:");
                for (SkuAttribute attribute : sku.getAttributes()) {
                    sb.append(attribute.getValue()).append(" ");
                }
                binding.skuInfo.setText(sb.toString().trim());
                binding.sellingPrice.setText(PriceFormatter.formatPrice(sku.getSellingPrice()));
                binding.quantity.setText("库存" + sku.getStockQuantity() + "件");
                // Example: quantity 5 with a new SKU holding 2 becomes 2; with stock 0 it becomes
                // 1, not 0, because of Math.max.
                if (quantity > sku.getStockQuantity()) {
                    quantity = Math.max(1, sku.getStockQuantity());
                    binding.quantityInput.setText(String.valueOf(quantity));
                }
                // An empty main image keeps the current picture, which is either the goods image
                // from setData or the last SKU's image.
                if (!TextUtils.isEmpty(sku.getMainImage())) {
                    ImageLoader.loadImage(context, sku.getMainImage(), binding.skuLogo);
                }
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSku == null) {
                    ToastUtils.showShortToastText(context, "请选择商品规格");
                    return;
                }
                // Reaching this line means a complete SKU choice exists, and quantity is already
                // within the bounds kept above.
                listener.onAddToCart(selectedSku, quantity);
                dismiss();
            }
        });
    }

    /**
     * Shows the goods image, the goods-level price and the selection prompt, then hands the SKU
     * list to the selection view, whose callbacks drive the dialog from then on.
     */
    public void setData(GoodsDetailBean goodsDetail, GoodsInfo info, AddToCartListener listener) {
        this.goodsDetail = goodsDetail;
        this.listener = listener;
        ImageLoader.loadImage(context, info.getMainImage(), binding.skuLogo);
        binding.sellingPrice.setText(goodsDetail.getPrice());
        binding.skuInfo.setText("请选择规格");
        binding.skuListScroll.setSkuList(info.getSku());
    }

    /**
     * Implemented by the caller to receive the chosen SKU and a quantity of at least 1.
     */
    public interface AddToCartListener {
        void onAddToCart(Sku sku, int quantity);
    }
}
