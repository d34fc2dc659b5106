/*
 * Loads the pay page from the intent into a WebView with JavaScript, DOM storage and wide viewport
 * turned on. Its WebViewClient checks every navigation. isPaidUrl decides from the URL path
 * whether payment is done, and paid() then closes the page with a result. Other schemes are handed
 * to the system.
 */
package com.ixrelin.xbsc.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;

/**
 * 服务端要求走网页支付时（pay_to 为 "1"）打开的支付页，extra "url" 为支付地址。
 * 页面跳到支付完成的返回页（路径里带 success 或 return）即视为已付款，返回 RESULT_OK；
 * 返回键或标题栏返回关闭本页，不带结果。alipays:// 、weixin:// 等非网页地址交给对应的应用。
 * 调用方：UpLevelActivity 和 OrderPayActivity，请求码 111。
 */
public class AliPayCodeActivity extends BaseActivity {

    private static final String TAG = "AliPayCodeActivity";
    private Toolbar toolbar;
    private WebView wb_pay;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_pay_code);
        // May be null when the extra is missing; initView then loads nothing and the page stays
        // blank.
        url = getIntent().getStringExtra("url");
        KLog.e(TAG, "支付URL:" + url);
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar(toolbar, "支付", R.mipmap.left);
        wb_pay = (WebView) findViewById(R.id.wb_pay);
        wb_pay.getSettings().setJavaScriptEnabled(true);
        wb_pay.getSettings().setUseWideViewPort(true);
        wb_pay.getSettings().setDomStorageEnabled(true);
        wb_pay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked before the scheme branch; returning true stops the WebView from loading
                // the return page itself.
                if (isPaidUrl(url)) {
                    paid();
                    return true;
                }
                // 网页以外的地址（唤起支付应用）交给系统
                if (!url.startsWith("http")) {
                    try {
                        // Throws ActivityNotFoundException when no installed app handles the
                        // scheme; the catch shows a tip and the page stays open.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        showTips("未安装对应的支付应用");
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Covers loads that never pass through shouldOverrideUrlLoading, such as the first
                // loadUrl.
                if (isPaidUrl(url)) {
                    paid();
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            wb_pay.loadUrl(url);
        }
    }

    /**
     * 只看地址的路径，不看参数：支付地址的参数里常带 return_url，不能算作已付款。
     */
    private boolean isPaidUrl(String url) {
        // Example: a path of /gateway with return_url in the query gives false, while a path of
        // /order/Return.html lowercases to contain return and gives true.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        path = path.toLowerCase();
        return path.contains("success") || path.contains("return");
    }

    private void paid() {
        // Both hooks may report a paid URL; after the first finish, isFinishing is true and later
        // reports do nothing.
        if (isFinishing()) {
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        // No setResult here, so the caller receives RESULT_CANCELED.
        finish();
    }
}
