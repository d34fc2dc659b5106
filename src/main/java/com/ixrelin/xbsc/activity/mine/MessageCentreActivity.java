/*
 * Shows the signed-in user's message list. onCreate reads the uid once, and every onResume calls
 * getMsgList, which posts it to Member.GetMsgList. A code 1 response is parsed into message beans
 * and handed to initList. Tapping a row opens MessageDetailActivity with that message's type; a
 * RESULT_OK return sets the application's refresh flag and reloads the list.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.MessageCentreAdapter;
import com.ixrelin.xbsc.bean.MsgListData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MessageCentreActivity extends BaseActivity {

    private static final String TAG = "MessageCentreActivity";

    /**
     * Kept so that onActivityResult can set the refresh flag on the application object.
     */
    private MyApplication app;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_message_list)
    ListView lvMessageList;

    private String uid;
    /**
     * Created with the field and cleared before each request, so only "uid" is ever sent.
     */
    private Map map = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_centre);
        ButterKnife.bind(this);

        app = (MyApplication) getApplication();
        toolbar(toolbar, "消息中心", R.mipmap.left);
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        // Captured once, so a user change while this screen is open is not reflected in later
        // fetches.
        uid = sp.getUser().getUid();
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on every return to this screen, so the list is reloaded
        // each time it becomes visible.
        getMsgList();
    }

    private void getMsgList() {
        map.clear();
        map.put("uid", uid);

        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");

        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetMsgList", map, new
                OKHttp3Util.ResultCallback<Data>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dialog.dismiss();
                        KLog.e(TAG, "请求失败:" + e.toString());
                        showTips("网络请求超时，请重试！");
                    }

                    @Override
                    public void onResponse(Data response) {
                        dialog.dismiss();
                        KLog.e(TAG, "请求成功，-->" + response.toString());
                        // Only code 1 rebuilds the list; any other code leaves the previous
                        // contents in place.
                        if (response.getCode() == 1) {
                            List<MsgListData.InfoBean> infoBeen = GsonUtil.jsonToList(response
                                    .getInfoData(), MsgListData.InfoBean.class);
                            initList(infoBeen);
                        }

                    }
                });
    }

    /**
     * Each call installs a fresh adapter and a fresh listener. The listener captures this exact
     * list, so a row position always indexes the list being shown.
     */
    private void initList(final List<MsgListData.InfoBean> infoBeen) {
        lvMessageList.setAdapter(new MessageCentreAdapter(this, infoBeen));
        lvMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageCentreActivity.this,
                        MessageDetailActivity.class);
                // Only the message type goes to the detail screen; with a list of three, tapping
                // row 2 sends infoBeen.get(2).getType().
                intent.putExtra("type", infoBeen.get(position).getType());
                startActivityForResult(intent, Constant.MESSAGE_DETAILS);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the message-detail request code is handled; results for other request codes are
        // ignored.
        switch (requestCode) {
            case Constant.MESSAGE_DETAILS://查看消息详情
                if (resultCode == RESULT_OK) {
                    // Android delivers this result before onResume, so the list is fetched here
                    // and again in onResume.
                    app.setNeedRefreshMine(1);
                    getMsgList();
                }
                break;
        }
    }
}
