/*
 * Shows a horizontal strip of group-buy items with nested scrolling off, and opens the goods
 * detail screen for the tapped item. newInstance packs the item list into the fragment arguments
 * under "grouplist". onCreateView inflates and binds the views, onActivityCreated reads the list
 * back and builds the adapter, and onDestroyView releases the bindings. The click handler indexes
 * the same list the adapter shows, so adapter positions map straight onto it.
 */
package lansabex.com.bigteaapp.modules.discountgroupbuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.adapter.DiscountGroupBuyAdapter;
import lansabex.com.bigteaapp.modules.discountgroupbuy.model.DiscountGroupBuyResponse;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class DiscountGroupFragment extends Fragment {

    @BindView(R.id.recycler_discount_group)
    RecyclerView recyclerDiscountGroup;
    /**
     * Filled from the arguments in onActivityCreated, and null before that.
     */
    private List<DiscountGroupBuyResponse.GroupItem> groupList;
    Unbinder binder;

    public static DiscountGroupFragment newInstance(List<DiscountGroupBuyResponse.GroupItem> groupList) {
        DiscountGroupFragment fragment = new DiscountGroupFragment();
        Bundle bundle = new Bundle();
        // The cast needs the passed List to be Serializable, as ArrayList is; a list type that is
        // not would throw ClassCastException here.
        bundle.putSerializable("grouplist", (Serializable) groupList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discount_group, container, false);
        // Kept so that onDestroyView can clear the bound view references.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Unchecked cast that needs newInstance to have been used; without arguments,
        // getArguments() returns null and this line throws.
        groupList = (List<DiscountGroupBuyResponse.GroupItem>) getArguments().getSerializable("grouplist");

        recyclerDiscountGroup.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        DiscountGroupBuyAdapter discountGroupBuyAdapter = new DiscountGroupBuyAdapter(R.layout.item_discount_group_buy, groupList);
        recyclerDiscountGroup.setAdapter(discountGroupBuyAdapter);
        recyclerDiscountGroup.setNestedScrollingEnabled(false);

        discountGroupBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), GoodsDetailActivity.class);
                // Sends a fixed marker string together with the tapped item's group id; position
                // indexes groupList directly because this adapter gets no header view.
                intent.putExtra(GoodsDetailActivity.extraDiscountGroup, "discount_group");
                intent.putExtra(GoodsDetailActivity.extraGroupId,groupList.get(position).getGroup_id());
                startActivity(intent);
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }
}
