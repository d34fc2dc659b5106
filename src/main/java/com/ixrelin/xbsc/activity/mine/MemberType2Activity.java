/*
 * Shows a promotion screen with two image buttons, each opening MemberRabbit2Activity with a
 * different "type" extra. The second button's visibility is first set from the stored
 * "if_seen_peach" flag. It is then set again when an asynchronous POST carrying the user's uid
 * returns, so the server's answer wins over the stored flag. The toolbar's left icon closes the
 * screen and the right icon opens ShareActivity.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import java.util.HashMap;

import okhttp3.Request;

public class MemberType2Activity extends BaseActivity {

    private ImageView iv_xblg_member;
    private ImageView iv_tzb_member;
    /**
     * Request parameters, reused by getMemberType, which clears the map before adding the uid.
     */
    private HashMap map;
    private String TAG = "MemberTypeActivity";
    private SharedPreferencesUtil sp;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_type);
        // Both map and sp must exist before initView runs, because initView reads sp and its call
        // to getMemberType fills map.
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        iv_xblg_member = (ImageView) findViewById(R.id.iv_xblg_member);
        iv_tzb_member = (ImageView) findViewById(R.id.iv_tzb_member);
        // A missing key falls back to "0", so by default the second button starts hidden until the
        // server answers with code 1.
        String ifSeenPeach = sp.get("if_seen_peach", "0");
        if ("0".equals(ifSeenPeach)) {//用户不可见桃子
            iv_tzb_member.setVisibility(View.GONE);
        } else {
            iv_tzb_member.setVisibility(View.VISIBLE);
        }
        toolbar(toolbar, "推广中心", R.mipmap.left, R.mipmap.member_fx);
        iv_xblg_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberType2Activity.this, MemberRabbit2Activity.class);
                // The "type" extra is the only difference between the two buttons: 0 here and 1
                // for the second button.
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        iv_tzb_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberType2Activity.this, MemberRabbit2Activity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // This is called last, after every view is bound, because the response callback changes
        // iv_tzb_member.
        getMemberType();
    }

    private void getMemberType() {
        map.clear();
        map.put("uid",sp.getUser().getUid());
        // Both callback paths dismiss this dialog, so it does not outlive the request whether it
        // succeeds or fails.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Member.SpreadCoreInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure, visibility is left as the stored flag set it.
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                // Code 1 shows the second button and any other code hides it, overriding the
                // stored flag either way.
                if (response.getCode() == 1) {
                    iv_tzb_member.setVisibility(View.VISIBLE);
                } else {
                    iv_tzb_member.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        // The base handler runs first, then the screen closes.
        finish();
    }

    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
        Intent intent = new Intent(this, ShareActivity.class);
        startActivity(intent);
    }

}
