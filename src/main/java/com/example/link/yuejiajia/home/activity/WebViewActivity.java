/*
 * Shows the shop page in a WebView that is built in code and placed into a container from the
 * layout. A progress dialog stays up from the start of the load until the page finishes loading,
 * and the title-bar back button closes the screen.
 */
package com.example.link.yuejiajia.home.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseActivity;

import me.jessyan.autosize.AutoSize;

/**
 * 商城界面（网页）
 */
public class WebViewActivity extends BaseActivity {

    private static final String SHOP_URL = "http://m.shop.example/";
    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.webview_container)
    FrameLayout mWebviewContainer;
    private WebView webView;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Re-applies AutoSize's global density conversion before every view this activity
        // inflates, so layout sizes follow AutoSize's scaling.
        AutoSize.autoConvertDensityOfGlobal(this);
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        mTitleTitle.setText("商城");
        // Built here and added to the container only after its settings and client are in place.
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lay the page out at its own viewport width and then
        // zoom it out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
            }
        });
        mWebviewContainer.addView(webView);
        // Shown after the client is set, so onPageFinished is the one place that dismisses it.
        showProgressDialog();
        webView.loadUrl(SHOP_URL);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initPresenter() {

    }
}
