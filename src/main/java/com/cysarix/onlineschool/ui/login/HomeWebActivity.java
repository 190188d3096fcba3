/*
 * Opens a web page inside the app under a caller-given title. startActivity packs a WebBean into
 * the intent, isShowTitleView reads it back and sets the title, and findViews loads its url into a
 * WebView with JavaScript and DOM storage enabled. findViews reads webBean, which only
 * isShowTitleView assigns. The back key steps back through the page history before it closes the
 * screen.
 */
package com.cysarix.onlineschool.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jiangjun.library.ui.base.BaseActivity;
import com.cysarix.onlineschool.R;

import java.io.Serializable;

/**
 * Shows an H5 page under the title its caller gives.
 */
public class HomeWebActivity extends BaseActivity {
    private WebView webView;
    private WebBean webBean;

    public static void startActivity(Context context, WebBean webBean) {
        Intent intent = new Intent(context, HomeWebActivity.class);
        intent.putExtra("webBean", webBean);
        context.startActivity(intent);
    }

    @Override
    protected boolean isShowTitleView() {
        // The only place webBean is assigned; findViews later reads its url from this same object.
        webBean = (WebBean) getIntent().getSerializableExtra("webBean");
        commonTitleView.setTitle(webBean.title);
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With a plain WebViewClient set, links load inside this WebView instead of being handed
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(webBean.url);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_answer_web;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Goes back one page while the WebView has history; only on the first page does the key
        // reach the default handling and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * type is "1" at every caller; title heads the page, url is loaded.
     */
    public static class WebBean implements Serializable {
        /**
         * Stored with the bean but not read anywhere in this class.
         */
        String type;
        String title;
        String url;

        public WebBean(String type, String title, String url) {
            this.type = type;
            this.title = title;
            this.url = url;
        }
    }
}
