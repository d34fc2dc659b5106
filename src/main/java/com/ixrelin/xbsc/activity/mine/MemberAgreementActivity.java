/*
 * Loads the member agreement text from the protocol endpoint and shows it as HTML in a WebView.
 * onCreate creates the empty parameter map and calls initView. initView finds the toolbar and
 * WebView by id, sets the toolbar title and starts the request. On success the response is parsed
 * into its info object, and the content goes to initText, which sets up the WebView and loads the
 * HTML directly. Any other code shows the server's message.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.MemberAgreementBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;

import java.util.HashMap;

import okhttp3.Request;

/**
 * 会员协议
 */
public class MemberAgreementActivity extends BaseActivity {
    private Toolbar toolbar;
    private WebView wb_agreement;
    private HashMap map;
    private TextView tv_agreement;
    private String TAG = "MemberAgreementActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_agreement);
        map = new HashMap<>();
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        wb_agreement = (WebView) findViewById(R.id.wb_agreement);

        toolbar(toolbar, "会员协议", R.mipmap.left);

        GetProtocol();
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * 获取协议接口
     */
    private void GetProtocol() {
        // The request sends no parameters; clearing keeps the map empty if this is ever called
        // again.
        map.clear();
        // The dialog is dismissed on both paths before the tip or the content is shown.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop-api.example/ymapi/Public/yimei/?service=Adv.GetProtocol", map, new OKHttp3Util.ResultCallback<Data>() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (response.getCode() == 1) {
                    MemberAgreementBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), MemberAgreementBean.InfoBean.class);
                    initText(infoBean.getContent());
                } else {
                    showTips(response.getMsg());
                }

            }
        });
    }

    private void initText(String content) {
        wb_agreement.getSettings().setJavaScriptEnabled(true);//支持js
        wb_agreement.getSettings().setSupportZoom(true);//缩放
        wb_agreement.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动条覆盖在内容上
        wb_agreement.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
        wb_agreement.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        // With a null base URL, relative links or images in the content have no address to resolve
        // against.
        wb_agreement.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
}
