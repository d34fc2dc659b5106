/*
 * Receives the payment SDK's result callback through an intent, records the result code on the
 * application object for a payment response, and closes itself. The same handling runs for the
 * intent that creates the activity and for any later intent delivered to it.
 */
package com.ixrelin.xbsc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.utils.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：把支付结果（0 成功）存进 MyApplication，回到付款页时 onResume 读取。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handling the launch intent here routes the SDK's callback to onReq or onResp on this
        // activity.
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the one being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are recorded; other response types just close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            ((MyApplication) getApplication()).setWxPayStatus(resp.errCode);
        }
        // Closes for every response, so the screen that started the payment comes back to the top.
        finish();
    }
}
