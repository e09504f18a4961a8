/*
 * Shows the goods a customer wants after-sales service for and lists the service types allowed for
 * the order's status, then opens RefundSubmitActivity with the chosen type. initTitleBar does all
 * the setup: it reads the order status, goods JSON and detail id from the launching intent, fills
 * the goods header, builds one row per allowed service and wires the row click. onAction listens
 * for the add-refund broadcast registered in initTitleBar and closes the screen when it arrives.
 * The extras passed on tell the submit screen the type, the order and whether an earlier request
 * is being edited.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.order.bean.OrderDetail;
import lansabex.com.bigteaapp.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 选择售后服务类型
 */


public class RefundChooseTypeActivity extends BaseActivity {


    /**
     * Bound by RefundChooseTypeActivity_ViewBinding from the layout's ids; they stay null until
     * that binding runs and become null again after unbind.
     */
    @BindView(R.id.refoundRecycler)
    RecyclerView mRefoundRecycler;
    @BindView(R.id.refund_item_goods_img)
    ImageView mRefundItemGoodsImg;
    @BindView(R.id.refund_item_goods_name)
    TextView mRefundItemGoodsName;
    @BindView(R.id.refund_item_goods_type)
    TextView mRefundItemGoodsType;

    /**
     * Order status from the ORDER_STATUS extra; only "2" to "5" produce service rows, and any
     * other value leaves the list empty.
     */
    private String orderStatus;
    /**
     * Raw JSON of one OrderDetail.OrderGoods, read from the "data" extra.
     */
    private String goodsData;
    private String returnCate;
    /**
     * Order detail id from EXTRA_ODETAIL_ID, passed on unchanged to the submit screen.
     */
    private String odetailId;


    /**
     * Only the presence of EXTRA_MODIFY is tested, never its value; it marks that an existing
     * request is being edited.
     */
    public static final String EXTRA_MODIFY = "extra_modify";
    public static final String EXTRA_ODETAIL_ID = "odetail_id";
    public static final String ORDER_STATUS = "orderStatus";
    public static final String RETURN_ID = "return_id";
    public static final String RETURN_CATE = "return_cate";
    public static final String EXTRA_ORDER_DETAIL_HAS_APPLY = "extra_order_detail_has_apply";

