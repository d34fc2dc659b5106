/*
 * Shows the enrolment progress of the stored user's shop. On creation, init posts the shop id to
 * the Shop.GetShopAction service. A code 1 response is parsed into an info bean; its action list
 * goes into the list view through a new MerchantDetailAdapter, and its shop name goes into the
 * name view. The status view is bound, but this code never writes to it.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.MerchantDetailAdapter;
import com.ixrelin.xbsc.adapter.UploadEnvironmentPicAdapter;
import com.ixrelin.xbsc.bean.GetShopAction;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 入驻详情
 */
public class MerchantInDetailActivity extends BaseActivity {

    private static final String TAG = "MerchantIn4Activity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private Map map;
    private SharedPreferencesUtil sp;
    private ImgSelConfig config;
    private UploadEnvironmentPicAdapter adapter;
    private String shop_id;

    private List<File> fileList = new ArrayList<>();
    private List<String> fileNameList = new ArrayList<>();
    private int fileNameIndex = 1;
    private List<String> imageUrl = new ArrayList<>();

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.lv_detail)
    ListView lvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_in6);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        toolbar(toolbar, "入驻详情", R.mipmap.left);

        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        // Fetched once per creation, not in onResume, so the list is not reloaded when the user
        // returns to this screen.
        getShopAction();

    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    private void getShopAction() {
        map.clear();
        // Only the shop id is sent, and it is taken from the stored user rather than from any
        // intent extra.
        map.put("shop_id", sp.getUser().getShop_id());

        // Dismissed in both callbacks, so the dialog closes whether the request fails or returns
        // any code.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");

        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Shop.GetShopAction", map, new
                OKHttp3Util.ResultCallback<Data>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dialog.dismiss();
                        KLog.e(TAG, "请求失败:" + e.toString());
                        MyUtils.showToast(MerchantInDetailActivity.this, "网络请求超时，请重试！");
                    }

                    @Override
                    public void onResponse(Data response) {
                        dialog.dismiss();

                        KLog.e(TAG, "请求成功，-->" + response.toString());

                        // A non-1 code leaves the list empty and the name unset, with no message
                        // shown.
                        if (response.getCode() == 1) {
                            GetShopAction.InfoBean infoBeans = GsonUtil
                                    .GsonToBean(response.getInfoData(),
                                            GetShopAction.InfoBean.class);

                            List<GetShopAction.InfoBean.ActionBean> action = infoBeans.getAction();
                            // Each successful response builds a new adapter over the returned
                            // actions and swaps it into the list.
                            MerchantDetailAdapter adapter = new MerchantDetailAdapter
                                    (MerchantInDetailActivity.this, action);
                            lvDetail.setAdapter(adapter);

                            tvName.setText(infoBeans.getShop_name());
                        }
                    }
                });
    }
}
