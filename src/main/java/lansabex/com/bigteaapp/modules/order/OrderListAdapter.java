/*
 * Renders each order summary as one list row showing the shop name, a status label, an order-type
 * icon, up to three action views and a nested list of the order's goods. convert picks the label
 * and actions from the numeric order_status (1 to 5, or 9 for a closed order) together with
 * order_type ("2", "4" or anything else), and sometimes groupbuy_state. Each action hands the
 * order id to the OrderActionListener given through setActionListener, which must be set before
 * any row is tapped. The nested GoodsListAdapter receives the order's status, raw state, type and
 * after-sale time before it is attached. Its per-goods taps come back through GoodsActionListener
 * and are forwarded with both the order row position and the goods position.
 */
package lansabex.com.bigteaapp.modules.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import lansabex.com.bigteaapp.AppConstants;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.order.bean.OrderList;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.LogUtils;
import lansabex.com.bigteaapp.utils.ShareUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * Binds one OrderSummary per row; the row layout id passed to the constructor must contain every
 * view id looked up in convert.
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderList.OrderSummary, BaseViewHolder> {
    /**
     * Every click handler calls this directly without a null check, so setActionListener has to
     * run before the user can tap a row.
     */
    private OrderActionListener listener;

    /**
     * The data list may be null, as the annotation allows; the layout id is used for every order
     * row.
     */
    public OrderListAdapter(int layoutResId, @Nullable List<OrderList.OrderSummary> data) {
        super(layoutResId, data);
    }

    /**
     * The base adapter calls this for each visible row, and holders are reused across rows.
     * Because of that, each handled status case below sets the visibility and click listener of
     * all three action views itself.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final OrderList.OrderSummary summary) {
        holder.setText(R.id.item_tv_shop_name, summary.getShop_name());
        // Opens ShopActivity for this order's shop, passing the shop id under the extra key
        // "extra_shopid".
        holder.getView(R.id.item_tv_shop_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopActivity.class);
                intent.putExtra("extra_shopid", summary.getShop_id());
                mContext.startActivity(intent);
            }
        });

        // order_status arrives as a string; a non-numeric value makes parseInt throw
        // NumberFormatException, and the row is not bound.
        int order_status = Integer.parseInt(summary.getOrder_status());
        TextView item_tv_first_order = holder.getView(R.id.item_tv_first_order);
        TextView item_tv_second_order = holder.getView(R.id.item_tv_second_order);
        Button item_invite_discount = holder.getView(R.id.item_invite_discount);
        TextView item_tv_order_status = holder.getView(R.id.item_tv_order_status);
        // Status 9 gets the closed label. Statuses 1 to 5 use ORDER_STATUS_NAMES at index status
        // minus one, so status 3 reads index 2. Any other value sets no label here.
        if (order_status == 9) {
            holder.setText(R.id.item_tv_order_status, "交易关闭");
        } else {
            // At most one index matches, so the loop sets the label once or not at all.
            for (int i = 0; i < 5; i++) {
                if (order_status == i + 1) {
                    holder.setText(R.id.item_tv_order_status, AppConstants.ORDER_STATUS_NAMES[i]);
                }
            }
        }
        // The type decides the icon and, further down, the pay type and the type 2 and type 4
        // branches; every other type uses the plain shop icon. It is dereferenced without a null
        // check.
        final String order_type = summary.getOrder_type();
        if (order_type.equals("2")) {
            holder.getView(R.id.item_order_shop_icon).setBackground(mContext.getResources().getDrawable(R.mipmap.icon_groupbuy_help));
        } else if (order_type.equals("4")) {
            holder.getView(R.id.item_order_shop_icon).setBackground(mContext.getResources().getDrawable(R.mipmap.icon_discount_group_goods_name));

            // For type 4 at status 2 or 9, groupbuy_state overrides the label set above. Status 2
            // with a state other than "1", "2" or "3" keeps the label from ORDER_STATUS_NAMES.
            if (order_status == 2 || order_status == 9) {
                if (summary.getGroupbuy_state().equals("1")) {
                    String num = summary.getRemain_num();
                    // remain_num may come as a decimal string such as "3.0"; keeping the part
                    // before the first dot gives "3". The dot is escaped because split takes a
                    // regular expression.
                    if (summary.getRemain_num().contains(".")) {
                        num = summary.getRemain_num().split("\\.")[0];
                    }
                    item_tv_order_status.setText("待分享，差" + num + "人拼团成功");
                    // Trace for num "3": the text "待分享，差3人拼团成功" has length 11, so start is 4 and
                    // end is 7. The red span covers characters 4 to 6, which are "差3人". A
                    // two-digit count moves end along with the text, because end is measured from
                    // the length.
                    int start = 4;
                    int end = item_tv_order_status.getText().length() - 4;
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(item_tv_order_status.getText());
                    // The text is replaced right after this, so the inclusive end flag only
                    // matters for edits made through the builder itself.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    item_tv_order_status.setText(spannableString);
                } else if (summary.getGroupbuy_state().equals("2")) {
                    item_tv_order_status.setText("待发货");
                } else if (summary.getGroupbuy_state().equals("3")) {
                    item_tv_order_status.setText("拼团失败");
                } else if (order_status == 9) {
                    item_tv_order_status.setText("交易关闭");
                }
            }
        } else {
            holder.getView(R.id.item_order_shop_icon).setBackground(mContext.getResources().getDrawable(R.mipmap.icon_shop_acti));
        }

        // The action views depend only on order_status and order_type; the label chosen above does
        // not feed into this.
        if (order_status != 9) {
            // Only 1 to 5 are handled; any other status leaves the action views and their
            // listeners as a recycled holder last had them.
            switch (order_status) {
                // Unpaid order: cancel on the first view, pay on the second, invite hidden.
                case 1: // 待付款
                    item_tv_first_order.setText("取消订单");
                    item_tv_second_order.setText("付款");
                    item_tv_first_order.setVisibility(View.VISIBLE);
                    item_tv_second_order.setVisibility(View.VISIBLE);
                    item_invite_discount.setVisibility(View.GONE);
                    item_tv_first_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.cancelOrder(summary.getOrder_id());
                        }
                    });
                    item_tv_second_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pay type is "yes" for type 2, "discount_spell" for type 4 and
                            // empty for any other type, and it goes to payOrder along with the
                            // order id.
                            String type = "";
                            if (order_type.equals("2")) {
                                type = "yes";
                            } else if (order_type.equals("4")) {
                                type = "discount_spell";
                            }
                            listener.payOrder(summary.getOrder_id(), type);
                        }
                    });
                    break;
                // Waiting for shipment. The layout depends on the order type, and for types 2 and
                // 4 also on groupbuy_state.
                case 2:  // 待发货
                    if (order_type.equals("2")) {//拼团
                        item_tv_second_order.setVisibility(View.GONE);
                        item_tv_first_order.setVisibility(View.VISIBLE);
                        item_invite_discount.setVisibility(View.GONE);
                        // Type 2 shows a single view. Its state "1" and any state other than "2"
                        // only show a toast, and state "2" asks the listener to remind the seller
                        // to ship.
                        if (summary.getGroupbuy_state().equals("1")) {
                            item_tv_first_order.setText("等待拼团");
                            item_tv_first_order.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtils.showShortToastText(mContext, "拼团人数未满，请邀请好友抢拼");
                                }
                            });
                        } else if (summary.getGroupbuy_state().equals("2")) {
                            item_tv_first_order.setText("提醒发货");
                            item_tv_first_order.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.remindShipment(summary.getOrder_id());
                                }
                            });
                        } else {
                            item_tv_first_order.setText("拼团关闭");
                            item_tv_first_order.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtils.showShortToastText(mContext, "拼团已关闭");
                                }
                            });
                        }
                    } else if (order_type.equals("4")) {
                        // Type 4 hides both text views. State "1" shows the invite view, state "2"
                        // shows a shipment reminder, and any other state shows no action view at
                        // all.
                        item_tv_second_order.setVisibility(View.GONE);
                        item_tv_first_order.setVisibility(View.GONE);
                        if (summary.getGroupbuy_state().equals("1")) {
                            item_invite_discount.setVisibility(View.VISIBLE);
                            item_invite_discount.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The first goods entry supplies the shared image url and
                                    // title, so this needs a non-empty goods list. The share
                                    // outcome is reported only as a toast; nothing is sent to the
                                    // listener.
                                    ShareUtils.shareMiniProgram(mContext, summary.getGoods().get(0).getGoods_url(),
                                            summary.getGoods().get(0).getGoods_title(), summary.getShare_desc(),
                                            summary.getShare_url(), "YOUR_MINI_PROGRAM_ID", new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            ToastUtils.showShortToastText(mContext, "分享成功");
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            ToastUtils.showShortToastText(mContext, "分享失败");
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                            ToastUtils.showShortToastText(mContext, "分享已取消");
                                        }
                                    });
                                }
                            });
                        } else if (summary.getGroupbuy_state().equals("2")) {
                            item_invite_discount.setVisibility(View.GONE);
                            item_tv_first_order.setText("提醒发货");
                            item_tv_first_order.setVisibility(View.VISIBLE);
                            item_tv_first_order.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.remindShipment(summary.getOrder_id());
                                }
                            });
                        } else {
                            item_invite_discount.setVisibility(View.GONE);
                        }
                    } else {
                        // For every other order type, this status only offers the shipment
                        // reminder.
                        item_tv_first_order.setText("提醒发货");
                        item_tv_first_order.setVisibility(View.VISIBLE);
                        item_tv_second_order.setVisibility(View.GONE);
                        item_invite_discount.setVisibility(View.GONE);
                        item_tv_first_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.remindShipment(summary.getOrder_id());
                            }
                        });
                    }
                    break;
                // Waiting for receipt: logistics on the first view, confirm receipt on the second.
                case 3: // 待收货
                    item_tv_first_order.setVisibility(View.VISIBLE);
                    item_tv_second_order.setVisibility(View.VISIBLE);
                    item_invite_discount.setVisibility(View.GONE);
                    item_tv_first_order.setText("查看物流");
                    item_tv_second_order.setText("确认收货");
                    item_tv_first_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.viewLogistics(summary.getOrder_id());
                        }
                    });
                    item_tv_second_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Receipt is confirmed only when return_count is exactly 0. A positive
                            // count shows a toast saying the order is under dispute, and a
                            // negative count does nothing.
                            int post_return_count = summary.getReturn_count();
                            if (post_return_count > 0) {
                                ToastUtils.showShortToastText(mContext, "该订单正在维权中");
                            } else if (post_return_count == 0) {
                                listener.confirmReceipt(summary.getOrder_id());
                            }
                        }
                    });
                    break;
                case 4: // 已完成
                    // Completed order. Logistics is offered only when is_send is "1"; the isEmpty
                    // check keeps a null is_send from reaching equals. Comment is always offered.
                    String is_send = summary.getIs_send();
                    if (!TextUtils.isEmpty(is_send) && is_send.equals("1")) {
                        item_tv_first_order.setVisibility(View.VISIBLE);
                        item_tv_first_order.setText("查看物流");
                    } else {
                        item_tv_first_order.setVisibility(View.GONE);
                    }
                    item_tv_second_order.setVisibility(View.VISIBLE);
                    item_tv_second_order.setText("评论");
                    item_invite_discount.setVisibility(View.GONE);
                    // The listener is attached even when the view is hidden, and a gone view
                    // receives no taps.
                    item_tv_first_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.viewLogistics(summary.getOrder_id());
                        }
                    });
                    item_tv_second_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.commentOrder(summary.getOrder_id(), summary.getGoods());
                        }
                    });
                    break;
                // Cancelled order. The roles are swapped compared with status 4: delete is on the
                // first view, and logistics is on the second view when is_send is "1".
                case 5: // 已取消
                    String is_send2 = summary.getIs_send();
                    if (!TextUtils.isEmpty(is_send2) && is_send2.equals("1")) {
                        item_tv_second_order.setVisibility(View.VISIBLE);
                        item_tv_second_order.setText("查看物流");
                    } else {
                        item_tv_second_order.setVisibility(View.GONE);
                    }
                    item_tv_first_order.setVisibility(View.VISIBLE);
                    item_tv_first_order.setText("删除订单");
                    item_invite_discount.setVisibility(View.GONE);
                    item_tv_first_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleting goes through a confirmation dialog instead of calling the
                            // listener directly.
                            showDeleteDialog(summary);
                        }
                    });
                    item_tv_second_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.viewLogistics(summary.getOrder_id());
                        }
                    });
                    break;
            }
        } else {
            // A closed order offers only deletion, again through the confirmation dialog.
            item_tv_first_order.setText("删除订单");
            item_tv_first_order.setVisibility(View.VISIBLE);
            item_tv_second_order.setVisibility(View.GONE);
            item_invite_discount.setVisibility(View.GONE);
            item_tv_first_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(summary);
                }
            });
        }

        // The getter values are joined as they are, with no number formatting, for example "共2件商品
        // 合计：￥36.00".
        holder.setText(R.id.item_tv_price_order, "共" + summary.getGoods_total() + "件商品 " + "合计：￥" + summary.getOrder_price());
        holder.setText(R.id.item_freight_order, "（含运费" + summary.getFreight_fee() + "）");

        // The nested list is rebuilt on every bind: it gets a new layout manager and a new
        // adapter, so no goods state carries over from the row this holder showed before.
        RecyclerView recyclerView = holder.getView(R.id.item_list_view_order);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // canRefund is passed as false. In GoodsListAdapter this hides the refund view for goods
        // in normal state at statuses 2, 3 and 9.
        GoodsListAdapter mAdapter = new GoodsListAdapter(R.layout.item_goods_list_order,
                summary.getGoods(), summary.getOrder_status(), summary.getRaw_state(), false);
        // Both values are read inside GoodsListAdapter.convert, so they are set here before
        // setAdapter triggers the first bind.
        mAdapter.setOrderType(order_type);
        mAdapter.setAftersaleTime(summary.getAftersale_time());
        // Tapping any goods row opens the detail of the whole order.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.openOrderDetail(summary.getOrder_id());
            }
        });
        // getAdapterPosition is read when the tap happens, so it gives the order row's position at
        // that moment. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        mAdapter.setGoodsListener(new GoodsListAdapter.GoodsActionListener() {
            @Override
            public void onRefund(int position, String orderStatus) {
                listener.refundGoods(holder.getAdapterPosition(), position, orderStatus);
            }

            @Override
            public void onFinish(int position, String orderStatus) {
                listener.finishGoods(holder.getAdapterPosition(), position, orderStatus);
            }

            @Override
            public void onProcessing(int position, String orderStatus) {
                listener.processGoods(holder.getAdapterPosition(), position, orderStatus);
            }

            @Override
            public void onApplyAfterSale(int position, String orderStatus) {
                listener.applyAfterSaleGoods(holder.getAdapterPosition(), position, orderStatus);
            }

            @Override
            public void onCancel2(int position, String orderStatus) {
                listener.cancelGoods(holder.getAdapterPosition(), position, orderStatus);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Asks the nested list to rebind after the adapter is attached.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Confirming calls deleteOrder with the order id and then dismisses the dialog; cancelling
     * only dismisses it. The dialog is built on mContext, which must be able to show a dialog.
     */
    private void showDeleteDialog(final OrderList.OrderSummary summary) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setMessage("确定删除订单吗?");
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.deleteOrder(summary.getOrder_id());
                dialog.dismiss();
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    /**
     * Replaces any earlier listener; the adapter holds only one.
     */
    public void setActionListener(OrderActionListener listener) {
        this.listener = listener;
    }


    /**
     * Binds the goods of one order. Which status and refund views a goods row shows depends on the
     * order-level status and type held in the fields, combined with the goods' own goods_status.
     */
    public static class GoodsListAdapter extends BaseQuickAdapter<OrderList.OrderSummary.CommentGoods, BaseViewHolder> {
        /**
         * Only consulted for goods in normal state at order statuses 2, 3 and 9.
         */
        private boolean canRefund;
        /**
         * The order_status string of the parent order. When it is null or empty, no status or
         * refund view is touched.
         */
        private String orderStatus;
        /**
         * Only checked at status "9" when refunds are allowed: a value of "1" hides the refund
         * view.
         */
        private String rawState;
        /**
         * Must be set before the first bind, because convert calls equals on it with no null
         * check.
         */
        private String orderType;
        /**
         * Parsed as an int only for goods in normal state at statuses 4 and 5 whose order type is
         * neither 2 nor 4.
         */
        private String aftersaleTime;

        /**
         * Set by the enclosing adapter through setGoodsListener; the click handlers call it
         * without a null check.
         */
        GoodsActionListener listener;

        public GoodsListAdapter(int layoutResId, @Nullable List<OrderList.OrderSummary.CommentGoods> data, String orderStatus, String rawState, boolean canRefund) {
            super(layoutResId, data);
            this.orderStatus = orderStatus;
            this.rawState = rawState;
            this.canRefund = canRefund;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setAftersaleTime(String aftersaleTime) {
            this.aftersaleTime = aftersaleTime;
        }

        @Override
        protected void convert(final BaseViewHolder holder, OrderList.OrderSummary.CommentGoods goods) {
            ImageLoader.loadImage(mContext, goods.getGoods_url(), (ImageView) holder.getView(R.id.item_goods_pic_goods),
                    R.mipmap.pic_default_goods);
            TextView item_tv_goods_name = holder.getView(R.id.item_tv_goods_name);
            if (orderType.equals("2")) {//拼团
                holder.setText(R.id.item_tv_goods_name, goods.getActi_name());
            } else {
                holder.setText(R.id.item_tv_goods_name, goods.getGoods_title());
            }

            //商品价格 用于订单列表
            holder.setText(R.id.item_price_list_goods, "￥" + goods.getSale_price());
            TextView item_origin_list_goods = holder.getView(R.id.item_origin_list_goods);
            holder.setText(R.id.item_origin_list_goods, "￥" + goods.getOld_price());
            //中划线
            item_origin_list_goods.getPaint().setFlags(item_origin_list_goods.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setText(R.id.item_count_list_goods, "x" + goods.getNum());

            goods.getReturn_type();
            // goods_status is parsed from a string; a non-numeric value throws
            // NumberFormatException. Only the values 0 to 4 change the views below.
            int good_status = Integer.parseInt(goods.getGoods_status());
            TextView item_status_list_goods = holder.getView(R.id.item_status_list_goods);
            LogUtils.log("orderStatus", "convert: ---->>" + orderStatus);
            // With no order status, the status and refund views keep whatever a reused holder last
            // showed.
            if (!TextUtils.isEmpty(orderStatus)) {

                // 待付款
                TextView item_refund_list_goods = holder.getView(R.id.item_refund_list_goods);
                // Unpaid orders never offer a refund; the status view is left untouched here.
                if (orderStatus.equals("1")) {
                    item_refund_list_goods.setVisibility(View.GONE);
                } else if (orderStatus.equals("2") || orderStatus.equals("3") || orderStatus.equals("9")) { // 待发货\ 待收货
                    if (good_status == 0) { // 正常
                        // Example: status "3", type "1", canRefund true shows "退款". With canRefund
                        // false, which the enclosing adapter passes, both views are hidden.
                        if (canRefund) {
                            item_status_list_goods.setVisibility(View.GONE);
                            //拼团不提供退款
                            if (orderType.equals("2") || orderType.equals("4")) {
                                item_refund_list_goods.setVisibility(View.GONE);
                            } else {
                                if (orderStatus.equals("9") && rawState.equals("1")) {
                                    item_refund_list_goods.setVisibility(View.GONE);
                                } else {
                                    item_refund_list_goods.setVisibility(View.VISIBLE);
                                    item_refund_list_goods.setText("退款");
                                }
                            }
                        } else { // 正常
                            item_status_list_goods.setVisibility(View.GONE);
                            item_refund_list_goods.setVisibility(View.GONE);
                        }
                        // The refund listener is attached in every normal-state case, but it only
                        // fires when the view was made visible above.
                        item_refund_list_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onRefund(holder.getAdapterPosition(), String.valueOf(orderStatus));
                            }
                        });
                    } else if (good_status == 1) { // 处理中
                        item_status_list_goods.setVisibility(View.VISIBLE);
                        item_refund_list_goods.setVisibility(View.GONE);
                        //判断是否是换货
                        if (goods.getReturn_type().equals("3")) {
                            item_refund_list_goods.setText("换货中");
                            item_status_list_goods.setText("换货中");
                        } else {
                            item_refund_list_goods.setText("退款中");
                            item_status_list_goods.setText("退款中");
                        }
                        item_status_list_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onProcessing(holder.getAdapterPosition(), String.valueOf(orderStatus));
                            }
                        });
                    } else if (good_status == 2) { // 已完成
                        item_status_list_goods.setVisibility(View.VISIBLE);
                        item_refund_list_goods.setVisibility(View.GONE);
                        item_status_list_goods.setText("已完成");
                        item_status_list_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onFinish(holder.getAdapterPosition(), String.valueOf(orderStatus));
                            }
                        });
                    } else if (good_status == 3) { // 已撤销
                        item_status_list_goods.setVisibility(View.VISIBLE);
                        item_refund_list_goods.setVisibility(View.GONE);
                        item_status_list_goods.setText("已撤销");
                        item_status_list_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onCancel2(holder.getAdapterPosition(), String.valueOf(orderStatus));
                            }
                        });
                    } else if (good_status == 4) { // 已拒绝
                        item_status_list_goods.setVisibility(View.VISIBLE);
                        item_refund_list_goods.setVisibility(View.GONE);
                        item_status_list_goods.setText("已拒绝");
                        item_status_list_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onCancel2(holder.getAdapterPosition(), String.valueOf(orderStatus));
                            }
                        });
                    }

                } else if (orderStatus.equals("4") || orderStatus.equals("5")) { // 已完成/已取消
                    if (good_status == 0) {
                        item_status_list_goods.setVisibility(View.GONE);
                        //拼团 不能售后
                        if (orderType.equals("2") || orderType.equals("4")) {
                            item_refund_list_goods.setVisibility(View.GONE);
                        } else {
                            //判断天数用于控制售后
                            int saleTime = Integer.parseInt(aftersaleTime);
                            if (saleTime > 0) {
                                item_refund_list_goods.setVisibility(View.VISIBLE);
                                item_refund_list_goods.setText("申请售后");
                            } else {
                                item_refund_list_goods.setVisibility(View.GONE);
                            }
                        }


                        item_refund_list_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onApplyAfterSale(holder.getAdapterPosition(), String.valueOf(orderStatus));
                            }
                        });
                    } else if (good_status == 1) { // 处理中
                        item_status_list_goods.setVisibility(View.VISIBLE);
                        item_refund_list_goods.setVisibility(View.GONE);
                        //判断是否是换货
                        if (goods.getReturn_type().equals("3")) {
                            item_refund_list_goods.setText("换货中");
                            item_status_list_goods.setText("换货中");
                        } else {
                            item_refund_list_goods.setText("退款中");
                            item_status_list_goods.setText("退款中");
                        }
                        item_status_list_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onProcessing(holder.getAdapterPosition(), String.valueOf(orderStatus));
                            }
                        });
                    } else if (good_status == 2) { // 已完成
                        item_status_list_goods.setVisibility(View.VISIBLE);
                        item_refund_list_goods.setVisibility(View.GONE);
                        item_status_list_goods.setText("已完成");
                        item_status_list_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onFinish(holder.getAdapterPosition(), String.valueOf(orderStatus));
                            }
                        });
                    } else if (good_status == 3) { // 已撤销
                        item_status_list_goods.setVisibility(View.VISIBLE);
                        item_refund_list_goods.setVisibility(View.GONE);
                        item_status_list_goods.setText("已撤销");
                        item_status_list_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onCancel2(holder.getAdapterPosition(), String.valueOf(orderStatus));
                            }
                        });
                    } else if (good_status == 4) { // 已拒绝
                        item_status_list_goods.setVisibility(View.VISIBLE);
                        item_refund_list_goods.setVisibility(View.GONE);
                        item_status_list_goods.setText("已拒绝");
                        item_status_list_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onCancel2(holder.getAdapterPosition(), String.valueOf(orderStatus));
                            }
                        });
                    }

                }
            }

        }

        /**
         * Each position is the goods row's adapter position at tap time. orderStatus is the parent
         * order's status string, passed on unchanged.
         */
        public interface GoodsActionListener {
            void onRefund(int position, String orderStatus);

            void onFinish(int position, String orderStatus);

            void onProcessing(int position, String orderStatus);

            void onApplyAfterSale(int position, String orderStatus);

            void onCancel2(int position, String orderStatus);
        }

        /**
         * Only one listener is held; it must be set before the goods rows can be tapped.
         */
        public void setGoodsListener(GoodsActionListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Implemented by the screen that hosts the list. Each orderNum argument receives the summary's
     * order id.
     */
    public interface OrderActionListener {

        void openOrderDetail(String orderNum);

        void deleteOrder(String orderNum);// 删除订单

        void cancelOrder(String orderNum);// 取消订单

        /**
         * payType is "yes", "discount_spell" or empty, chosen from the order type in convert.
         */
        void payOrder(String orderNum, String payType);

        void remindShipment(String orderNum);// 提醒发货

        void viewLogistics(String orderNum);

        void confirmReceipt(String orderNum); // 确认收货

        /**
         * Receives the summary's whole goods list, the same list the nested adapter shows.
         */
        void commentOrder(String orderNum, List<OrderList.OrderSummary.CommentGoods> goods);

        /**
         * orderPosition is the order row in the outer list and goodsPosition is the goods row in
         * the nested list; both are read at tap time.
         */
        void refundGoods(int orderPosition, int goodsPosition, String orderStatus);

        void finishGoods(int orderPosition, int goodsPosition, String orderStatus);

        void processGoods(int orderPosition, int goodsPosition, String orderStatus);

        void applyAfterSaleGoods(int orderPosition, int goodsPosition, String orderStatus);

        void cancelGoods(int orderPosition, int goodsPosition, String orderStatus);
    }

}
