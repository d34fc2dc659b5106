/*
 * Shows a promotion screen whose two image buttons each open MemberRabbitActivity, passing type 1
 * or type 2. The second button is first shown or hidden from the stored "if_seen_peach" flag. A
 * POST with the user's uid then resets that visibility from the response code. The toolbar's left
 * action finishes the screen and the right action opens ShareActivity.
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

public class MemberTypeActivity extends BaseActivity {

    private ImageView iv_xblg_member;
    private ImageView iv_tzb_member;
    /**
     * Parameter map for the request, cleared and refilled on each getMemberType call.
     */
    private HashMap map;
    private String TAG = "MemberTypeActivity";
    private SharedPreferencesUtil sp;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_type);
        // map and sp are created before initView, which needs sp for the stored flag and for the
        // uid, and fills map through getMemberType.
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        iv_xblg_member = (ImageView) findViewById(R.id.iv_xblg_member);
        iv_tzb_member = (ImageView) findViewById(R.id.iv_tzb_member);
        // With no stored value the default "0" hides the second button. Any other stored value
        // shows it.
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
                Intent intent = new Intent(MemberTypeActivity.this, MemberRabbitActivity.class);
                // The first button passes type 1 and the second passes type 2. That value is all
                // that tells the two launches apart.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        iv_tzb_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberTypeActivity.this, MemberRabbitActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        // The request starts only after both image views are found, because its callback sets
        // iv_tzb_member's visibility.
        getMemberType();
    }

    private void getMemberType() {
        map.clear();
        // The uid is the only parameter sent.
        map.put("uid",sp.getUser().getUid());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Adv.GeneralizeIndex", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The error path only logs and dismisses the dialog, so the visibility chosen from
                // the stored flag stays in effect.
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                // A code of 1 shows the second button; every other code hides it, whatever the
                // stored flag said.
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
        finish();
    }

    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
        // The right toolbar icon opens ShareActivity and leaves this screen on the back stack.
        Intent intent = new Intent(this, ShareActivity.class);
        startActivity(intent);
    }

}
