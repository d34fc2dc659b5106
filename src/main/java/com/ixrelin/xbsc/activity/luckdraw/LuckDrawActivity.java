/*
 * Runs an eight-slot prize wheel tied to one order. It loads the eight prizes and the remaining
 * draw count from the server, then asks the server for a draw result. A background thread animates
 * a highlight around the slots until it stops on the won slot, and a result dialog then appears.
 * The thread only posts messages, and the main-thread Handler alone touches the views. The draw
 * and record requests both send po_id, which only configInfo sets, and the end of each run reports
 * the pr_id stored by the draw. A second dialog pages through past draw records with pull-down and
 * pull-up refresh, and tapping a record's name opens MyYuEActivity or OrderDetailsActivity
 * depending on its type.
 */
package com.ixrelin.xbsc.activity.luckdraw;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.money.MyYuEActivity;
import com.ixrelin.xbsc.activity.order.OrderDetailsActivity;
import com.ixrelin.xbsc.bean.LuckBean;
import com.ixrelin.xbsc.bean.LuckRecordBean;
import com.ixrelin.xbsc.bean.PrizeBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * Implements View.OnClickListener so the start button and the records link share one onClick,
 * which dispatches on the view id.
 */
public class LuckDrawActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "LuckDrawActivity--";
    /**
     * Holds this activity so the anonymous callbacks below can pass it as a Context directly.
     */
    private LuckDrawActivity activity;
    private SharedPreferencesUtil sp;
    private String uid;
    /**
     * One map is reused by every request method. Each method clears it and puts its own keys
     * before posting, so keys from an earlier request, such as order_id, do not go out with a
     * later one.
     */
    private HashMap map;
    private Toolbar toolbar;
    private TextView tv_luck_number;
    /**
     * mHandler makes one of these visible per animation step, and the result dialog's dismiss
     * listener hides all of them again.
     */
    private ImageView iv_zhezhao1, iv_zhezhao2, iv_zhezhao3, iv_zhezhao4, iv_zhezhao5, iv_zhezhao6, iv_zhezhao7, iv_zhezhao8;//遮罩
    /**
     * Slot n shows prize_goods entry n-1 as filled in by configInfo.
     */
    private ImageView iv_prize_logo1, iv_prize_logo2, iv_prize_logo3, iv_prize_logo4, iv_prize_logo5, iv_prize_logo6, iv_prize_logo7, iv_prize_logo8;//奖品logo
    private TextView tv_prize1, tv_prize2, tv_prize3, tv_prize4, tv_prize5, tv_prize6, tv_prize7, tv_prize8;//奖品名称
    private RelativeLayout rl_start;
    private LinearLayout ll_see_luck;
    /**
     * Applied to a slot's name only for prize type "0". TextView.setTextSize(float) reads it in
     * scaled pixels.
     */
    private float tvsize = 18;
    /**
     * Only configLuck uses it: the calling thread resets it to 0, then the run's thread reads and
     * advances it.
     */
    private int number = 0;
    /**
     * The last record page requested. Pull-up raises it before the request, and a failed request
     * can step it back.
     */
    private int page = 1;//记录列表页
    private String order_id;
    private String po_id;
    /**
     * Kept as the server's string and only compared against "0" in onClick. It is null until the
     * prize info first loads.
     */
    private String residue_num;//剩余抽奖次数
    private PullToRefreshListView lv_luck_record;
    private List<LuckRecordBean.InfoBean> recordList = new ArrayList<>();//记录列表
    private MyLuckRecordAdapter myLuckRecordAdapter;
    private AlertDialog recordDialog;
    /**
     * Set by a successful draw and sent by luckPush when the run ends. It stays "" until the first
     * draw succeeds.
     */
    private String pr_id = "";//奖品记录id
    private MyApplication app;

    /**
     * order_id comes from the launching Intent and is null if that extra is missing. It is sent
     * with the prize info request and compared to "0" after a draw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw);
        order_id = getIntent().getStringExtra("order_id");
        app = (MyApplication) getApplication();
        map = new HashMap();
        activity = this;
        sp = new SharedPreferencesUtil(this);
        uid = sp.getUser().getUid();
        // Runs after the fields above are set, because it ends in getPrizeInfo, which needs map,
        // uid, order_id and activity.
        initView();
    }

    /**
     * Binds the eight slots' views, the start button and the records link. The order of the
     * lookups does not matter, since each view goes into its own numbered field.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(com.ixrelin.xbsc.R.id.toolbar);
        tv_luck_number = (TextView) findViewById(R.id.tv_luck_number);
        iv_zhezhao1 = (ImageView) findViewById(R.id.iv_zhezhao1);
        iv_prize_logo1 = (ImageView) findViewById(R.id.iv_prize_logo1);
        tv_prize1 = (TextView) findViewById(R.id.tv_prize1);
        iv_zhezhao2 = (ImageView) findViewById(R.id.iv_zhezhao2);
        iv_prize_logo2 = (ImageView) findViewById(R.id.iv_prize_logo2);
        tv_prize2 = (TextView) findViewById(R.id.tv_prize2);
        iv_zhezhao3 = (ImageView) findViewById(R.id.iv_zhezhao3);
        iv_prize_logo3 = (ImageView) findViewById(R.id.iv_prize_logo3);
        tv_prize3 = (TextView) findViewById(R.id.tv_prize3);
        iv_zhezhao8 = (ImageView) findViewById(R.id.iv_zhezhao8);
        iv_prize_logo8 = (ImageView) findViewById(R.id.iv_prize_logo8);
        tv_prize8 = (TextView) findViewById(R.id.tv_prize8);
        rl_start = (RelativeLayout) findViewById(R.id.rl_start);
        iv_zhezhao4 = (ImageView) findViewById(R.id.iv_zhezhao4);
        iv_prize_logo4 = (ImageView) findViewById(R.id.iv_prize_logo4);
        tv_prize4 = (TextView) findViewById(R.id.tv_prize4);
        iv_zhezhao7 = (ImageView) findViewById(R.id.iv_zhezhao7);
        iv_prize_logo7 = (ImageView) findViewById(R.id.iv_prize_logo7);
        tv_prize7 = (TextView) findViewById(R.id.tv_prize7);
        iv_zhezhao6 = (ImageView) findViewById(R.id.iv_zhezhao6);
        iv_prize_logo6 = (ImageView) findViewById(R.id.iv_prize_logo6);
        tv_prize6 = (TextView) findViewById(R.id.tv_prize6);
        iv_zhezhao5 = (ImageView) findViewById(R.id.iv_zhezhao5);
        iv_prize_logo5 = (ImageView) findViewById(R.id.iv_prize_logo5);
        tv_prize5 = (TextView) findViewById(R.id.tv_prize5);
        ll_see_luck = (LinearLayout) findViewById(R.id.ll_see_luck);
        toolbar(toolbar, "转盘抽奖", R.mipmap.left);
        rl_start.setOnClickListener(this);
        ll_see_luck.setOnClickListener(this);
        // Loads the wheel only after every slot view is bound, since the response writes to them.
        getPrizeInfo();
    }

    /**
     * Fetches the wheel's eight prizes, po_id and the remaining count for this uid and order_id.
     * It runs when the screen opens and again after each successful draw, which keeps the shown
     * count current. On code 1 the info is parsed and applied by configInfo; any other code shows
     * the server's message.
     */
    private void getPrizeInfo() {
        map.clear();
        map.put("uid", uid);
        map.put("order_id", order_id);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        String url = "https://api.shop.example/api/?service=Index.GetPrizeInfo";
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onResponse(Data response) {
                // The loading dialog is dismissed first, so it closes even if parsing or
                // configInfo then throws.
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                int code = response.getCode();
                if (code == 1) {
                    PrizeBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), PrizeBean.InfoBean.class);
                    configInfo(infoBean);
                } else {
                    showTips(response.getMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failure leaves the slots and po_id as they were, so a later draw still sends
                // whatever po_id holds.
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                showTips("网络请求超时，请重试！");
            }
        });
    }

    /**
     * Copies po_id and the remaining count, then fills slots 1 to 8 from prize_goods entries 0 to
     * 7. The list needs at least eight entries, or get throws IndexOutOfBoundsException. Each
     * switch picks a look by prize_type. Any type other than "0", "1" or "2" leaves that slot as
     * it was, and a null type throws NullPointerException from the String switch.
     */
    private void configInfo(PrizeBean.InfoBean infoBean) {
        // po_id feeds the draw request and the record list requests.
        po_id = infoBean.getPrize_info().getPo_id();
        residue_num = infoBean.getPrize_info().getResidue_num();
        // The count is shown exactly as the server sent it, with no parsing.
        tv_luck_number.setText(residue_num);
        // Slot 1 from entry 0. The seven switches below repeat this pattern for entries 1 to 7 and
        // slots 2 to 8.
        switch (infoBean.getPrize_goods().get(0).getPrize_type()) {
            case "0":
                //没有奖励
                iv_prize_logo1.setVisibility(View.GONE);
                tv_prize1.setText("谢谢参与");
                tv_prize1.setTextColor(getResources().getColor(R.color.luck));
                tv_prize1.setTextSize(tvsize);
                break;
            case "1":
                //是余额
                iv_prize_logo1.setVisibility(View.VISIBLE);
                // Type "1" shows the bundled luck_redbao image rather than a server logo, with zwt
                // as the placeholder while it loads.
                Glide.with(activity)
                        .load(R.mipmap.luck_redbao)
                        .placeholder(R.mipmap.zwt)
                        .into(iv_prize_logo1);
                tv_prize1.setText(infoBean.getPrize_goods().get(0).getPrize_name());
                break;
            case "2":
                //是物品券
                iv_prize_logo1.setVisibility(View.VISIBLE);
                // Type "2" loads goods_logo from the server through GlideUtils, again with zwt as
                // the placeholder.
                GlideUtils.GlideForUrl(activity, infoBean.getPrize_goods().get(0).getGoods_logo(),
                        R.mipmap.zwt, iv_prize_logo1);
                tv_prize1.setText(infoBean.getPrize_goods().get(0).getPrize_name());
                break;
        }
        switch (infoBean.getPrize_goods().get(1).getPrize_type()) {
            case "0":
                //没有奖励
                iv_prize_logo2.setVisibility(View.GONE);
                tv_prize2.setText("谢谢参与");
                tv_prize2.setTextColor(getResources().getColor(R.color.luck));
                tv_prize2.setTextSize(tvsize);
                break;
            case "1":
                //是余额
                iv_prize_logo2.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.luck_redbao)
                        .placeholder(R.mipmap.zwt)
                        .into(iv_prize_logo2);
                tv_prize2.setText(infoBean.getPrize_goods().get(1).getPrize_name());
                break;
            case "2":
                //是物品券
                iv_prize_logo2.setVisibility(View.VISIBLE);
                GlideUtils.GlideForUrl(activity, infoBean.getPrize_goods().get(1).getGoods_logo(),
                        R.mipmap.zwt, iv_prize_logo2);
                tv_prize2.setText(infoBean.getPrize_goods().get(1).getPrize_name());
                break;
        }
        switch (infoBean.getPrize_goods().get(2).getPrize_type()) {
            case "0":
                //没有奖励
                iv_prize_logo3.setVisibility(View.GONE);
                tv_prize3.setText("谢谢参与");
                tv_prize3.setTextColor(getResources().getColor(R.color.luck));
                tv_prize3.setTextSize(tvsize);
                break;
            case "1":
                //是余额
                iv_prize_logo3.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.luck_redbao)
                        .placeholder(R.mipmap.zwt)
                        .into(iv_prize_logo3);
                tv_prize3.setText(infoBean.getPrize_goods().get(2).getPrize_name());
                break;
            case "2":
                //是物品券
                iv_prize_logo3.setVisibility(View.VISIBLE);
                GlideUtils.GlideForUrl(activity, infoBean.getPrize_goods().get(2).getGoods_logo(),
                        R.mipmap.zwt, iv_prize_logo3);
                tv_prize3.setText(infoBean.getPrize_goods().get(2).getPrize_name());
                break;
        }
        switch (infoBean.getPrize_goods().get(3).getPrize_type()) {
            case "0":
                //没有奖励
                iv_prize_logo4.setVisibility(View.GONE);
                tv_prize4.setText("谢谢参与");
                tv_prize4.setTextColor(getResources().getColor(R.color.luck));
                tv_prize4.setTextSize(tvsize);
                break;
            case "1":
                //是余额
                iv_prize_logo4.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.luck_redbao)
                        .placeholder(R.mipmap.zwt)
                        .into(iv_prize_logo4);
                tv_prize4.setText(infoBean.getPrize_goods().get(3).getPrize_name());
                break;
            case "2":
                //是物品券
                iv_prize_logo4.setVisibility(View.VISIBLE);
                GlideUtils.GlideForUrl(activity, infoBean.getPrize_goods().get(3).getGoods_logo(),
                        R.mipmap.zwt, iv_prize_logo4);
                tv_prize4.setText(infoBean.getPrize_goods().get(3).getPrize_name());
                break;
        }
        switch (infoBean.getPrize_goods().get(4).getPrize_type()) {
            case "0":
                //没有奖励
                iv_prize_logo5.setVisibility(View.GONE);
                tv_prize5.setText("谢谢参与");
                tv_prize5.setTextColor(getResources().getColor(R.color.luck));
                tv_prize5.setTextSize(tvsize);
                break;
            case "1":
                //是余额
                iv_prize_logo5.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.luck_redbao)
                        .placeholder(R.mipmap.zwt)
                        .into(iv_prize_logo5);
                tv_prize5.setText(infoBean.getPrize_goods().get(4).getPrize_name());
                break;
            case "2":
                //是物品券
                iv_prize_logo5.setVisibility(View.VISIBLE);
                GlideUtils.GlideForUrl(activity, infoBean.getPrize_goods().get(4).getGoods_logo(),
                        R.mipmap.zwt, iv_prize_logo5);
                tv_prize5.setText(infoBean.getPrize_goods().get(4).getPrize_name());
                break;
        }
        switch (infoBean.getPrize_goods().get(5).getPrize_type()) {
            case "0":
                //没有奖励
                iv_prize_logo6.setVisibility(View.GONE);
                tv_prize6.setText("谢谢参与");
                tv_prize6.setTextColor(getResources().getColor(R.color.luck));
                tv_prize6.setTextSize(tvsize);
                break;
            case "1":
                //是余额
                iv_prize_logo6.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.luck_redbao)
                        .placeholder(R.mipmap.zwt)
                        .into(iv_prize_logo6);
                tv_prize6.setText(infoBean.getPrize_goods().get(5).getPrize_name());
                break;
            case "2":
                //是物品券
                iv_prize_logo6.setVisibility(View.VISIBLE);
                GlideUtils.GlideForUrl(activity, infoBean.getPrize_goods().get(5).getGoods_logo(),
                        R.mipmap.zwt, iv_prize_logo6);
                tv_prize6.setText(infoBean.getPrize_goods().get(5).getPrize_name());
                break;
        }
        switch (infoBean.getPrize_goods().get(6).getPrize_type()) {
            case "0":
                //没有奖励
                iv_prize_logo7.setVisibility(View.GONE);
                tv_prize7.setText("谢谢参与");
                tv_prize7.setTextColor(getResources().getColor(R.color.luck));
                tv_prize7.setTextSize(tvsize);
                break;
            case "1":
                //是余额
                iv_prize_logo7.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.luck_redbao)
                        .placeholder(R.mipmap.zwt)
                        .into(iv_prize_logo7);
                tv_prize7.setText(infoBean.getPrize_goods().get(6).getPrize_name());
                break;
            case "2":
                //是物品券
                iv_prize_logo7.setVisibility(View.VISIBLE);
                GlideUtils.GlideForUrl(activity, infoBean.getPrize_goods().get(6).getGoods_logo(),
                        R.mipmap.zwt, iv_prize_logo7);
                tv_prize7.setText(infoBean.getPrize_goods().get(6).getPrize_name());
                break;
        }
        // Entry 7 fills the last slot, so entries past index 7 are never shown.
        switch (infoBean.getPrize_goods().get(7).getPrize_type()) {
            case "0":
                //没有奖励
                iv_prize_logo8.setVisibility(View.GONE);
                tv_prize8.setText("谢谢参与");
                tv_prize8.setTextColor(getResources().getColor(R.color.luck));
                tv_prize8.setTextSize(tvsize);
                break;
            case "1":
                //是余额
                iv_prize_logo8.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.luck_redbao)
                        .placeholder(R.mipmap.zwt)
                        .into(iv_prize_logo8);
                tv_prize8.setText(infoBean.getPrize_goods().get(7).getPrize_name());
                break;
            case "2":
                //是物品券
                iv_prize_logo8.setVisibility(View.VISIBLE);
                GlideUtils.GlideForUrl(activity, infoBean.getPrize_goods().get(7).getGoods_logo(),
                        R.mipmap.zwt, iv_prize_logo8);
                tv_prize8.setText(infoBean.getPrize_goods().get(7).getPrize_name());
                break;
        }
    }

    /**
     * Leaving by the toolbar finishes the screen, but a running animation thread keeps going until
     * it posts MESSAGE_STOP.
     */
    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start:
                // Compares the text of the count, so only exactly "0" blocks a draw. A null count
                // before the prize info loads, or any other string, lets the draw request go out.
                if ("0".equals(residue_num)) {
                    showTips("您目前没有抽奖机会");
                } else {
                    startLuckDraw();
                    // The start button stays disabled until the result dialog is dismissed, or
                    // until the draw request fails and no run starts.
                    rl_start.setClickable(false);
                }
                break;
            // Builds a new records dialog on each click. lv_luck_record is replaced with this
            // dialog's list, so the record callbacks update the list on screen.
            case R.id.ll_see_luck:
                View view1 = LayoutInflater.from(activity).inflate(R.layout.dialog_luck_record, null);
                ImageView iv_close = (ImageView) view1.findViewById(R.id.iv_close);
                lv_luck_record = (PullToRefreshListView) view1.findViewById(R.id.lv_luck_record);
                // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the
                // next page.
                lv_luck_record.setMode(PullToRefreshBase.Mode.BOTH);
                lv_luck_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Pull-down restarts at page 1, which replaces the list instead of
                        // appending.
                        page = 1;
                        getLuckRecord(page);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // page is advanced before the request and stepped back if the request
                        // fails.
                        page++;
                        getLuckRecord(page);
                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Kept in recordDialog so the close icon and a tap on a record's name can dismiss
                // it.
                recordDialog = builder.setView(view1).create();
                recordDialog.show();
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recordDialog.dismiss();
                    }
                });
                // Opening the dialog always starts from page 1, whatever page a previous dialog
                // reached.
                page = 1;
                getLuckRecord(page);
                break;
        }
    }

    /**
     * Asks for one page of six draw records for this uid and po_id. The parameter shadows the
     * field page, so the callbacks see the page this request asked for even if the field has moved
     * on. Page 1 replaces the list; later pages append.
     */
    private void getLuckRecord(final int page) {
        map.clear();
        map.put("uid", uid);
        map.put("po_id", po_id);
        map.put("pageno", page);
        // pageno goes in as an Integer and pagesize as the string "6", so one page holds up to six
        // records.
        map.put("pagesize", "6");
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        String url = "https://api.shop.example/api/?service=Index.PrizeRecords";
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                // Stops the pull spinner on every response, whether the code is 1 or not.
                lv_luck_record.onRefreshComplete();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                int code = response.getCode();
                if (code == 1) {
                    if (page == 1) {
                        // The adapter reads the recordList field on every call. Assigning the
                        // parsed page and building a new adapter therefore makes the list show
                        // just this page.
                        recordList.clear();
                        recordList = GsonUtil.jsonToList(response.getInfoData(), LuckRecordBean.InfoBean.class);
                        initRecordList();
                    } else {
                        // Later pages are appended to the current list, and build the adapter if
                        // page 1 has not.
                        recordList.addAll(GsonUtil.jsonToList(response.getInfoData(), LuckRecordBean.InfoBean.class));
                        if (myLuckRecordAdapter == null) {
                            initRecordList();
                        } else {
                            myLuckRecordAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showTips(response.getMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                lv_luck_record.onRefreshComplete();
                KLog.e(TAG, "请求失败:" + e.toString());
                // Steps back only if the field still holds this request's page, so a newer pull is
                // not undone. For example, the field is 3 and page 3 fails, so the field goes back
                // to 2. A failed page 1 never lowers the field.
                if (page > 1 && LuckDrawActivity.this.page == page) {
                    LuckDrawActivity.this.page--;
                }
                showTips("网络请求超时，请重试！");
            }
        });
    }

    /**
     * Also called when a page after 1 arrives before any adapter exists.
     */
    private void initRecordList() {
        myLuckRecordAdapter = new MyLuckRecordAdapter();
        lv_luck_record.setAdapter(myLuckRecordAdapter);
    }

    /**
     * Asks the server for a draw result. Only when code is 1 does the run start and the count
     * refresh. On any other code or an error, a tip is shown and the start button is enabled
     * again.
     */
    private void startLuckDraw() {
        // No loading dialog is shown here; onClick has already made the start button unclickable
        // for the length of the draw.
        map.clear();
        map.put("uid", uid);
        map.put("po_id", po_id);
        String url = "https://api.shop.example/api/?service=Index.PrizeNow";
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onResponse(Data response) {
                KLog.e(TAG, "请求成功，-->" + response.toString());
                int code = response.getCode();
                if (code == 1) {
                    // When the screen was opened with order_id "0", a successful draw writes 0
                    // under is_prize in shared preferences.
                    if ("0".equals(order_id)) {
                        sp.putInt("is_prize", 0);
                    }
                    //抽奖之后刷新转盘抽奖初始界面
                    getPrizeInfo();
                    // configLuck starts the run on its own thread and returns at once. pr_id is
                    // therefore stored before the run's at least 56 timed steps finish and
                    // luckPush reads it.
                    LuckBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), LuckBean.InfoBean.class);
                    configLuck(infoBean);
                    //保存奖品记录id，跑马灯结束后通知服务器时使用
                    pr_id = infoBean.getPr_id();
                    app.setNeedRefreshOrderList(1);
                } else {
                    rl_start.setClickable(true);
                    showTips(response.getMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, "请求失败:" + e.toString());
                rl_start.setClickable(true);
                showTips("网络请求超时，请重试！");
            }
        });
    }

    /**
     * Animates a run of seven full laps of the eight slots (56 steps) plus num more steps, where
     * step k lights slot (k mod 8)+1. For example, id 3 gives 59 steps; the last k is 58, and 58
     * mod 8 = 2, so slot 3 stays lit. Ids 1 to 8 end on the slot with that number.
     * Integer.parseInt throws NumberFormatException for an id that is not a whole number.
     */
    private void configLuck(final LuckBean.InfoBean infoBean) {
        number = 0;
        final int num = Integer.parseInt(infoBean.getId());
        // A separate thread, so the sleeps never block the main thread. It touches no views and
        // only sends messages to mHandler.
        new Thread(new Runnable() {
            public void run() {
                while (number < num + 56) {
                    // Creates a new Message for each step, since a Message passed to sendMessage
                    // belongs to the queue after that.
                    Message message = new Message();
                    switch (number % 8) {
                        case 0:
                            message.what = MESSAGE_1;
                            break;

                        case 1:
                            message.what = MESSAGE_2;
                            break;

                        case 2:
                            message.what = MESSAGE_3;
                            break;

                        case 3:
                            message.what = MESSAGE_4;
                            break;

                        case 4:
                            message.what = MESSAGE_5;
                            break;
                        case 5:
                            message.what = MESSAGE_6;
                            break;
                        case 6:
                            message.what = MESSAGE_7;
                            break;
                        case 7:
                            message.what = MESSAGE_8;
                            break;

                        // number is never negative, so number % 8 is always 0 to 7 and this branch
                        // never runs.
                        default:
                            break;
                    }
                    // Incremented before the sleep, so the timing tests below count the steps
                    // already sent.
                    number++;
                    mHandler.sendMessage(message);

                    // Pauses by steps sent: steps 1 to 45 wait 100 ms, steps 47 to 53 wait 300 ms,
                    // and step 46 and steps 54 onward wait 400 ms, so the run slows down near its
                    // end. With id 3 the total is 45×100 + 400 + 7×300 + 6×400 = 9,400 ms of
                    // sleeping.
                    if (number < 46) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            // An interrupt only prints the trace; the loop carries on with the
                            // next step.
                            e.printStackTrace();
                        }
                    } else if(number > 46 && number < 54){
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else{
                        try {
                            Thread.sleep(400);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                //至此，代表跑马灯结束，跳出对话框
                Message message = new Message();
                // Sent after the last step's 400 ms sleep, so the final slot stays lit that long
                // before the result appears.
                message.what = MESSAGE_STOP;
                Bundle bundle = new Bundle();
                // The type and name travel in the message's Bundle, which is how the result
                // reaches handleMessage on the main thread.
                bundle.putString("prize_type", infoBean.getPrize_type());
                bundle.putString("prize_name", infoBean.getPrize_name());
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * MESSAGE_1 to MESSAGE_8 each light the slot with that number, and MESSAGE_STOP ends the run.
     */
    public static final int MESSAGE_1 = 1;
    public static final int MESSAGE_2 = 2;
    public static final int MESSAGE_3 = 3;
    public static final int MESSAGE_4 = 4;
    public static final int MESSAGE_5 = 5;
    public static final int MESSAGE_6 = 6;
    public static final int MESSAGE_7 = 7;
    public static final int MESSAGE_8 = 8;
    public static final int MESSAGE_STOP = 9;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread's Looper and handleMessage may change views.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Each slot case shows its own view and hides the other seven, so at most one
            // highlight is visible at a time.
            switch (msg.what) {
                case MESSAGE_1:
                    iv_zhezhao1.setVisibility(View.VISIBLE);
                    iv_zhezhao2.setVisibility(View.GONE);
                    iv_zhezhao3.setVisibility(View.GONE);
                    iv_zhezhao4.setVisibility(View.GONE);
                    iv_zhezhao5.setVisibility(View.GONE);
                    iv_zhezhao6.setVisibility(View.GONE);
                    iv_zhezhao7.setVisibility(View.GONE);
                    iv_zhezhao8.setVisibility(View.GONE);
                    break;
                case MESSAGE_2:
                    iv_zhezhao1.setVisibility(View.GONE);
                    iv_zhezhao2.setVisibility(View.VISIBLE);
                    iv_zhezhao3.setVisibility(View.GONE);
                    iv_zhezhao4.setVisibility(View.GONE);
                    iv_zhezhao5.setVisibility(View.GONE);
                    iv_zhezhao6.setVisibility(View.GONE);
                    iv_zhezhao7.setVisibility(View.GONE);
                    iv_zhezhao8.setVisibility(View.GONE);
                    break;
                case MESSAGE_3:
                    iv_zhezhao1.setVisibility(View.GONE);
                    iv_zhezhao2.setVisibility(View.GONE);
                    iv_zhezhao3.setVisibility(View.VISIBLE);
                    iv_zhezhao4.setVisibility(View.GONE);
                    iv_zhezhao5.setVisibility(View.GONE);
                    iv_zhezhao6.setVisibility(View.GONE);
                    iv_zhezhao7.setVisibility(View.GONE);
                    iv_zhezhao8.setVisibility(View.GONE);
                    break;
                case MESSAGE_4:
                    iv_zhezhao1.setVisibility(View.GONE);
                    iv_zhezhao2.setVisibility(View.GONE);
                    iv_zhezhao3.setVisibility(View.GONE);
                    iv_zhezhao4.setVisibility(View.VISIBLE);
                    iv_zhezhao5.setVisibility(View.GONE);
                    iv_zhezhao6.setVisibility(View.GONE);
                    iv_zhezhao7.setVisibility(View.GONE);
                    iv_zhezhao8.setVisibility(View.GONE);
                    break;
                case MESSAGE_5:
                    iv_zhezhao1.setVisibility(View.GONE);
                    iv_zhezhao2.setVisibility(View.GONE);
                    iv_zhezhao3.setVisibility(View.GONE);
                    iv_zhezhao4.setVisibility(View.GONE);
                    iv_zhezhao5.setVisibility(View.VISIBLE);
                    iv_zhezhao6.setVisibility(View.GONE);
                    iv_zhezhao7.setVisibility(View.GONE);
                    iv_zhezhao8.setVisibility(View.GONE);
                    break;
                case MESSAGE_6:
                    iv_zhezhao1.setVisibility(View.GONE);
                    iv_zhezhao2.setVisibility(View.GONE);
                    iv_zhezhao3.setVisibility(View.GONE);
                    iv_zhezhao4.setVisibility(View.GONE);
                    iv_zhezhao5.setVisibility(View.GONE);
                    iv_zhezhao6.setVisibility(View.VISIBLE);
                    iv_zhezhao7.setVisibility(View.GONE);
                    iv_zhezhao8.setVisibility(View.GONE);
                    break;
                case MESSAGE_7:
                    iv_zhezhao1.setVisibility(View.GONE);
                    iv_zhezhao2.setVisibility(View.GONE);
                    iv_zhezhao3.setVisibility(View.GONE);
                    iv_zhezhao4.setVisibility(View.GONE);
                    iv_zhezhao5.setVisibility(View.GONE);
                    iv_zhezhao6.setVisibility(View.GONE);
                    iv_zhezhao7.setVisibility(View.VISIBLE);
                    iv_zhezhao8.setVisibility(View.GONE);
                    break;
                case MESSAGE_8:
                    iv_zhezhao1.setVisibility(View.GONE);
                    iv_zhezhao2.setVisibility(View.GONE);
                    iv_zhezhao3.setVisibility(View.GONE);
                    iv_zhezhao4.setVisibility(View.GONE);
                    iv_zhezhao5.setVisibility(View.GONE);
                    iv_zhezhao6.setVisibility(View.GONE);
                    iv_zhezhao7.setVisibility(View.GONE);
                    iv_zhezhao8.setVisibility(View.VISIBLE);
                    break;

                case MESSAGE_STOP:
                    //在这里通知服务器用户抽奖结果，luckPush只在这里调用
                    luckPush();
                    // The run goes on after the screen is closed. The result is still reported,
                    // but no dialog is shown on the closed screen.
                    if (isFinishing()) {
                        break;
                    }
                    //跑完了跳出对话框
                    Bundle bundle = msg.getData();
                    String prize_type = bundle.getString("prize_type");
                    String prize_name = bundle.getString("prize_name");
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_luck, null);
                    RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
                    ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                    TextView tv_rule = (TextView) view.findViewById(R.id.tv_rule);
                    // Type "0" hides the text line. Types "1" and "2" show the prize name in it,
                    // on different backgrounds. Any other type keeps the layout's defaults, and a
                    // null type throws NullPointerException.
                    switch (prize_type) {
                        case "0":
                            //没有奖励
                            rl_bg.setBackgroundResource(R.mipmap.dialogluck_bg0);
                            tv_rule.setVisibility(View.GONE);
                            break;
                        case "1":
                            //是余额
                            rl_bg.setBackgroundResource(R.mipmap.dialogluck_bg2);
                            tv_rule.setVisibility(View.VISIBLE);
                            tv_rule.setText("恭喜你,获得了" + prize_name);
                            break;
                        case "2":
                            //是物品券
                            rl_bg.setBackgroundResource(R.mipmap.dialogluck_bg1);
                            tv_rule.setVisibility(View.VISIBLE);
                            tv_rule.setText("恭喜你,获得了" + prize_name);
                            break;
                    }
                    // A new dialog for each run. Closing it by the close icon or any other way
                    // goes through the dismiss listener below.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    final AlertDialog alertDialog = builder.setView(view).create();
                    alertDialog.show();
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    // Dismissal ends a run on screen: it re-enables the start button and clears
                    // every highlight, which readies the wheel for the next draw.
                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            rl_start.setClickable(true);
                            iv_zhezhao1.setVisibility(View.GONE);
                            iv_zhezhao2.setVisibility(View.GONE);
                            iv_zhezhao3.setVisibility(View.GONE);
                            iv_zhezhao4.setVisibility(View.GONE);
                            iv_zhezhao5.setVisibility(View.GONE);
                            iv_zhezhao6.setVisibility(View.GONE);
                            iv_zhezhao7.setVisibility(View.GONE);
                            iv_zhezhao8.setVisibility(View.GONE);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Reports the draw identified by pr_id for this uid to the server. The reply is only logged,
     * and a failed request shows a tip and is not repeated.
     */
    private void luckPush() {
        map.clear();
        map.put("uid", uid);
        map.put("pr_id", pr_id);
        String url = "https://api.shop.example/api/?service=Index.PrizePush";
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onResponse(Data response) {
                KLog.e(TAG, "请求成功，-->" + response.toString());
            }

            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, "请求失败:" + e.toString());
                showTips("网络请求超时，请重试！");
            }
        });
    }

    /**
     * Backs the records dialog's list. It reads the recordList field on every call, so a replaced
     * or extended list shows after notifyDataSetChanged or a new adapter.
     */
    private class MyLuckRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recordList.size();
        }

        /**
         * Returns null here, and getItemId returns 0; rows read recordList by position instead.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses a recycled row and the ViewHolder stored in its tag, and inflates a new row only
         * when none is passed in.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout
                        .item_luck_record, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_luck_goods_name.setText(recordList.get(i).getPrize_name());
            holder.tv_luck_goods_time.setText(recordList.get(i).getCreate_time());
            //名称点击事件，如果是余额，就跳转到账户余额，如果是物品券，就跳转到订单详情
            holder.tv_luck_goods_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Types "1" and "2" dismiss the record dialog before starting the next screen.
                    // Type "2" passes the record's order_id under the key "orderid". Type "0" or
                    // any other type does nothing, and a null type throws NullPointerException.
                    switch (recordList.get(i).getPrize_type()){
                        case "0":
                            //没有奖励
                            break;
                        case "1":
                            //是余额
                            recordDialog.dismiss();
                            startActivity(new Intent(activity, MyYuEActivity.class));
                            break;
                        case "2":
                            //是物品券
                            recordDialog.dismiss();
                            Intent intent = new Intent(activity, OrderDetailsActivity.class);
                            intent.putExtra("orderid", recordList.get(i).getOrder_id());
                            startActivity(intent);
                            break;
                    }
                }
            });
            return view;
        }

        /**
         * Holds a row's two text views so getView skips findViewById on recycled rows.
         */
        class ViewHolder {
            public View rootView;
            public TextView tv_luck_goods_name;
            public TextView tv_luck_goods_time;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.tv_luck_goods_name = (TextView) rootView.findViewById(R.id.tv_luck_goods_name);
                this.tv_luck_goods_time = (TextView) rootView.findViewById(R.id.tv_luck_goods_time);
            }
        }
    }
}
