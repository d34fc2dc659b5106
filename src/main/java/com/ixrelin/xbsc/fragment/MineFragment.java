/*
 * Shows the signed-in user's account page inside MainActivity: a header with name, avatar, level
 * and expiry, money totals, order-count badges and rows that open other screens. getMemberInfo
 * posts the uid to the member-info service and writes the decoded reply into the widgets that
 * initView bound. It runs once when the view is built, in onResume only when the application's
 * refresh flag is 1, and on every hidden-state change for a logged-in user. A stored preference
 * flag, read before each fetch, picks which money rows are shown. onClick sends each tapped widget
 * to an activity; the merchant icon first refetches member info and picks its target from the shop
 * status.
 */
package com.ixrelin.xbsc.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.advertisement.AdvertisementRecordsActivity;
import com.ixrelin.xbsc.activity.guoyuan.GouYuanH5Activity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.mine.AboutUsActivity;
import com.ixrelin.xbsc.activity.mine.AddressManageActivity;
import com.ixrelin.xbsc.activity.mine.MemberType2Activity;
import com.ixrelin.xbsc.activity.mine.MerchantIn1Activity;
import com.ixrelin.xbsc.activity.mine.MerchantInDetailActivity;
import com.ixrelin.xbsc.activity.mine.MessageCentreActivity;
import com.ixrelin.xbsc.activity.mine.MyCollectActivity;
import com.ixrelin.xbsc.activity.mine.MyDataActivity;
import com.ixrelin.xbsc.activity.mine.MyEvaluationActivity;
import com.ixrelin.xbsc.activity.mine.SettingActivity;
import com.ixrelin.xbsc.activity.mine.UpLevelActivity;
import com.ixrelin.xbsc.activity.money.MyTaoBiActivity;
import com.ixrelin.xbsc.activity.money.MyYuEActivity;
import com.ixrelin.xbsc.activity.order.MyOrderListActivity;
import com.ixrelin.xbsc.bean.MineBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.StatusBarUtil;
import com.ixrelin.xbsc.view.CircleImageView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MineFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "MineFragment";

    /**
     * Host screen, cast once in onCreateView; it is used as the Context for intents, dialogs,
     * Glide and preferences, and for showTips when the server reports a failure.
     */
    private MainActivity activity;
    private CircleImageView mine_iv_head;
    private LinearLayout ll_my_orchard;
    private LinearLayout ll_my_rsg;
    private LinearLayout ll_my_guobi;
    private LinearLayout ll_my_yu_e;
    private LinearLayout ll_have_rsg;
    private RelativeLayout ll_my_yu_e1;
    private TextView tv_mine_balance;
    private TextView tv_mine_rsg,tv_user_level;
    private TextView tv_mine_guobi;
    private TextView tv_mine_balance1;
    private TextView tv_mine_order_dpj_num;
    private TextView tv_mine_order_ywc_num;
    private TextView tv_mine_order_dfk_num;
    private TextView tv_mine_order_dsh_num;
    private TextView tv_mine_see_all_order;
    private RelativeLayout rl_share;
    private RelativeLayout rl_my_collect;
    private RelativeLayout rl_advertisement;
    private RelativeLayout rl_my_address;
    private RelativeLayout rl_my_evaluation;
    private RelativeLayout rl_about_us;
    private RelativeLayout rl_mine_order_dfk;
    private RelativeLayout rl_mine_order_dsh;
    private RelativeLayout rl_mine_order_dpj;
    private RelativeLayout rl_mine_order_ywc;
    /**
     * Cached copy of the "if_seen_peach" preference, "0" by default. The response handler reads it
     * to choose between the orchard, rsg and have-rsg rows and the single ll_my_yu_e1 balance row,
     * so it is reloaded from preferences before each fetch.
     */
    private String if_seen_peach = "0";
    private TextView mine_tv_name;
    private TextView mine_tv_due_time;
    private ImageView iv_user_level;
    private RelativeLayout rl_mine_msg;
    private TextView tv_message_num;
    private ImageView iv_setting;
    private ImageView iv_user_up_level;
    private ImageView iv_mine_sjrz;
    private SharedPreferencesUtil sp;
    private RelativeLayout rl_msg;
    /**
     * Raw request-parameter map shared by both member-info requests; each request clears it and
     * puts only "uid" before posting.
     */
    private Map map;
   /**
    * Application object holding the refresh flag that onResume reads and then resets.
    */
   private MyApplication app;



    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // The cast makes MainActivity a precondition: hosting this fragment in any other activity
        // throws ClassCastException here.
        activity = (MainActivity) getActivity();
        app= (MyApplication) activity.getApplication();
        map = new HashMap();
        sp = new SharedPreferencesUtil(activity);
        // Read before initView, because initView starts the first fetch and its response decides
        // row visibility from this value.
        if_seen_peach = sp.get("if_seen_peach", "0");
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is redrawn with a transparent status bar and dark icons turned off;
        // onHiddenChanged repeats both calls so the style comes back when the tab is shown again.
        StatusBarUtil.setStatusBarColor(activity, R.color.transparency);
        StatusBarUtil.setLightStatusBar(activity, false);
        // On Lollipop and later, rl_msg gets a top margin equal to the status bar height so it
        // starts below the bar; on older versions its layout params are left as inflated.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // New params replace the inflated ones, so rl_msg becomes match-parent wide and
            // wrap-content tall with only this top margin.
            lp.setMargins(0, getStatusBarHeight(activity), 0, 0);
            rl_msg.setLayoutParams(lp);
        }
    }

    /**
     * Returns the system status bar height in pixels, or 0 when the platform has no
     * "status_bar_height" dimension.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the result stays 0 and the
        // margin added in onViewCreated is zero.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A logged-out user gets no fetch here, and the refresh flag is left as it was until a
        // later resume finds the user logged in.
        if (sp.isLogin()) {
            // Only a flag of exactly 1 triggers a reload; this keeps every return to the tab from
            // showing a loading dialog and sending a request.
            if (app.getNeedRefreshMine()==1) {
                if_seen_peach = sp.get("if_seen_peach", "0");
                getMemberInfo();
            }
            // Cleared on every logged-in resume, whether or not a fetch ran, so one request to
            // refresh causes at most one reload here.
            app.setNeedRefreshMine(0);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, so switching away from the tab also sends a request and
        // shows the loading dialog.
        if (sp.isLogin()){
            if_seen_peach = sp.get("if_seen_peach", "0");
            getMemberInfo();
        }
        StatusBarUtil.setStatusBarColor(activity, R.color.transparency);
        StatusBarUtil.setLightStatusBar(activity, false);
    }

    /**
     * Posts the uid and fills every header and order widget from the reply. A blocking loading
     * dialog is shown, and both callbacks dismiss it while the fragment is still added.
     */
    private void getMemberInfo() {
        // Clearing first means the request carries only the current uid, even though onClick's
        // merchant request shares this map.
        map.clear();
        map.put("uid", sp.getUser().getUid());
        final Dialog dialog= MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetMemberInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception error) {
                KLog.e(TAG, error.getMessage());
                // A reply after the fragment has left its activity has no window for the dialog
                // and no screen to fill.
                if (!isAdded()) {
                    return;
                }
                dialog.dismiss();
            }

            @Override
            public void onResponse(Data response) {
                if (!isAdded()) {
                    return;
                }
                dialog.dismiss();
                // A code of 1 is the only success case; any other code leaves every widget as it
                // was and shows the server's message.
                if (response.getCode() == 1) {
                    MineBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), MineBean.InfoBean.class);
                    String balance = infoBean.getBalance();
                    String coin = infoBean.getCoin();
                    String peach_num = infoBean.getPeach_num();
                    String nick_name = infoBean.getNick_name();
                    String user_level = infoBean.getUser_level();
                    String user_headimg = infoBean.getUser_headimg();
                    String msg_number = infoBean.getMsg_number();
                    // The "0.00" pattern always prints two decimals: a balance of "12.5" shows
                    // "12.50" and "3" shows "3.00".
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Null or empty balance shows "0.00"; the same value is written to both
                    // balance views because only one of their rows is visible at a time.
                    if (!TextUtils.isEmpty(balance) && balance != null) {
                        double b = Double.parseDouble(balance);
                        tv_mine_balance.setText(df.format(b));
                        tv_mine_balance1.setText(df.format(b));
                    } else {
                        tv_mine_balance.setText("0.00");
                        tv_mine_balance1.setText("0.00");
                    }

                    // With the flag at "0", the orchard, rsg and have-rsg rows are hidden and only
                    // ll_my_yu_e1 shows; any other stored value does the reverse.
                    if ("0".equals(if_seen_peach)) {
                        ll_my_orchard.setVisibility(View.GONE);
                        ll_my_rsg.setVisibility(View.GONE);
                        ll_have_rsg.setVisibility(View.GONE);
                        ll_my_yu_e1.setVisibility(View.VISIBLE);
                    } else {
                        ll_my_orchard.setVisibility(View.VISIBLE);
                        ll_my_rsg.setVisibility(View.VISIBLE);
                        ll_have_rsg.setVisibility(View.VISIBLE);
                        ll_my_yu_e1.setVisibility(View.GONE);
                    }
                    // Peach number and coin use the two-decimal format when present, but their
                    // empty fallback is a bare "0", unlike the "0.00" used for balance.
                    if (!TextUtils.isEmpty(peach_num) && peach_num != null) {
                        double p = Double.parseDouble(peach_num);
                        tv_mine_rsg.setText(df.format(p));
                    } else {
                        tv_mine_rsg.setText("0");
                    }

                    if (!TextUtils.isEmpty(coin) && coin != null) {
                        double c = Double.parseDouble(coin);
                        tv_mine_guobi.setText(df.format(c));
                    } else {
                        tv_mine_guobi.setText("0");
                    }

                    mine_tv_name.setText(nick_name);
                    Glide.with(activity).load(user_headimg).into(mine_iv_head);
                    // A level id of 2 or more, for example "2", picks the gold header icon and
                    // shows the expiry text; "1" or "0" picks the plain icon and hides the expiry
                    // line.
                    if(Integer.parseInt(infoBean.getUser_level_id())>1){
                        iv_user_level.setImageResource(R.mipmap.mine_header_hy_jin);
                        mine_tv_due_time.setVisibility(View.VISIBLE);
                        // The expiry day from the reply is shown with the fixed suffix appended
                        // after it.
                        mine_tv_due_time.setText(infoBean.getExpire_day()+"到期");
                    }else {
                        iv_user_level.setImageResource(R.mipmap.mine_header_hy);
                        mine_tv_due_time.setVisibility(View.GONE);
                    }

                    tv_user_level.setText(user_level);
                    // The badge is hidden only for the exact string "0"; any other value,
                    // including an empty one, makes it visible with that text.
                    if ("0".equals(msg_number)) {
                        tv_message_num.setVisibility(View.GONE);
                    } else {
                        tv_message_num.setVisibility(View.VISIBLE);
                        tv_message_num.setText(msg_number);
                    }

                    // The four order badges follow the same rule as the message badge: hidden for
                    // "0", else shown with the count string as sent.
                    if ("0".equals(infoBean.getWait_pay_count())) {
                        tv_mine_order_dfk_num.setVisibility(View.GONE);
                    } else {
                        tv_mine_order_dfk_num.setVisibility(View.VISIBLE);
                        tv_mine_order_dfk_num.setText(infoBean.getWait_pay_count());
                    }

                    if ("0".equals(infoBean.getComplete_count())) {
                        tv_mine_order_ywc_num.setVisibility(View.GONE);
                    } else {
                        tv_mine_order_ywc_num.setVisibility(View.VISIBLE);
                        tv_mine_order_ywc_num.setText(infoBean.getComplete_count());
                    }

                    if ("0".equals(infoBean.getWait_confirm_count())) {
                        tv_mine_order_dsh_num.setVisibility(View.GONE);
                    } else {
                        tv_mine_order_dsh_num.setVisibility(View.VISIBLE);
                        tv_mine_order_dsh_num.setText(infoBean.getWait_confirm_count());
                    }

                    // The dpj badge is filled from the refund count in the reply, not from a
                    // separate evaluation count.
                    if ("0".equals(infoBean.getRefund_count())) {
                        tv_mine_order_dpj_num.setVisibility(View.GONE);
                    } else {
                        tv_mine_order_dpj_num.setVisibility(View.VISIBLE);
                        tv_mine_order_dpj_num.setText(infoBean.getRefund_count());
                    }
                } else {
                    // On a failed code the dialog has already been dismissed above, so only the
                    // server's message is shown.
                    activity.showTips(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mine_msg:
                startActivity(new Intent(activity, MessageCentreActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.mine_iv_head:
                startActivity(new Intent(activity, MyDataActivity.class));
                break;
            case R.id.iv_user_up_level:
                startActivity(new Intent(activity, UpLevelActivity.class));
                break;
            case R.id.iv_mine_sjrz:
                map.clear();
                map.put("uid", sp.getUser().getUid());
                // The merchant icon refetches the whole member record, without a loading dialog,
                // just to read the current shop status before it chooses a screen.
                OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetMemberInfo", map, new OKHttp3Util.ResultCallback() {
                    @Override
                    public void onError(Request request, Exception error) {
                        KLog.e(TAG, error.getMessage());
                    }

                    @Override
                    public void onResponse(Data response) {
                        // A reply that arrives after the fragment is detached is dropped, since
                        // startActivity needs an attached fragment.
                        if (!isAdded()) {
                            return;
                        }
                        if (response.getCode() == 1) {
                            MineBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), MineBean.InfoBean.class);
                            String shop_status = infoBean.getShop_status();
                            // The status is stored under "shop_process" before navigation in every
                            // success branch, so whichever screen opens can read it from
                            // preferences.
                            sp.put("shop_process", shop_status);
                            // Status "6" or "7" opens the detail screen; every other value,
                            // including null, opens the first step screen.
                            if ("6".equals(shop_status)) {
                                startActivity(new Intent(activity, MerchantInDetailActivity.class));
                            } else if ("7".equals(shop_status)) {
                                startActivity(new Intent(activity, MerchantInDetailActivity.class));
                            } else {
                                startActivity(new Intent(activity, MerchantIn1Activity.class));
                            }
                        } else {
                            activity.showTips(response.getMsg());
                        }

                    }
                });
                break;
            case R.id.ll_my_yu_e://余额
                startActivity(new Intent(activity, MyYuEActivity.class));
                break;
            case R.id.ll_my_orchard://果园
                startActivity(new Intent(activity, GouYuanH5Activity.class));
                break;
            case R.id.ll_my_guobi:
                startActivity(new Intent(activity, MyTaoBiActivity.class));
                break;
            // Every order-list entry passes tag 1 plus a page and status pair; the "see all" link
            // sends page 0 and status 0.
            case R.id.tv_mine_see_all_order:
                Intent intent = new Intent(activity, MyOrderListActivity.class);
                intent.putExtra("tag", 1);
                intent.putExtra("page", 0);
                intent.putExtra("status", 0);
                startActivity(intent);
                break;
            case R.id.rl_mine_order_dfk:
                Intent intent1 = new Intent(activity, MyOrderListActivity.class);
                intent1.putExtra("tag", 1);
                intent1.putExtra("page", 1);
                intent1.putExtra("status", 1);
                startActivity(intent1);
                break;
            // From here page and status no longer match: dsh sends page 3 with status 2, ywc page
            // 4 with status 3 and dpj page 5 with status 4, while dfk above sends 1 and 1.
            case R.id.rl_mine_order_dsh:
                Intent intent2 = new Intent(activity, MyOrderListActivity.class);
                intent2.putExtra("tag", 1);
                intent2.putExtra("page", 3);
                intent2.putExtra("status", 2);
                startActivity(intent2);
                break;
            case R.id.rl_mine_order_ywc:
                Intent intent3 = new Intent(activity, MyOrderListActivity.class);
                intent3.putExtra("tag", 1);
                intent3.putExtra("page", 4);
                intent3.putExtra("status", 3);
                startActivity(intent3);
                break;
            case R.id.rl_mine_order_dpj:
                Intent intent4 = new Intent(activity, MyOrderListActivity.class);
                intent4.putExtra("tag", 1);
                intent4.putExtra("page", 5);
                intent4.putExtra("status", 4);
                startActivity(intent4);
                break;
            // This row and ll_my_yu_e open the same balance screen; the visibility rule in
            // getMemberInfo decides which of the two the user can tap.
            case R.id.ll_my_yu_e1:
                startActivity(new Intent(activity, MyYuEActivity.class));
                break;
            case R.id.rl_share://分享赚钱
                startActivity(new Intent(activity, MemberType2Activity.class));
                break;
            case R.id.rl_my_collect://我的收藏
                startActivity(new Intent(activity, MyCollectActivity.class));
                break;
            case R.id.rl_advertisement://广告投放记录
                startActivity(new Intent(activity, AdvertisementRecordsActivity.class));
                break;
            case R.id.rl_my_address://地址管理
                startActivity(new Intent(activity, AddressManageActivity.class));
                break;
            case R.id.rl_my_evaluation://我的评价
                startActivity(new Intent(activity, MyEvaluationActivity.class));
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(activity, AboutUsActivity.class));
                break;
        }
    }


    private void initView(View view) {
        tv_message_num = (TextView) view.findViewById(R.id.tv_message_num);
        rl_mine_msg = (RelativeLayout) view.findViewById(R.id.rl_mine_msg);
        iv_setting = (ImageView) view.findViewById(R.id.iv_setting);
        rl_msg = (RelativeLayout) view.findViewById(R.id.rl_msg);
        mine_iv_head = (CircleImageView) view.findViewById(R.id.mine_iv_head);
        mine_tv_name = (TextView) view.findViewById(R.id.mine_tv_name);
        iv_user_level = (ImageView) view.findViewById(R.id.iv_user_level);
        tv_user_level = (TextView) view.findViewById(R.id.tv_user_level);
        mine_tv_due_time = (TextView) view.findViewById(R.id.mine_tv_due_time);
        iv_user_up_level = (ImageView) view.findViewById(R.id.iv_user_up_level);
        iv_mine_sjrz = (ImageView) view.findViewById(R.id.iv_mine_sjrz);
        ll_have_rsg = (LinearLayout) view.findViewById(R.id.ll_have_rsg);
        tv_mine_balance = (TextView) view.findViewById(R.id.tv_mine_balance);
        ll_my_yu_e = (LinearLayout) view.findViewById(R.id.ll_my_yu_e);
        ll_my_orchard = (LinearLayout) view.findViewById(R.id.ll_my_orchard);
        tv_mine_rsg = (TextView) view.findViewById(R.id.tv_mine_rsg);
        ll_my_rsg = (LinearLayout) view.findViewById(R.id.ll_my_rsg);
        tv_mine_guobi = (TextView) view.findViewById(R.id.tv_mine_guobi);
        ll_my_guobi = (LinearLayout) view.findViewById(R.id.ll_my_guobi);
        tv_mine_balance1 = (TextView) view.findViewById(R.id.tv_mine_balance1);
        ll_my_yu_e1 = (RelativeLayout) view.findViewById(R.id.ll_my_yu_e1);
        tv_mine_see_all_order = (TextView) view.findViewById(R.id.tv_mine_see_all_order);
        tv_mine_order_dfk_num = (TextView) view.findViewById(R.id.tv_mine_order_dfk_num);
        rl_mine_order_dfk = (RelativeLayout) view.findViewById(R.id.rl_mine_order_dfk);
        tv_mine_order_dsh_num = (TextView) view.findViewById(R.id.tv_mine_order_dsh_num);
        rl_mine_order_dsh = (RelativeLayout) view.findViewById(R.id.rl_mine_order_dsh);
        tv_mine_order_dpj_num = (TextView) view.findViewById(R.id.tv_mine_order_dpj_num);
        rl_mine_order_dpj = (RelativeLayout) view.findViewById(R.id.rl_mine_order_dpj);
        tv_mine_order_ywc_num = (TextView) view.findViewById(R.id.tv_mine_order_ywc_num);
        rl_mine_order_ywc = (RelativeLayout) view.findViewById(R.id.rl_mine_order_ywc);
        rl_share = (RelativeLayout) view.findViewById(R.id.rl_share);
        rl_my_collect = (RelativeLayout) view.findViewById(R.id.rl_my_collect);
        rl_advertisement = (RelativeLayout) view.findViewById(R.id.rl_advertisement);
        rl_my_address = (RelativeLayout) view.findViewById(R.id.rl_my_address);
        rl_my_evaluation = (RelativeLayout) view.findViewById(R.id.rl_my_evaluation);
        rl_about_us = (RelativeLayout) view.findViewById(R.id.rl_about_us);

        // Every bound clickable view uses this fragment as its listener, so a new row needs both a
        // listener line here and a matching case in onClick.
        iv_setting.setOnClickListener(this);
        rl_mine_msg.setOnClickListener(this);
        mine_iv_head.setOnClickListener(this);
        iv_user_up_level.setOnClickListener(this);
        iv_mine_sjrz.setOnClickListener(this);
        ll_my_yu_e.setOnClickListener(this);
        ll_my_orchard.setOnClickListener(this);
        ll_my_guobi.setOnClickListener(this);
        ll_my_yu_e1.setOnClickListener(this);
        tv_mine_see_all_order.setOnClickListener(this);
        rl_mine_order_dfk.setOnClickListener(this);
        rl_mine_order_dsh.setOnClickListener(this);
        rl_mine_order_dpj.setOnClickListener(this);
        rl_mine_order_ywc.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_my_collect.setOnClickListener(this);
        rl_advertisement.setOnClickListener(this);
        rl_my_address.setOnClickListener(this);
        rl_my_evaluation.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);

        // The first fetch runs as soon as the widgets are bound, before onViewCreated, so a reply
        // can fill any of them.
        getMemberInfo();
    }
}
