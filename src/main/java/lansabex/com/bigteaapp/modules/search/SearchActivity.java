/*
 * Search screen that keeps a local history of search terms in the records table and sends a chosen
 * term to the goods or shop result screens. initData reads the intent extras, finds the views that
 * are not bound by annotation, opens the database helper, shows the full history and then wires
 * the listeners. Each edit of the text filters the history list by substring through loadRecords.
 * Enter or the search button first stores a new trimmed term through hasRecord and saveRecord,
 * then starts SearchGoodsResultActivity. When the caller passed the flag "shop", the shop id read
 * at start is forwarded, and each path that leaves the screen finishes it and calls
 * removeForgetActivity.
 */
package lansabex.com.bigteaapp.modules.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.TeaApp;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.search.model.ShopSearchResult2;
import lansabex.com.bigteaapp.utils.TempDbHelper;
import lansabex.com.bigteaapp.widgets.Search_Listview;

import java.io.Serializable;
import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * Bound by SearchActivity_ViewBinding; every listener below reads the query text from here.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    private TextView tvClear;
    private TextView tvTip;
    private TextView searchButton;
    private ImageView moreIcon;
    private Search_Listview listView;
    private BaseAdapter resultAdapter;
    
    /**
     * Used as the context for intents, the cursor adapter and the database helper.
     */
    private Context activityContext = this;
    private TempDbHelper dbHelper;
    /**
     * Shared by saveRecord and clearRecords, each of which opens it and closes it again within the
     * call.
     */
    private SQLiteDatabase database;
    /**
     * Set only when EXTRA_FLAG is "shop"; otherwise it stays null and is never put into an
     * outgoing intent.
     */
    private String shopId;
    /**
     * Keys for the extras read from the incoming intent and written to the result screens; the
     * literals "extra_flag" and "extra_id" used below have the same values.
     */
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_FLAG = "extra_flag";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_SHOPID = "extra_shopid";
    @BindView(R.id.ll_search_shop)
    LinearLayout llSearchShop;
    @BindView(R.id.tv_search_shop)
    TextView tvSearchShop;
    @BindView(R.id.search_tv)
    TextView searchTv;

    /**
     * Sent to SearchShopResultActivity as the "extra_list" extra, cast to Serializable.
     */
    private List<ShopSearchResult2.ShopItem> shopList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        String name = getIntent().getStringExtra(EXTRA_NAME);

        // The null check comes before equals, so a missing flag leaves the screen in plain search
        // mode instead of throwing.
        if (getIntent().getStringExtra(EXTRA_FLAG) != null && getIntent().getStringExtra(EXTRA_FLAG).equals("shop")) {
            etSearch.setHint("搜本店");

            shopId = getIntent().getStringExtra(EXTRA_SHOPID);
        }


        initPage();
        // Must exist before the loadRecords call below, which reads through it.
        dbHelper = new TempDbHelper(activityContext);

        //1、默认从数据库中查询数据
        //默认表中无数据时
        loadRecords("");

        //1.1点击清空历史记录
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this.context);
                builder.setMessage("确定清空历史搜索吗？");

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing and then reloading with "" redraws the list from the now empty
                        // table.
                        clearRecords();
                        loadRecords("");
                    }
                });

                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
                
            }
        });

        //2、edittext监听模糊查询表中数据
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; both hold the same text at this point.
                String tempName = etSearch.getText().toString();
                Log.i("tempName", "afterTextChanged: --->>" + tempName);
                // The shop row echoes the current text, e.g. typing 绿茶 shows 搜索"绿茶"店铺.
                tvSearchShop.setText("搜索" + "\"" + tempName + "\"" + "店铺");
                //模糊搜索
                loadRecords(tempName);
            }
        });

        //3、listview监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row comes from item_search_adapter, whose text1 is filled from the name
                // column by the adapter.
                TextView textView = (TextView) view.findViewById(R.id.text1);
                String tempName = textView.getText().toString();
                //跳转列表页面
                Intent intent = new Intent();
                intent.setClass(activityContext, SearchGoodsResultActivity.class);
                intent.putExtra(EXTRA_NAME, tempName);
                // The flag is first set empty; in shop mode putExtra below replaces it with
                // "shop", since a second put under the same key overwrites the first.
                intent.putExtra("extra_flag", "");
                intent.putExtra("extra_flag_on_new", "");
                intent.putExtra("extra_id", "");

                if (getIntent().getStringExtra(EXTRA_FLAG) != null && getIntent().getStringExtra(EXTRA_FLAG).equals("shop")) {
                    intent.putExtra(EXTRA_FLAG, "shop");
                    intent.putExtra(EXTRA_SHOPID, shopId);
                }

                startActivity(intent);
                // Leaving closes the search screen, so returning from the results does not land
                // here again.
                SearchActivity.this.finish();
                TeaApp.getInstance().removeForgetActivity();
            }
        });

        //4、edittext监听
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one Enter press act once instead of on both the down
                // and the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    //query
                    //先判断数据库表中是否有该数据，没有则插入到数据库
                    if (!hasRecord(etSearch.getText().toString().trim()) && !TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        saveRecord(etSearch.getText().toString().trim());
                    }
                    // Unlike the search button, this path starts the result screen even when the
                    // text is empty.
                    String tempName = "" + etSearch.getText().toString();
                    //跳转列表页面
                    Intent intent = new Intent();
                    intent.setClass(activityContext, SearchGoodsResultActivity.class);
                    intent.putExtra(EXTRA_NAME, tempName);
                    intent.putExtra("extra_flag", "");
                    intent.putExtra("extra_flag_on_new", "");
                    intent.putExtra("extra_id", "");

                    if (getIntent().getStringExtra(EXTRA_FLAG) != null && getIntent().getStringExtra(EXTRA_FLAG).equals("shop")) {
                        intent.putExtra(EXTRA_FLAG, "shop");
                        intent.putExtra(EXTRA_SHOPID, shopId);
                    }
                    startActivity(intent);
                    SearchActivity.this.finish();
                    TeaApp.getInstance().removeForgetActivity();
                    // Returning true consumes the Enter key so the EditText does not also handle
                    // it; other keys fall through to false.
                    return true;
                }
                return false;
            }
        });

        //点击搜索按钮查询
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tempName = "" + etSearch.getText().toString();
                // This checks the untrimmed text, so "  " passes here, but it is not saved because
                // its trimmed form is empty.
                if (TextUtils.isEmpty(tempName)) {
                    Toast.makeText(activityContext, "请输入商铺或商品名！", Toast.LENGTH_SHORT).show();
                } else {
                    //query
                    //先判断数据库表中是否有该数据，没有则插入到数据库
                    if (!hasRecord(etSearch.getText().toString().trim()) && !TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        saveRecord(etSearch.getText().toString().trim());
                    }
                    //跳转列表页面
                    Intent intent = new Intent();
                    intent.setClass(activityContext, SearchGoodsResultActivity.class);
                    intent.putExtra(EXTRA_NAME, tempName);
                    intent.putExtra("extra_flag", "");
                    intent.putExtra("extra_flag_on_new", "");
                    intent.putExtra("extra_id", "");

                    if (getIntent().getStringExtra(EXTRA_FLAG) != null && getIntent().getStringExtra(EXTRA_FLAG).equals("shop")) {
                        intent.putExtra(EXTRA_FLAG, "shop");
                        intent.putExtra(EXTRA_SHOPID, shopId);
                    }
                    startActivity(intent);
                    SearchActivity.this.finish();
                    TeaApp.getInstance().removeForgetActivity();
                }
            }
        });
    }

    private void initPage() {
        tvClear = (TextView) findViewById(R.id.tv_clear);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        listView = (Search_Listview) findViewById(R.id.listView);
        // The same view is also bound by annotation as searchTv.
        searchButton = (TextView) findViewById(R.id.search_tv);
    }

    //保存历史记录
    private void saveRecord(String name) {
        database = dbHelper.getWritableDatabase();
        database.execSQL("insert into records(name) values(?)", new Object[]{name});
        database.close();
    }

    //加载历史记录列表,如果表中无值，显示空
    private void loadRecords(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The id is aliased to _id because SimpleCursorAdapter needs that column. Wrapping name in
        // % makes LIKE match substrings, so "" gives "%%" and returns every row, newest id first.
        // A % or _ typed by the user also acts as a wildcard.
        Cursor cursor = db.rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + name + "%"});
        // The previous adapter is kept so its cursor can be released after the list has moved to
        // the new one.
        SimpleCursorAdapter oldAdapter = (SimpleCursorAdapter) resultAdapter;
        resultAdapter = new SimpleCursorAdapter(activityContext, R.layout.item_search_adapter,
                cursor,
                new String[]{"name"},
                new int[]{R.id.text1},
                SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        listView.setAdapter(resultAdapter);
        if (oldAdapter != null) {
            // changeCursor(null) closes the old cursor; this runs only after setAdapter, so the
            // list is never left showing a closed cursor.
            oldAdapter.changeCursor(null);
        }
        resultAdapter.notifyDataSetChanged();
    }

    //判断表中是否有该数据
    private boolean hasRecord(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // An exact match on name; moveToNext is true when at least one row exists.
        Cursor cursor = db.rawQuery("select id as _id,name from records where name =?", new String[]{name});
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    //清空表记录
    private void clearRecords() {
        database = dbHelper.getWritableDatabase();
        database.execSQL("delete from records");
        database.close();
    }

    @OnClick(R.id.ll_search_shop)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_shop:
                Intent intent = new Intent(activityContext, SearchShopResultActivity.class);
                // The current text goes along as extra_name, untrimmed.
                intent.putExtra("extra_list", (Serializable) shopList);
                intent.putExtra("extra_name", etSearch.getText().toString());
                startActivity(intent);
                finish();
                TeaApp.getInstance().removeForgetActivity();
                break;
        }
    }

}
