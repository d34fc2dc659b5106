/*
 * Shows a web page in a WebView, using the URL and toolbar title passed as the intent extras
 * adv_url and adv_title. Pressing the toolbar's left button closes the screen.
 */
package com.ixrelin.xbsc.activity.home;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.utils.KLog;

public class HomeBannerH5Activity extends BaseActivity {

    private Toolbar toolbar;
    private WebView wb;
    private String adv_url;
    private String adv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_banner_h5);
        adv_title = getIntent().getStringExtra("adv_title");
        adv_url = getIntent().getStringExtra("adv_url");
        KLog.e("轮播图URL:", adv_url);
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar(toolbar, adv_title, R.mipmap.left);
        wb = (WebView) findViewById(R.id.wb);
        wb.getSettings().setSupportZoom(false);
        // JavaScript and DOM storage are on so scripted pages can run.
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setUseWideViewPort(true);
        wb.getSettings().setDomStorageEnabled(true);
        wb.getSettings().setAllowFileAccess(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        wb.setWebViewClient(new WebViewClient());
        wb.loadUrl(adv_url);
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }
}
