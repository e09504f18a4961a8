/*
 * Lists agency rebate records page by page in a pull-to-refresh list, and shows an empty-state
 * layout when the first page comes back empty. Each load posts pageIndex with a page size of 10
 * and turns every MemberRecord into a RebateViewItem, putting the record date in create_date and
 * the amount in order_num. The items go into rebateList through the TeamAdapter borrowed from
 * AgencyDistributeActivity. Refresh resets pageIndex to 1, load-more moves it forward, and a
 * failed request steps it back. The callbacks check smartRefreshRebate for null because
 * onDestroyView unbinds the views, and a request can still be pending then.
 */
package lansabex.com.bigteaapp.modules.mymodules.myagent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.AgentReferralList;
import lansabex.com.bigteaapp.modules.mymodules.myagent.model.MemberList;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ToastUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AgencyRebateFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder binder;
    @BindView(R.id.recycler_rebate)
    RecyclerView recyclerRebate;
    @BindView(R.id.smart_refresh_rebate)
    SmartRefreshLayout smartRefreshRebate;
    @BindView(R.id.ll_empty_rebate)
    LinearLayout llEmptyRebate;
    /**
     * One-based page number sent to the server; only the refresh and load-more listeners and the
     * rollback in onError change it.
     */
    private int pageIndex = 1;
    private AgencyDistributeActivity.TeamAdapter teamAdapter;
    /**
     * Backing list given to teamAdapter; a first-page reply clears it before new items are added.
     */
    private List<AgentReferralList.RebateViewItem> rebateList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agency_rebate, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadRebates();
        LinearLayoutManager rebateLayoutManager = new LinearLayoutManager(getContext());
        recyclerRebate.setLayoutManager(rebateLayoutManager);
        teamAdapter = new AgencyDistributeActivity.TeamAdapter(R.layout.item_my_team, rebateList, 2);
        recyclerRebate.setAdapter(teamAdapter);


        smartRefreshRebate.a(true);
        smartRefreshRebate.l(true);
        smartRefreshRebate.j(true);
        smartRefreshRebate.q(true);
        smartRefreshRebate.p(true);
        smartRefreshRebate.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 are shown, load-more asks for page 3; if that
                // request fails, onError puts pageIndex back to 2, so the next attempt asks for
                // page 3 again.
                pageIndex++;
                loadRebates();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadRebates();
            }
        });
    }

    private void loadRebates() {
        // page_size is fixed at "10", and both values go as strings inside one JSON form field
        // named "params".
        String param = new JsonParams.Builder()
                .addParam("page_index", String.valueOf(pageIndex))
                .addParam("page_size", "10").build().toJson();
        PostRequest<ApiResponse<MemberList>> request = HttpClient.post("https://www.app-server.example/teas/api/agency/bountys")
                .params("params", param);
        request.execute(new JsonCallback<ApiResponse<MemberList>>(getContext()) {
            @Override
            public void onSuccess(ApiResponse<MemberList> result, Call call, Response response) {
                // A null view field means onDestroyView has already unbound the views, so a reply
                // that arrives late is dropped.
                if (smartRefreshRebate == null) {
                    return;
                }
                if (result.isSuccess()) {
                    List<MemberList.MemberRecord> listBeen = result.data.getList();
                    List<AgentReferralList.RebateViewItem> items = new ArrayList<>();
                    for (int i = 0; i < listBeen.size(); i++) {
                        AgentReferralList.RebateViewItem item = new AgentReferralList.RebateViewItem();
                        item.setCreate_date(listBeen.get(i).getRecord_date());
                        item.setNickname(listBeen.get(i).getNickname());
                        item.setOrder_num(listBeen.get(i).getAmount());
                        item.setIconurl(listBeen.get(i).getIconurl());
                        items.add(item);
                    }
                    // Only the first page decides the empty state: zero items there hide the
                    // refresh layout and show llEmptyRebate, and an empty later page leaves the
                    // views as they are.
                    if (pageIndex == 1) {
                        rebateList.clear();
                        if (items.size()==0){
                            llEmptyRebate.setVisibility(View.VISIBLE);
                            smartRefreshRebate.setVisibility(View.GONE);
                        }else {
                            llEmptyRebate.setVisibility(View.GONE);
                            smartRefreshRebate.setVisibility(View.VISIBLE);
                        }
                    }
                    // A non-empty page ends load-more normally; an empty page tells the layout
                    // there is no more data, and this also happens when the first page is empty.
                    if (items.size() != 0) {
                        teamAdapter.addData(items);
                        smartRefreshRebate.finishLoadMore(0);
                    } else {
                        smartRefreshRebate.finishLoadMoreWithNoMoreData();
                    }
                    teamAdapter.notifyDataSetChanged();
                } else {
                    // When the success flag is false, the server's msg is shown and the list stays
                    // as it was.
                    ToastUtils.showShortToastText(getContext(), result.msg);
                }

            }

            @Override
            public void onAfter(ApiResponse<MemberList> result, Exception e) {
                // The refresh animation is ended here, but only while the view still exists.
                super.onAfter(result, e);
                if (smartRefreshRebate != null) {
                    smartRefreshRebate.finishRefresh(0);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception cause) {
                super.onError(call, response, cause);
                // Only load-more pages are rolled back; page 1 never drops below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (smartRefreshRebate != null) {
                    smartRefreshRebate.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }
}
