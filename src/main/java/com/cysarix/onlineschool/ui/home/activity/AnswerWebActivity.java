/*
 * Opens a web page for a given id inside a WebView and closes itself when that page's script calls
 * Answer.over(). The page address carries the id from the intent plus the logged-in user's token
 * and host name. JavaScript and DOM storage are enabled so the page can run and call back into the
 * activity. The back key steps through the page's history first and leaves the activity only when
 * no history remains.
 */
package com.cysarix.onlineschool.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.UserConfig;
import com.cysarix.onlineschool.R;

public class AnswerWebActivity extends BaseActivity {
    private String id;
    private WebView webView;

    @Override
    protected boolean isShowTitleView() {
        // The native title bar is hidden, so the web page fills the screen.
        return false;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content settings exist only from Android 5.0, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptEnabled(Boolean.TRUE);
        webSettings.setLoadWithOverviewMode(Boolean.TRUE);
        webSettings.setDomStorageEnabled(Boolean.TRUE); // 开启 DOM storage API 功能
        webSettings.setBlockNetworkImage(Boolean.FALSE);
        webSettings.setUseWideViewPort(Boolean.TRUE);//大视图模式
        // The bridge is registered before loadUrl so the page's scripts can find the "Answer"
        // object once the page has loaded.
        webView.addJavascriptInterface(new JavascriptCloseInterface(), "Answer");
        // The values are appended as they are. For example, id 42 yields
        // "...myquestion?id=42&token=...&hostName=...".
        String s = "http://answer.example/#/myquestion?id=" + id + "&token=" + UserConfig.getUser().getToken() + "&hostName=" + UserConfig.getUser().getHostName();
        webView.loadUrl(s);

    }

    public class JavascriptCloseInterface {
        @JavascriptInterface
        public void over() {
            finish();
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_answer_web;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back one page while there is web history. Otherwise it falls through
        // to the default behaviour, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts the id under the key that findViews reads.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, AnswerWebActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
