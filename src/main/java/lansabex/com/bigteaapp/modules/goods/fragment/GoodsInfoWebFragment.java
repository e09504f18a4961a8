/*
 * Shows a goods introduction in a WebView built in code. newInstance stores the text in the
 * fragment arguments, and onCreateView reads it back and loads it either as a page address or as
 * an HTML fragment.
 */
package lansabex.com.bigteaapp.modules.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 商品介绍：详情链接或详情HTML
 */
public class GoodsInfoWebFragment extends Fragment {

    /**
     * The detail string is kept in the arguments bundle under "detail", so the fragment gets it
     * back when it is recreated.
     */
    public static GoodsInfoWebFragment newInstance(String detail) {
        GoodsInfoWebFragment fragment = new GoodsInfoWebFragment();
        Bundle args = new Bundle();
        args.putString("detail", detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        String detail = getArguments().getString("detail");
        // A null or empty detail yields a blank WebView.
        if (TextUtils.isEmpty(detail)) {
            return webView;
        }
        // Any value that starts with "http", https included, is fetched as a URL. Anything else is
        // rendered as inline HTML with a null base URL.
        if (detail.startsWith("http")) {
            webView.loadUrl(detail);
        } else {
            webView.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
        }
        return webView;
    }
}
