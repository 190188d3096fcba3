/*
 * Bridge object exposed to a WebView's JavaScript. Page scripts call its annotated methods to open
 * a tapped image in PicActivity, log the page HTML, or report a failed image load. The WebView and
 * the string given at construction are kept, so a failure report can reload that same content, and
 * loadCount is shared across reports to cap the reloads.
 */
package com.cysarix.onlineschool.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.hjq.toast.Toaster;
import com.cysarix.onlineschool.ui.PicActivity;

public class JavaScriptInterface {

    private Context context;
    private WebView wv;
    private String url;
    private int loadCount = 1;

    public JavaScriptInterface(Context c, WebView wv, String url) {
        this.context = c;
        this.wv = wv;
        this.url = url;
    }

    /**
     * 查看大图
     */
    @JavascriptInterface
    public void openImage(String string) {
        Log.i("TAG", "响应点击事件!" + string);

        Toaster.show("正在加载图片,请稍后...");
        Intent intent = new Intent();
        // PicActivity gets the image address under "url" and a fixed "type" of "1".
        intent.putExtra("url", string);
        intent.putExtra("type", "1");
        intent.setClass(context, PicActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void processHTML(String html) {
        Log.d("tag", "html===========" + html);
    }

    //用来监听返回图片加载失败的情况
    @JavascriptInterface
    public void imgerror() {
        // reload the page content, at most twice
        Log.d("tag", "===========++++++++++图片加载失败");

        // loadCount starts at 1 and each reload raises it, so reloads stop once it reaches 3.
        if (loadCount < 3) {
            // JavaScript interface methods run on a WebView background thread, but WebView methods
            // must be called on the UI thread, so the reload is posted there.
            wv.post(new Runnable() {
                @Override
                public void run() {
                    loadCount++;
                    // The stored url string is passed as the data argument, so it is loaded as
                    // HTML markup with no base URL. For example, the first failure raises
                    // loadCount from 1 to 2 and reloads.
                    wv.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                }
            });
        }

    }

}
