/*
 * Binds each saved shipping address into a list row and wires three actions per row. Edit opens
 * the address form prefilled through Intent extras. Tapping the check icon hands the address id to
 * the default-address listener. Delete asks for confirmation and then posts the id to the server.
 * The address id travels through the delete layout's view tag, which every handler reads back, so
 * convert must set the tag before any click. After a successful delete the adapter only reports
 * the id to the delete listener and redraws; it does not remove the row from its data itself.
 */
package lansabex.com.bigteaapp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import okhttp3.Call;
import okhttp3.Response;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.setting.AddAddressActivity;
import lansabex.com.bigteaapp.modules.setting.model.ItemContainer;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressManageAdapter extends BaseQuickAdapter<ItemContainer.AddressBean,BaseViewHolder> {

    /**
     * Both listeners are optional; each call site checks for null, so an unset listener just drops
     * the event.
     */
    private OnSetDefaultAddressListener defaultListener;
    private OnSetDeleteAddressListener deleteListener;
    /**
     * Overwritten with each bound item's id and again just before a delete request; deleteAddress
     * reads this field, so it must be set before that call.
     */
    private String addressId;
    BaseViewHolder holder;
    public AddressManageAdapter(int layoutResId, List<ItemContainer.AddressBean> data) {
        super(layoutResId, data);
    }

    public interface OnSetDefaultAddressListener{
        void onClick(String id);
    }
    public interface OnSetDeleteAddressListener{
        void onClick(String id);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ItemContainer.AddressBean item) {
        this.holder=holder;
        holder.setText(R.id.item_tv_name, item.getConsignee() + "   " + StringUtils.formatMobile(item.getMobile()));
        // When the province and area strings are equal, the area is left out so it is not shown
        // twice; e.g. province "A", city "B", area "A", street "C" renders "ABC" instead of
        // "ABAC".
        if (item.getProvince().equals(item.getArea())) {
            holder.setText(R.id.item_tv_address, item.getProvince() + item.getCity() + item.getAddress());
        } else {
            holder.setText(R.id.item_tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        }
        ImageView view = holder.getView(R.id.item_img_check);
        // Only the exact strings "1" and "0" choose an icon; any other is_default value leaves the
        // image as it is.
        if ("1".equals(item.getIs_default())) {
            view.setImageResource(R.drawable.icon_check_true);
        } else if ("0".equals(item.getIs_default())) {
            view.setImageResource(R.drawable.icon_check_fase);
        }
        LinearLayout delete = holder.getView(R.id.item_ll_delete);
        // The id stored here is the one every click handler below reads, so each handler acts on
        // the item last bound to this row rather than on a captured copy.
        delete.setTag(item.getAddress_id());

        addressId=item.getAddress_id();
        holder.getView(R.id.item_ll_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddAddressActivity.class);

                intent.putExtra("extra_addressid",((LinearLayout) holder.getView(R.id.item_ll_delete)).getTag().toString());
                intent.putExtra("extra_flag", "edit");
                intent.putExtra("extra_name", item.getConsignee());
                intent.putExtra("extra_mobile", item.getMobile());
                intent.putExtra("extra_province", item.getProvince());
                intent.putExtra("extra_city", item.getCity());
                intent.putExtra("extra_area", item.getArea());
                intent.putExtra("extra_acode", item.getA_code());
                // Unlike the row text, the full address extra always includes the area, even when
                // it equals the province.
                intent.putExtra("extra_address", item.getProvince() + item.getCity() + item.getArea()+ item.getAddress());
                intent.putExtra("extra_detailaddress", item.getAddress());
                mContext.startActivity(intent);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defaultListener!=null){
                    defaultListener.onClick(((LinearLayout) holder.getView(R.id.item_ll_delete)).getTag().toString());
                }
            }
        });
        holder.getView(R.id.item_ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext).setMessage("确认删除此地址吗?").
                        setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refreshing the field from the tag here is needed because deleteAddress
                        // copies addressId, not its argument, into the id it later reports to the
                        // listener.
                        addressId = ((LinearLayout) holder.getView(R.id.item_ll_delete)).getTag().toString();
                        Log.e("addressId", "onClick: ----->>"+addressId );
                       deleteAddress(new JsonParams.Builder().addParam("address_id", ((LinearLayout) holder.getView(R.id.item_ll_delete)).getTag().toString()).build().toJson());
                    }
                }).show();

            }
        });
    }
    public void setOnSetDefaultAddressListener(OnSetDefaultAddressListener listener){
        this.defaultListener=listener;
    }

    public void setOnSetDeleteAddressListener(OnSetDeleteAddressListener listener){
        this.deleteListener=listener;
    }

    /**
     * Sends the JSON body under the form key "params". LoadingCallback takes the context cast to
     * Activity, so this adapter must be built with an Activity context or the cast fails when a
     * delete is confirmed.
     */
    private void deleteAddress(String journal) {
        // Snapshotting the field keeps the reported id fixed even if later binds overwrite
        // addressId before the response arrives.
        final String deletedId = addressId;
        PostRequest request = HttpClient.post("https://www.shop.example/teas/api/user/address/del", true).params("params", journal);
        request.execute(new LoadingCallback<ApiResponse<Void>>((Activity) mContext, "正在删除...") {
            @Override
            public void onSuccess(ApiResponse<Void> response, Call call, Response raw_response) {
                // Success is judged by the code in the response body, not the HTTP status; any
                // other code shows the server's msg text.
                if (response.code == 200) {
                    ToastUtils.showShortToastText(mContext,"删除地址成功");
                    if (deleteListener!=null){
                        deleteListener.onClick(deletedId);
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToastText(mContext, response.msg);
                }
            }

        });
    }
}