    /**
     * Receives the actions registered through registerActions; only the add-refund action finishes
     * this screen, and every other action goes only to the base handling.
     */
    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        // Objects.equals is used so that an intent with no action compares as unequal instead of
        // throwing.
        if (Objects.equals(intent.getAction(), "com.dachasi.app.add.refund")) {
            finish();
        }
    }


    @Override
    public void initData() {

    }


    /**
     * All screen setup happens here, so the intent extras must be present before the title bar is
     * initialised.
     */
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle("选择服务类型");
        setBackButton();
        // Registers the action so that onAction is called for it while this screen is alive.
        registerActions(new String[]{"com.dachasi.app.add.refund"});
        orderStatus = getIntent().getStringExtra(ORDER_STATUS);
        goodsData = getIntent().getStringExtra("data");
        odetailId = getIntent().getStringExtra(EXTRA_ODETAIL_ID);
        // Parses the goods JSON once; the header shows its image, falling back to the default
        // goods picture, plus its title and attribute name.
        OrderDetail.OrderGoods orderGoods = new Gson().fromJson(goodsData, OrderDetail.OrderGoods.class);
        ImageLoader.loadImage(context, orderGoods.getGoods_url(), mRefundItemGoodsImg, R.mipmap.pic_default_goods);
        mRefundItemGoodsName.setText(orderGoods.getGoods_title());
        mRefundItemGoodsType.setText(orderGoods.getAttr_name());

        mRefoundRecycler.setLayoutManager(new LinearLayoutManager(context));
        // 每项为 {图标 mipmap 资源 id, 标题, 说明}
        List<String[]> datas = new ArrayList<>();
        // The rows build up with the status: "2" offers only refund-only, "3" adds
        // return-and-refund, and "4" and "5" also add exchange. Because of this, a given position
        // always names the same service.
        if (orderStatus.equals("2")) {
            datas.add(new String[]{"2130903336", "仅退款", "未收到货（包含未签收），或商家协商同意前提下"});
        } else if (orderStatus.equals("3")) {
            datas.add(new String[]{"2130903336", "仅退款", "未收到货（包含未签收），或商家协商同意前提下"});
            datas.add(new String[]{"2130903334", "退货退款", "已收到货，需要退还已收到的货物"});
        } else if (orderStatus.equals("4")) {
            datas.add(new String[]{"2130903336", "仅退款", "未收到货（包含未签收），或商家协商同意前提下"});
            datas.add(new String[]{"2130903334", "退货退款", "已收到货，需要退还已收到的货物"});
            datas.add(new String[]{"2130903335", "换货", "商品存在质量问题，联系商家协商退货"});
        } else if (orderStatus.equals("5")) {
            datas.add(new String[]{"2130903336", "仅退款", "未收到货（包含未签收），或商家协商同意前提下"});
            datas.add(new String[]{"2130903334", "退货退款", "已收到货，需要退还已收到的货物"});
            datas.add(new String[]{"2130903335", "换货", "商品存在质量问题，联系商家协商退货"});
        }

        // Each row binds title and description text from item[1] and item[2] and an icon from
        // item[0].
        BaseQuickAdapter<String[], BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.item_refound, datas) {
            @Override
            protected void convert(BaseViewHolder helper, String[] item) {
                TextView mItemTitle = helper.getView(R.id.item_refound_title);
                TextView mItemContent = helper.getView(R.id.item_refound_content);
                ImageView mItemImg = helper.getView(R.id.item_refound_icon);
                mItemTitle.setText(item[1]);
                mItemContent.setText(item[2]);
                // The icon id is stored as text, so it is parsed back to an int resource id; a
                // non-numeric entry would throw NumberFormatException.
                ImageLoader.loadImage(RefundChooseTypeActivity.this.context, Integer.parseInt(item[0]), mItemImg);
            }
        };

        mRefoundRecycler.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen type is the 1-based row position, so tapping the second row sends
                // "2"; because the rows build up in order, that number means the same service for
                // every status.
                Intent intent = new Intent(context, RefundSubmitActivity.class);
                // 服务类型从 1 开始计数
                intent.putExtra("type", (position + 1) + "");
                intent.putExtra("extra_order_status", orderStatus);
                intent.putExtra(EXTRA_ODETAIL_ID, odetailId);
                // The return category and return id are copied straight from this screen's own
                // intent, so an absent value is forwarded as null.
                intent.putExtra(RETURN_CATE, getIntent().getStringExtra(RETURN_CATE));
                intent.putExtra(RETURN_ID, getIntent().getStringExtra(RETURN_ID));
                // The has-apply flag is forwarded only when the launching intent carries it.
                if (getIntent().hasExtra(EXTRA_ORDER_DETAIL_HAS_APPLY)) {
                    intent.putExtra(EXTRA_ORDER_DETAIL_HAS_APPLY, getIntent().getStringExtra(EXTRA_ORDER_DETAIL_HAS_APPLY));
                }
                // In edit mode the modify marker is always forwarded. extra_load_data is added
                // only when the incoming "type" equals the tapped row (for example incoming "2"
                // and the second row), so choosing a different type starts without the earlier
                // data.
                if (getIntent().hasExtra(EXTRA_MODIFY)) {
                    intent.putExtra(EXTRA_MODIFY, "modify");
                    if (getIntent().hasExtra("type")) {
                        if ((position + 1) == Integer.parseInt(getIntent().getStringExtra("type"))) {
                            intent.putExtra("extra_load_data", "load_data");
                        }
                    }
                }

                startActivity(intent);
            }
        });
    }


    /**
     * Layout holding the goods header and the service list.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }
}
