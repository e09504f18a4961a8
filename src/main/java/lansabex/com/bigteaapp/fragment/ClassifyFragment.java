/*
 * Shows the catalogue screen: a left list of first-level categories and a three-column grid on the
 * right, under a header image and title. The grid holds either brand logos or the sub-categories
 * of the chosen category. loadCategories shows the cached category list, then fetches a fresh one,
 * caches it and shows it again. Each showCategories call then loads brands or the sub-categories
 * of the second entry. A tap on a left row sets selectedTab, redraws the list and loads brands for
 * row 0 or sub-categories otherwise, and each response swaps a new adapter into the grid. Grid
 * taps lead to brand or goods search, and the header bar opens the QR scanner, messages or search.
 */
package lansabex.com.bigteaapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.beans.BrandList;
import lansabex.com.bigteaapp.beans.ClassFirstLevel;
import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.chat.ConversationListActivity;
import lansabex.com.bigteaapp.modules.goods.GoodsDetailActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.search.SearchActivity;
import lansabex.com.bigteaapp.modules.search.SearchBrandResultActivity;
import lansabex.com.bigteaapp.modules.search.SearchGoodsResultActivity;
import lansabex.com.bigteaapp.modules.search.model.FilterRequest;
import lansabex.com.bigteaapp.modules.search.model.ShopSearchResult;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.StatusBarUtils;
import lansabex.com.bigteaapp.utils.ClickUtils;
import lansabex.com.bigteaapp.utils.DensityUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserUtils;
import lansabex.com.bigteaapp.zxing.activity.CaptureActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类页
 */
