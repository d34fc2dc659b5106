/*
 * Shows one group-buy order, fetched from the server by the order id passed in the starting
 * intent, and lets the user act on it. onCreate reads the user id and order id, and initView binds
 * the views and calls getOrderInfo, which parses the reply into infoBean and hands it to setInfo
 * and its config helpers. Click handlers branch on infoBean's order_status string to open payment,
 * refund, review, logistics or chat screens, or to post cancel, close and confirm requests, and
 * each of those requests re-fetches the order on success. A CountDownTimer counts down to the
 * group's finish time and re-fetches when it ends, and sharing can save a server-made poster to
 * the gallery before offering it for sharing.
 */
package com.ixrelin.xbsc.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.collage.CollageDetailActivity;
import com.ixrelin.xbsc.activity.collage.CollageMemberActivity;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.mine.ContactUsActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.bean.ChartInfoData;
import com.ixrelin.xbsc.bean.CollageOrderDetailBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.ShareDialog;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.Constant;
import com.ixrelin.xbsc.view.MyGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @ Function: 拼团订单详情
 */
public class CollageOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CollageOrderDetailActivity--";
    /**
     * Self-reference used as the Context inside the anonymous callbacks, where plain this would
     * mean the callback object.
     */
    private CollageOrderDetailActivity activity;
    private Toolbar toolbar;
    private TextView tv_order_no;
    private TextView tv_order_status;
    private TextView tv_user_name;
    private TextView tv_mobile;
    private TextView tv_address;
    private ImageView iv_goods_picture;
    private TextView tv_goods_name;
    private TextView tv_type;
    private TextView tv_number;
    private TextView tv_price;
    private TextView tv_freight;
    private TextView tv_collage_peoper_number;
    private LinearLayout ll_goods;
    private LinearLayout ll_lack_time;
    private TextView tv_hour;
    private TextView tv_minute;
    private TextView tv_second;
    private MyGridView gv_collage_people;
    private TextView tv_lack_number;
    private TextView tv_share_friend;
    private LinearLayout ll_collage_member;
    private TextView tv_payment_type;
    private TextView tv_goods_money;
    private TextView tv_delivery_money;
    private TextView tv_freemoney;
    private TextView tv_sum_money;
    private TextView tv_sum_point;
    private TextView tv_create_time;
    private TextView tv_appeal;
    private TextView tv_pay_now;
    private TextView tv_cancel_order;
    private RelativeLayout ll_wait_pay;
    private TextView tv_see_balance;
    private TextView tv_delete_order;
    private RelativeLayout ll_complete;
    private LinearLayout activity_order_details;

    /**
     * Order from the last successful fetch; it stays null until the first code-1 reply, which is
     * why onClick ignores most clicks before then.
     */
    private CollageOrderDetailBean.InfoBean infoBean;
    private String orderid;
    private SharedPreferencesUtil sp;
    /**
     * Single parameter map shared by every request method; each one clears and refills it just
     * before posting.
     */
    private HashMap map;
    /**
     * The one live countdown; startClock cancels the previous timer before making a new one, and
     * onDestroy cancels whatever is left.
     */
    private CountDownTimer timer;
    /**
     * Application object holding the cross-screen refresh flags that this screen reads in onResume
     * and sets after cancel, close, confirm, pay and review.
     */
    private MyApplication app;
    private String uid;
    /**
     * Backs the member grid adapter; it starts empty and configCollageMember swaps in the server
     * list for collage_status "1" and "2", and for "0" when the member box is shown.
     */
    private List<CollageOrderDetailBean.InfoBean.CollageMemeberBean> collage_memeber = new ArrayList<>();
    /**
     * Group size as text from the server; the adapter parses it with Integer.parseInt on every
     * getCount and getView call, so it must hold digits once the grid is shown.
     */
    private String group_num;
    /**
     * Preference flag, default "0"; while it is "0", configPay hides the points line whatever the
     * order says.
     */
    private String if_seen_peach = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_order_detail);
        map = new HashMap();
        activity = this;
        app = (MyApplication) getApplication();
        sp = new SharedPreferencesUtil(this);
        // Read only once here, so a change to the preference while this screen is open is not seen
        // until the activity is created again.
        if_seen_peach = sp.get("if_seen_peach", "0");
        uid = sp.getUser().getUid();
        // Sent as order_id in getOrderInfo; every later action takes the order id from infoBean
        // instead.
        orderid = getIntent().getStringExtra("orderid");
        // initView ends by calling getOrderInfo, so the first load is started from here and not
        // from onResume.
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches only when another screen has set the app-wide needRefresh flag to 1, then
        // resets it to 0 so the next resume does not fetch again.
        if ( app.getNeedRefresh()==1) {
            getOrderInfo();
            app.setNeedRefresh(0);
        }
    }

    private void initView() {
        toolbar = (Toolbar) findViewById ( R.id.toolbar );
        tv_order_no = (TextView) findViewById ( R.id.tv_order_no );
        tv_order_status = (TextView) findViewById ( R.id.tv_order_status );
        tv_user_name = (TextView) findViewById ( R.id.tv_user_name );
        tv_mobile = (TextView) findViewById ( R.id.tv_mobile );
        tv_address = (TextView) findViewById ( R.id.tv_address );
        iv_goods_picture = (ImageView) findViewById ( R.id.iv_goods_picture );
        tv_goods_name = (TextView) findViewById ( R.id.tv_goods_name );
        tv_type = (TextView) findViewById ( R.id.tv_type );
        tv_number = (TextView) findViewById ( R.id.tv_number );
        tv_price = (TextView) findViewById ( R.id.tv_price );
        tv_freight = (TextView) findViewById ( R.id.tv_freight );
        tv_collage_peoper_number = (TextView) findViewById ( R.id.tv_collage_peoper_number );
        ll_goods = (LinearLayout) findViewById ( R.id.ll_goods );
        ll_lack_time = (LinearLayout) findViewById ( R.id.ll_lack_time );
        tv_hour = (TextView) findViewById ( R.id.tv_hour );
        tv_minute = (TextView) findViewById ( R.id.tv_minute );
        tv_second = (TextView) findViewById ( R.id.tv_second );
        gv_collage_people = (MyGridView) findViewById ( R.id.gv_collage_people );
        tv_lack_number = (TextView) findViewById ( R.id.tv_lack_number );
        tv_share_friend = (TextView) findViewById ( R.id.tv_share_friend );
        ll_collage_member = (LinearLayout) findViewById ( R.id.ll_collage_member );
        tv_payment_type = (TextView) findViewById ( R.id.tv_payment_type );
        tv_goods_money = (TextView) findViewById ( R.id.tv_goods_money );
        tv_delivery_money = (TextView) findViewById ( R.id.tv_delivery_money );
        tv_freemoney = (TextView)findViewById ( R.id.tv_freemoney );
        tv_sum_money = (TextView) findViewById ( R.id.tv_sum_money );
        tv_sum_point = (TextView) findViewById ( R.id.tv_sum_point );
        tv_create_time = (TextView) findViewById ( R.id.tv_create_time );
        tv_appeal = (TextView) findViewById ( R.id.tv_appeal );
        tv_pay_now = (TextView) findViewById ( R.id.tv_pay_now );
        tv_cancel_order = (TextView) findViewById ( R.id.tv_cancel_order );
        ll_wait_pay = (RelativeLayout) findViewById ( R.id.ll_wait_pay );
        tv_see_balance = (TextView) findViewById ( R.id.tv_see_balance );
        tv_delete_order = (TextView) findViewById ( R.id.tv_delete_order );
        ll_complete = (RelativeLayout) findViewById ( R.id.ll_complete );
        activity_order_details = (LinearLayout) findViewById ( R.id.activity_order_details );

        // BaseActivity helper that sets the title and left icon; the left icon's click reaches
        // ToolBarLeftListener below.
        toolbar ( toolbar, "订单详情", R.mipmap.left );
        tv_share_friend.setOnClickListener ( this );
        tv_delete_order.setOnClickListener ( this );
        tv_appeal.setOnClickListener ( this );
        tv_pay_now.setOnClickListener ( this );
        tv_cancel_order.setOnClickListener ( this );
        tv_see_balance.setOnClickListener ( this );
        // The member grid gets its own item listener later, in configCollageMember, each time the
        // order is rendered.
        ll_goods.setOnClickListener ( this );
        getOrderInfo();
    }

    /**
     * Posts user_id and order_id. On code 1 the info payload is parsed into an InfoBean, kept in
     * the field and rendered; on any other code only the server message is shown and the previous
     * infoBean and screen stay as they were. The loading dialog is dismissed on both the error and
     * the response path.
     */
    private void getOrderInfo() {
        map.clear();
        map.put ( "user_id", uid ); //是	string	当前用户id
        map.put ( "order_id", orderid ); //是	string	当前订单id
        final Dialog dialog = MyDialogUtils.createLoadingDialog ( this, "正在加载..." );
        OKHttp3Util.postAsyn ( "https://app.shop.example/ymapi/Public/yimei/?service=Beauty.CollageOrderInfo", map, new OKHttp3Util.ResultCallback () {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss ();
                KLog.e ( TAG, "请求失败:" + e.toString () );
                MyUtils.showToast ( activity, "网络请求超时，请重试！" );
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss ();
                KLog.e ( TAG, "请求成功，-->" + response.toString () );
                if (response.getCode () == 1) {
                    // Stored in the field before rendering, so click handlers and the adapter's
                    // callbacks act on the newest order.
                    infoBean = GsonUtil.GsonToBean ( response.getInfoData (), CollageOrderDetailBean.InfoBean.class );
                    setInfo(infoBean);
                } else {
                    MyUtils.showToast ( activity, response.getMsg () );
                }
            }
        } );
    }


    /**
     * Maps the order_status string to which action bars and buttons show and what the shared
     * tv_pay_now button says; onClick later reads the same status to decide what that button does.
     * For example, status "2" shows both bars, labels tv_pay_now as confirm receipt, and a tap
     * then runs confirmOrder. A status outside "-1" to "5" changes no visibility, so views keep
     * their state from the earlier render or the layout.
     */
    private void setInfo(CollageOrderDetailBean.InfoBean infoBean) {
        tv_order_no.setText ( "订单号：" + infoBean.getOrder_no () );
        tv_order_status.setText ( infoBean.getCollage_status_name () );
        group_num = infoBean.getGroup_num();
        switch (infoBean.getOrder_status()){
            //订单状态 -1已取消 0待支付 1退货退款 2配送中 3待评价 4已完成 5已关闭
            case "-1":
                ll_wait_pay.setVisibility(View.GONE);
                ll_complete.setVisibility(View.VISIBLE);
                tv_see_balance.setVisibility(View.GONE);
                tv_delete_order.setVisibility(View.VISIBLE);
                // For "-1", tv_delete_order is relabelled as view refund, and onClick opens
                // ExchangeDetailActivity for it with request code 222.
                tv_delete_order.setText("查看退款");
                break;
            case "0":
                ll_complete.setVisibility(View.GONE);
                ll_wait_pay.setVisibility(View.VISIBLE);
                tv_appeal.setVisibility(View.GONE);
                tv_cancel_order.setVisibility(View.VISIBLE);
                // For "0", the main button becomes pay now; onClick opens OrderPayActivity with
                // request code 21, and onActivityResult re-fetches when that returns RESULT_OK.
                tv_pay_now.setText("立即付款");
                break;
            case "1":
                ll_complete.setVisibility(View.VISIBLE);
                ll_wait_pay.setVisibility(View.GONE);
                tv_see_balance.setVisibility(View.GONE);
                tv_delete_order.setVisibility(View.VISIBLE);
                tv_delete_order.setText("退款退货");
                break;
            case "2":
                ll_complete.setVisibility(View.VISIBLE);
                ll_wait_pay.setVisibility(View.VISIBLE);
                // A shipping_type of exactly "0" hides the logistics button; any other value shows
                // it. The same test repeats for statuses "3" and "4".
                if (infoBean.getShipping_type().equals("0")) {
                    tv_see_balance.setVisibility(View.GONE);
                } else {
                    tv_see_balance.setVisibility(View.VISIBLE);
                }
                tv_delete_order.setVisibility(View.VISIBLE);
                tv_delete_order.setText("退款退货");
                tv_appeal.setVisibility(View.GONE);
                tv_cancel_order.setVisibility(View.GONE);
                tv_pay_now.setText("确认收货");
                break;
            case "3":
                ll_complete.setVisibility(View.VISIBLE);
                ll_wait_pay.setVisibility(View.VISIBLE);
                if (infoBean.getShipping_type().equals("0")) {
                    tv_see_balance.setVisibility(View.GONE);
                } else {
                    tv_see_balance.setVisibility(View.VISIBLE);
                }
                // Only goods_status "3" shows the refund button here, which matches onClick, where
                // the "3" and "4" branch acts only on goods_status "3".
                switch (infoBean.getGoods_status()){
                    case "1":
                        tv_delete_order.setVisibility(View.GONE);
                        break;
                    case "2":
                        tv_delete_order.setVisibility(View.GONE);
                        break;
                    case "3":
                        tv_delete_order.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tv_delete_order.setVisibility(View.GONE);
                        break;
                }
                tv_appeal.setVisibility(View.VISIBLE);
                tv_cancel_order.setVisibility(View.GONE);
                // For "3", the main button opens OrderEvaluationActivity, and the result comes
                // back under Constant.GO_EVALUATION.
                tv_pay_now.setText("晒单评价");
                break;
            case "4":
                ll_complete.setVisibility(View.VISIBLE);
                ll_wait_pay.setVisibility(View.VISIBLE);
                if (infoBean.getShipping_type().equals("0")) {
                    tv_see_balance.setVisibility(View.GONE);
                } else {
                    tv_see_balance.setVisibility(View.VISIBLE);
                }
                switch (infoBean.getGoods_status()){
                    case "1":
                        tv_delete_order.setVisibility(View.GONE);
                        break;
                    case "2":
                        tv_delete_order.setVisibility(View.GONE);
                        break;
                    case "3":
                        tv_delete_order.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tv_delete_order.setVisibility(View.GONE);
                        break;
                }
                tv_appeal.setVisibility(View.VISIBLE);
                tv_cancel_order.setVisibility(View.GONE);
                // For "4", the main button reads delete order, and onClick maps it to closeOrder,
                // which posts the close-order service.
                tv_pay_now.setText("删除订单");

                break;
            // A closed order hides both action bars, so no order action is reachable from this
            // screen.
            case "5":
                ll_complete.setVisibility(View.GONE);
                ll_wait_pay.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // These run after the status switch for every status, each reading the same bean passed
        // in.
        configAddress(infoBean);
        configGoods(infoBean);
        configCollageMember(infoBean);
        configPay(infoBean);
    }

    /**
     * Amounts are shown as the server sent them, only prefixed with ¥, with no number formatting.
     * The free-shipping note uses the "0".equals(...) form, so a null If_free counts as not "0"
     * and shows the note with delivery_free as the threshold.
     */
    private void configPay(CollageOrderDetailBean.InfoBean infoBean) {
        tv_payment_type.setText (infoBean.getPayment_type ());
        tv_goods_money.setText ( "¥"+infoBean.getGoods_sum_money () );
        tv_delivery_money.setText ( "¥"+infoBean.getShipping_money () );
        if (!"0".equals(infoBean.getIf_free())){
            tv_freemoney.setVisibility(View.VISIBLE);
            tv_freemoney.setText("(订单已满"+infoBean.getDelivery_free()+"元商家包邮)");
        }else{
            tv_freemoney.setVisibility(View.GONE);
        }
        tv_sum_money.setText ( "¥"+infoBean.getSum_money () );
        // The points line needs both the local preference and the order's is_use_peach to be
        // something other than "0"; for example, flag "1", is_use_peach "1" and peach_num 20 show
        // "20人参果".
        if("0".equals(if_seen_peach)){
            tv_sum_point.setVisibility(View.GONE);
        }else{
            if("0".equals(infoBean.getIs_use_peach())){
                tv_sum_point.setVisibility(View.GONE);
            }else{
                tv_sum_point.setVisibility(View.VISIBLE);
                tv_sum_point.setText ( infoBean.getPeach_num ()+"人参果" );
            }
        }
        tv_create_time.setText ( infoBean.getCreate_time () );
    }

    /**
     * For collage_status "0", the member box stays hidden while the order is unpaid or when
     * collage_info is null; otherwise it shows the countdown and the missing-member count.
     * Statuses "1" and "2" show the grid without countdown, count or share button. Any other
     * status leaves the member list as it was, and the grid is always rebound below.
     */
    private void configCollageMember(final CollageOrderDetailBean.InfoBean infoBean) {
        //拼团状态 0进行中
        switch (infoBean.getCollage_status ()){
            case "0":
                if("0".equals(infoBean.getOrder_status())){
                    ll_collage_member.setVisibility(View.GONE);
                }else{
                    if(infoBean.getCollage_info()==null){
                        ll_collage_member.setVisibility(View.GONE);
                    }else{
                        ll_collage_member.setVisibility(View.VISIBLE);
                        ll_lack_time.setVisibility(View.VISIBLE);
                        // startClock needs finish_time to keep at least 14 digits, year first,
                        // once '-', ':' and spaces are stripped; otherwise parsing throws.
                        startClock(infoBean.getCollage_info().getFinish_time());
                        // The list reference is replaced before setAdapter below, because the
                        // adapter reads the field on each call and has no copy of its own.
                        collage_memeber = infoBean.getCollage_memeber();
                        tv_lack_number.setText("还差"+infoBean.getCollage_info().getNeed_num()+"个人就可以拼团成功了");
                    }

                }
                break;
            case "1":
                ll_collage_member.setVisibility(View.VISIBLE);
                ll_lack_time.setVisibility(View.GONE);
                tv_lack_number.setVisibility(View.GONE);
                tv_share_friend.setVisibility(View.GONE);
                collage_memeber = infoBean.getCollage_memeber();
                break;
            case "2":
                ll_collage_member.setVisibility(View.VISIBLE);
                ll_lack_time.setVisibility(View.GONE);
                tv_lack_number.setVisibility(View.GONE);
                tv_share_friend.setVisibility(View.GONE);
                collage_memeber = infoBean.getCollage_memeber();
                break;
            default:
                break;
        }


        // A new adapter on every render, so the grid counts and draws from the current member list
        // and group_num.
        gv_collage_people.setAdapter(new MyCollageOrderDetailMemberAdapter());
        gv_collage_people.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(activity, CollageMemberActivity.class);
                intent.putExtra("collage_id",infoBean.getCollage_id());
                intent.putExtra("collage_status",infoBean.getCollage_status());
                startActivity(intent);
            }
        });
    }
    /**
     * Adapter over the outer fields collage_memeber and group_num, showing one avatar per member
     * and, while the group is not full, one extra placeholder cell.
     */
    public class MyCollageOrderDetailMemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A full group shows exactly its members; otherwise one slot is added. For example,
            // group_num "3" with 2 members gives 3 cells, the third being the placeholder.
            return collage_memeber.size()==Integer.parseInt(group_num)?collage_memeber.size():collage_memeber.size()+1;
        }

        @Override
        public Object getItem(int i) {
            // No item objects are exposed; the grid's click listener only needs that a cell was
            // tapped.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled cell reuses the ViewHolder stored in its tag instead of inflating and
            // looking up the ImageView again.
            if (convertView == null) {
                convertView = LayoutInflater.from ( activity ).inflate ( R.layout.item_collage_member, null );
                holder = new ViewHolder ( convertView );
                convertView.setTag ( holder );
            } else {
                holder = (ViewHolder) convertView.getTag ();
            }

            // Mirrors getCount: with a full group every position is a member; otherwise positions
            // below the member count show avatars and the last one shows the collage_member
            // drawable through Glide.
            if(collage_memeber.size()==Integer.parseInt(group_num)){
                GlideUtils.GlideToCircle(activity,collage_memeber.get(position).getUser_head(),R.mipmap.zwt,holder.iv_member);
            }else{
                if(position<collage_memeber.size()){
                    GlideUtils.GlideToCircle(activity,collage_memeber.get(position).getUser_head(),R.mipmap.zwt,holder.iv_member);
                }else{
                    Glide.with(activity)
                            .load(R.mipmap.collage_member)
                            .placeholder(R.mipmap.zwt)
                            .into(holder.iv_member);
                }
            }
            return convertView;
        }
        /**
         * Caches the avatar ImageView so getView does not repeat findViewById on reused cells.
         */
        class ViewHolder {
            public View rootView;
            public ImageView iv_member;
            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_member = (ImageView) rootView.findViewById(R.id.iv_member);
            }
        }
    }
    /**
     * Turns finishTime into epoch milliseconds and counts down to it. Stripping '-', ':' and
     * spaces leaves digits read in fixed slices: 4 for the year, then 2 each for month, day, hour,
     * minute and second. The target is read in the device's default time zone through Calendar.
     */
    private void startClock(String finishTime) {
        Date curDate =new Date(System.currentTimeMillis());
        long nowTime = curDate.getTime();
        String date = finishTime.replace("-", "").replace(":", "").replace(" ", "");
        int y = Integer.parseInt(date.substring(0, 4));
        int m = Integer.parseInt(date.substring(4, 6));
        int d = Integer.parseInt(date.substring(6, 8));
        int h = Integer.parseInt(date.substring(8, 10));
        int fen = Integer.parseInt(date.substring(10, 12));
        int miao = Integer.parseInt(date.substring(12, 14));
        // Only fields down to SECOND are set, so the target keeps the current millisecond part
        // from getInstance; the countdown can be off by less than a second.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, y);
        // Calendar months start at 0, so month 5 in the text is stored as 4.
        calendar.set(Calendar.MONTH, m - 1);
        calendar.set(Calendar.DAY_OF_MONTH, d);
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, fen);
        calendar.set(Calendar.SECOND, miao);
        long longDate = calendar.getTimeInMillis();

        long time_s = longDate - nowTime ;
        // A finish time now or in the past just shows zeros; no timer starts, so onFinish's
        // re-fetch does not happen on this path.
        if(time_s <= 0) {
            tv_hour.setText("00");
            tv_minute.setText("00");
            tv_second.setText("00");
        } else {
            // 剩余时长倒计时，间隔1000ms
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(longDate - nowTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining seconds into fields with hours left uncapped; for
                    // example, 3,725,000 ms is 3725 s, giving second 5, total minutes 62, minute 2
                    // and hour 1, shown as "01" "02" "05". 90,000 s would show hour "25".
                    long time_second = millisUntilFinished / 1000 % 60;   //秒
                    String str_second = time_second<10?"0"+time_second:""+time_second;
                    long time_temp = (millisUntilFinished / 1000 - time_second)/60; //分为单位
                    long time_minute = time_temp % 60; //分
                    String str_minute = time_minute<10?"0"+time_minute:""+time_minute;
                    long time_hour = (time_temp-time_minute)/60;
                    String str_hour = time_hour<10?"0"+time_hour:""+time_hour;
                    tv_hour.setText(str_hour);
                    tv_minute.setText(str_minute);
                    tv_second.setText(str_second);
                }
                @Override
                public void onFinish() {
                    // Re-fetches when the countdown runs out, so the new group status is shown,
                    // which may start another clock via configCollageMember.
                    getOrderInfo();
                }
            }.start();
        }
    }

    private void configGoods(CollageOrderDetailBean.InfoBean infoBean) {
        GlideUtils.GlideForUrl ( activity, infoBean.getGoods_picture (), R.mipmap.zwt, iv_goods_picture );
        tv_goods_name.setText ( infoBean.getGoods_name () );
        tv_type.setText ( infoBean.getSku_name () );
        // Quantity and prices are shown as the strings the bean returns, with fixed prefixes and
        // suffixes.
        tv_number.setText ( "数量 ×" + infoBean.getNum () );
        tv_price.setText ( "¥" + infoBean.getGoods_money () );
        tv_freight.setText ( "(运费:" + infoBean.getGoods_delivery_moeny () + "元)" );
        tv_collage_peoper_number.setText(infoBean.getGroup_num()+"人成团");
    }

    private void configAddress(CollageOrderDetailBean.InfoBean infoBean) {
        tv_user_name.setText ( infoBean.getUser_name () );
        tv_mobile.setText ( infoBean.getMobile () );
        // The address parts are joined with no separators.
        tv_address.setText ( infoBean.getProvince () + infoBean.getCity () + infoBean.getDistrict () + infoBean.getAddress ());
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        // The toolbar back icon closes this screen after the base class handles the click.
        finish ();
    }

    @Override
    public void onClick(View view) {
        // Before any order has loaded, only the chat button works, because getChartInfo needs just
        // uid and not infoBean.
        if (infoBean == null && view.getId () != R.id.tv_appeal) {
            return;
        }
        switch (view.getId ()) {
            case R.id.ll_goods://跳转到拼团商品详情页   显示拼团
                getCollageDetail();
                break;
            case R.id.tv_see_balance://查看物流
                // Opens logistics for this order with type 1; no result is expected back.
                Intent intent = new Intent(activity, LogisticsDetailsActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("orderid", infoBean.getOrder_id());
                startActivity(intent);
                break;

            case R.id.tv_delete_order://退款退货
                //订单状态 -1已取消 0待支付 1退货退款 2配送中 3待评价 4已完成 5已关闭
                String order_status = infoBean.getOrder_status();
                switch (order_status) {
                    case "-1":
                        Intent intent2 = new Intent(activity, ExchangeDetailActivity.class);
                        intent2.putExtra("type", 1);
                        intent2.putExtra("order_id", infoBean.getOrder_id());
                        // Request codes 222 here and 111 below are matched in onActivityResult,
                        // which re-fetches the order on RESULT_OK.
                        startActivityForResult(intent2, 222);
                        break;
                    case "1":
                        Intent intent6 = new Intent(activity, ExchangeActivity.class);
                        intent6.putExtra("order_id", infoBean.getOrder_id());
                        intent6.putExtra("type", 1);
                        startActivityForResult(intent6, 111);
                        break;
                    case "2":
                        Intent intent3 = new Intent(activity, ExchangeActivity.class);
                        intent3.putExtra("order_id", infoBean.getOrder_id());   //订单id
                        intent3.putExtra("type", 1);
                        startActivityForResult(intent3, 111);
                        break;
                    case "3":
                    case "4":
                        // Acts only for goods_status "3", the same case in which setInfo makes
                        // this button visible.
                        switch (infoBean.getGoods_status()){
                            case "3":
                                Intent intent5 = new Intent(activity, ExchangeActivity.class);
                                intent5.putExtra("order_id", infoBean.getOrder_id());
                                intent5.putExtra("type", 1);
                                startActivityForResult(intent5, 111);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_share_friend:  //分享给好友
                share();
                break;
            case R.id.tv_appeal:
                getChartInfo();//在线客服
                break;
            case R.id.tv_cancel_order:
                cancelOrder(); //取消订单
                break;

            case R.id.tv_pay_now:
                //订单状态 -1已取消 0待支付 1退货退款 2配送中 3待评价 4已完成 5已关闭
                switch (infoBean.getOrder_status()) {
                    case "0":
                        Intent intent1 = new Intent(activity, OrderPayActivity.class);
                        intent1.putExtra("order_id", infoBean.getOrder_id());
                        intent1.putExtra("tag", 0);
                        intent1.putExtra("type", 0);
                        startActivityForResult(intent1, 21);
                        break;
                    case "2":
                        confirmOrder();
                        break;
                    case "3":
                        Intent intent7 = new Intent(activity, OrderEvaluationActivity.class);
                        intent7.putExtra("type", "1");
                        intent7.putExtra("tag", "OrderDetails");
                        intent7.putExtra("order_id", infoBean.getOrder_id());
                        intent7.putExtra("imageUrl", infoBean.getGoods_picture ());
                        startActivityForResult(intent7, Constant.GO_EVALUATION);
                        break;
                    case "4":
                        closeOrder();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Posts is_pingtai "1" and uid. A contact_type of "0" opens the dialer prefilled with the
     * returned number, since ACTION_DIAL does not place the call; any other value opens
     * ContactUsActivity with the returned url.
     */
    private void getChartInfo() {
        map.clear ();
        map.put ( "is_pingtai", "1" );//是否是平台
        map.put ( "uid", uid );//是	string	用户uid
        final Dialog dialog = MyDialogUtils.createLoadingDialog ( activity, "正在加载..." );
        OKHttp3Util.postAsyn ( "https://app.shop.example/ymapi/Public/yimei/?service=Chart.ChartInfo", map, new OKHttp3Util.ResultCallback () {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss ();
                KLog.e ( TAG, "请求失败:" + e.toString () );
                showTips ( "网络请求超时，请重试！" );
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss ();
                KLog.e ( TAG, "请求成功，-->" + response.toString () );
                if (response.getCode () == 1) {
                    // This local infoBean shadows the order field, which stays unchanged.
                    ChartInfoData.InfoBean infoBean = GsonUtil.GsonToBean ( response.getInfoData (), ChartInfoData.InfoBean.class );
                    if ("0".equals ( infoBean.getContact_type () )) {
                        Intent intent = new Intent ( Intent.ACTION_DIAL );
                        Uri data = Uri.parse ( "tel:" + infoBean.getMobile () );
                        intent.setData ( data );
                        startActivity ( intent );

                    } else {
                        Intent intent = new Intent ( activity, ContactUsActivity.class );
                        intent.putExtra ( "url", infoBean.getUrl () );
                        startActivity ( intent );
                    }

                } else {
                    showTips ( response.getMsg () );
                }
            }
        } );
    }

    /**
     * Asks the server about the group-buy goods before navigating: code 1 opens the group-buy
     * detail, code 0 shows the server message and opens the plain goods detail, and other codes
     * only dismiss the loading dialog. uid is added only when the user is logged in.
     */
    private void getCollageDetail() {
        map.clear();
        map.put("goods_id",infoBean.getGoods_id());   //商品id
        map.put("collage_goods_id",infoBean.getCollage_goods_id());   //拼团商品id
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());   //用户uid
        }
        final Dialog dialog = MyDialogUtils.createLoadingDialog (this,"正在加载..." );
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Beauty.CollageGoodsInfo",map,new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG,e.getMessage());
                dialog.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (response.getCode() == 1) {
                    Intent intent = new Intent(activity,CollageDetailActivity.class);
                    intent.putExtra("goods_id",infoBean.getGoods_id());
                    intent.putExtra("collage_goods_id",infoBean.getCollage_goods_id());
                    startActivity(intent);
                }else if (response.getCode() == 0) {
                    showTips(response.getMsg());
                    Intent intent = new Intent(activity,GoodsDetailActivity.class);
                    intent.putExtra("goods_id",infoBean.getGoods_id());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Builds a web link from the order's share url, title and description with a bundled logo as
     * thumbnail, and opens a share board listing four platforms plus one custom button keyed
     * "分享图片". Tapping a platform shares the link through umShareListener; the custom button leads
     * to the poster download instead.
     */
    private void share() {
        UMImage image = new UMImage ( activity, R.mipmap.share_logo );
        final UMWeb web = new UMWeb ( infoBean.getGoods_share_url () );
        web.setTitle ( infoBean.getGoods_share_title () );//标题
        web.setThumb ( image );  //缩略图
        web.setDescription ( infoBean.getGoods_share_desc () );//描述
        ShareAction shareAction = new ShareAction ( activity )
                .setDisplayList ( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE )
                .addButton ( "分享图片", "分享图片", "umeng_socialize_tp", "umeng_socialize_tp" );
        shareAction.setShareboardclickCallback ( new ShareBoardlistener () {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // The code treats a null platform as the custom button and then checks its keyword
                // before fetching the poster.
                if (share_media != null) {
                    if (share_media == SHARE_MEDIA.QQ) {
                        KLog.e ( TAG, "点击QQ" );
                        new ShareAction ( activity ).setPlatform ( SHARE_MEDIA.QQ )//传入平台
                                .withMedia ( web )
                                .setCallback ( umShareListener )
                                .share ();

                    } else if (share_media == SHARE_MEDIA.QZONE) {
                        KLog.e ( TAG, "点击QQ空间" );
                        new ShareAction ( activity ).setPlatform ( SHARE_MEDIA.QZONE )
                                .withMedia ( web )
                                .setCallback ( umShareListener )
                                .share ();

                    } else if (share_media == SHARE_MEDIA.WEIXIN) {
                        KLog.e ( TAG, "点击微信" );
                        new ShareAction ( activity ).setPlatform ( SHARE_MEDIA.WEIXIN )
                                .withMedia ( web )
                                .setCallback ( umShareListener )
                                .share ();
                    } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        new ShareAction ( activity ).setPlatform ( SHARE_MEDIA.WEIXIN_CIRCLE )
                                .withMedia ( web )
                                .setCallback ( umShareListener )
                                .share ();
                    }
                } else {
                    KLog.e ( "点击分享图片" );
                    // Matches the keyword passed to addButton above.
                    if (snsPlatform.mKeyword.equals ( "分享图片" )) {
                        map.clear ();
                        map.put ( "goods_id", infoBean.getGoods_id () );
                        map.put ( "collage_goods_id", infoBean.getCollage_goods_id() );//拼团商品id
                        map.put ( "collage_id", infoBean.getCollage_id() );//拼团id
                        map.put ( "type", "1" );//1拼团
                        if (sp.isLogin ()) {
                            map.put ( "uid", sp.getUser ().getUid () );
                        }
                        final Dialog dialog = MyDialogUtils.createLoadingDialog ( activity, "正在加载..." );
                        // Requests a share poster for this group with type "1"; on code 1 the info
                        // payload is read as a plain URL string and downloaded, and other codes
                        // end with no message.
                        OKHttp3Util.postAsyn ( "https://app.shop.example/ymapi/Public/yimei/?service=Other.ShareGoodInfo", map, new OKHttp3Util.ResultCallback () {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e ( TAG, e.getMessage () );
                                dialog.dismiss ();
                                showTips ( "网络请求超时，请重试！" );
                            }

                            @Override
                            public void onResponse(Data response) {
                                dialog.dismiss ();
                                if (response.getCode () == 1) {
                                    String sharephoto = GsonUtil.GsonToBean ( response.getInfoData (), String.class );
                                    downLoadPhotoToGallery ( sharephoto );
                                }
                            }
                        } );
                    }
                }
            }
        } ).open ();
    }

    /**
     * Downloads the poster with its own OkHttpClient. Callbacks arrive off the main thread, so
     * every UI step is posted through runOnUiThread. A successful response is written into an
     * "xblg" folder on external storage, added to the gallery, and then the share dialog opens.
     */
    private void downLoadPhotoToGallery(final String path) {
        OkHttpClient okHttpClient = new OkHttpClient ();
        final Request request = new Request.Builder ()
                .url ( path )
                .get ()
                .build ();
        okHttpClient.newCall ( request ).enqueue ( new okhttp3.Callback () {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.e ( TAG, e.getMessage () );
                runOnUiThread ( new Runnable () {
                    @Override
                    public void run() {
                        showTips ( "网络请求超时，请重试！" );
                    }
                } );

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful ()) {
                    // The folder is created on first use; mkdirs' result is not checked before
                    // writing.
                    File appDir = new File ( Environment.getExternalStorageDirectory (), "xblg" );
                    if (!appDir.exists ()) {
                        appDir.mkdirs ();
                    }
                    // Naming by current milliseconds keeps later saves from overwriting earlier
                    // ones.
                    String fileName = System.currentTimeMillis () + ".jpg";
                    File file = new File ( appDir, fileName );
                    // try-with-resources closes both streams on every path; the body is copied in
                    // 8 KB chunks until read returns -1.
                    try (InputStream is = response.body ().byteStream ();
                         FileOutputStream fos = new FileOutputStream ( file )) {
                        byte[] buf = new byte[8192];
                        int len = 0;
                        while ((len = is.read ( buf )) != -1) {
                            fos.write ( buf, 0, len );
                        }
                        fos.flush ();
                        fos.close ();
                        is.close ();
                        KLog.e ( "下载图片完成" );
                        //插入图库
                        MediaStore.Images.Media.insertImage ( activity.getContentResolver (), file.getAbsolutePath (), fileName, null );
                        KLog.e ( "插入图库完成" );
                        // Broadcasts a media scan for the folder so gallery apps pick up the new
                        // file.
                        activity.sendBroadcast ( new Intent ( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse ( "file://" + appDir ) ) );
                        KLog.e ( "更新图库完成" );
                    } catch (FileNotFoundException e) {
                        // Write errors are only printed, so the share dialog below still opens
                        // whether or not saving worked.
                        e.printStackTrace ();
                    } catch (IOException e) {
                        e.printStackTrace ();
                    }
                    runOnUiThread ( new Runnable () {
                        @Override
                        public void run() {
                            // The dialog gets the remote poster URL, not the local file path.
                            showShareDialog ( path );
                        }
                    } );
                } else {
                    runOnUiThread ( new Runnable () {
                        @Override
                        public void run() {
                            showTips ( "下载失败，请重试！" );
                        }
                    } );
                }
            }
        } );
    }

    /**
     * Shared callback for every share action here; it only logs results and errors, and start and
     * cancel do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener () {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            KLog.d ( "plat", "platform" + platform );
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                KLog.d ( "throw", "throw:" + t.getMessage () );
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Wraps the poster URL in a UMImage with SCALE compression and shows ShareDialog. A click on
     * ll_wx shares to WEIXIN and a click on ll_qq shares to WEIXIN_CIRCLE, both closing the dialog
     * first; any other id leaves the dialog open.
     */
    private void showShareDialog(String path) {
        final UMImage image = new UMImage ( activity, path );
        image.compressStyle = UMImage.CompressStyle.SCALE;
        final ShareDialog shareDialog = new ShareDialog ( activity );
        shareDialog.show ();
        shareDialog.setOnCallbackLister ( new ShareDialog.ClickListenerInterface () {
            @Override
            public void click(int id) {
                switch (id) {
                    case R.id.ll_wx:
                        KLog.e ( "分享图片到微信" );
                        shareDialog.dismiss ();
                        new ShareAction ( activity )
                                .setPlatform ( SHARE_MEDIA.WEIXIN )
                                .withMedia ( image )
                                .setCallback ( umShareListener )
                                .share ();
                        break;
                    case R.id.ll_qq:
                        KLog.e ( "分享图片到微信朋友圈" );
                        shareDialog.dismiss ();
                        new ShareAction ( activity )
                                .setPlatform ( SHARE_MEDIA.WEIXIN_CIRCLE )
                                .withMedia ( image )
                                .setCallback ( umShareListener )
                                .share ();
                        break;
                }
            }
        } );
    }

    /**
     * Posts order_id, type "1" and uid. On success it re-fetches the order and sets both the
     * mine-page and order-list refresh flags; the server message is shown as a toast either way.
     */
    private void cancelOrder() {
        map.clear ();
        map.put ( "order_id", infoBean.getOrder_id () );  //订单id
        map.put ( "type", "1" );
        map.put ( "uid", uid );  //用户uid
        final Dialog dialog = MyDialogUtils.createLoadingDialog ( activity, "正在加载..." );
        OKHttp3Util.postAsyn ( "https://app.shop.example/ymapi/Public/yimei/?service=Member.PostCancelOrder", map, new OKHttp3Util.ResultCallback () {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss ();
                KLog.e ( TAG, "请求失败:" + e.toString () );
                MyUtils.showToast ( activity, "网络请求超时，请重试！" );
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss ();
                KLog.e ( TAG, "请求成功，-->" + response.toString () );
                if (response.getCode () == 1) {
                    getOrderInfo();
                    app.setNeedRefreshMine(1);//需要刷新我的
                    app.setNeedRefreshOrderList(1);
                    MyUtils.showToast ( activity, response.getMsg () );
                } else {
                    MyUtils.showToast ( activity, response.getMsg () );
                }
            }
        } );
    }

    /**
     * Same request shape as cancelOrder but for the close service; on success only the order-list
     * flag is set, not the mine-page one.
     */
    private void closeOrder() {
        map.clear ();
        map.put ( "order_id", infoBean.getOrder_id () );  //订单id
        map.put ( "type", "1" );
        map.put ( "uid", uid );  //用户uid
        final Dialog dialog = MyDialogUtils.createLoadingDialog ( activity, "正在加载..." );
        OKHttp3Util.postAsyn ( "https://app.shop.example/ymapi/Public/yimei/?service=Member.PostCloseOrder", map, new OKHttp3Util.ResultCallback () {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss ();
                KLog.e ( TAG, "请求失败:" + e.toString () );
                MyUtils.showToast ( activity, "网络请求超时，请重试！" );
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss ();
                KLog.e ( TAG, "请求成功，-->" + response.toString () );
                if (response.getCode () == 1) {
                    getOrderInfo();
                    app.setNeedRefreshOrderList( 1);
                    MyUtils.showToast ( activity, response.getMsg () );
                } else {
                    MyUtils.showToast ( activity, response.getMsg () );

                }
            }
        } );
    }

    /**
     * Sends the user id under user_id, unlike cancel and close, which use uid. On success it
     * re-fetches and flags the order list without a toast; only failures show the message.
     */
    private void confirmOrder() {
        map.clear ();
        map.put ( "order_id", infoBean.getOrder_id() );  //订单id
        map.put ( "user_id", uid );  //用户uid
        final Dialog dialog = MyDialogUtils.createLoadingDialog ( activity, "正在加载..." );
        OKHttp3Util.postAsyn ( "https://app.shop.example/ymapi/Public/yimei/?service=Beauty.CollageOrderConfirm", map, new OKHttp3Util.ResultCallback()  {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss ();
                KLog.e ( TAG, "请求失败:" + e.toString () );
                MyUtils.showToast ( activity, "网络请求超时，请重试！" );
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss ();
                KLog.e ( TAG, "请求成功，-->" + response.toString () );
                if (response.getCode () == 1) {
                    getOrderInfo();
                    app.setNeedRefreshOrderList( 1);
                } else {
                    MyUtils.showToast ( activity, response.getMsg () );
                }
            }
        } );
    }

    /**
     * Every handled request code re-fetches the order on RESULT_OK. Payment (21) and review also
     * flag the order list; the refund screens (111 and 222) only re-fetch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult ( requestCode, resultCode, data );
        switch (requestCode) {
            case Constant.GO_EVALUATION:
                if (resultCode == RESULT_OK) {
                    getOrderInfo();
                    app.setNeedRefreshOrderList( 1);//需要刷新订单
                }
                break;
            case 21:  //立即支付
                if (resultCode == RESULT_OK) {
                    getOrderInfo();
                    app.setNeedRefreshOrderList( 1);//需要刷新订单
                }
                break;
            case 111: //退款退货申请
                if (resultCode == RESULT_OK) {
                    getOrderInfo();
                }
                break;
            case 222:
                if (resultCode == RESULT_OK) {
                    getOrderInfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        //销毁计时器，避免资源的浪费
        if (timer != null) {
            timer.cancel();
        }


    }
}
