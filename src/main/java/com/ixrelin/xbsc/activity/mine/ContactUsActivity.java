/*
 * Shows a contact page in a WebView and lets that page upload an image from the device. onCreate
 * styles the window, binds the views and builds the page address. That address is the url extra
 * plus the signed-in user's id, avatar address and nickname, read from shared preferences. init
 * sets up the WebView and sends the page's file-choose requests to a system picker opened with
 * request code 0. onActivityResult hands the picked image, or null, back to whichever callback the
 * WebView left pending, then clears it so each callback gets one answer.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

/**
 * 联系我们
 */
public class ContactUsActivity extends Activity {
    private static final String TAG = "ContactUsActivity";
    @Bind(R.id.toolbar_iv_left)
    ImageView toolbarleft;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.wb)
    WebView wb;
    //联系我们的链接路径，由Intent传入
    private String url;
    private SharedPreferencesUtil sp;
    /**
     * Pending callback from the older openFileChooser path; null when no choice is waiting.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending callback from onShowFileChooser; the WebView waits for exactly one answer, which is
     * null when nothing was picked.
     */
    private ValueCallback<Uri[]> uploadFiles;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止键盘挡住输入框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // From API 21 the status bar is made transparent and the window background image shows
        // behind it.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setBackgroundDrawableResource(R.mipmap.toolbg);
        }
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        // Older versions paint the same image on the toolbar instead; this has to come after bind,
        // since toolbar is only set by binding.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setBackgroundResource(R.mipmap.toolbg);
        }
        sp = new SharedPreferencesUtil(this);
        url = getIntent().getStringExtra("url");
        // Each user value is URI-encoded, so spaces or & in a nickname cannot break the query
        // string. The parameters are joined with &, so the extra's url is treated as already
        // having a query.
        url=url+"&cid="+Uri.encode(sp.getUser().getUid())+"&headimgurl="+Uri.encode(sp.getUser().getUser_headimg())+"&nickname="+Uri.encode(sp.getUser().getNick_name());
        KLog.e(TAG, url);
        init();
    }


    private void init() {
        wb.getSettings().setSupportZoom(false); // 不支持缩放
        wb.getSettings().setJavaScriptEnabled(true); // 支持javaScript
        wb.getSettings().setUseWideViewPort(true); // 如果网页不是自适应屏幕大小的话，显示不全我们就采用把网页缩小的方式
        wb.getSettings().setDomStorageEnabled(true);
        wb.getSettings().setAllowFileAccess(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        wb.setWebViewClient(new WebViewClient());
        wb.setWebChromeClient(new WebChromeClient() {

            // Not an override: older WebView versions look this method up by name, so its
            // signature must stay exactly as written.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.e("test", "openFileChooser 3");
                // 5.0+ 以前接收文件上传回调
                uploadFile = valueCallback;
                // 唤起文件选择器
                openFileChooseProcess();
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // 兼容 Android 5.0 - 至今
                Log.e("test", "openFileChooser 4:" + filePathCallback.toString());
                // 5.0 以后接收文件上传回调
                uploadFiles = filePathCallback;
                // 唤起文件选择器
                openFileChooseProcess();
                // Returning true tells the WebView that this activity will answer filePathCallback
                // later, in onActivityResult.
                return true;
            }
        });
        wb.loadUrl(url);
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 0 is the only code onActivityResult handles for uploads.
        startActivityForResult(Intent.createChooser(i, "test"), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // 5.0以前回调
                    if (uploadFile != null) {
                        // Here resultCode is RESULT_OK, so result is null only when no data intent
                        // came back.
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    // 5.0以后回调
                    if (uploadFiles != null) {
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                        // The single pick is wrapped in an array, so one image becomes a
                        // one-element array; no pick sends null.
                        uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                        uploadFiles = null;
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }


    @OnClick({R.id.toolbar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_left:
                finish();
                break;
        }
    }
}
