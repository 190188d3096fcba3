/*
 * Shows one class agreement and lets the user sign it. `init` posts the `userClassId` to one of
 * two endpoints, chosen by the `isSign` extra. `onSuccess` turns the reply into `info` or `info1`,
 * loads the contract HTML into the WebView and fills the company name and seal image for party A
 * or B. When the page finishes loading, the WebViewClient reveals the matching signing panel and
 * either offers the save button or locks the inputs. Save checks the signer's name and ID card,
 * then posts them with the contract fields held in `info`; success puts the screen into the
 * read-only signed state.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.LoadingDialog;
import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.my.model.findUserClassAgreementInfo;
import com.cysarix.onlineschool.ui.my.model.userClassAgreementDetailInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MyAgreementDetailsActivity extends BaseActivity1 implements BaseContract.View {
    /**
     * Shared loading dialog, shown once in `init` and dismissed by `onPageFinished`,
     * `onReceivedSslError`, `onFail` and the `onSuccess` branches that load no page.
     */
    public LoadingDialog progress;
    BasePresenter basePresenter;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.edit2)
    EditText edit2;
    @BindView(R.id.img_officialsealurl)
    ImageView imgOfficialsealurl;
    @BindView(R.id.tev_save)
    RoundTextView tevSave;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.texta5)
    TextView texta5;
    @BindView(R.id.img_officialsealurala)
    ImageView imgOfficialsealurala;
    @BindView(R.id.edita1)
    EditText edita1;
    @BindView(R.id.edita2)
    EditText edita2;
    @BindView(R.id.ray_a)
    RelativeLayout rayA;
    @BindView(R.id.ray_b)
    RelativeLayout rayB;
    @BindView(R.id.soc)
    ScrollView soc;
    @BindView(R.id.layouts)
    LinearLayout layouts;
    /**
     * Filled only from the `userClassAgreementDetail` reply; `onViewClicked` later reads the party
     * type, contract content, company name and seal URL from it.
     */
    userClassAgreementDetailInfo info;
    /**
     * Filled only from the `findUserClassAgreement` reply, which already carries the signer's name
     * and ID card.
     */
    findUserClassAgreementInfo info1;
    String id;
    /**
     * 1 means the agreement is already signed and 0 means not yet; it starts from the intent extra
     * and is set to 1 after a successful signing or fetch of the signed record.
     */
    int isSign;
    /**
     * Read once when the activity object is built, so a token changed later is not seen here.
     */
    String token = UserConfig.getUser().getToken();
    String type = "android";//客户端 android

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("协议详情");
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `enableSlowWholeDocumentDraw` only works before any WebView exists, so it has to run
        // before `baseSetContentView` inflates the layout holding one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        baseSetContentView(R.layout.webview);
        // Binding must come before `init`, which uses `mWebView` and the other bound views
        // straight away.
        ButterKnife.bind(this);
        init();
    }


    public void init() {
        basePresenter = new BasePresenter(this);
        progress = new LoadingDialog.Builder(this)
                .setMessage("加载中...")
                .create();
        if (progress != null) {
            progress.show();
        }
        // A missing extra defaults to 0, so the screen falls back to the unsigned detail request.
        isSign = getIntent().getIntExtra("isSign", 0);
        id = getIntent().getStringExtra("id");
        HashMap<String, Object> params = new HashMap<>();
        params.put("userClassId", id);
        // With `isSign` 1 the signed record is fetched; any other value, such as 0 or 2, fetches
        // the unsigned detail.
        if (isSign == 1) {
            basePresenter.getPostData(this, BaseUrl.findUserClassAgreement, params, false);
        } else {
            basePresenter.getPostData(this, BaseUrl.userClassAgreementDetail, params, false);
        }

        // Built from the host name, the `electronicDetails` path and query parameters; for id "12"
        // and isSign 0 the query is `?id=12&isSign=0&token=...&type=android&hostName=...`.
        String url = "http://" + UserConfig.getUser().getHostName() + BaseUrl.electronicDetails + "?id="
                + id + "&isSign=" + isSign + "&token=" + token + "&type=" + type
                + "&hostName=" + UserConfig.getUser().getHostName();
        // the token is masked before logging
        Log.d("tag", "==============" + url.replace("&token=" + token, "&token=***"));
        WebSettings webSettings = mWebView.getSettings();
        //适配https
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets a page loaded over HTTPS also pull HTTP sub-resources, since
            // `loadDataWithBaseURL` pages can reference content from either scheme.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置支持js交互
        webSettings.setJavaScriptEnabled(true);
        // Every load goes to the network, so contract images are never served from an earlier
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        // Text is enlarged to 150% on tablets and 200% on phones so that wide-viewport pages stay
        // readable.
        if (ActivityUtils.isPad(this)) {
            webSettings.setTextZoom(150);
        } else {
            webSettings.setTextZoom(200);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // `info` is only set on the unsigned path, so this block decides between offering
                // save (isSign 0) and locking all four inputs.
                if (!Validate.isEmptyOrStrEmpty(info)) {
                    if ("A".equals(Validate.isEmptyReturnStr(info.getPartyType()))) {
                        rayA.setVisibility(View.VISIBLE);
                    } else if ("B".equals(Validate.isEmptyReturnStr(info.getPartyType()))) {
                        rayB.setVisibility(View.VISIBLE);
                    }
                    if (isSign == 0) {
                        tevSave.setVisibility(View.VISIBLE);
                    } else {
                        tevSave.setVisibility(View.GONE);
                        edit1.setEnabled(false);
                        edit2.setEnabled(false);
                        edita1.setEnabled(false);
                        edita2.setEnabled(false);
                    }
                }
                // On the signed path the inputs were already locked in `onSuccess`; only the party
                // panel needs showing here.
                if (!Validate.isEmptyOrStrEmpty(info1)) {
                    if ("A".equals(Validate.isEmptyReturnStr(info1.getPartyType()))) {
                        rayA.setVisibility(View.VISIBLE);
                    } else if ("B".equals(Validate.isEmptyReturnStr(info1.getPartyType()))) {
                        rayB.setVisibility(View.VISIBLE);
                    }
                }
                // Runs for every finished page, including the empty page loaded in `onDestroy`.
                if (progress != null) {
                    progress.dismiss();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error, so the dialog must be closed
                // here because `onPageFinished` may not dismiss it.
                handler.cancel();// Android默认的处理方式
                if (progress != null) {
                    progress.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView follow links itself instead of handing them to
                // another app.
                return false;
            }

        });

    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blanks the page and history, detaches the view from its parent before destroying it,
            // then nulls the field so this block cannot run twice.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFail(String msg) {
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void onSuccess(String url, Object data) {
        // Replies are routed by the endpoint they answer, which must match the `BaseUrl` constant
        // used in the request.
        if (url.equals(BaseUrl.userClassAgreementDetail)) {
            Type type = new TypeToken<userClassAgreementDetailInfo>() {
            }.getType();
            // The untyped `data` is written back to JSON and read again as the typed model, since
            // the presenter hands over a generic object.
            info = new Gson().fromJson(new Gson().toJson(data), type);
            if (!Validate.isEmptyOrStrEmpty(info)) {
                if ("A".equals(Validate.isEmptyReturnStr(info.getPartyType()))) {
                    texta5.setText(info.getCompanyName());
                    // The dialog stays up here and is closed by `onPageFinished` once this HTML
                    // renders; when the party type is neither A nor B no page loads, so the
                    // branches below dismiss it directly.
                    mWebView.loadDataWithBaseURL(null, info.getOfficeClassContract().getContent(),
                            "text/html", "utf-8", null);
                    GlideUtils.loadIMG1(this, imgOfficialsealurala, info.getOfficialSealUrl());
                } else if ("B".equals(Validate.isEmptyReturnStr(info.getPartyType()))) {
                    text5.setText(info.getCompanyName());
                    mWebView.loadDataWithBaseURL(null, info.getOfficeClassContract().getContent(),
                            "text/html", "utf-8", null);
                    GlideUtils.loadIMG1(this, imgOfficialsealurl, info.getOfficialSealUrl());
                } else if (progress != null) {
                    progress.dismiss();
                }
            } else if (progress != null) {
                progress.dismiss();
            }
        } else if (url.equals(BaseUrl.signUserClassAgreement)) {
            // Switches to the signed state in place without reloading the page, and raising
            // `isSign` keeps any later `onPageFinished` from showing save again.
            Toaster.show("协议签署成功");
            isSign = 1;
            tevSave.setVisibility(View.GONE);
            edit1.setEnabled(false);
            edit2.setEnabled(false);
            edita1.setEnabled(false);
            edita2.setEnabled(false);
        } else if (url.equals(BaseUrl.findUserClassAgreement)) {
            // The inputs are locked before the reply is inspected, so the screen is read-only even
            // if the party type matches neither panel.
            isSign = 1;
            Type type = new TypeToken<findUserClassAgreementInfo>() {
            }.getType();
            info1 = new Gson().fromJson(new Gson().toJson(data), type);
            tevSave.setVisibility(View.GONE);
            edit1.setEnabled(false);
            edit2.setEnabled(false);
            edita1.setEnabled(false);
            edita2.setEnabled(false);
            if (!Validate.isEmptyOrStrEmpty(info1)) {
                if ("A".equals(Validate.isEmptyReturnStr(info1.getPartyType()))) {
                    texta5.setText(info1.getCompanyName());
                    // Party A's signer name and ID card go into the A panel's inputs, mirroring
                    // the B branch below.
                    edita1.setText(info1.getSignName());
                    edita2.setText(info1.getSignIdcard());
                    mWebView.loadDataWithBaseURL(null, info1.getContent(),
                            "text/html", "utf-8", null);
                    GlideUtils.loadIMG1(this, imgOfficialsealurala, info1.getOfficialSealUrl());
                } else if ("B".equals(Validate.isEmptyReturnStr(info1.getPartyType()))) {
                    text5.setText(info1.getCompanyName());
                    edit1.setText(info1.getSignName());
                    edit2.setText(info1.getSignIdcard());
                    mWebView.loadDataWithBaseURL(null, info1.getContent(),
                            "text/html", "utf-8", null);
                    GlideUtils.loadIMG1(this, imgOfficialsealurl, info1.getOfficialSealUrl());
                }
            }
        }
    }

    @OnClick(R.id.tev_save)
    public void onViewClicked() {
        HashMap<String, Object> params = new HashMap<>();
        // Party A is validated from the `edita` inputs and party B from the `edit` inputs; a party
        // type that is neither adds no signer fields.
        if ("A".equals(Validate.isEmptyReturnStr(info.getPartyType()))) {
            if (Validate.isEmpty(edita1.getText().toString().trim()) || Validate.isEmpty(edita2.getText().toString().trim())) {
                Toaster.show("请完善信息后再进行保存！");
                return;
            } else if (!Validate.isEmpty(StringUtil.IDCardValidate(edita2.getText().toString().trim()))) {
                Toaster.show(StringUtil.IDCardValidate(edita2.getText().toString().trim()));
                return;
            } else {
                params.put("signName", edita1.getText().toString().trim());
                params.put("signIdcard", edita2.getText().toString().trim());
            }
        } else if ("B".equals(Validate.isEmptyReturnStr(info.getPartyType()))) {
            if (Validate.isEmpty(edit1.getText().toString().trim()) || Validate.isEmpty(edit2.getText().toString().trim())) {
                Toaster.show("请完善信息后再进行保存！");
                return;
            } else if (!Validate.isEmpty(StringUtil.IDCardValidate(edit2.getText().toString().trim()))) {
                Toaster.show(StringUtil.IDCardValidate(edit2.getText().toString().trim()));
                return;
            } else {
                params.put("signName", edit1.getText().toString().trim());
                params.put("signIdcard", edit2.getText().toString().trim());
            }
        }
        // These fields come from `info`, so save only works after the unsigned detail has arrived.
        params.put("content", info.getOfficeClassContract().getContent());
        params.put("userClassId", id);
        params.put("companyName", info.getCompanyName());
        params.put("officialSealUrl", info.getOfficialSealUrl());
        params.put("partyType", info.getPartyType());
        // The reply arrives in `onSuccess` under `signUserClassAgreement`.
        basePresenter.getPostData(this, BaseUrl.signUserClassAgreement, params, false);
    }

    /**
     * 供Js调用的接口
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Show a toast from the web page
         */
        @JavascriptInterface
        public void downloadAgr(String token, String userId, String classId, String url) {
            Toast.makeText(mContext, token, Toast.LENGTH_SHORT).show();
        }
    }
}
