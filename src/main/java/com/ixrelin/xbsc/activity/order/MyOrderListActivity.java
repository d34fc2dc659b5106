/*
 * Shows the stored user's orders in two switchable modes, ordinary and group-buy, each with its
 * own tab row and list. onCreate reads the start mode, tab and status from the intent; init builds
 * both tab rows, shows one mode and requests its list. Tab changes, the toolbar's right button and
 * successful child screens re-request a list, and each response replaces that list's adapter. The
 * inner adapters draw rows and send row actions such as pay, cancel, confirm receipt, delete and
 * buy again, mostly reloading through the activity's request methods. A handler redraws the group
 * list each second so countdowns tick.
 */
package com.ixrelin.xbsc.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.luckdraw.LuckDrawActivity;
import com.ixrelin.xbsc.activity.mine.MyEvaluationActivity;
import com.ixrelin.xbsc.adapter.OrderShopListAdapter;
import com.ixrelin.xbsc.bean.OrderCollageListBean;
import com.ixrelin.xbsc.bean.OrderListData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.Constant;
import com.ixrelin.xbsc.view.MyListView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MyOrderListActivity extends BaseActivity {
    private static final String TAG = "MyOrderListActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_my_order)
    TabLayout tabMyOrder;
    @Bind(R.id.lv_order_list)
    ListView lvOrderList;
    @Bind(R.id.tab_my_collage_order)
    TabLayout tabMyCollageOrder;
    @Bind(R.id.lv_collage_order_list)
    ListView lvCollageOrderList;
    /**
     * Read once from the stored user in onCreate; sent by both list requests and by the ordinary
     * adapter's pay request.
     */
    private String uid;
    /**
     * Holds the server status code of the ordinary list, not the tab position: the third tab, for
     * example, sets 5. It starts from the intent extra and is resent on every ordinary reload.
     */
    private int status = 0;
    //拼团订单状态
    private int collagestatus = -1;
    /**
     * Request map shared by both list requests and cleared at the start of each; raw type, holding
     * the user id string and an int status.
     */
    private Map map;
    //1是普通订单 0是拼团订单
    private int tag = 1;
    //初始选中的tab
    private int page = 0;
    /**
     * Null until the first group list arrives; onResume checks it before restarting the ticker.
     */
    private MyCollageOrderListAdapter myCollageOrderListAdapter;

    /**
     * Application object holding the refresh flags read in onResume and raised after
     * cancellations.
     */
    private MyApplication app;

    /**
     * Countdown ticker: each message redraws the group list, which makes getView call startClock
     * again with the current time, then schedules the next message 1000 ms later, so the chain
     * keeps running until onPause removes all messages. The no-argument Handler binds to the
     * thread building the activity, the main thread, so redraws run on the UI thread.
     */
    private Handler handler_timeCurrent = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            myCollageOrderListAdapter.notifyDataSetChanged();

            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        ButterKnife.bind(this);
        // page and status are separate extras: page only highlights an ordinary tab, while status
        // is what the first request sends, so passing page 2 alone still requests status 0.
        this.tag = getIntent().getIntExtra("tag", 1);
        page = getIntent().getIntExtra("page", 0);
        this.status = getIntent().getIntExtra("status", 0);
        app = (MyApplication) getApplication();
        map = new HashMap();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        // The stored user is looked up once; uid keeps that value for the activity's lifetime.
        uid = sp.getUser().getUid();

        // init needs the bound views and uid, so it runs after ButterKnife.bind and the user
        // lookup.
        init();
    }


    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
        // Toggles the mode: the toolbar title becomes the new mode and the right-hand text names
        // the other, the matching tab row and list are shown, and that mode's list is reloaded
        // with its last chosen status, so switching back keeps the earlier filter.
        if (tag == 0) {
            tag = 1;
            toolbar(toolbar, "普通订单", R.mipmap.left, "拼团订单");
            tabMyOrder.setVisibility(View.VISIBLE);
            tabMyCollageOrder.setVisibility(View.GONE);
            lvOrderList.setVisibility(View.VISIBLE);
            lvCollageOrderList.setVisibility(View.GONE);
            getOrderList(status);
        } else if (tag == 1) {
            tag = 0;
            toolbar(toolbar, "拼团订单", R.mipmap.left, "普通订单");
            tabMyOrder.setVisibility(View.GONE);
            tabMyCollageOrder.setVisibility(View.VISIBLE);
            lvOrderList.setVisibility(View.GONE);
            lvCollageOrderList.setVisibility(View.VISIBLE);
            getCollageOrderList(collagestatus);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the application flag is 1 the ordinary list is reloaded with the current status and
        // the flag reset to 0, so each raised flag causes one reload; the group list is not
        // reloaded here, whichever mode is showing.
        if (app.getNeedRefreshOrderList() == 1) {
            KLog.e("onResume2222");
            getOrderList(status);
            app.setNeedRefreshOrderList(0);
        }
        // Restarts the ticker that onPause stopped, redrawing once right away so the clocks catch
        // up with time spent away.
        if (myCollageOrderListAdapter != null) {
            myCollageOrderListAdapter.notifyDataSetChanged();
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing every pending message breaks the self-rescheduling chain; without it the
        // handler would keep redrawing the list while the activity is hidden.
        handler_timeCurrent.removeCallbacksAndMessages(null);
    }

    private void init() {
        //普通订单的tab
        tabMyOrder.addTab(tabMyOrder.newTab().setText("全部"));
        tabMyOrder.addTab(tabMyOrder.newTab().setText("待付款"));
        tabMyOrder.addTab(tabMyOrder.newTab().setText("待发货"));
        tabMyOrder.addTab(tabMyOrder.newTab().setText("待收货"));
        tabMyOrder.addTab(tabMyOrder.newTab().setText("已完成"));
        tabMyOrder.addTab(tabMyOrder.newTab().setText("退款中"));

        // Selecting before the listener is attached raises no callback and sends no request; the
        // request at the end of init uses the status field instead.
        tabMyOrder.getTabAt(page).select();

        // Tab positions do not match server codes: positions 0 to 5 send 0, 1, 5, 2, 3, 4. For
        // example the third tab, pending shipment, sends 5, matching the code list in
        // getOrderList.
        tabMyOrder.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        status = 0;
                        break;
                    case 1:
                        status = 1;
                        break;
                    case 2:
                        status = 5;
                        break;
                    case 3:
                        status = 2;
                        break;
                    case 4:
                        status = 3;
                        break;
                    case 5:
                        status = 4;
                        break;
                }
                //请求我的订单列表
                getOrderList(status);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the already selected tab does nothing, so it does not refresh the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //拼团订单的tab
        tabMyCollageOrder.addTab(tabMyCollageOrder.newTab().setText("全部"));
        tabMyCollageOrder.addTab(tabMyCollageOrder.newTab().setText("拼团中"));
        tabMyCollageOrder.addTab(tabMyCollageOrder.newTab().setText("拼团成功"));
        tabMyCollageOrder.addTab(tabMyCollageOrder.newTab().setText("拼团失败"));

        // Group tab positions 0 to 3 send -1 (all), 0 (in progress), 1 (succeeded) and 2 (failed).
        // No tab is selected explicitly, so the first stays selected and matches the initial -1.
        tabMyCollageOrder.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        collagestatus = -1;
                        break;
                    case 1:
                        collagestatus = 0;
                        break;
                    case 2:
                        collagestatus = 1;
                        break;
                    case 3:
                        collagestatus = 2;
                        break;
                }
                getCollageOrderList(collagestatus);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Shows one tab row and list, hides the other pair and sends the first request for the
        // chosen mode.
        if (tag == 0) {
            toolbar(toolbar, "拼团订单", R.mipmap.left, "普通订单");
            tabMyOrder.setVisibility(View.GONE);
            tabMyCollageOrder.setVisibility(View.VISIBLE);
            lvOrderList.setVisibility(View.GONE);
            lvCollageOrderList.setVisibility(View.VISIBLE);
            getCollageOrderList(collagestatus);
        } else if (tag == 1) {
            toolbar(toolbar, "普通订单", R.mipmap.left, "拼团订单");
            tabMyOrder.setVisibility(View.VISIBLE);
            tabMyCollageOrder.setVisibility(View.GONE);
            lvOrderList.setVisibility(View.VISIBLE);
            lvCollageOrderList.setVisibility(View.GONE);
            getOrderList(status);
        }

    }


    /**
     * 请求普通订单列表
     *
     * @param status
     */
    private void getOrderList(int status) {
        //UID	用户uid
        //status	订单状态 0，全部，1待付款，2待收货，3已完成，4退款中，5待发货
        map.clear();
        // The body carries uid and the status code; clearing the shared map first drops the
        // user_id key a group request may have left.
        map.put("uid", uid);
        map.put("status", status);
        // The loading dialog is dismissed in both callbacks, so every outcome of the request
        // closes it.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetOrderList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A network error keeps the current list as it was and only shows a timeout toast.
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MyOrderListActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // Code 1 means success: the info payload is parsed into order beans and shown. Any
                // other code shows an empty list, since initList(null) gives a count of 0, so a
                // failed request never leaves the previous tab's orders on screen.
                if (response.getCode() == 1) {
                    List<OrderListData.InfoBean> infoBeen = GsonUtil.jsonToList(response.getInfoData(), OrderListData.InfoBean.class);
                    initList(infoBeen);
                } else {
                    initList(null);
                }
            }
        });
    }

    /**
     * 请求拼团订单列表
     *
     * @param collagestatus
     */
    public void getCollageOrderList(int collagestatus) {
        //    user_id	用户id	是
        //    status	状态（0拼团中 1拼团成功 2 拼团失败 -1 全部）	是
        map.clear();
        // The group endpoint takes the user under the key user_id instead of uid.
        map.put("user_id", uid);
        map.put("status", collagestatus);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Beauty.CollageOrderList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MyOrderListActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // Unlike the ordinary list, a non-success code keeps the previous adapter and rows
                // and shows no message.
                if (response.getCode() == 1) {
                    List<OrderCollageListBean.InfoBean> infoBeen = GsonUtil.jsonToList(response.getInfoData(), OrderCollageListBean.InfoBean.class);
                    initCollageList(infoBeen);
                }
            }
        });
    }

    /**
     * 普通订单列表
     *
     * @param infoBeen
     */
    private void initList(List<OrderListData.InfoBean> infoBeen) {
        // A new adapter per response; the old one and its rows are dropped, and a null list
        // renders as empty.
        lvOrderList.setAdapter(new MyOrderListAdapter(this, infoBeen));
    }

    /**
     * 加载拼团订单
     *
     * @param infoBeen
     */
    private void initCollageList(List<OrderCollageListBean.InfoBean> infoBeen) {
        // Replacing the adapter also discards its per-position view cache, so rows are inflated
        // afresh for the new data; the field lets the ticker redraw this list.
        myCollageOrderListAdapter = new MyCollageOrderListAdapter(this, infoBeen);
        lvCollageOrderList.setAdapter(myCollageOrderListAdapter);
        // Starts the once-a-second countdown redraw for the new rows.
        handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        // The left toolbar icon just closes the screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Results reload only when the child screen returns RESULT_OK. Ordinary details and
            // ordinary payment both use this code, so either reloads the ordinary list.
            case Constant.ORDER_LIST_TO_DETAILS:
                if (resultCode == RESULT_OK) {
                    //更新订单列表
                    getOrderList(status);
                }
                break;
            // Reloads whichever mode tag names when the evaluation screen returns.
            case Constant.GO_EVALUATION:
                if (resultCode == RESULT_OK) {
                    if (tag == 0) {//拼团订单
                        getCollageOrderList(collagestatus);
                    } else if (tag == 1) {//普通订单
                        getOrderList(status);
                    }
                }
                break;
            // Group details and group payment both return with this code and reload the group list
            // with its current filter.
            case Constant.COLLAGE_ORDER_LIST_TO_DETAILS:
                if (resultCode == RESULT_OK) {
                    //更新订单列表
                    getCollageOrderList(collagestatus);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Adapter for ordinary orders. Rows are recycled through convertView with a ViewHolder, and
     * each row action posts to the server and then reloads or updates the list.
     */
    public class MyOrderListAdapter extends BaseAdapter {
        private static final String TAG = "MyOrderListAdapter";
        private Activity activity;
        private List<OrderListData.InfoBean> mData;
        /**
         * Read again from the stored user in the constructor; every action request sends it except
         * orderPay, which sends the activity's uid.
         */
        private String user_id;
        /**
         * This adapter's own parameter map, separate from the activity's; each action clears it
         * before filling, so a request carries only its own keys.
         */
        private Map map = new HashMap();

        public MyOrderListAdapter(Activity activity, List<OrderListData.InfoBean> infoBeen) {
            this.activity = activity;
            mData = infoBeen;
            SharedPreferencesUtil sp = new SharedPreferencesUtil(activity);
            user_id = sp.getUser().getUid();
        }

        @Override
        public int getCount() {
            // A null list, as passed after a failed request, gives no rows.
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mData != null ? mData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id names a row only while this adapter instance is in
            // use.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard recycling: a row is inflated and bound only when there is no view to reuse;
            // otherwise the holder kept in the tag is taken back, so everything drawn below must
            // be set again for this position.
            if (convertView == null) {
                // Inflating with a null parent drops the row root's layout parameters from XML and
                // the list applies its defaults.
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_my_order_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvOrderNo.setText("订单号：" + mData.get(position).getOrder_no());
            holder.tvNum.setText(mData.get(position).getNum());
            // A points total of "0" hides the points text; otherwise the number is shown with the
            // points unit. equals is called on the value here, while the money check below puts
            // the literal first and so treats null as non-zero.
            if (mData.get(position).getSum_point().equals("0")) {
                holder.tvSumPoint.setVisibility(View.GONE);
            } else {
                holder.tvSumPoint.setVisibility(View.VISIBLE);
                holder.tvSumPoint.setText(mData.get(position).getSum_point() + "桃子");
            }

            // A money total of "0" hides the price, so for points "200" and money "0" only the
            // points text appears.
            if ("0".equals(mData.get(position).getSum_money())) {
                holder.tvPrice.setVisibility(View.GONE);
            } else {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("¥" + mData.get(position).getSum_money());
            }

            // Each row status arranges the lottery block (ll_prize) and the buttons bar
            // (ll_status) inside rlCompleteEd differently. Statuses 0, 2 and 4 always show the
            // area and set button labels, while 1, 3, 5 and -1 show it only for lottery orders and
            // then hide the buttons. Row status strings differ from the request codes: row "1" is
            // labeled pending shipment, which the request filter sends as 5.
            switch (mData.get(position).getOrder_status()) {
                case "0":
                    holder.tvOrderStatus.setText("待付款");
                    // allow_prize 1 shows the lottery block; a non-zero residue_num means draws
                    // remain, so prize_num is shown with a go-to-draw label, while zero hides the
                    // count and relabels the button to the winnings record. The same block repeats
                    // in every status case.
                    if (mData.get(position).getAllow_prize() == 1) {
                        holder.ll_prize.setVisibility(View.VISIBLE);
                        if (mData.get(position).getResidue_num() != 0) {
                            holder.tv_prize_number.setVisibility(View.VISIBLE);
                            holder.tv_prize_number.setText("该订单获得" + mData.get(position).getPrize_num() + "次抽奖次数");
                            holder.tv_go_prize.setText("前往抽奖");
                        } else {
                            holder.tv_prize_number.setVisibility(View.GONE);
                            holder.tv_go_prize.setText("查看中奖记录");
                        }

                    } else {
                        holder.ll_prize.setVisibility(View.GONE);
                    }
                    holder.rlCompleteEd.setVisibility(View.VISIBLE);
                    holder.ll_status.setVisibility(View.VISIBLE);

                    holder.tvBuyAgain.setVisibility(View.VISIBLE);
                    holder.tvDeleteOrder.setVisibility(View.VISIBLE);
                    holder.tvDeleteOrder.setText("取消订单");
                    // For status 0 the left button reads cancel order and the right one pay now;
                    // the click handlers route them to cancelOrder and orderPay.
                    holder.tvBuyAgain.setText("立即付款");
                    break;
                case "1":
                    holder.tvOrderStatus.setText("待发货");
                    // Without the lottery the whole area is hidden, since this status has no
                    // buttons; with it the area is shown only to hold ll_prize, and ll_status is
                    // hidden.
                    if (mData.get(position).getAllow_prize() == 1) {
                        holder.rlCompleteEd.setVisibility(View.VISIBLE);
                        holder.ll_prize.setVisibility(View.VISIBLE);
                        holder.ll_status.setVisibility(View.GONE);
                        if (mData.get(position).getResidue_num() != 0) {
                            holder.tv_prize_number.setVisibility(View.VISIBLE);
                            holder.tv_prize_number.setText("该订单获得" + mData.get(position).getPrize_num() + "次抽奖次数");
                            holder.tv_go_prize.setText("前往抽奖");
                        } else {
                            holder.tv_prize_number.setVisibility(View.GONE);
                            holder.tv_go_prize.setText("查看中奖记录");
                        }

                    } else {
                        holder.rlCompleteEd.setVisibility(View.GONE);
                    }
                    break;
                case "2":
                    holder.tvOrderStatus.setText("待收货");
                    //右侧显示确认收货
                    if (mData.get(position).getAllow_prize() == 1) {
                        holder.ll_prize.setVisibility(View.VISIBLE);
                        if (mData.get(position).getResidue_num() != 0) {
                            holder.tv_prize_number.setVisibility(View.VISIBLE);
                            holder.tv_prize_number.setText("该订单获得" + mData.get(position).getPrize_num() + "次抽奖次数");
                            holder.tv_go_prize.setText("前往抽奖");
                        } else {
                            holder.tv_prize_number.setVisibility(View.GONE);
                            holder.tv_go_prize.setText("查看中奖记录");
                        }

                    } else {
                        holder.ll_prize.setVisibility(View.GONE);
                    }
                    holder.rlCompleteEd.setVisibility(View.VISIBLE);
                    holder.ll_status.setVisibility(View.VISIBLE);
                    holder.tvBuyAgain.setVisibility(View.VISIBLE);
                    holder.tvDeleteOrder.setVisibility(View.GONE);
                    // Status 2 hides the left button and turns the right one into confirm receipt,
                    // handled by confirmOrder.
                    holder.tvBuyAgain.setText("确认收货");
                    break;
                case "3":
                    holder.tvOrderStatus.setText("已收货");
                    if (mData.get(position).getAllow_prize() == 1) {
                        holder.rlCompleteEd.setVisibility(View.VISIBLE);
                        holder.ll_prize.setVisibility(View.VISIBLE);
                        holder.ll_status.setVisibility(View.GONE);
                        if (mData.get(position).getResidue_num() != 0) {
                            holder.tv_prize_number.setVisibility(View.VISIBLE);
                            holder.tv_prize_number.setText("该订单获得" + mData.get(position).getPrize_num() + "次抽奖次数");
                            holder.tv_go_prize.setText("前往抽奖");
                        } else {
                            holder.tv_prize_number.setVisibility(View.GONE);
                            holder.tv_go_prize.setText("查看中奖记录");
                        }

                    } else {
                        holder.rlCompleteEd.setVisibility(View.GONE);
                    }
                    break;
                case "4":
                    holder.tvOrderStatus.setText("已完成");
                    //右侧显示订单状态和删除订单和再次购买
                    if (mData.get(position).getAllow_prize() == 1) {
                        holder.ll_prize.setVisibility(View.VISIBLE);
                        if (mData.get(position).getResidue_num() != 0) {
                            holder.tv_prize_number.setVisibility(View.VISIBLE);
                            holder.tv_prize_number.setText("该订单获得" + mData.get(position).getPrize_num() + "次抽奖次数");
                            holder.tv_go_prize.setText("前往抽奖");
                        } else {
                            holder.tv_prize_number.setVisibility(View.GONE);
                            holder.tv_go_prize.setText("查看中奖记录");
                        }

                    } else {
                        holder.ll_prize.setVisibility(View.GONE);
                    }
                    holder.rlCompleteEd.setVisibility(View.VISIBLE);
                    holder.ll_status.setVisibility(View.VISIBLE);
                    holder.ll_status.setVisibility(View.VISIBLE);
                    holder.tvBuyAgain.setVisibility(View.VISIBLE);
                    holder.tvDeleteOrder.setVisibility(View.VISIBLE);
                    // Status 4 offers delete order (closeOrder) and buy again (buyAgain).
                    holder.tvDeleteOrder.setText("删除订单");
                    holder.tvBuyAgain.setText("再次购买");
                    break;

                case "5":
                    holder.tvOrderStatus.setText("已关闭");
                    if (mData.get(position).getAllow_prize() == 1) {
                        holder.rlCompleteEd.setVisibility(View.VISIBLE);
                        holder.ll_prize.setVisibility(View.VISIBLE);
                        holder.ll_status.setVisibility(View.GONE);
                        if (mData.get(position).getResidue_num() != 0) {
                            holder.tv_prize_number.setVisibility(View.VISIBLE);
                            holder.tv_prize_number.setText("该订单获得" + mData.get(position).getPrize_num() + "次抽奖次数");
                            holder.tv_go_prize.setText("前往抽奖");
                        } else {
                            holder.tv_prize_number.setVisibility(View.GONE);
                            holder.tv_go_prize.setText("查看中奖记录");
                        }

                    } else {
                        holder.rlCompleteEd.setVisibility(View.GONE);
                    }
                    break;
                case "-1":
                    holder.tvOrderStatus.setText("退款中");
                    if (mData.get(position).getAllow_prize() == 1) {
                        holder.rlCompleteEd.setVisibility(View.VISIBLE);
                        holder.ll_prize.setVisibility(View.VISIBLE);
                        holder.ll_status.setVisibility(View.GONE);
                        if (mData.get(position).getResidue_num() != 0) {
                            holder.tv_prize_number.setVisibility(View.VISIBLE);
                            holder.tv_prize_number.setText("该订单获得" + mData.get(position).getPrize_num() + "次抽奖次数");
                            holder.tv_go_prize.setText("前往抽奖");
                        } else {
                            holder.tv_prize_number.setVisibility(View.GONE);
                            holder.tv_go_prize.setText("查看中奖记录");
                        }

                    } else {
                        holder.rlCompleteEd.setVisibility(View.GONE);
                    }
                    break;
            }
            // The nested goods list gets a new adapter with this order's items on every draw,
            // because a recycled row may have shown another order.
            OrderShopListAdapter orderShopListAdapter = new OrderShopListAdapter(activity, mData.get(position).getItem());
            holder.lvOrderShopList.setAdapter(orderShopListAdapter);
            //设置ListView的点击事件，跳转到订单详情
            holder.lvOrderShopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    Intent intent = new Intent(activity, OrderDetailsActivity.class);
                    intent.putExtra("orderid", mData.get(position).getOrder_id());
                    activity.startActivityForResult(intent, Constant.ORDER_LIST_TO_DETAILS);
                }
            });

            // The prize button opens the lottery screen with startActivity, so coming back does
            // not reload the list.
            holder.tv_go_prize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, LuckDrawActivity.class);
                    intent.putExtra("order_id", mData.get(position).getOrder_id());
                    activity.startActivity(intent);
                }
            });

            holder.tvBuyAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The action is chosen from the order status read at click time; only 0 (pay),
                    // 2 (confirm) and 4 (buy again) do anything.
                    switch (mData.get(position).getOrder_status()) {
                        case "0":
                            orderPay(position);
                            break;
                        case "1":

                            break;
                        case "2":
                            confirmOrder(position);
                            break;
                        case "3":

                            break;
                        case "4":
                            //再次购买，添加到购物车
                            buyAgain(position);
                            break;
                        case "5":

                            break;
                        case "-1":

                            break;

                    }

                }
            });


            holder.tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button cancels for status 0 and deletes for status 4; other
                    // statuses have no left action.
                    switch (mData.get(position).getOrder_status()) {
                        case "0":
                            cancelOrder(position);
                            break;
                        case "1":
                            break;
                        case "2":

                            break;
                        case "3":

                            break;
                        case "4":
                            closeOrder(position);
                            break;
                        case "5":

                            break;
                        case "-1":

                            break;

                    }
                }
            });
            return convertView;
        }

        /**
         * Asks the server whether the order can be paid before opening the pay screen; code 1
         * opens it with the order id, type 0 and tag 1, the value this activity uses for ordinary
         * orders, and any other code toasts the server's message. No loading dialog is shown for
         * this request.
         */
        private void orderPay(final int position) {
            map.clear();
            // Sends the activity's uid rather than the adapter's user_id; both are read from the
            // same stored user.
            map.put("uid", uid);
            map.put("order_id", mData.get(position).getOrder_id());

            OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetOrderPay", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("MyOrderListAdapter", "请求失败:" + e.toString());
                    MyUtils.showToast(MyOrderListActivity.this, "网络请求超时，请重试！");
                }

                @Override
                public void onResponse(Data response) {
                    if (response.getCode() == 1) {
                        Intent intent = new Intent(activity, OrderPayActivity.class);
                        intent.putExtra("order_id", mData.get(position).getOrder_id());
                        intent.putExtra("type", 0);
                        intent.putExtra("tag", 1);
                        // With ORDER_LIST_TO_DETAILS, a RESULT_OK return from payment reloads the
                        // ordinary list in onActivityResult.
                        activity.startActivityForResult(intent, Constant.ORDER_LIST_TO_DETAILS);
                    } else {
                        MyUtils.showToast(MyOrderListActivity.this, response.getMsg());
                    }
                }
            });
        }

        /**
         * 确认收货
         *
         * @param position
         */
        private void confirmOrder(final int position) {
            //user_id	登录人ID
            //order_id	订单ID
            map.clear();
            map.put("order_id", mData.get(position).getOrder_id());
            map.put("user_id", user_id);
            final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
            OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Integral.ConfirmOrder", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求失败:" + e.toString());
                    MyUtils.showToast(activity, "网络请求超时，请重试！");
                }

                @Override
                public void onResponse(Data response) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求成功，-->" + response.toString());
                    if (response.getCode() == 1) {
                        // Success marks the row "3" locally and redraws instead of reloading from
                        // the server, which moves it to the received layout with no buttons; the
                        // evaluation screen is then opened.
                        mData.get(position).setOrder_status("3");
                        notifyDataSetChanged();
                        //确认收货成功之后跳转到我的评价页面，可以去评价
                        Intent intent = new Intent(activity, MyEvaluationActivity.class);
                        activity.startActivity(intent);
                    } else {
                        MyUtils.showToast(activity, response.getMsg());
                    }
                }
            });
        }

        /**
         * 再次购买(添加到购物车)
         *
         * @param position
         */
        private void buyAgain(final int position) {
            // Asks the server to put this order's goods back into the cart; on success the message
            // is toasted and the main screen opens with flag MyOrderList, while failure only
            // toasts.
            map.clear();
            map.put("order_id", mData.get(position).getOrder_id());
            map.put("uid", user_id);
            final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
            OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.PostAddCartAngin", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求失败:" + e.toString());
                    MyUtils.showToast(activity, "网络请求超时，请重试！");
                }

                @Override
                public void onResponse(Data response) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求成功，-->" + response.toString());
                    if (response.getCode() == 1) {
                        MyUtils.showToast(activity, response.getMsg());
                        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("flag", "MyOrderList"));
                    } else {
                        MyUtils.showToast(activity, response.getMsg());
                    }
                }
            });

        }

        /**
         * 取消订单
         *
         * @param position
         */
        private void cancelOrder(final int position) {
            map.clear();
            map.put("order_id", mData.get(position).getOrder_id());
            // type "0" marks an ordinary order; the group adapter sends "1" to the same endpoint.
            map.put("type", "0");
            map.put("uid", user_id);
            final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
            OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.PostCancelOrder", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求失败:" + e.toString());
                    MyUtils.showToast(activity, "网络请求超时，请重试！");
                }

                @Override
                public void onResponse(Data response) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求成功，-->" + response.toString());
                    if (response.getCode() == 1) {
                        // Success reloads the ordinary list with the current tab's status and sets
                        // the application's NeedRefreshMine flag to 1 before toasting the server's
                        // message.
                        getOrderList(MyOrderListActivity.this.status);
                        app.setNeedRefreshMine(1);
                        MyUtils.showToast(activity, response.getMsg());
                    } else {
                        MyUtils.showToast(activity, response.getMsg());
                    }
                }
            });
        }

        /**
         * 删除订单
         *
         * @param position
         */
        private void closeOrder(final int position) {
            map.clear();
            map.put("order_id", mData.get(position).getOrder_id());
            // Deletes a completed ordinary order (type "0"); success reloads the list, failure
            // only toasts the server's message.
            map.put("type", "0");
            map.put("uid", user_id);
            final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
            OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.PostCloseOrder", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求失败:" + e.toString());
                    MyUtils.showToast(activity, "网络请求超时，请重试！");
                }

                @Override
                public void onResponse(Data response) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求成功，-->" + response.toString());
                    if (response.getCode() == 1) {
                        //更新列表
                        getOrderList(MyOrderListActivity.this.status);
                        MyUtils.showToast(activity, response.getMsg());
                    } else {
                        MyUtils.showToast(activity, response.getMsg());
                    }

                }
            });

        }


        /**
         * The constructor's bind fills these fields from the row view through the matching view
         * binder; the holder then lives in the row's tag for reuse.
         */
        class ViewHolder {
            @Bind(R.id.tv_order_no)
            TextView tvOrderNo;
            @Bind(R.id.tv_order_status)
            TextView tvOrderStatus;
            @Bind(R.id.lv_order_shop_list)
            MyListView lvOrderShopList;
            @Bind(R.id.tv_num)
            TextView tvNum;
            @Bind(R.id.tv_price)
            TextView tvPrice;
            @Bind(R.id.ll_prize)
            LinearLayout ll_prize;
            @Bind(R.id.tv_sum_point)
            TextView tvSumPoint;
            @Bind(R.id.rl_complete_ed)
            RelativeLayout rlCompleteEd;
            @Bind(R.id.tv_delete_order)
            TextView tvDeleteOrder;
            @Bind(R.id.tv_buy_again)
            TextView tvBuyAgain;
            @Bind(R.id.item)
            LinearLayout item;
            @Bind(R.id.tv_prize_number)
            TextView tv_prize_number;
            @Bind(R.id.tv_go_prize)
            TextView tv_go_prize;
            @Bind(R.id.ll_status)
            LinearLayout ll_status;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Adapter for group-buy orders. Rows are cached per position in itemViewMap instead of
     * recycled, so convertView is ignored and each position keeps its own view and holder for the
     * adapter's lifetime; the ticker's redraws re-run getView for visible positions, which
     * refreshes each countdown.
     */
    public class MyCollageOrderListAdapter extends BaseAdapter {
        private static final String TAG = "MyOrderListAdapter";
        private Activity activity;
        private List<OrderCollageListBean.InfoBean> mData;
        private String user_id;
        private Map map = new HashMap();

        //按位置缓存条目视图
        private final HashMap itemViewMap;

        public MyCollageOrderListAdapter(Activity activity, List<OrderCollageListBean.InfoBean> infoBeen) {
            this.activity = activity;
            mData = infoBeen;
            SharedPreferencesUtil sp = new SharedPreferencesUtil(activity);
            user_id = sp.getUser().getUid();

            itemViewMap = new HashMap();
        }

        @Override
        public int getCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mData != null ? mData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView;
            ViewHolder holder;
            // A cached row is reused only for its own position, so its views keep whatever the
            // last draw of that same order set; the switches below reset only the views they
            // handle.
            if (itemViewMap.get(position) == null) {
                itemView = LayoutInflater.from(activity).inflate(R.layout.item_my_collage_order_list, null);
                holder = new ViewHolder(itemView);

                itemViewMap.put(position, itemView);
                itemView.setTag(holder);
            } else {
                itemView = (View) itemViewMap.get(position);
                holder = (ViewHolder) itemView.getTag();
            }
            //向界面填充数据
            holder.tvOrderNo.setText("订单号：" + mData.get(position).getOrder_no());
            holder.tvNum.setText(mData.get(position).getNum());

            // A money string of "0" hides the price; null counts as non-zero because the literal
            // comes first.
            if ("0".equals(mData.get(position).getOrder_money())) {
                holder.tvPrice.setVisibility(View.GONE);
            } else {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("¥" + mData.get(position).getOrder_money());
            }
            // First switch: the group status picks the status label and which of the order-status
            // text, failure reason and countdown are shown. Only an in-progress group whose order
            // status is "1" and that has a finish time gets a running clock; an unknown group
            // status leaves these views as last drawn.
            switch (mData.get(position).getCollage_status()) {
                case "0":
                    holder.tvCollageStatus.setText("拼团中");
                    holder.tvOrderStatus.setVisibility(View.GONE);
                    holder.tv_failure_reason.setVisibility(View.GONE);
                    if ("1".equals(mData.get(position).getOrder_status())) {
                        if (!TextUtils.isEmpty(mData.get(position).getFinish_time())) {
                            holder.ll_clock.setVisibility(View.VISIBLE);
                            // Each call recomputes the remaining time from the current clock, so
                            // the once-a-second redraw makes the digits tick.
                            startClock(holder, mData.get(position).getFinish_time(), position);
                        } else {
                            holder.ll_clock.setVisibility(View.GONE);
                        }
                    } else {
                        holder.ll_clock.setVisibility(View.GONE);
                    }

                    break;
                case "1":
                    holder.tvCollageStatus.setText("拼团成功");
                    holder.tvOrderStatus.setVisibility(View.VISIBLE);
                    holder.tv_failure_reason.setVisibility(View.GONE);
                    holder.ll_clock.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.tvCollageStatus.setText("拼团失败");
                    holder.tvOrderStatus.setVisibility(View.GONE);
                    holder.tv_failure_reason.setVisibility(View.VISIBLE);
                    holder.ll_clock.setVisibility(View.GONE);
                    break;
            }

            // Second switch: the order status sets the bracketed status text and shows at most one
            // action bar: pay or cancel for "0", receipt actions for "2", evaluate for "3", delete
            // for "4", and delete for "5" only when the group failed; "1" and "-1" show none.
            switch (mData.get(position).getOrder_status()) {
                case "0":
                    holder.tvOrderStatus.setText("(待付款)");
                    holder.rlWaitPay.setVisibility(View.VISIBLE);
                    holder.rlCompleteEd.setVisibility(View.GONE);
                    holder.rlRefundIng.setVisibility(View.GONE);
                    holder.rlWaitTake.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.tvOrderStatus.setText("(待发货)");
                    holder.rlWaitPay.setVisibility(View.GONE);
                    holder.rlCompleteEd.setVisibility(View.GONE);
                    holder.rlRefundIng.setVisibility(View.GONE);
                    holder.rlWaitTake.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.tvOrderStatus.setText("(待收货)");
                    holder.rlWaitPay.setVisibility(View.GONE);
                    holder.rlCompleteEd.setVisibility(View.GONE);
                    holder.rlRefundIng.setVisibility(View.GONE);
                    holder.rlWaitTake.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    holder.tvOrderStatus.setText("(已收货)");
                    holder.rlWaitPay.setVisibility(View.GONE);
                    holder.rlCompleteEd.setVisibility(View.VISIBLE);
                    holder.tvDeleteOrder.setVisibility(View.GONE);
                    holder.tvBuyAgain.setVisibility(View.GONE);
                    holder.tvGoEvaluate.setVisibility(View.VISIBLE);
                    holder.rlRefundIng.setVisibility(View.GONE);
                    holder.rlWaitTake.setVisibility(View.GONE);
                    break;
                case "4":
                    holder.tvOrderStatus.setText("(已完成)");
                    holder.rlWaitPay.setVisibility(View.GONE);
                    holder.rlCompleteEd.setVisibility(View.VISIBLE);
                    holder.tvDeleteOrder.setVisibility(View.VISIBLE);
                    holder.tvBuyAgain.setVisibility(View.GONE);
                    holder.tvGoEvaluate.setVisibility(View.GONE);
                    holder.rlRefundIng.setVisibility(View.GONE);
                    holder.rlWaitTake.setVisibility(View.GONE);
                    break;
                case "5":
                    holder.tvOrderStatus.setText("(已关闭)");
                    holder.rlWaitPay.setVisibility(View.GONE);
                    holder.rlRefundIng.setVisibility(View.GONE);
                    holder.rlWaitTake.setVisibility(View.GONE);
                    // A closed order whose group is in progress or succeeded shows no bar; a
                    // closed order of a failed group can be deleted.
                    switch (mData.get(position).getCollage_status()) {
                        case "0":
                        case "1":
                            holder.rlCompleteEd.setVisibility(View.GONE);
                            break;
                        case "2":
                            holder.rlCompleteEd.setVisibility(View.VISIBLE);
                            holder.tvDeleteOrder.setVisibility(View.VISIBLE);
                            holder.tvBuyAgain.setVisibility(View.GONE);
                            holder.tvGoEvaluate.setVisibility(View.GONE);
                            break;
                    }
                    break;
                case "-1":
                    holder.tvOrderStatus.setText("(退款中)");
                    holder.rlWaitPay.setVisibility(View.GONE);
                    holder.rlCompleteEd.setVisibility(View.GONE);
                    holder.rlRefundIng.setVisibility(View.GONE);
                    holder.rlWaitTake.setVisibility(View.GONE);
                    break;
            }

            // Picture, goods name, group size with its suffix and failure reason are set for every
            // status; the reason is only visible for failed groups.
            GlideUtils.GlideForUrl(activity, mData.get(position).getGoods_picture(), R.mipmap.zwt, holder.iv_goods_picture);
            holder.tv_goods_name.setText(mData.get(position).getGoods_name());
            holder.tv_attr.setText(mData.get(position).getGroup_num() + "人成团");
            holder.tv_failure_reason.setText(mData.get(position).getFail_reason());

            // Listeners are set on every draw; with one cached view per position they always
            // capture that same position.
            holder.ll_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, CollageOrderDetailActivity.class);
                    intent.putExtra("orderid", mData.get(position).getOrder_id());
                    activity.startActivityForResult(intent, Constant.COLLAGE_ORDER_LIST_TO_DETAILS);
                }
            });

            holder.tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OrderPayActivity.class);
                    intent.putExtra("order_id", mData.get(position).getOrder_id());
                    intent.putExtra("tag", 0);
                    intent.putExtra("type", 0);
                    // Passes tag 0, the group value of this activity's tag, and the group request
                    // code, so a RESULT_OK return reloads the group list.
                    activity.startActivityForResult(intent, Constant.COLLAGE_ORDER_LIST_TO_DETAILS);
                }
            });
            holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消订单
                    cancelCollageOrder(position);
                }
            });

            holder.tvShouhuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确认收货
                    confirmOrder(position);
                }
            });

            holder.tvGoEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去评价
                    Intent intent = new Intent(activity, OrderEvaluationActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("tag", "MyOrderList");
                    intent.putExtra("order_id", mData.get(position).getOrder_id());
                    intent.putExtra("imageUrl", mData.get(position).getGoods_picture());//图片地址

                    // The evaluation result comes back under GO_EVALUATION, which reloads the list
                    // of the mode showing at that moment.
                    activity.startActivityForResult(intent, Constant.GO_EVALUATION);
                }
            });

            // Shown for status 4 and for closed orders of failed groups; routes to closeOrder with
            // type "1".
            holder.tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOrder(position);
                }
            });

            return itemView;
        }

        /** 开启倒计时 */
        private void startClock(final ViewHolder viewHolder, String finishTime, final int position) {
            Date curDate = new Date(System.currentTimeMillis());

            long nowTime = curDate.getTime();

            finishTime = finishTime.replace("-", "");
            finishTime = finishTime.replace(":", "");
            finishTime = finishTime.replace(" ", "");
            int y = Integer.parseInt(finishTime.substring(0, 4));
            int m = Integer.parseInt(finishTime.substring(4, 6));
            int d = Integer.parseInt(finishTime.substring(6, 8));
            int h = Integer.parseInt(finishTime.substring(8, 10));
            int fen = Integer.parseInt(finishTime.substring(10, 12));
            int miao = Integer.parseInt(finishTime.substring(12, 14));

            // getInstance starts from now in the default time zone; fields not set below, such as
            // milliseconds, keep their current values.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, y);
            // Calendar months count from 0, hence m-1.
            calendar.set(Calendar.MONTH, m-1);
            calendar.set(Calendar.DATE, d);
            calendar.set(Calendar.HOUR_OF_DAY, h);
            calendar.set(Calendar.MINUTE, fen);
            calendar.set(Calendar.SECOND, miao);

            long longDate = calendar.getTimeInMillis();
            // Only an exact zero difference marks the group as failed locally and redraws, which
            // moves the row to the failed layout.
            if ((longDate - nowTime) == 0) {
                mData.get(position).setCollage_status("2");
                notifyDataSetChanged();
            }

            // Zero or past remaining time shows 00:00:00 instead of negative digits.
            if ((longDate - nowTime) <= 0) {
                viewHolder.tv_hour.setText("00");
                viewHolder.tv_minute.setText("00");
                viewHolder.tv_second.setText("00");
            } else {
                String str_second;
                // Example: 3,725,000 ms left is 3725 s, so seconds are 3725 % 60 = 5, shown "05";
                // (3725 - 5) / 60 = 62 minutes, minute 62 % 60 = 2, shown "02"; (62 - 2) / 60 = 1
                // hour, shown "01". Hours are not reduced modulo 24, so 30 hours left shows "30".
                long time_second = ((longDate - nowTime) / 1000) % 60;
                if (time_second < 10) {
                    str_second = "0" + time_second;
                } else {
                    str_second = "" + time_second;
                }
                String str_minute;
                long time_temp = ((longDate - nowTime) / 1000 - time_second) / 60;//减掉秒，并换成分钟
                long time_minute = time_temp % 60;
                if (time_minute < 10) {
                    str_minute = "0" + time_minute;
                } else {
                    str_minute = "" + time_minute;
                }
                String str_hour;
                time_temp = (time_temp - time_minute) / 60;
                long time_hour = time_temp;
                if (time_hour < 10) {
                    str_hour = "0" + time_hour;
                } else {
                    str_hour = "" + time_hour;
                }
                viewHolder.tv_hour.setText(str_hour);
                viewHolder.tv_minute.setText(str_minute);
                viewHolder.tv_second.setText(str_second);
            }
        }


        /**
         * 确认收货
         *
         * @param position
         */
        private void confirmOrder(final int position) {
            //user_id	登录人ID
            //order_id	订单ID
            map.clear();
            // Confirms receipt through the group endpoint and, unlike the ordinary adapter,
            // reloads the group list from the server instead of editing the row.
            map.put("order_id", mData.get(position).getOrder_id());
            map.put("user_id", user_id);
            final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
            OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Beauty.CollageOrderConfirm", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求失败:" + e.toString());
                    MyUtils.showToast(activity, "网络请求超时，请重试！");
                }

                @Override
                public void onResponse(Data response) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求成功，-->" + response.toString());
                    // Success shows no toast; only the reloaded list reflects it, using the
                    // current group filter.
                    if (response.getCode() == 1) {
                        //刷新列表
                        getCollageOrderList(collagestatus);

                    } else {
                        MyUtils.showToast(activity, response.getMsg());
                    }
                }
            });
        }

        /**
         * Cancels through the same endpoint as ordinary orders but with type "1"; success reloads
         * the group list with its current filter and sets the application's NeedRefreshMine flag
         * to 1.
         */
        private void cancelCollageOrder(final int position) {
            map.clear();
            map.put("order_id", mData.get(position).getOrder_id());
            map.put("type", "1");
            map.put("uid", user_id);
            final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
            OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.PostCancelOrder", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求失败:" + e.toString());
                    MyUtils.showToast(activity, "网络请求超时，请重试！");
                }

                @Override
                public void onResponse(Data response) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求成功，-->" + response.toString());
                    if (response.getCode() == 1) {
                        getCollageOrderList(MyOrderListActivity.this.collagestatus);
                        app.setNeedRefreshMine(1);
                        MyUtils.showToast(activity, response.getMsg());
                    } else {
                        MyUtils.showToast(activity, response.getMsg());
                    }
                }
            });
        }

        /**
         * 删除订单
         *
         * @param position
         */
        private void closeOrder(final int position) {
            map.clear();
            map.put("order_id", mData.get(position).getOrder_id());
            //1 拼团订单
            map.put("type", "1");
            map.put("uid", user_id);
            final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
            // Success reloads the group list with its current filter; failure only toasts the
            // server's message.
            OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.PostCloseOrder", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求失败:" + e.toString());
                    MyUtils.showToast(activity, "网络请求超时，请重试！");
                }

                @Override
                public void onResponse(Data response) {
                    dialog.dismiss();
                    KLog.e(TAG, "请求成功，-->" + response.toString());
                    if (response.getCode() == 1) {
                        //更新列表
                        getCollageOrderList(MyOrderListActivity.this.collagestatus);
                        MyUtils.showToast(activity, response.getMsg());
                    } else {
                        MyUtils.showToast(activity, response.getMsg());
                    }

                }
            });

        }

        /**
         * Every id listed here must exist in the group row layout; the constructor's bind fails on
         * the first one missing.
         */
        class ViewHolder {
            @Bind(R.id.tv_order_no)
            TextView tvOrderNo;
            @Bind(R.id.tv_collage_status)
            TextView tvCollageStatus;
            @Bind(R.id.tv_order_status)
            TextView tvOrderStatus;
            @Bind(R.id.iv_goods_picture)
            ImageView iv_goods_picture;
            @Bind(R.id.tv_goods_name)
            TextView tv_goods_name;
            @Bind(R.id.tv_attr)
            TextView tv_attr;
            @Bind(R.id.tv_failure_reason)
            TextView tv_failure_reason;
            @Bind(R.id.ll_clock)
            LinearLayout ll_clock;
            @Bind(R.id.tv_hour)
            TextView tv_hour;
            @Bind(R.id.tv_minute)
            TextView tv_minute;
            @Bind(R.id.tv_second)
            TextView tv_second;
            @Bind(R.id.tv_num)
            TextView tvNum;
            @Bind(R.id.tv_price)
            TextView tvPrice;
            @Bind(R.id.tv_sum_point)
            TextView tvSumPoint;
            @Bind(R.id.tv_go_pay)
            TextView tvGoPay;
            @Bind(R.id.tv_cancel)
            TextView tv_cancel;
            @Bind(R.id.rl_wait_pay)
            RelativeLayout rlWaitPay;
            @Bind(R.id.tv_tuihuo)
            TextView tvTuihuo;
            @Bind(R.id.tv_wuliu)
            TextView tvWuliu;
            @Bind(R.id.tv_shouhuo)
            TextView tvShouhuo;
            @Bind(R.id.rl_wait_take)
            RelativeLayout rlWaitTake;
            @Bind(R.id.tv_delete_order)
            TextView tvDeleteOrder;
            @Bind(R.id.tv_buy_again)
            TextView tvBuyAgain;
            @Bind(R.id.tv_go_evaluate)
            TextView tvGoEvaluate;
            @Bind(R.id.rl_complete_ed)
            RelativeLayout rlCompleteEd;
            @Bind(R.id.tv_look_money)
            TextView tvLookMoney;
            @Bind(R.id.rl_refund_ing)
            RelativeLayout rlRefundIng;
            @Bind(R.id.item)
            LinearLayout item;

            @Bind(R.id.ll_goods)
            LinearLayout ll_goods;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
