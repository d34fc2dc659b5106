/*
 * Shows one type of the current user's messages as a paged list loaded from the server, with a
 * swipe-left delete action and taps that open order details. init reads the user id and the
 * intent's "type" extra, wires the refresh, swipe and click listeners, then loads page 1. Pulling
 * down resets to page 1 and replaces the list, while pulling up requests the next page and appends
 * to it. The data list is shared by the adapter, the tap handler and the delete request. Both
 * network calls reuse the map field for their parameters.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeMenuListView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.order.CollageOrderDetailActivity;
import com.ixrelin.xbsc.activity.order.OrderDetailsActivity;
import com.ixrelin.xbsc.adapter.MessageDetialAdapter;
import com.ixrelin.xbsc.bean.MsgInfoData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MessageDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Read once in init and sent as "uid" with every list request.
     */
    private String uid;
    /**
     * Request parameters shared by both requests. Each request clears it first, so list keys never
     * travel with a delete request or the reverse.
     */
    private Map map = new HashMap();
    /**
     * One-based page number sent as "pageno". Pull-up increments it before the request, and a
     * failed request rolls it back.
     */
    private int pageNo = 1;
    /**
     * Message type from the intent's "type" extra, sent unchanged with every list request.
     */
    private String type;
    private static final String TAG = "MessageDetailActivity";
    /**
     * Adapter
     */
    private MessageDetialAdapter adapter;
    /**
     * Backing list handed to the adapter. Page 1 replaces its contents, later pages append, and a
     * confirmed delete removes one entry.
     */
    private List<MsgInfoData.InfoBean> data = new ArrayList<>();
    @Bind(R.id.smlv_system_message)
    PullToRefreshSwipeMenuListView smlvSystemMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // Binding must follow setContentView so the views exist, and precede init, which uses the
        // bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        toolbar(mToolbar, "消息详情", R.mipmap.left);
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        uid = sp.getUser().getUid();
        type = getIntent().getStringExtra("type");
        // BOTH enables pull-down and pull-up, which map to the two listener methods below.
        smlvSystemMessage.setMode(PullToRefreshBase.Mode.BOTH);
        smlvSystemMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getMsgInfo(type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo += 1;
                getMsgInfo(type);
            }
        });
        adapter = new MessageDetialAdapter(this);
        smlvSystemMessage.setAdapter(adapter);
        ((SwipeMenuListView) smlvSystemMessage.getRefreshableView()).setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        ((SwipeMenuListView) smlvSystemMessage.getRefreshableView()).setMenuCreator(creator);
        ((SwipeMenuListView) smlvSystemMessage.getRefreshableView()).setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The creator adds a single menu item, so index 0 is the delete action.
                switch (index) {
                    case 0:
                        // The swipe listener's position is used directly as the index into data by
                        // postDeleteMessage.
                        postDeleteMessage(position, data);
                        break;
                }
                return false;
            }
        });
        smlvSystemMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap acts only when the message has a non-empty order id other than "0" and a
                // non-empty type. Click positions are one ahead of data, so position 1 reads
                // data[0]. Type "0" opens OrderDetailsActivity, type "1" opens
                // CollageOrderDetailActivity, and any other type does nothing.
                if (!TextUtils.isEmpty(data.get(position - 1).getOrder_id()) && !"0".equals(data.get(position - 1).getOrder_id()) && !TextUtils.isEmpty(data.get(position - 1).getType())) {
                    if ("0".equals(data.get(position - 1).getType())) {
                        Intent intent = new Intent(MessageDetailActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("orderid", data.get(position - 1).getOrder_id());
                        startActivity(intent);
                    } else if ("1".equals(data.get(position - 1).getType())) {
                        Intent intent = new Intent(MessageDetailActivity.this, CollageOrderDetailActivity.class);
                        intent.putExtra("orderid", data.get(position - 1).getOrder_id());
                        startActivity(intent);
                    }
                }
            }
        });
        getMsgInfo(type);
    }

    /**
     * Posts type, uid and pageNo to the message list service and merges the returned page into
     * data. A loading dialog is shown until either callback runs.
     */
    private void getMsgInfo(String type) {
        map.clear();
        map.put("type", type);
        map.put("uid", uid);
        map.put("pageno", pageNo);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetMsgInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The refresh indicator is stopped on failure as well, so the list can be pulled
                // again.
                smlvSystemMessage.onRefreshComplete();
                // For example, a pull-up that moved pageNo from 2 to 3 and then failed restores 2,
                // so the next pull-up asks for page 3 again. Page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                smlvSystemMessage.onRefreshComplete();
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // Responses whose code is not 1 leave data and the adapter untouched.
                if (response.getCode() == 1) {
                    List<MsgInfoData.InfoBean> infoBeen = GsonUtil.jsonToList(response.getInfoData(), MsgInfoData.InfoBean.class);
                    // Page 1 always clears data first, so an empty first page empties the list. A
                    // later empty page keeps the existing rows and only shows the "no more data"
                    // tip.
                    if (pageNo == 1) {
                        data.clear();
                        if (infoBeen.size() == 0) {
                        } else {
                            data.addAll(infoBeen);
                        }
                    } else {
                        if (infoBeen.size() == 0) {
                            showTips("暂无更多数据");
                        } else {
                            data.addAll(infoBeen);
                        }
                    }
                    // The adapter is handed the same list instance each time, then told to redraw.
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sends the id of the message at position. The row is removed only after the server confirms
     * with code 1, so a failed delete leaves the list unchanged.
     */
    private void postDeleteMessage(int position, List<MsgInfoData.InfoBean> data) {
        map.clear();
        map.put("id", data.get(position).getId());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.DelMsgInfo", map, new OKHttp3Util.ResultCallback() {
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
                if (response.getCode() == 1) {
                    showTips("删除成功！");
                    data.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    // On refusal, the server's own message is shown instead.
                    showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * Builds the swipe menu for every row: a single red "删除" item, 60dp wide with white text,
     * handled as index 0 in the click listener.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                    0x3F, 0x25)));
            // set item width
            deleteItem.setWidth(dp2px(60));
            // set item title and fontsize
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(dp2px(8));
            // set item title font color
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        // RESULT_OK is set before finishing so the calling screen receives an OK result when the
        // user leaves through the toolbar's left button.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * dp转px
     *
     * @param dp
     * @return
     */
    private int dp2px(int dp) {
        // Multiplies dp by the display density and truncates. For example, dp2px(60) at density
        // 2.0 gives 120 px, and at 1.5 gives 90 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
