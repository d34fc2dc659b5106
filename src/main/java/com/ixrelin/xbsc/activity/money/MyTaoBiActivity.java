/*
 * Shows the user's coin balance, withdrawable amount and a paged history of coin records, all
 * loaded from the GetMyCoin service. getBalance posts the uid, the page number and a page size of
 * 10. Its callback stores the link flag, the amounts and two URLs in fields, then fills either the
 * linked or the unlinked layout. Those fields later drive the withdraw button, which opens
 * TaoBiWithdrawActivity, offers the trading hall URL or shows a tip, and the register button,
 * which opens the registration URL. Page 1 replaces the record list and rebuilds the adapter,
 * later pages pulled up from the end append to it, and a successful return from the withdraw
 * screen reloads from page 1.
 */
package com.ixrelin.xbsc.activity.money;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.MyTaoBiBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class MyTaoBiActivity extends BaseActivity {

    private String TAG = "MyTaoBiActivity";
    private Toolbar toolbar;
    private TextView tv_balance,//果币余额
            tv_withdraw_money,//可提现金额
            tv_withdraw,//提现按钮
            tv_tbnum,//桃币数量
            tv_withdrawnum,//可提现数量
            tv_taozibili,//扣除数量
            tv_go_register;//注册桃花源
    /**
     * ll_ygl is the linked layout and ll_wgl the unlinked one; each successful response makes one
     * visible and hides the other.
     */
    private LinearLayout ll_ygl,
                        ll_wgl;
    private PullToRefreshListView lv_taobi_details;
    /**
     * Page sent to the server, starting at 1; onRefresh, onError and the reload paths move it.
     */
    private int pageNo=1;
    private String uid;
    /**
     * Request parameters, reused by every getBalance call.
     */
    private HashMap map;
    /**
     * Records shown by the adapter; page 1 replaces its contents and later pages append.
     */
    private List<MyTaoBiBean.InfoBean.CoinRecordsBean> data= new ArrayList<>();
    private MyTaoBiAdapter myTaoBiAdapter;
    /**
     * These are copied from the last successful response and read by the click listeners; the
     * strings stay null and peach stays 0 until the first response arrives.
     */
    private String balance;
    private String can_peach;
    private double peach;
    /**
     * Only "1" allows withdrawing, and only "0" selects the unlinked layout.
     */
    private String is_relate_ptgy;
    private String trading_floor_url;
    private String ptgy_register_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tao_bi);
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        // The uid is read once here and sent with every request.
        uid = sp.getUser().getUid();
        map = new HashMap();
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_withdraw_money = (TextView) findViewById(R.id.tv_withdraw_money);
        tv_withdraw = (TextView) findViewById(R.id.tv_withdraw);
        tv_tbnum = (TextView) findViewById(R.id.tv_tbnum);
        tv_withdrawnum = (TextView) findViewById(R.id.tv_withdrawnum);
        tv_taozibili = (TextView) findViewById(R.id.tv_taozibili);
        ll_ygl = (LinearLayout) findViewById(R.id.ll_ygl);
        tv_go_register = (TextView) findViewById(R.id.tv_go_register);
        ll_wgl = (LinearLayout) findViewById(R.id.ll_wgl);
        lv_taobi_details = (PullToRefreshListView) findViewById(R.id.lv_taobi_details);

        //设置标题栏和返回键
        toolbar(toolbar,"我的果币",R.mipmap.left);

        //提现或者跳转去往交易大厅
        tv_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact value "1" counts as linked; null before the first load, or any
                // other value, shows the registration tip instead.
                if ("1".equals(is_relate_ptgy)){
                    // A positive peach count opens the withdraw screen with the balance and
                    // withdrawable amount; its result comes back through onActivityResult with
                    // request code Constant.TAO.
                    if (Double.valueOf(peach)>0){
                        Intent intent = new Intent(MyTaoBiActivity.this, TaoBiWithdrawActivity.class);
                        intent.putExtra("balance", balance);
                        intent.putExtra("money", can_peach);
                        startActivityForResult(intent,Constant.TAO);
                    }else {
                        //跳转去往交易大厅
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyTaoBiActivity.this);
                        builder.setTitle("温馨提示");
                        builder.setMessage("您当前的人参果数量为0,是否前往交易大厅");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent it = new Intent();
                                it.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(trading_floor_url);
                                it.setData(content_url);
                                startActivity(it);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }else {
                    showTips("您还未关联桃花源,请前往注册");
                }
            }
        });

        //去往桃花源注册
        tv_go_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                // ptgy_register_url comes from the last successful response and is null before one
                // arrives.
                Uri content_url = Uri.parse(ptgy_register_url);
                it.setData(content_url);
                startActivity(it);
            }
        });

        //初始化刷新控件
        lv_taobi_details.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_taobi_details.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo advances before the request once page 1 has built the adapter. It is
                // rolled back on a network error but not on an empty page.
                if (myTaoBiAdapter != null) pageNo++;
                getBalance();
            }
        });

       // The first load starts at page 1; a pull made before the first response arrives asks for
       // page 1 again, because the adapter is still null.
       pageNo=1;
       getBalance();

    }

    //获取果币信息
    private void getBalance() {
        // The map is shared across requests, so it is cleared before the new values go in.
        map.clear();
        map.put("uid",uid);
        map.put("pageno",pageNo);
        map.put("pagesize","10");
        // A new loading dialog is created for each request and is dismissed in both callbacks,
        // together with the pull-to-refresh indicator.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Adv.GetMyCoin", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoes the advance made in onRefresh so the next pull retries the same page; for
                // example, a failed page 3 sets pageNo back to 2, and page 1 is never lowered.
                if (pageNo > 1) pageNo--;
                lv_taobi_details.onRefreshComplete();
                dialog.dismiss();
                KLog.e(TAG,"请求失败:"+e.toString());
                MyUtils.showToast(MyTaoBiActivity.this,
                        "网络请求超时，请重试！");
            }
            @Override
            public void onResponse(Data response) {
                lv_taobi_details.onRefreshComplete();
                dialog.dismiss();
                KLog.e(TAG,"请求成功，-->"+response.toString());
                // Only code 1 counts as success; any other code shows the server's message and
                // leaves the fields and the list unchanged.
                if (response.getCode()==1){
                    MyTaoBiBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(),
                            MyTaoBiBean.InfoBean.class);
                    //判断用户是否关联桃花源
                    is_relate_ptgy = infoBean.getIs_relate_ptgy();

                    balance = infoBean.getCoin();
                    tv_balance.setText(balance);
                    can_peach = infoBean.getCan_peach();//可提现数量
                    peach = infoBean.getPeach();
                    trading_floor_url = infoBean.getTrading_floor_url();//交易大厅
                    ptgy_register_url = infoBean.getPtgy_register_url();//桃花源注册
                    // Only "0" picks the unlinked layout, with both withdraw figures set to 0. Any
                    // other value, null included, shows the linked layout: a can_peach of 12 shows
                    // as 12, 12元 and (扣除人参果12个), and tv_tbnum shows peach.
                    if ("0".equals(is_relate_ptgy)){
                        ll_wgl.setVisibility(View.VISIBLE);
                        ll_ygl.setVisibility(View.GONE);
                        tv_withdraw_money.setText("0");
                        tv_withdrawnum.setText("0个");
                    }else {
                        ll_wgl.setVisibility(View.GONE);
                        ll_ygl.setVisibility(View.VISIBLE);
                        tv_withdraw_money.setText(infoBean.getCan_peach());
                        tv_withdrawnum.setText(infoBean.getCan_peach() + "元");
                        tv_taozibili.setText("(扣除人参果" + infoBean.getCan_peach() + "个)");
                        tv_tbnum.setText(String.valueOf(infoBean.getPeach()));
                    }

                    List<MyTaoBiBean.InfoBean.CoinRecordsBean> coin_records = infoBean.getCoin_records();
                    // Page 1 clears the old records and builds a fresh adapter even when the page
                    // is empty, so an empty page 1 shows an empty list plus a tip.
                    if (pageNo==1){
                        data.clear();
                        if (coin_records.size()==0){
                            //数据为空
                            showTips("暂无资金明细");
                        }else {
                            data.addAll(coin_records);
                        }
                        initLv();
                    }else {
                        if (coin_records.size()==0){
                            showTips("暂无更多数据");
                        }else {
                            data.addAll(coin_records);
                            // pageNo only goes above 1 once page 1 has created the adapter, so the
                            // adapter is set by the time this line runs.
                            myTaoBiAdapter.notifyDataSetChanged();
                        }
                    }

                }else {
                    MyUtils.showToast(MyTaoBiActivity.this,response.getMsg());
                }
            }
        });
    }

    //显示果币适配器
    private void initLv() {
        // Each page-1 load replaces the adapter; once it is non-null, onRefresh starts advancing
        // pageNo.
        myTaoBiAdapter = new MyTaoBiAdapter();
        lv_taobi_details.setAdapter(myTaoBiAdapter);
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    //重新获取果币信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only a completed withdraw reloads, starting from page 1.
        if (requestCode==Constant.TAO&&resultCode==-1){
            pageNo=1;
            getBalance();
        }
    }

    //果币明细适配器
    class MyTaoBiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * getView reads rows directly from data by position, so getItem and getItemId return fixed
         * placeholder values.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row reuses the ViewHolder kept in its tag, so findViewById runs only once
            // per inflated row.
            if (convertView==null){
                convertView = LayoutInflater.from(MyTaoBiActivity.this).inflate(R.layout.item_taobi_detail, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_type.setText(data.get(position).getNote());
            // Positive amounts get a plus sign and the taobijia colour, so 5 shows as +5. Zero and
            // negative amounts are shown as returned in the taobijian colour, so -3 stays -3.
            if (Double.valueOf(data.get(position).getNum())>0){
                holder.tv_money.setText("+"+data.get(position).getNum());
                holder.tv_money.setTextColor(getResources().getColor(R.color.taobijia));
            }else {
                holder.tv_money.setText(data.get(position).getNum());
                holder.tv_money.setTextColor(getResources().getColor(R.color.taobijian));
            }

            holder.tv_time.setText(data.get(position).getCreate_time());

            return convertView;
        }

        public class ViewHolder{
            public TextView tv_type;
            public TextView tv_money;
            public TextView tv_time;
            public View rootView;

            public ViewHolder(View rootView){
                this.rootView = rootView;
                this.tv_type = (TextView) rootView.findViewById(R.id.tv_type);
                this.tv_time = (TextView) rootView.findViewById(R.id.tv_time);
                this.tv_money = (TextView) rootView.findViewById(R.id.tv_money);
            }
        }

    }
}
