/*
 * Shows the web orchard inside the app. initView builds the address once from Constants.GuoYuanUrl
 * and the stored token and loads it, and the toolbar back button closes the page.
 */
package com.ixrelin.xbsc.activity.guoyuan;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.Constants;
import com.ixrelin.xbsc.utils.KLog;

/**
 * “我的”页的果园入口：网页版果园，地址为 Constants.GuoYuanUrl 加果园的登录 token
 * （果园登录后存在 SPrefUtil 的 "token"；"111" 表示未登录，此时不带 token，由网页自己登录）。
 */
public class GouYuanH5Activity extends BaseActivity {

    private Toolbar toolbar;
    private WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gou_yuan_h5);
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar(toolbar, "我的果园", R.mipmap.left);
        wb = (WebView) findViewById(R.id.wb);
        wb.getSettings().setSupportZoom(false);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setUseWideViewPort(true);
        wb.getSettings().setDomStorageEnabled(true);
        wb.getSettings().setAllowFileAccess(true);
        // 链接在本页内打开，不跳外部浏览器
        wb.setWebViewClient(new WebViewClient());
        // The default "111" is used when no token is stored, so an absent token and one stored as
        // "111" are handled alike.
        String token = SPrefUtil.getString(this, "token", "111");
        if ("111".equals(token)) {
            token = "";
        }
        // Example: a stored token abc gives GuoYuanUrl followed by abc, and no token gives
        // GuoYuanUrl alone.
        String url = Constants.GuoYuanUrl + token;
        KLog.e("果园URL:", url);
        wb.loadUrl(url);
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }
}