public class ClassifyFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.xrv_classify) XRecyclerView xrvClassify;
    @BindView(R.id.head_img_scan) ImageView headImgScan;
    @BindView(R.id.head_img_message) ImageView headImgMessage;
    @BindView(R.id.rl_search_bar) RelativeLayout rlSearchBar;
    @BindView(R.id.tv) TextView tv;
    @BindView(R.id.head_ll) LinearLayout headLl;
    private View rootView;
    /**
     * Static, so all instances share these header views; each onActivityCreated rebinds them to
     * its own new header, and FirstLevelAdapter writes the selected row's name into headName.
     */
    private static ImageView headImage;
    private static TextView headName;
    private ListView listView;
    /**
     * Static list read directly by FirstLevelAdapter; showCategories refills it in place, so the
     * adapter only needs a notify to see new data.
     */
    private static List<ClassFirstLevel.CategoryBean> categories = new ArrayList<>();
    private FirstLevelAdapter firstLevelAdapter;
    private SecondAdapter secondLevelAdapter;
    private BrandAdapter brandAdapter;
    private ImageLoader imageLoader = new ImageLoader();
    private TextView emptyView;
    /**
     * Request code for the camera permission request, matched again in onRequestPermissionsResult.
     */
    private int cameraRequestCode = 0;
    /**
     * Each new SecondAdapter gets this same list object, so clearing it in
     * loadSecondLevelCategories also empties the data of the adapter currently shown.
     */
    private List<ClassFirstLevel.CategoryBean> secondLevelList = new ArrayList<>();
    /**
     * Parent id of the latest sub-category request, null once the brands are asked for. Responses
     * for any other parent are dropped.
     */
    private String latestParentId;
    private List<BrandList> brandList = new ArrayList<>();
    /**
     * Position in categories of the highlighted left row; FirstLevelAdapter compares each position
     * with it, so a change only shows after the adapter is notified.
     */
    private int selectedTab = 0;
    //红茶id
    private String redTeaId;
    //绿茶id
    private String greenTeaId;
    //乌龙茶id
    private String oolongTeaId;
    //白茶id
    private String whiteTeaId;
    //黑茶id
    private String blackTeaId;

    /**
     * Takes no arguments; the bundle is attached empty.
     */
    public static ClassifyFragment newInstance() {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActionReceived(Context context, Intent intent) {
        super.onActionReceived(context, intent);
        String action = intent.getAction();
        if (Objects.equals(action, "com.dachasi.app.query.ureadmessage")) {
            String num = intent.getStringExtra("num");
            if (rootView != null) {
                // The unread count arrives as a string extra; a value above 0 shows the dot on the
                // message icon, and 0 or less hides it.
                if (Integer.parseInt(num) > 0) {
                    rootView.findViewById(R.id.head_img_message_dot).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.head_img_message_dot).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_classify, null);
        // Must run before any @BindView field such as tv or headImgScan is used below.
        ButterKnife.bind(this, rootView);
        listView = (ListView) rootView.findViewById(R.id.classify_listview);
        emptyView = (TextView) rootView.findViewById(R.id.classify_empty);
        headImgScan.setOnClickListener(this);
        //获取状态栏高度
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        // On Lollipop and later, the tv spacer gets the status bar's height so the header sits
        // below it. On older versions the spacer is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            // Only vivo devices up to Android M get the transparent_status background on the
            // spacer.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && Build.MANUFACTURER.contains("vivo")) {
                tv.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent_status));
            }
        } else {
            tv.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headImgScan.setImageResource(R.mipmap.icon_scan_grey);
        headImgMessage.setImageResource(R.mipmap.icon_message_grey);
        headImgMessage.setOnClickListener(this);
        rlSearchBar.setBackground(getResources().getDrawable(R.drawable.et_grey_search_style));
        //初始化左侧一级分类ListView
        firstLevelAdapter = new FirstLevelAdapter(getActivity());
        listView.setAdapter(firstLevelAdapter);
        //初始化右侧RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        xrvClassify.setLayoutManager(layoutManager);
        xrvClassify.setLoadingMoreEnabled(false);
        xrvClassify.setPullRefreshEnabled(false);
        // The header is inflated against the content view with attachToRoot false, so its layout
        // params resolve without attaching it; XRecyclerView then hosts it as a header row.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.classify_head, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        headImage = (ImageView) view.findViewById(R.id.image_head_classify);
        headName = (TextView) view.findViewById(R.id.tv_head_name);
        xrvClassify.addHeaderView(view);
        xrvClassify.setEmptyView(emptyView);
        rlSearchBar.setOnClickListener(this);
        loadCategories();
        // Row 0 is handled as the brand list and any other row by its category id, matching the
        // check in showCategories on the first entry's name.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before notifying, so the redraw highlights the tapped row and updates
                // headName.
                selectedTab = position;
                firstLevelAdapter.notifyDataSetChanged();
                if (position == 0) {
                    loadBrands();
                } else {
                    loadSecondLevelCategories(categories.get(position).getCategory_id());
                }
            }
        });
    }

    /**
     * Fetches the brand list and puts a new BrandAdapter into the grid with the ad picture in the
     * header. Nulling latestParentId first makes any sub-category response still in flight get
     * dropped, so it cannot replace the brands.
     */
    private void loadBrands() {
        latestParentId = null;
        HttpClient.get("https://www.shop.example/teas/api/goods/brand/list")
                .execute(new JsonCallback<ApiResponse<BrandList>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponse<BrandList> responseData, Call call, Response response) {
                        // Any code other than 200 only shows the server message; the grid keeps
                        // its current adapter.
                        if (responseData.code == 200) {
                            final List<BrandList.BrandBean> brands = responseData.data.getBrand();
                            // The adapter keeps the brands list from this response, which the
                            // click listener below indexes too.
                            brandAdapter = new BrandAdapter(getContext(), brands, xrvClassify);
                            xrvClassify.setAdapter(brandAdapter);
                            //顶部广告图
                            ImageLoader.loadImage(getContext(), responseData.data.getAd_pic(), headImage, R.mipmap.pic_default_no_match);
                            brandAdapter.setOnItemBrandClickedListener(new BrandAdapter.OnBrandClickedListener() {
                                @Override
                                public void onBrandClicked(int position) {
                                    // The clicked position counts two rows ahead of the brands, so
                                    // a reported position 2 reads brands.get(0).
                                    String brand_name = brands.get(position - 2).getBrand_name(); //点击事件position - 2
                                    String brand_id = brands.get(position - 2).getBrand_id();
                                    startBrandSearch(brand_name, brand_id);
                                }
                            });

                        } else {
                            ToastUtils.showShortToastText(getContext(), responseData.msg);
                        }
                    }
                });
    }

    /**
     * Runs a goods search by brand name and id, then opens a page based on the result. If the
     * brand has a shop, the brand results page opens; if not, the goods results page opens in
     * brand mode.
     */
    private void startBrandSearch(final String name, final String brandId) {
        JsonParams.Builder mapping = new JsonParams.Builder();
        String json = null;
        try {
            // Asks for page 1 with 10 results, is_salecnt "1" and the other two flags "0". filters
            // is a default FilterRequest turned into a JSONObject through Gson, so it nests as an
            // object and not as a quoted string.
            json = mapping.addParam("page_index", "1").addParam("page_size", "10").
                    addParam("is_salecnt", "1").addParam("is_price", "0").addParam("is_new", "0").
                    addParam("search_words", name).addParam("brand_id", brandId).addParam("filters", new JSONObject(new Gson().toJson(new FilterRequest()))).build().toJson();
        } catch (JSONException e) {
            // On JSONException json stays null and the post below still goes out with that null
            // value.
            e.printStackTrace();
        }
        HttpClient.post("https://www.shop.example/teas/api/goods/search", true).params("params", json).execute(new JsonCallback<ApiResponse<ShopSearchResult>>(getActivity()) {
            @Override
            public void onSuccess(ApiResponse<ShopSearchResult> responseData, Call call, Response response) {
                if (responseData.isSuccess()) {
                    // A null shop name in brand_shop leads to the goods results with the "noNew"
                    // and "brand" flags. Any other name opens the brand results with only name and
                    // id.
                    if (responseData.data.getBrand_shop().getShop_name() == null) {
                        //当shopname返回值为null时，进入商品跳转页
                        Intent intent = new Intent(getActivity(), SearchGoodsResultActivity.class);
                        intent.putExtra("extra_name", name);
                        intent.putExtra("extra_id", brandId);
                        intent.putExtra("extra_flag_on_new", "noNew");
                        intent.putExtra("extra_flag", "brand");
                        startActivity(intent);
                    } else {
                        //当shopname返回值为不为null时，进入品牌跳转页
                        Intent intent = new Intent(getActivity(), SearchBrandResultActivity.class);
                        intent.putExtra("extra_name", name);
                        intent.putExtra("extra_id", brandId);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShortToastText(getContext(), responseData.msg);
                }
            }
        });

    }

    /**
     * 加载商品一级分类
     */
    private void loadCategories() {
        //缓存中Json解析获取数据
        SharedPreferences sp = getContext().getSharedPreferences("classify", Context.MODE_PRIVATE);
        // Reads the category list cached as JSON by the success branch below, under the same
        // preference file and key.
        String classifyList = sp.getString("classifyList", "");
        List<ClassFirstLevel.CategoryBean> categories = new Gson().fromJson(classifyList, new TypeToken<List<ClassFirstLevel.CategoryBean>>() {
        }.getType());
        // With nothing usable cached the parse gives null and the cached display is skipped.
        // Otherwise showCategories runs twice, once now and once after the network reply, and each
        // run starts its own brand or sub-category load.
        if (categories != null)
            showCategories(categories);
        //网络请求获取最新数据
        HttpClient.post("https://www.shop.example/teas/api/goods/category/list", true).
                execute(new JsonCallback<ApiResponse<ClassFirstLevel>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponse<ClassFirstLevel> responseData, Call call, Response response) {
                        if (responseData.code == 200) {
                            //网络数据解析完成
                            List<ClassFirstLevel.CategoryBean> categories = responseData.data.getCategory();
                            //存缓存
                            SharedPreferences sp = getContext().getSharedPreferences("classify", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("classifyList", new Gson().toJson(categories));
                            // commit writes synchronously, so the cache is updated before
                            // showCategories runs.
                            editor.commit();
                            showCategories(categories);
                        } else {
                            ToastUtils.showShortToastText(getContext(), responseData.msg);
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<ClassFirstLevel> responseData, Exception exception) {
                        super.onAfter(responseData, exception);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Replaces the shared categories with the given list and records the ids of five categories by
     * matching their exact names, for setSelectedTab. It then loads the right-hand grid: brands
     * when the first entry is the brand ranking, or else the sub-categories of the entry at index
     * 1. An empty list clears the left data without notifying the adapter or loading the grid.
     */
    private void showCategories(List<ClassFirstLevel.CategoryBean> categories) {
        // The parameter shadows the static field, so this.categories is needed to reach the shared
        // list.
        if (this.categories.size() > 0) {
            this.categories.clear();
        }
        if (categories.size() != 0) {
            this.categories.addAll(categories);
            firstLevelAdapter.notifyDataSetChanged();
            // Index 1 is the default category because index 0 is expected to be the brand ranking
            // entry, which has no sub-categories.
            ClassFirstLevel.CategoryBean loadedCategories = this.categories.get(1);
            //获取第一个有效分类的id
            String loadedCategoriesId = null;
            // Later entries with the same name overwrite earlier ids; names that match none of the
            // five leave the ids as they were.
            for (int i = 0; i < this.categories.size(); i++) {
                if (this.categories.get(i).getCatname().equals("红茶")) {
                    redTeaId = this.categories.get(i).getCategory_id();
                } else if (this.categories.get(i).getCatname().equals("绿茶")) {
                    greenTeaId = this.categories.get(i).getCategory_id();
                } else if (this.categories.get(i).getCatname().equals("乌龙茶")) {
                    oolongTeaId = this.categories.get(i).getCategory_id();
                } else if (this.categories.get(i).getCatname().equals("白茶")) {
                    whiteTeaId = this.categories.get(i).getCategory_id();
                } else if (this.categories.get(i).getCatname().equals("黑茶")) {
                    blackTeaId = this.categories.get(i).getCategory_id();
                }
            }
            // This name check pairs with the row-0 rule in the list's click listener.
            if (this.categories.get(0).getCatname().equals("品牌排行")) {
                //品牌
                loadBrands();
            } else {
                //第一个有效分类显示
                if (loadedCategories != null) {
                    loadedCategoriesId = loadedCategories.getCategory_id();
                    loadSecondLevelCategories(loadedCategoriesId);
                }
            }
        }
    }

    /**
     * 加载商品二级分类
     *
     * @param parentId 父分类id
     */
    private void loadSecondLevelCategories(String parentId) {
        // Clearing here, before the request, means the grid's current SecondAdapter, which holds
        // this same list, loses its data until a matching response refills it.
        if (secondLevelList.size() > 0) {
            secondLevelList.clear();
        }
        // Recording the id before the request lets responses for older parents be told apart in
        // requestSecondLevelCategories.
        latestParentId = parentId;
        JsonParams.Builder mapping = new JsonParams.Builder();
        // The request body is a JSON object with the single key parent_id, sent as the "params"
        // form value.
        String json = mapping.addParam("parent_id", parentId).build().toJson();
        requestSecondLevelCategories(json, parentId);
    }

    /**
     * Posts the sub-category request and, on a current 200 response, fills secondLevelList and
     * swaps a new SecondAdapter into the grid. The header image is updated from the same response.
     */
    private void requestSecondLevelCategories(String json, final String parentId) {
        HttpClient.post("https://www.shop.example/teas/api/goods/category/list", true).params("params", json)
                .execute(new JsonCallback<ApiResponse<ClassFirstLevel>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponse<ClassFirstLevel> responseData, Call call, Response response) {
                        // Example: tapping one category and then another before the first reply
                        // arrives sets latestParentId to the second id, so the first reply fails
                        // this check and is ignored. A brand request nulls latestParentId, which
                        // drops every pending reply.
                        if (!Objects.equals(parentId, latestParentId)) {
                            return;
                        }
                        if (responseData.code == 200) {
                            secondLevelList.addAll(responseData.data.getCategory());
                            // A new adapter is built on every accepted response and replaces
                            // whatever the grid showed, including a BrandAdapter.
                            secondLevelAdapter = new SecondAdapter(getActivity(), secondLevelList, xrvClassify);
                            xrvClassify.setAdapter(secondLevelAdapter);
                            //顶部广告图
                            ImageLoader.loadImage(getContext(), responseData.data.getAd_pic(), headImage, R.mipmap.pic_default_no_match);
                            secondLevelAdapter.notifyDataSetChanged();
                            secondLevelAdapter.setOnItemClickedListener(new SecondAdapter.OnItemClickedListener() {
                                @Override
                                public void onItemClicked(int position) {
                                    //进入商品搜索，position含列表头部，需减2
                                    Intent intent = new Intent(getActivity(), SearchGoodsResultActivity.class);
                                    // The position counts two header rows, so a reported position
                                    // 2 is the first sub-category, secondLevelList.get(0).
                                    intent.putExtra("extra_name", secondLevelList.get(position - 2).getCatname());
                                    intent.putExtra("extra_id", secondLevelList.get(position - 2).getCategory_id());
                                    intent.putExtra("extra_flag_on_new", "noNew");
                                    intent.putExtra("extra_flag", "");
                                    // Sends the parentId captured by this request, which the check
                                    // above has matched to latestParentId.
                                    intent.putExtra("extra_parent_id", parentId);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            ToastUtils.showShortToastText(getContext(), responseData.msg);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.head_img_scan:
                // The tap is dropped while ClickUtils.isFastClick reports a repeat click, so the
                // scanner is not opened twice.
                if (!ClickUtils.isFastClick()) {
                    intent = new Intent();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From Android M on, a missing camera permission leads to a request, and
                        // the scanner is then opened from onRequestPermissionsResult once granted.
                        // Below M it opens directly because permissions are granted at install.
                        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            //请求权限
                            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, cameraRequestCode);
                        } else {
                            intent.setClass(getContext(), CaptureActivity.class);
                            //启动扫码页
                            startActivityForResult(intent, 0);
                        }
                    } else {
                        intent.setClass(getContext(), CaptureActivity.class);
                        //启动扫码页
                        startActivityForResult(intent, 0);
                    }
                }
                break;
            case R.id.head_img_message:
                // Messages need a signed-in user; anyone else is sent to the login screen.
                if (UserUtils.isLoggedIn(getContext()))
                    startActivity(new Intent(getActivity(), ConversationListActivity.class));
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.rl_search_bar:
                //跳转搜索页
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("extra_name", ""));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled; other codes fall through after the super call.
        if (requestCode == cameraRequestCode) {
            // An empty grantResults, as when the request dialog is interrupted, counts as a denial
            // and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setClass(getContext(), CaptureActivity.class);
                //启动扫码页
                startActivityForResult(intent, 0);
            } else {
                Toast.makeText(getContext(), "请授予相机权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 goes on; any other code returns before the request code is read.
        if (resultCode != 0) {
            return;
        }
        switch (requestCode) {
            // Request code 0 is the one both scanner launches use.
            case 0:
                if (data != null) {
                    String stringExtra = data.getStringExtra("result");
                    Intent intent = new Intent();
                    // A 16-character result splits into a one-character type and a 15-character
                    // id. A leading "2" opens goods detail and a leading "1" opens a shop, each
                    // given substring(1, 16). Any other length or prefix shows the no-response
                    // toast.
                    if (stringExtra.length() == 16 && stringExtra.substring(0, 1).equals("2")) {
                        //跳商品详情
                        intent.setClass(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra(GoodsDetailActivity.extraGoodsId, stringExtra.substring(1, 16));
                        getActivity().startActivity(intent);
                    } else if (stringExtra.length() == 16 && stringExtra.substring(0, 1).equals("1")) {
                        //跳店铺
                        intent.setClass(getActivity(), ShopActivity.class);
                        intent.putExtra("extra_shopid", stringExtra.substring(1, 16));
                        getActivity().startActivity(intent);
                    } else {
                        //无响应
                        Toast.makeText(getActivity(), R.string.qrcode_noresponse, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * 按序号切换到对应的一级分类
     */
    public void setSelectedTab(int status) {
        // The tea ids come from the last showCategories run, so values 1 to 5 load whatever id it
        // found for that name. Any other value only moves the highlight.
        selectedTab = status;
        if (status == 1) {
            loadSecondLevelCategories(redTeaId);
        } else if (status == 2) {
            loadSecondLevelCategories(greenTeaId);
        } else if (status == 3) {
            loadSecondLevelCategories(oolongTeaId);
        } else if (status == 4) {
            loadSecondLevelCategories(whiteTeaId);
        } else if (status == 5) {
            loadSecondLevelCategories(blackTeaId);
        }
        if (null != firstLevelAdapter) {
            firstLevelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner, not static, because it reads the outer categories, selectedTab, headName and
     * resources. Each item is the category at that position, and the position is its id.
     */
    public final class FirstLevelAdapter extends BaseAdapter {
        private Context context;

        public FirstLevelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FirstLevelViewHolder holder = null;
            // A row is inflated only when no recycled view is given; the holder kept in the tag
            // saves the findViewById calls on reuse.
            if (convertView == null) {
                holder = new FirstLevelViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_first, null);
                holder.nameView = (CheckedTextView) convertView.findViewById(R.id.item_classify_first_name);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.item_ll_classify);
                holder.selectIcon = (ImageView) convertView.findViewById(R.id.item_classify_first_select);
                convertView.setTag(holder);
            } else {
                holder = (FirstLevelViewHolder) convertView.getTag();
            }
            //控制宽高
            LinearLayout.LayoutParams paramsLayout = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
            paramsLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
            paramsLayout.height = 150;
            holder.layout.setLayoutParams(paramsLayout);
            holder.nameView.setPadding(10, 10, 10, 10);
            // Apart from styling, the selected row writes its name into the grid header, so the
            // header title follows whichever row is bound as selected.
            if (position == selectedTab) {
                headName.setText(categories.get(position).getCatname());
                holder.nameView.setBackgroundColor(getResources().getColor(R.color.white));
                holder.nameView.setTextColor(getResources().getColor(R.color.black));
                holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setBackgroundColor(getResources().getColor(R.color.white));
                holder.nameView.setTextColor(getResources().getColor(R.color.classify_color));
                holder.nameView.setTypeface(Typeface.DEFAULT);
                holder.selectIcon.setVisibility(View.INVISIBLE);
            }
            holder.nameView.setText(categories.get(position).getCatname());
            return convertView;
        }

        /**
         * 防止重复创建view
         */
        class FirstLevelViewHolder {
            CheckedTextView nameView;
            LinearLayout layout;
            ImageView selectIcon;
        }
    }

    /**
     * Sub-category grid adapter. It keeps the list reference it is given, and taps report the
     * RecyclerView's adapter position to the listener set after construction.
     */
    static class SecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ClassFirstLevel.CategoryBean> categories;
        private Context context;
        private RecyclerView recyclerView;
        private ImageLoader imageLoader = new ImageLoader();

        public SecondAdapter(Context context, List<ClassFirstLevel.CategoryBean> categories, RecyclerView recyclerView) {
            this.context = context;
            this.categories = categories;
            this.recyclerView = recyclerView;
        }

        //点击监听接口
        public interface OnItemClickedListener {
            void onItemClicked(int position);
        }

        //点击监听
        private OnItemClickedListener clickListener = null;

        /**
         * The fragment sets this right after creating the adapter; onClick calls the listener
         * without a null check.
         */
        public void setOnItemClickedListener(OnItemClickedListener listener) {
            this.clickListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_second, parent, false);
            return new SecondViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only SecondViewHolder rows are bound, and that is the only holder type
            // onCreateViewHolder makes.
            if (holder instanceof SecondViewHolder) {
                SecondViewHolder viewHolder = (SecondViewHolder) holder;
                viewHolder.itemClassifyName.setText(categories.get(position).getCatname());
                // Shows pic_default_goods when the logo cannot be loaded.
                imageLoader.loadImage(context, categories.get(position).getLogo(), viewHolder.itemClassifyLogo, R.mipmap.pic_default_goods);
            }
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        /**
         * Registers itself as the row's click listener so taps reach the adapter's
         * OnItemClickedListener.
         */
        class SecondViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.item_ll_second) LinearLayout itemLlSecond;
            @BindView(R.id.item_classify_logo) ImageView itemClassifyLogo;
            @BindView(R.id.item_classify_name) TextView itemClassifyName;

            SecondViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // This position includes the rows placed before the items, which is why the
                // fragment's listener subtracts 2.
                int position = recyclerView.getChildAdapterPosition(v);
                clickListener.onItemClicked(position);
            }
        }
    }

    /**
     * Brand logo grid adapter; the constructor's categories argument is the brand list, and taps
     * report the adapter position to the listener set by loadBrands.
     */
    static class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<BrandList.BrandBean> brands;
        private Context context;
        private RecyclerView recyclerView;

        public BrandAdapter(Context context, List<BrandList.BrandBean> categories, RecyclerView recyclerView) {
            this.context = context;
            this.brands = categories;
            this.recyclerView = recyclerView;
        }

        //点击监听接口
        public interface OnBrandClickedListener {
            void onBrandClicked(int position);
        }

        //点击监听
        private OnBrandClickedListener clickListener = null;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_brand_classify, parent, false);
            return new ViewHolder(convertView);
        }

        public void setOnItemBrandClickedListener(OnBrandClickedListener listener) {
            this.clickListener = listener;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Square image side = (getScreenWidth(context) - 108 dp in px) / 3. For example, a
                // 1080 px screen and 324 px for 108 dp gives 252 px.
                LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams((com.wuhenzhizao.sku.utils.ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 108.0F)) / 3, (com.wuhenzhizao.sku.utils.ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 108.0F)) / 3);
                viewHolder.itemImageBrand.setLayoutParams(paramsLayout);
                // Glide loads the logo center-cropped into the square, with pic_default_goods
                // shown if loading fails.
                com.bumptech.glide.Glide.with(context).load(brands.get(position).getLogo()).error(R.mipmap.pic_default_goods).centerCrop().into(viewHolder.itemImageBrand);
            }
        }

        @Override
        public int getItemCount() {
            return brands.size();
        }

        /**
         * Registers itself as the row's click listener so taps reach the adapter's
         * OnBrandClickedListener.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.item_image_brand) ImageView itemImageBrand;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // As in SecondAdapter, the position counts the header rows, and the fragment's
                // listener subtracts 2.
                int position = recyclerView.getChildAdapterPosition(v);
                clickListener.onBrandClicked(position);
            }
        }
    }
}
