/*
 * Shows one notice as a web page built in code. initView reads a notice object from the intent
 * extras, either from the home screen or from the notice list. It builds the detail URL from that
 * notice's id and loads it into a WebView added to the container. A progress dialog shows from the
 * load call until the page finishes or an error is reported. The title text is set but starts
 * fully transparent.
 */
package com.example.link.yuejiajia.home.activity;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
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
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.bean.HomeBean;
import com.example.link.yuejiajia.home.bean.NoticeListBean;

import me.jessyan.autosize.AutoSize;

/**
 * 公告详情界面
 *
 */

public class NoticeDetailsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.webview_container)
    FrameLayout mWebviewContainer;
    private HomeBean.ListBean.NoticeBean noticeBean;
    private String url;
    private WebView webView;
    private NoticeListBean.ListBean listBean;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Runs AutoSize's global density conversion before each view is inflated, so views created
        // here use its adjusted density.
        AutoSize.autoConvertDensityOfGlobal(this);
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_details;
    }

    @Override
    protected void initView() {
        mTitleTitle.setText("详情");
        mTitleTitle.setAlpha(0);
        Bundle extras = $getIntentExtra();
        // Exactly one of "NoticeBean" or "ListBean" is expected; noticeBean takes priority when
        // present.
        noticeBean = (HomeBean.ListBean.NoticeBean) extras.getSerializable("NoticeBean");
        listBean = (NoticeListBean.ListBean) extras.getSerializable("ListBean");
        //加载WebView
        initWebView();
        if (noticeBean == null) {
            url = "http://community.example/index/notice/detail?id=" + listBean.id;
        } else {
            url = "http://community.example/index/notice/detail?id=" + noticeBean.id;
        }
        showProgressDialog();
        // The dialog is shown before loading so the WebViewClient callbacks below can close it.
        webView.loadUrl(ToastUtils.fullUrl(url));
    }

    private void initWebView() {
        // Created here rather than in the layout, and only shown once it is added to the container
        // at the end of this method.
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        //支持视图缩放
        webSettings.setSupportZoom(true);
        //启用localstorage
        webSettings.setDomStorageEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels that load instead of continuing.
                handler.cancel();
            }
            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog opened in initView and makes sure the WebView is visible.
                dismissProgressDialog();
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissProgressDialog();
            }

            @Override
            @RequiresApi(api = 21)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView open links itself instead of passing them to
                // another app.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        if (Build.VERSION.SDK_INT >= 21) {
            // MIXED_CONTENT_ALWAYS_ALLOW exists from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebChromeClient(new WebChromeClient());

        mWebviewContainer.addView(webView);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initPresenter() {

    }
}
