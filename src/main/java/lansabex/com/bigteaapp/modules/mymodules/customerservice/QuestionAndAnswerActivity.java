/*
 * Shows a help answer: the help id from the "id" extra is posted to the help-detail endpoint, and
 * the returned title and content are rendered as HTML in a WebView. The request is sent from
 * initTitleBar; initData only sets the title and turns off the WebView cache. The page stays blank
 * until onSuccess runs.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice;

import android.webkit.WebSettings;
import android.webkit.WebView;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint.HelpDetail;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.utils.JsonParams;

public class QuestionAndAnswerActivity extends BaseActivity {
  @BindView(R.id.webView)
  WebView mWebView;

  /**
   * Read from the "id" extra and sent as help_id.
   */
  private String helpId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_question_and_answer;
  }

  @Override
  public void initData() {
    setTitle("查看解决方案");
    // Disables the cache, so each load fetches fresh from the network.
    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
  }

  @Override
  public void initTitleBar() {
    super.initTitleBar();
    setBackButton();

    // A missing extra leaves helpId null, and it is still sent.
    helpId = getIntent().getStringExtra("id");
    String params = new JsonParams.Builder()
        .addParam("help_id", helpId)
        .build().toJson();
    // The JSON goes out as the single form field "params".
    PostRequest postRequest = HttpClient.post("https://www.shop.example/teas/api/sys/help/detail")
        .params("params", params);
    postRequest.execute(new JsonCallback<ApiResponse<HelpDetail>>(context) {
      @Override
      public void onSuccess(ApiResponse<HelpDetail> result, Call call, Response response) {
        // Title and content are joined into one HTML string with no separator. The HTML is
        // loaded as-is, without URL decoding.
        mWebView.loadDataWithBaseURL(null, result.data.getTitle() + result.data.getContent(), "text/html", "UTF-8", null);
      }
    });
  }
}
