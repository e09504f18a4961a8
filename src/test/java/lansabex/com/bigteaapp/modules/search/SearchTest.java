/*
 * Drives search entry, goods results, the filter screen with its category and brand pickers, brand
 * results and shop results, each against a local ApiServer. Screens started for result are not
 * launched by Robolectric itself. Tests therefore take the started intent, build that activity
 * themselves and hand its result back with receiveResult, pausing and resuming the caller around
 * that step. The filter screen reads SearchFilterHolder.filterData, a static that setUp nulls so
 * that each test loads filters afresh. Screens.sent is used to inspect what was posted to a given
 * path.
 */
package lansabex.com.bigteaapp.modules.search;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import apiserver.ApiServer;
import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.Screens;
import lansabex.com.bigteaapp.modules.search.adapter.SearchAdapter;
import lansabex.com.bigteaapp.modules.shop.ShopActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        Screens.loggedIn();
        // the home page stores is_new before any of these screens opens
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("is_new", "0").commit();
        SearchFilterHolder.filterData = null; // static: a new process starts without it
    }

    @After
    public void tearDown() {
        Screens.stop(server);
    }

    /**
     * The empty "extra_name" makes the search box start blank.
     */
    private SearchActivity openSearch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("extra_name", "");
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Types the keyword, taps search, and builds the result activity from the intent that
     * SearchActivity started. It waits until the recommendation request has gone out and a
     * recommended good is shown. The controller is returned so that callers can pause and resume
     * the activity around a filter round trip.
     */
    private ActivityController<SearchGoodsResultActivity> searchFor(String keyword) throws Exception {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.search_tv).performClick();
        ActivityController<SearchGoodsResultActivity> result = Robolectric.buildActivity(SearchGoodsResultActivity.class, shadowOf(search).getNextStartedActivity()).setup();
        Screens.waitFor(() -> Screens.sent(server, "/teas/api/goods/morepush") != null && Screens.texts(result.get().findViewById(android.R.id.content)).contains("安化黑茶千两茶"));
        return result;
    }

    @Test
    public void searchEntryKeepsTheHistoryAndOpensGoodsResults() throws Exception {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search)).setText("红茶");
        search.findViewById(R.id.search_tv).performClick();
        Intent goods = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchGoodsResultActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("红茶", goods.getStringExtra("extra_name"));
        // A plain keyword search passes an empty "extra_flag".
        assertEquals("", goods.getStringExtra("extra_flag"));
        // The search screen finishes itself once it has launched the results.
        assertTrue(search.isFinishing());

        // A fresh search screen should list the earlier keyword as its only history entry, and
        // tapping that entry searches for it again.
        SearchActivity again = openSearch();
        ListView history = again.findViewById(R.id.listView);
        assertEquals(1, history.getAdapter().getCount());
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("红茶", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        history.performItemClick(row, 0, 0);
        assertEquals("红茶", shadowOf(again).getNextStartedActivity().getStringExtra("extra_name"));

        SearchActivity third = openSearch();
        third.findViewById(R.id.tv_clear).performClick();
        // Confirms the clear dialog; idling the main looper lets the queued list refresh run
        // before the count is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) third.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        SearchActivity search = openSearch();
        // Tapping search with nothing typed should show a toast and start nothing.
        search.findViewById(R.id.search_tv).performClick();
        assertEquals("请输入商铺或商品名！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void anEmptyGoodsListStillMakesTheRecommendationFooter() {
        // A bare Activity hosts the adapter, and idling the looper lets layout run. Even with no
        // goods, the two-column SearchAdapter must still render the footer that holds the
        // recommendation list.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 2);
        list.setLayoutManager(grid);
        list.setAdapter(new SearchAdapter(activity, new ArrayList<>(), grid, list));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(list.findViewById(R.id.recycler_more_goods));
    }

    @Test
    public void goodsResultsShowTheFoundGoodsAndRecommendations() throws Exception {
        SearchGoodsResultActivity result = searchFor("红茶").get();
        String shown = Screens.texts(result.findViewById(android.R.id.content));
        // Both the found goods and the recommendation note must show, and the no-result message
        // must not.
        assertTrue(shown, shown.contains("正山小种红茶 250g") && shown.contains("抱歉，没找到更多商品了，为您推荐以下商品"));
        assertFalse(shown, shown.contains("亲，没有你要搜索的宝贝~"));
        assertTrue(Screens.sent(server, "/teas/api/goods/search"), Screens.sent(server, "/teas/api/goods/search").contains("\"search_words\":\"红茶\""));
        // The price sort header is expected to resend the search with is_price "1".
        result.findViewById(R.id.header_brand_shop_filter_price).performClick();
        Screens.waitFor(() -> Screens.sent(server, "/teas/api/goods/search").contains("\"is_price\":\"1\""));
        // The ad image opens shop "11".
        result.findViewById(R.id.img_ad_goods_list).performClick();
        assertEquals("11", shadowOf(result).getNextStartedActivity().getStringExtra("extra_shopid"));
    }

    @Test
    public void filterDrawerSendsTheCheckedChoicesToTheGoodsSearch() throws Exception {
        ActivityController<SearchGoodsResultActivity> controller = searchFor("红茶");
        SearchGoodsResultActivity result = controller.get();
        result.findViewById(R.id.header_brand_shop_filter_filtrate).performClick();
        // Retries until a start-for-result with request code 34 appears, which is the filter
        // screen.
        ShadowActivity.IntentForResult pop = Screens.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(result).getNextStartedActivityForResult();
            return next != null && next.requestCode == 34 ? next : null;
        });
        // Pausing here and resuming after the result matches the lifecycle the result screen would
        // go through while the filter screen was on top.
        controller.pause();
        SearchPopActivity filter = Robolectric.buildActivity(SearchPopActivity.class, pop.intent).setup().get();
        View root = filter.findViewById(android.R.id.content);
        assertTrue(Screens.texts(root), Screens.texts(root).contains("包装"));
        RecyclerView groups = filter.findViewById(R.id.filter_recycler);
        // The group at position 1 holds its own inner list of choice cells.
        RecyclerView cells = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.innerRecycler);
        // The returned text is discarded; the call is made only for its effect before the view
        // holders are looked up.
        Screens.texts(root);
        cells.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) filter.findViewById(R.id.max_price)).setText("50");
        filter.findViewById(R.id.filter_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(result).receiveResult(pop.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        controller.resume();
        // Waits for a search that carries "5_51", the value the checked cell is expected to add.
        String sentNow = Screens.waitFor(() -> { String s = Screens.sent(server, "/teas/api/goods/search"); return s.contains("5_51") ? s : null; });
        assertTrue(sentNow, sentNow.contains("\"price\":\"0,50\""));
    }

    @Test
    public void resetReloadsTheFiltersWithoutTheChecks() throws Exception {
        SearchGoodsResultActivity result = searchFor("红茶").get();
        result.findViewById(R.id.header_brand_shop_filter_filtrate).performClick();
        // Waits for the filters to load into the static holder, then checks a brand directly in
        // it, so the filter screen should open with that brand named.
        Screens.waitFor(() -> SearchFilterHolder.filterData);
        SearchFilterHolder.filterData.getBrands().get(0).setChecked(true);
        SearchPopActivity filter = Robolectric.buildActivity(SearchPopActivity.class, shadowOf(result).getNextStartedActivityForResult().intent).setup().get();
        Screens.texts(filter.findViewById(android.R.id.content));
        assertEquals("武夷星", ((TextView) filter.findViewById(R.id.more_grands)).getText().toString());
        // Reset is expected to fetch the filters again with a GET, after which the brand line
        // should be empty.
        filter.findViewById(R.id.filter_reset).performClick();
        Screens.waitFor(() -> server.requests.contains("GET /teas/api/sys/filters "));
        Screens.waitFor(() -> Screens.texts(filter.findViewById(android.R.id.content)).length() > 0
                && "".contentEquals(((TextView) filter.findViewById(R.id.more_grands)).getText()));
    }

    @Test
    public void allCategoriesAndAllBrandsReturnTheChoiceToTheDrawer() throws Exception {
        ActivityController<SearchGoodsResultActivity> controller = searchFor("红茶");
        SearchGoodsResultActivity result = controller.get();
        result.findViewById(R.id.header_brand_shop_filter_filtrate).performClick();
        ShadowActivity.IntentForResult pop = Screens.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(result).getNextStartedActivityForResult();
            return next != null && next.requestCode == 34 ? next : null;
        });
        controller.pause();
        SearchPopActivity filter = Robolectric.buildActivity(SearchPopActivity.class, pop.intent).setup().get();
        Screens.texts(filter.findViewById(android.R.id.content));

        filter.findViewById(R.id.search_all_category).performClick();
        ShadowActivity.IntentForResult cat = shadowOf(filter).getNextStartedActivityForResult();
        // The all-categories screen uses request code 18.
        assertEquals(18, cat.requestCode);
        SearchAllCategoryActivity categories = Robolectric.buildActivity(SearchAllCategoryActivity.class, cat.intent).setup().get();
        RecyclerView list = categories.findViewById(R.id.category_recycler);
        Screens.texts(list);
        // Taps the parents at positions 0 and 1, calling Screens.texts in between so that the list
        // is laid out again after the first tap.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parent_name).performClick();
        Screens.texts(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parent_name).performClick();
        categories.findViewById(R.id.title_right_textview).performClick();
        // The result goes back with null data, so the category line must be filled from state the
        // category screen left behind, not from an intent.
        shadowOf(filter).receiveResult(cat.intent, shadowOf(categories).getResultCode(), null);
        assertEquals("正山小种", ((TextView) filter.findViewById(R.id.more_category)).getText().toString());
        RecyclerView groups = filter.findViewById(R.id.filter_recycler);
        Screens.texts(groups);
        RecyclerView cells = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.innerRecycler);
        cells.findViewHolderForAdapterPosition(0).itemView.performClick();

        filter.findViewById(R.id.search_all_brands).performClick();
        ShadowActivity.IntentForResult brand = shadowOf(filter).getNextStartedActivityForResult();
        // The all-brands screen uses request code 19, and its title button shows the confirm
        // label.
        assertEquals(19, brand.requestCode);
        SearchAllBrandsActivity brands = Robolectric.buildActivity(SearchAllBrandsActivity.class, brand.intent).setup().get();
        RecyclerView brandList = brands.findViewById(R.id.category_recycler);
        Screens.texts(brandList);
        brandList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parent_name).performClick();
        assertEquals("确定", ((TextView) brands.findViewById(R.id.title_right_textview)).getText().toString());
        brands.findViewById(R.id.title_right_textview).performClick();
        shadowOf(filter).receiveResult(brand.intent, shadowOf(brands).getResultCode(), null);
        Screens.texts(groups);
        assertEquals("武夷星", ((TextView) filter.findViewById(R.id.more_grands)).getText().toString());

        filter.findViewById(R.id.filter_confirm).performClick();
        Intent chosen = shadowOf(filter).getResultIntent();
        lansabex.com.bigteaapp.modules.search.model.FilterRequest request = (lansabex.com.bigteaapp.modules.search.model.FilterRequest) chosen.getSerializableExtra("filter");
        // The confirmed FilterRequest under "filter" should hold category "12" and brand "31".
        assertEquals("12", request.getCates());
        assertEquals("31", request.getBrands());
        shadowOf(result).receiveResult(pop.intent, Activity.RESULT_OK, chosen);
        controller.resume();
        // The search that follows must still include the checked cell's "5_51".
        Screens.waitFor(() -> Screens.sent(server, "/teas/api/goods/search").contains("5_51"));
    }

    @Test
    public void brandResultsShowTheBrandShopAndOpenIt() throws Exception {
        // Opens brand results directly for brand id "31". The page should show the brand's shop
        // header with its counts and the goods, and the request should carry brand_id "31".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchBrandResultActivity.class).putExtra("extra_name", "武夷星").putExtra("extra_id", "31");
        SearchBrandResultActivity brand = Robolectric.buildActivity(SearchBrandResultActivity.class, intent).setup().get();
        View root = brand.findViewById(android.R.id.content);
        String shown = Screens.waitFor(() -> { String t = Screens.texts(root); return t.contains("商品总数:8") && t.contains("安化黑茶千两茶") ? t : null; });
        assertTrue(shown, shown.contains("武夷茶庄") && shown.contains("关注人数:25") && shown.contains("正山小种红茶 250g"));
        assertTrue(Screens.sent(server, "/teas/api/goods/search").contains("\"brand_id\":\"31\""));
        brand.findViewById(R.id.header_brand_shop_filter_price).performClick();
        Screens.waitFor(() -> Screens.sent(server, "/teas/api/goods/search").contains("\"is_price\":\"1\""));
        // The shop header opens ShopActivity for shop "11".
        brand.findViewById(R.id.header_brand_shop).performClick();
        Intent shop = shadowOf(brand).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("11", shop.getStringExtra("extra_shopid"));
    }

    @Test
    public void shopResultsListTheFoundShopsAndOpenOne() throws Exception {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search)).setText("武夷");
        // Typing updates the shop-search row's label live with the keyword.
        assertEquals("搜索\"武夷\"店铺", ((TextView) search.findViewById(R.id.tv_search_shop)).getText().toString());
        search.findViewById(R.id.ll_search_shop).performClick();
        SearchShopResultActivity shops = Screens.openNext(search);
        RecyclerView list = shops.findViewById(R.id.recycler_shop_result);
        String shown = Screens.waitFor(() -> { String t = Screens.texts(list); return t.contains("武夷茶庄") ? t : null; });
        assertTrue(shown, shown.contains("关注人数:25"));
        assertTrue(Screens.sent(server, "/teas/api/shop/search").contains("\"search_words\":\"武夷\""));
        // Tapping the first found shop opens shop "11".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("11", shadowOf(shops).getNextStartedActivity().getStringExtra("extra_shopid"));
    }
}
