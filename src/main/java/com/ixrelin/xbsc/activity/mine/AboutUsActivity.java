/*
 * Shows an about page. onCreate inflates the layout, binds the views and sets the toolbar, writes
 * the installed version name into a text view, then posts a request for the about content. The
 * reply's content goes through translation, which turns escaped markup back into HTML, and is then
 * loaded into the web view. The dialog from createLoadingDialog is dismissed on both error and
 * response.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.AboutUsData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.DensityUtil;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/*
* 关于我们
* */
public class AboutUsActivity extends BaseActivity {


    private static final String TAG = "AboutUsActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_verson_name)
    TextView tv_verson_name;
    @Bind(R.id.wb_introduce)
    WebView wb_introduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        toolbar(toolbar, "关于我们", R.mipmap.left);
        // A failed version lookup is only logged, so the content request below still runs.
        try {
            tv_verson_name.setText("当前版本:V" + getVersionCodeName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getInfo();
    }

    /**
     * 获取当前app版本
     *
     * @return app版本
     * @throws Exception
     */
    private String getVersionCodeName() throws Exception {
        PackageManager packageManager = getPackageManager();
        // Flag 0 asks for no extra package details; only versionName is read, so "1.2" gives
        // "当前版本:V1.2".
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Other.GetAbout", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG,e.getMessage());
                dialog.dismiss();
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                // Only code 1 is parsed; any other code leaves the web view blank with no message.
                if (response.getCode() == 1) {
                    //解析数据
                    AboutUsData.InfoBean info = GsonUtil.GsonToBean(response.getInfoData(), AboutUsData.InfoBean.class);
                    String body = info.getContent();
                    body = translation(body);
                    // With a null base URL, the result of getNewContent is loaded as HTML text in
                    // UTF-8.
                    wb_introduce.loadDataWithBaseURL(null,  DensityUtil.getNewContent(body), "text/html", "UTF-8", null);
                }
            }
        });


    }

    private String translation(String body) {
        // &lt; and &gt; are replaced before &amp;, so one level is decoded: "&amp;lt;" becomes
        // "&lt;" and renders as "<", not as a tag.
        body = body.replace("&lt;", "<");
        body = body.replace("&gt;", ">");
        body = body.replace("&amp;", "&");
        body = body.replace("&quot;", "\"");
        body = body.replace("&copy;", "©");
        return body;
    }

    /**
     * The toolbar's left button runs the base handling and then closes this screen.
     */
    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }
}
