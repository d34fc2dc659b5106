/*
 * Shows one common-question article. onCreate binds the views and calls init, which reads the
 * article id from the launching Intent and posts it to the article endpoint. The async callback
 * fills in the title, the HTML body and a customer-service phone number. That number is kept in
 * tel, so a later tap on the dial text can open the phone dialer with it. The map field holds the
 * request parameters and is cleared before each request.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.ArticleDetail;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 常见问题详情
 */
public class CommonQuestionDetailActivity extends BaseActivity {
    private static final String TAG = "QuestionDetailActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_dial)
    TextView tvDial;
    private Map map;
    private String a_id;
    /**
     * Set only by a successful response; until then it is null, and taps on the dial text do
     * nothing.
     */
    private String tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_question_detail);
        // Binding must come before init, because init and the request callback both write to the
        // bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        toolbar(toolbar, "问题详情", R.mipmap.left);
        a_id = getIntent().getStringExtra("a_id");
        map = new HashMap();
        GetArticleById(a_id);
    }

    /**
     * 根据ID 获取问题详情数据
     */
    private void GetArticleById(String a_id) {
        map.clear();
        map.put("id", a_id);
        // The loading dialog is dismissed on both the error and the response path, so every
        // finished request closes it.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop-api.example/ymapi/Public/yimei/?service=Chart.GetArticleById", map, new OKHttp3Util.ResultCallback<Data>() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                showTips("网络请求超时，请重试！");
                dialog.dismiss();
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                // Only code 1 updates the screen; any other code just closes the dialog and leaves
                // the views unchanged, with no message.
                if (response.getCode() == 1) {
                    ArticleDetail.InfoBeanX infoBeanX = GsonUtil.GsonToBean(response.getInfoData(), ArticleDetail.InfoBeanX.class);
                    if (infoBeanX.getInfo() != null) {
                        tvTitle.setText(infoBeanX.getInfo().getTitle());
                        // The content is HTML, so it is turned into styled text instead of being
                        // shown with its tags.
                        tvContent.setText(Html.fromHtml(infoBeanX.getInfo().getContent()));
                    }
                    // The phone number is read even when the inner info object is null, so the
                    // dial text is still filled in that case.
                    tel = infoBeanX.getTel();
                    tvDial.setText("拨打客服电话：" + tel);

                }
            }
        });
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    @OnClick(R.id.tv_dial)
    public void onViewClicked() {
        // An empty or not-yet-loaded number opens nothing. ACTION_DIAL only fills the number into
        // the dialer; the user still places the call.
        if (!TextUtils.isEmpty(tel)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + tel);
            intent.setData(data);
            startActivity(intent);
        }

    }
}
