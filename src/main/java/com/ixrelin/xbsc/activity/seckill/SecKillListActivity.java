/*
 * Shows a flash-sale screen: a row of time-slot tabs with a countdown, one featured product card,
 * a grid of up to four picked products and a paged product list. Each load goes through
 * getSeckillList, which posts the page number, slot time and, when logged in, the user id. A
 * first-page reply rebuilds everything: the tabs, which in turn start the countdown, the featured
 * card, the grid and the list. Later pages only append to the list. Pull-down, tapping an
 * unselected tab and the countdown reaching zero all reload page 1, so the fields page,
 * seckill_time and timer are shared by the refresh handlers, the tab adapter and the timer.
 */
package com.ixrelin.xbsc.activity.seckill;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.bean.SeckillListBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.MyGridView;
import com.ixrelin.xbsc.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 功能:秒杀列表
 */
public class SecKillListActivity extends BaseActivity {

    private TextView tv_hour, tv_minute, tv_second, tv_skill_list_yq,
            tv_skill_list_goods_old_money, tv_skill_list_goods_rsg,
            tv_skill_list_goods_gotobuy, tv_skill_list_goods_new_money, tv_seckill_list_goods_name;
    private LinearLayout ll_skill_list_goods_rsg;

    private SharedPreferencesUtil sp;
    /**
     * Request parameters for getSeckillList; the same map is cleared and refilled on every call,
     * so no value from an earlier request carries over.
     */
    private HashMap map;
    private String TAG = "SecKillListActivity--";

    //顶部栏
    private RelativeLayout rl_top;
    //左边
    private ImageView iv_seckill_list_left;
    //页面跳转
    private SecKillListActivity activity;

    private RecyclerView rv_skill_clock;

    private LinearLayout ll_seckill_list_goods;
    private ImageView iv_seckill_list_goods_img;

    private ProgressBar pb_skill_list_buy;
    private LinearLayout ll_skill_selected;
    private MyGridView gv_skill_selected;

    private MyListView lv_seckill;
    private PullToRefreshScrollView sv_skill;

    private MyApplication app;
    /**
     * Page currently shown. It is reset to 1 by pull-down, a tab tap and the countdown's end, and
     * raised by pull-up. The request callbacks step it back by one when a later page fails.
     */
    private int page = 1;
    /**
     * Slot hour sent with every request. It stays empty until a time tab is tapped and is then
     * reused by pull-to-refresh and the countdown's reload.
     */
    private String seckill_time = "";
    /**
     * Index of the time tab the server marked as selected, used to scroll the tab row. It is kept
     * between loads, so if no tab is marked, the previous index is used.
     */
    private int selete = 0;

    //列表
    private List<SeckillListBean.InfoBean.SeckillGoodsBean> seckill_goods = new ArrayList<>();

    //倒计时
    private CountDownTimer timer;
    private LinearLayout ll_daojishi;

    /**
     * Adapter of the paged list. It stays null until the first configGoods call; later pages only
     * notify it when it exists.
     */
    private MySeckillGoodsAdapter mySeckillGoodsAdapter;
    //是否显示桃子
    private String if_seen_peach = "0";

    /**
     * Sets up the screen. The peach-display preference must be read before initView, because
     * initView starts the first request and its reply already checks if_seen_peach.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sec_kill_list);
        app = (MyApplication) getApplication();
        activity = this;

        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        // The flag is read once here with default "0". Every "0" check below hides the peach rows
        // in the featured card, the grid and the list; any other value shows them when the item's
        // count is non-zero.
        if_seen_peach = sp.get("if_seen_peach","0");
        initView();

        // From API 21 on, the top bar is pushed down by the status bar height plus 10 pixels. This
        // replaces rl_top's layout params with new LinearLayout params that set only width, height
        // and this top margin.
        if (Build.VERSION.SDK_INT >= 21) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, getStatusBarHeight(activity) + 10, 0, 0);
            rl_top.setLayoutParams(lp);
        }

    }

    /**
     * Looks up the system "status_bar_height" dimension by name. getIdentifier returns 0 when the
     * resource is absent, so the result then stays 0 and the bar gets only the extra 10 pixels.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Binds all views, wires the back button and both refresh directions, then fires the first
     * request for page 1 with an empty slot time.
     */
    private void initView() {

        iv_seckill_list_left = findViewById(R.id.iv_seckill_list_left);
        rl_top = findViewById(R.id.rl_top);

        rv_skill_clock = findViewById(R.id.rv_skill_clock);

        ll_seckill_list_goods = findViewById(R.id.ll_seckill_list_goods);

        iv_seckill_list_goods_img = findViewById(R.id.iv_seckill_list_goods_img);
        tv_seckill_list_goods_name = findViewById(R.id.tv_seckill_list_goods_name);

        pb_skill_list_buy = findViewById(R.id.pb_skill_list_buy);

        tv_skill_list_yq = findViewById(R.id.tv_skill_list_yq);
        tv_skill_list_goods_new_money = findViewById(R.id.tv_skill_list_goods_new_money);
        tv_skill_list_goods_old_money = findViewById(R.id.tv_skill_list_goods_old_money);
        tv_skill_list_goods_rsg = findViewById(R.id.tv_skill_list_goods_rsg);
        ll_skill_list_goods_rsg = findViewById(R.id.ll_skill_list_goods_rsg);
        tv_skill_list_goods_gotobuy = findViewById(R.id.tv_skill_list_goods_gotobuy);

        ll_skill_selected = findViewById(R.id.ll_skill_selected);
        gv_skill_selected = findViewById(R.id.gv_skill_selected);

        tv_hour = findViewById(R.id.tv_hour);
        tv_minute = findViewById(R.id.tv_minute);
        tv_second = findViewById(R.id.tv_second);

        ll_daojishi = findViewById(R.id.ll_daojishi);

        lv_seckill = findViewById(R.id.lv_seckill);
        sv_skill = findViewById(R.id.sv_skill);


        //标题上方
        iv_seckill_list_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecKillListActivity.this.finish();
            }
        });

        //上拉下拉刷新
        sv_skill.setMode(PullToRefreshBase.Mode.BOTH);
        // Both pull directions go through getSeckillList. The library's refresh indicator is
        // closed by onRefreshComplete in both request callbacks.
        sv_skill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                getSeckillList(page, seckill_time);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is raised before the request is sent. If the request fails, the
                // callbacks lower it again so the next pull-up asks for the same page.
                page = page + 1;
                getSeckillList(page, seckill_time);
            }
        });

        getSeckillList(page, seckill_time);
    }

    /**
     * 获取秒杀列表
     *
     * @param page
     * @param seckill_time
     */
    private void getSeckillList(int page, String seckill_time) {
        // A new loading dialog is created for each call and dismissed in both onError and
        // onResponse. Overlapping calls each own their own dialog.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        // Because map is a field, the parameters are rebuilt from scratch here. pageno is put as
        // an int while pagesize is the string "10".
        map.clear();
        map.put("seckill_time", seckill_time);
        map.put("pageno", page);
        map.put("pagesize", "10");

        // uid is only added for a logged-in user. Otherwise the request carries just the slot time
        // and paging values.
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }

        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Index.SeckillGoods", map,
                new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                sv_skill.onRefreshComplete();
                // The callback's page is the argument captured at call time, so the field is set
                // from that value and not from whatever the field holds now. Example: a failed
                // pull-up for page 3 sets the field back to 2.
                if (page > 1) {
                    SecKillListActivity.this.page = page - 1;
                }
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                sv_skill.onRefreshComplete();
                KLog.e(TAG, "seckill---->" + response.getInfoData());
                // Any code other than 1 closes the dialog and the refresh indicator, and a later
                // page steps the page counter back so the same page is asked for again.
                if (response.getCode() != 1 && page > 1) {
                    SecKillListActivity.this.page = page - 1;
                }
                if (response.getCode() == 1) {
                    //请求成功
                    SeckillListBean.InfoBean infoBean =
                            GsonUtil.GsonToBean(response.getInfoData(), SeckillListBean.InfoBean.class);

                    // A first-page reply rebuilds all sections from the new data. The order
                    // matters only in that configClock creates the tab adapter whose binding
                    // starts the countdown for the selected slot.
                    if (page == 1) {
                        //倒计时
                        configClock(infoBean.getSeckill_times());
                        //配置主产品
                        configRecommenGoods(infoBean);
                        //配置商品列表
                        seckill_goods.clear();
                        // clear() empties the list object held by the old adapter and its click
                        // listener. The field is then pointed at the reply's list, and configGoods
                        // builds a fresh adapter and listener around that new object.
                        seckill_goods = infoBean.getSeckill_goods();
                        configGoods(seckill_goods);
                    }else{
                        //第2页开始
                        if(infoBean.getSeckill_goods().size() == 0){
                            // An empty later page only shows a tip. The page counter stays at the
                            // empty page's number.
                            showTips("没有更多数据喽");
                        }else {
                            // The list adapter and its click listener both hold this same list
                            // object, so appending here makes the new rows visible and clickable
                            // by index after notifyDataSetChanged.
                            seckill_goods.addAll(infoBean.getSeckill_goods());
                            // The adapter can still be null when page 1 never succeeded. In that
                            // case the grown list gets its first adapter here.
                            if (mySeckillGoodsAdapter == null) {
                                configGoods(seckill_goods);
                            } else {
                                mySeckillGoodsAdapter.notifyDataSetChanged();
                            }
                        }
                    }




                }


            }
        });

    }

    /**
     * 配置热销产品
     *
     * @param infoBean
     */
    private void configRecommenGoods(SeckillListBean.InfoBean infoBean) {
        // Fills the featured product card, or hides it when the reply has no featured item. It
        // then fills the picked-products grid. Both sections share the same seckill_type rules: 0
        // sold out, 1 buy now, 2 starting soon, 3 ended.
        final SeckillListBean.InfoBean.SeckillChoiceBean seckill_choice = infoBean.getSeckill_choice();
        if (null == seckill_choice) {
            ll_seckill_list_goods.setVisibility(View.GONE);
        } else {
            ll_seckill_list_goods.setVisibility(View.VISIBLE);
            GlideUtils.GlideForUrl(activity, seckill_choice.getGoods_img_url(), R.mipmap.zwt,
                    iv_seckill_list_goods_img);
            tv_seckill_list_goods_name.setText(seckill_choice.getGoods_name());
            // The sales rate feeds the progress bar and the text directly, so it is treated as a
            // percentage. Example: 45 gives a bar at 45 and the text for 45%.
            pb_skill_list_buy.setProgress(seckill_choice.getSales_rate());
            tv_skill_list_yq.setText("已抢" + seckill_choice.getSales_rate() + "%");
            tv_skill_list_goods_new_money.setText(seckill_choice.getSeckill_price());
            tv_skill_list_goods_old_money.setText("¥" + seckill_choice.getGoods_price());
            // The peach row shows only when the preference is not "0" and the item's peach count
            // is non-zero.
            if("0".equals(if_seen_peach)){
                //隐藏桃子
                ll_skill_list_goods_rsg.setVisibility(View.GONE);
            }else {
                //显示桃子
                if(seckill_choice.getPeach_num()==0){
                    ll_skill_list_goods_rsg.setVisibility(View.GONE);
                }else{
                    ll_skill_list_goods_rsg.setVisibility(View.VISIBLE);
                    // A "0.00" pattern always gives two decimals. Example: 3.5 shows as "3.50" and
                    // 12 as "12.00".
                    DecimalFormat df = new DecimalFormat("0.00");
                    tv_skill_list_goods_rsg.setText(df.format(seckill_choice.getPeach_num()));
                }
            }

        }
        // Only types 0 and 1 to 3 change the button. Type 1 gets the buy image background; the
        // other three get the grey shape. A type outside 0–3 leaves the button text and background
        // unchanged.
        if (null != seckill_choice) {
            switch (seckill_choice.getSeckill_type()) {
                case "0":
                    tv_skill_list_goods_gotobuy.setText("已抢光");
                    tv_skill_list_goods_gotobuy.setBackgroundResource(R.drawable.shape_skill_bg2);
                    break;
                case "1":
                    tv_skill_list_goods_gotobuy.setText("去抢购");
                    tv_skill_list_goods_gotobuy.setBackgroundResource(R.mipmap.seckill_list_gotobuy);
                    break;
                case "2":
                    tv_skill_list_goods_gotobuy.setText("即将开始");
                    tv_skill_list_goods_gotobuy.setBackgroundResource(R.drawable.shape_skill_bg2);
                    break;
                case "3":
                    tv_skill_list_goods_gotobuy.setText("已结束");
                    tv_skill_list_goods_gotobuy.setBackgroundResource(R.drawable.shape_skill_bg2);
                    break;

            }

            // Types 0 and 3 fall through to the plain goods detail screen with only goods_id.
            // Types 1 and 2 fall through to the flash-sale detail screen, which also gets the sale
            // entry id as "sid". Any other type does nothing on tap.
            ll_seckill_list_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (seckill_choice.getSeckill_type()) {
                        case "0":
                            //已抢光
                        case "3":
                            //已结束
                            Intent it0 = new Intent(activity, GoodsDetailActivity.class);
                            it0.putExtra("goods_id", seckill_choice.getGoods_id());
                            startActivity(it0);
                            break;
                        case "1":
                            //去抢购
                        case "2":
                            //即将开始
                            Intent it1 = new Intent(activity, SecKillGoodsDetailActivity.class);
                            it1.putExtra("sid", seckill_choice.getId());
                            it1.putExtra("goods_id", seckill_choice.getGoods_id());
                            startActivity(it1);
                            break;
                    }
                }
            });
        }

        //精选产品
        final List<SeckillListBean.InfoBean.SeckillRecommendBean> seckill_recommend =
                infoBean.getSeckill_recommend();
        // The recommend list is used without a null check. An empty list hides the grid section;
        // otherwise a new adapter and click listener replace the old ones.
        if (seckill_recommend.size() == 0) {
            ll_skill_selected.setVisibility(View.GONE);
        } else {
            ll_skill_selected.setVisibility(View.VISIBLE);
            // The grid adapter shows at most four items, so tapped positions 0 to 3 index the same
            // entries in seckill_recommend.
            gv_skill_selected.setAdapter(new MySkillSelectedGoodsAdapter(seckill_recommend));
            gv_skill_selected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (seckill_recommend.get(i).getSeckill_type()) {
                        case "0":
                            //已抢光
                        case "3":
                            //已结束
                            Intent it0 = new Intent(activity, GoodsDetailActivity.class);
                            it0.putExtra("goods_id", seckill_recommend.get(i).getGoods_id());
                            startActivity(it0);
                            break;
                        case "1":
                            //去抢购
                        case "2":
                            //即将开始
                            Intent it1 = new Intent(activity, SecKillGoodsDetailActivity.class);
                            it1.putExtra("sid", seckill_recommend.get(i).getId());
                            it1.putExtra("goods_id", seckill_recommend.get(i).getGoods_id());
                            startActivity(it1);
                            break;
                    }
                }
            });
        }

    }


    /**
     * 配置列表
     *
     * @param seckill_goods
     */
    private void configGoods(final List<SeckillListBean.InfoBean.SeckillGoodsBean> seckill_goods) {
        // Replaces the list adapter and click listener with new ones bound to the given list
        // object. Later pages mutate that same object instead of calling this again.
        mySeckillGoodsAdapter =
                new MySeckillGoodsAdapter(seckill_goods);
        lv_seckill.setAdapter(mySeckillGoodsAdapter);

        // The listener indexes the captured list by position. This matches the adapter rows
        // because both hold the same list object, and it uses the same type-to-screen rules as the
        // featured card.
        lv_seckill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (seckill_goods.get(i).getSeckill_type()) {
                    case "0":
                        //已抢光
                    case "3":
                        //已结束
                        Intent it0 = new Intent(activity, GoodsDetailActivity.class);
                        it0.putExtra("goods_id", seckill_goods.get(i).getGoods_id());
                        startActivity(it0);
                        break;
                    case "1":
                        //去抢购
                    case "2":
                        //即将开始
                        Intent it1 = new Intent(activity, SecKillGoodsDetailActivity.class);
                        it1.putExtra("sid", seckill_goods.get(i).getId());
                        it1.putExtra("goods_id", seckill_goods.get(i).getGoods_id());
                        startActivity(it1);
                        break;
                }
            }
        });

    }


    /**
     * 配置倒计时
     *
     * @param seckill_times
     */
    private void configClock(List<SeckillListBean.InfoBean.SeckillTimesBean> seckill_times) {
        // Rebuilds the horizontal tab row with a fresh adapter on every first-page load. Binding
        // then resets each tab's highlight from the server's seckill_selected flags.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_skill_clock.setLayoutManager(manager);
        //设置默认选中的项
        for (int i = 0; i < seckill_times.size(); i++) {
            // If several tabs are marked "1", the last one wins, because the loop keeps
            // overwriting selete.
            if ("1".equals(seckill_times.get(i).getSeckill_selected())) {
                selete = i;
            }
        }
        // Binding the selected tab in SkillClockAdapter is what calls startClock, so creating this
        // adapter also restarts the countdown.
        SkillClockAdapter skillClockAdapter = new SkillClockAdapter(seckill_times);
        rv_skill_clock.scrollToPosition(selete);
        rv_skill_clock.setAdapter(skillClockAdapter);
    }

    //秒杀列表适配器
    class MySeckillGoodsAdapter extends BaseAdapter {
        /**
         * Holds the activity's current list object rather than a copy, which is why appending to
         * the activity's field and notifying shows new rows.
         */
        private List<SeckillListBean.InfoBean.SeckillGoodsBean> seckill_goods;

        public MySeckillGoodsAdapter(List<SeckillListBean.InfoBean.SeckillGoodsBean> seckill_goods) {
            this.seckill_goods = seckill_goods;
        }

        @Override
        public int getCount() {
            return seckill_goods.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return placeholders. The click listeners read the list by
            // position directly instead of going through the adapter.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled through a ViewHolder kept in the view's tag. For this reason every
            // bind below sets each view's visibility and text again instead of relying on
            // defaults.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_seckill_goods,
                        viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            GlideUtils.GlideForUrl(activity, seckill_goods.get(i).getGoods_img_url(),
                    R.mipmap.zwt, holder.iv_seckill_goods);
            holder.item_home_goodsname.setText(seckill_goods.get(i).getGoods_name());
            holder.item_skill_goods_item_price.setText(seckill_goods.get(i).getSeckill_price());
            holder.item_skill_goods_item_oldprice.setText("¥" + seckill_goods.get(i).getGoods_price());
            // The strike-through flag is set on each bind, so every reused row keeps the old price
            // crossed out.
            holder.item_skill_goods_item_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if("0".equals(if_seen_peach)){
                //隐藏
                holder.ll_skill_item_goods_rsg.setVisibility(View.GONE);
            }else {
                //显示
                if(0d != seckill_goods.get(i).getPeach_num()){
                    holder.ll_skill_item_goods_rsg.setVisibility(View.VISIBLE);
                    holder.tv_skill_item_goods_rsg.setText(seckill_goods.get(i).getPeach_num() + "");
                }else{
                    holder.ll_skill_item_goods_rsg.setVisibility(View.GONE);
                }

            }

            // Only type 1 shows the sales progress bar and its percentage. Types 0, 2 and 3 hide
            // both, so a recycled row that came from a type 1 item loses its bar.
            switch (seckill_goods.get(i).getSeckill_type()) {
                case "0":
                    holder.tv_skill_item_goods_go_buy.setText("已抢光");
                    holder.tv_skill_item_goods_go_buy.setBackgroundResource(R.drawable.shape_skill_bg2);

                    holder.pb_seckill_item_goods_buy.setVisibility(View.GONE);
                    holder.tv_seckill_item_goods_buy.setVisibility(View.GONE);

                    break;
                case "1":
                    holder.tv_skill_item_goods_go_buy.setText("去抢购");
                    holder.tv_skill_item_goods_go_buy.setBackgroundResource(R.mipmap.seckill_list_gotobuy);

                    holder.pb_seckill_item_goods_buy.setVisibility(View.VISIBLE);
                    holder.tv_seckill_item_goods_buy.setVisibility(View.VISIBLE);

                    holder.pb_seckill_item_goods_buy.setProgress(seckill_goods.get(i).getSales_rate());
                    holder.tv_seckill_item_goods_buy.setText("已抢:" + seckill_goods.get(i).getSales_rate() + "%");
                    break;
                case "2":
                    holder.tv_skill_item_goods_go_buy.setText("即将开始");
                    holder.tv_skill_item_goods_go_buy.setBackgroundResource(R.drawable.shape_skill_bg2);

                    holder.pb_seckill_item_goods_buy.setVisibility(View.GONE);
                    holder.tv_seckill_item_goods_buy.setVisibility(View.GONE);
                    break;
                case "3":
                    holder.tv_skill_item_goods_go_buy.setText("已结束");
                    holder.tv_skill_item_goods_go_buy.setBackgroundResource(R.drawable.shape_skill_bg2);

                    holder.pb_seckill_item_goods_buy.setVisibility(View.GONE);
                    holder.tv_seckill_item_goods_buy.setVisibility(View.GONE);
                    break;
            }
            return view;
        }


        /**
         * Caches the row's child views once per inflated row, so getView does not repeat
         * findViewById on every scroll.
         */
        class ViewHolder {
            public View rootView;
            public ImageView iv_seckill_goods;
            public TextView item_home_goodsname;
            public TextView item_skill_goods_item_price;
            public TextView item_skill_goods_item_oldprice;
            public TextView tv_skill_item_goods_rsg;
            public LinearLayout ll_skill_item_goods_rsg;
            public TextView tv_skill_item_goods_go_buy;

            public ProgressBar pb_seckill_item_goods_buy;
            public TextView tv_seckill_item_goods_buy;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_seckill_goods = (ImageView) rootView.findViewById(R.id.iv_seckill_goods);
                this.item_home_goodsname = (TextView) rootView.findViewById(R.id.item_home_goodsname);
                this.item_skill_goods_item_price = (TextView) rootView.findViewById(R.id.item_skill_goods_item_price);
                this.item_skill_goods_item_oldprice = (TextView) rootView.findViewById(R.id.item_skill_goods_item_oldprice);
                this.tv_skill_item_goods_rsg = (TextView) rootView.findViewById(R.id.tv_skill_item_goods_rsg);
                this.ll_skill_item_goods_rsg= (LinearLayout) rootView.findViewById(R.id.ll_skill_item_goods_rsg);
                this.tv_skill_item_goods_go_buy = (TextView) rootView.findViewById(R.id.tv_skill_item_goods_go_buy);
                this.pb_seckill_item_goods_buy = (ProgressBar) rootView.findViewById(R.id.pb_seckill_item_goods_buy);
                this.tv_seckill_item_goods_buy = (TextView) rootView.findViewById(R.id.tv_seckill_item_goods_buy);
            }
        }
    }


    class MySkillSelectedGoodsAdapter extends BaseAdapter {

        List<SeckillListBean.InfoBean.SeckillRecommendBean> seckill_recommend;

        public MySkillSelectedGoodsAdapter(List<SeckillListBean.InfoBean.SeckillRecommendBean> seckill_recommend) {
            this.seckill_recommend = seckill_recommend;
        }

        @Override
        public int getCount() {
            // The count is capped at 4. Example: 6 recommended items give 4 cells, and 2 items
            // give 2.
            return seckill_recommend.size() <= 4 ? seckill_recommend.size() : 4;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_skill_selected_goods,
                        viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            GlideUtils.GlideForUrl(activity, seckill_recommend.get(i).getGoods_img_url(),
                    R.mipmap.zwt, holder.iv_skill_selected_goods_img);
            holder.tv_skill_selected_goods_name.setText(seckill_recommend.get(i).getGoods_name());
            holder.tv_skill_selected_goods_money.setText("¥" + seckill_recommend.get(i).getSeckill_price());
            // The same peach rule and "0.00" format as the featured card are applied to each grid
            // cell.
            if("0".equals(if_seen_peach)){
                //隐藏
                holder.ll_skill_selected_goods_rsg.setVisibility(View.GONE);
            }else {
                //显示
                if(seckill_recommend.get(i).getPeach_num()==0){
                    holder.ll_skill_selected_goods_rsg.setVisibility(View.GONE);
                }else {
                    holder.ll_skill_selected_goods_rsg.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("0.00");
                    holder.tv_skill_selected_goods_rsg.setText(df.format(seckill_recommend.get(i).getPeach_num()));
                }
            }

            return view;
        }

        public class ViewHolder {
            public View rootView;
            public ImageView iv_skill_selected_goods_img;
            public TextView tv_skill_selected_goods_name;
            public TextView tv_skill_selected_goods_money;
            public TextView tv_skill_selected_goods_rsg;
            public LinearLayout ll_skill_selected_goods_rsg;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_skill_selected_goods_img = (ImageView) rootView.findViewById(R.id.iv_skill_selected_goods_img);
                this.tv_skill_selected_goods_name = (TextView) rootView.findViewById(R.id.tv_skill_selected_goods_name);
                this.tv_skill_selected_goods_money = (TextView) rootView.findViewById(R.id.tv_skill_selected_goods_money);
                this.tv_skill_selected_goods_rsg = (TextView) rootView.findViewById(R.id.tv_skill_selected_goods_rsg);
                this.ll_skill_selected_goods_rsg = (LinearLayout) rootView.findViewById(R.id.ll_skill_selected_goods_rsg);
            }

        }
    }

    /**
     * 秒杀类适配器
     */
    private class SkillClockAdapter extends RecyclerView.Adapter {

        /**
         * Time slots from the reply. Each one carries an hour string, a selected flag ("1" or "0")
         * and a type: 1 selling, 2 starting soon, 3 ended.
         */
        private List<SeckillListBean.InfoBean.SeckillTimesBean> seckill_times;

        public SkillClockAdapter(List<SeckillListBean.InfoBean.SeckillTimesBean> seckill_times) {
            this.seckill_times = seckill_times;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_seckill_clock,
                    viewGroup, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            final ViewHolder vh = (ViewHolder) holder;
            // The selected tab gets the highlighted background and colours. Its type then decides
            // the countdown: types 1 and 2 show the countdown bar and start it from the slot's
            // hour, while type 3 hides the bar.
            if ("1".equals(seckill_times.get(i).getSeckill_selected())) {
                //选中
                vh.tv_clock.setBackgroundResource(R.drawable.shape_skill_clock_bg);
                vh.tv_clock.setTextColor(getResources().getColor(R.color.black));
                vh.tv_seckill_type.setTextColor(getResources().getColor(R.color.skill_clock));

                switch (seckill_times.get(i).getSeckill_type()) {
                    case "1":
                        //抢购中
                        ll_daojishi.setVisibility(View.VISIBLE);
                        // startClock cancels any earlier timer first, so rebinding the selected
                        // tab replaces the countdown instead of stacking a second one.
                        startClock(seckill_times.get(i).getSeckill_time());
                        break;
                    case "2":
                        //即将开始
                        ll_daojishi.setVisibility(View.VISIBLE);
                        startClock(seckill_times.get(i).getSeckill_time());
                        break;
                    case "3":
                        //已结束
                        ll_daojishi.setVisibility(View.GONE);
                        break;
                }

            } else {
                // Unselected tabs are reset to a transparent background and white text. Recycled
                // tab views therefore do not keep an earlier highlight.
                vh.tv_clock.setBackgroundColor(getResources().getColor(R.color.transparency));
                vh.tv_clock.setTextColor(getResources().getColor(R.color.white));
                vh.tv_seckill_type.setTextColor(getResources().getColor(R.color.white));
            }

            // The hour string gets ":00" appended. Example: "10" shows as "10:00".
            vh.tv_clock.setText(seckill_times.get(i).getSeckill_time() + ":00");
            switch (seckill_times.get(i).getSeckill_type()) {
                case "1":
                    //抢购中
                    vh.tv_seckill_type.setText("抢购中");
                    break;
                case "2":
                    //即将开始
                    vh.tv_seckill_type.setText("即将开始");
                    break;
                case "3":
                    //已结束
                    vh.tv_seckill_type.setText("已结束");
                    break;
            }
            vh.ll_clock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only tabs marked "0" react to a tap. The tap highlights the tapped tab at
                    // once, stores its hour and reloads page 1. That reload's configClock rebuilds
                    // the row from the server's flags, so the final highlight follows whatever the
                    // reply marks as selected.
                    if ("0".equals(seckill_times.get(i).getSeckill_selected())) {
                        //代表没有选中
                        vh.tv_clock.setBackgroundResource(R.drawable.shape_skill_clock_bg);
                        vh.tv_clock.setTextColor(getResources().getColor(R.color.black));
                        vh.tv_seckill_type.setTextColor(getResources().getColor(R.color.skill_clock));
                        seckill_time = seckill_times.get(i).getSeckill_time();
                        page = 1;
                        //重新请求数据
                        getSeckillList(page, seckill_time);
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // A null slot list is treated as zero tabs.
            return seckill_times != null ? seckill_times.size() : 0;
        }

        /**
         * 自定义ViewHolder
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_clock;
            public TextView tv_seckill_type;
            public LinearLayout ll_clock;

            ViewHolder(View view) {
                super(view);
                this.tv_clock = view.findViewById(R.id.tv_clock);
                this.tv_seckill_type = view.findViewById(R.id.tv_seckill_type);
                this.ll_clock = view.findViewById(R.id.ll_clock);
            }
        }
    }

    /**
     * 倒计时
     *
     * @param clock
     */
    private void startClock(String clock) {
        // Counts down to minute 0 of the hour after the slot's hour, today in local time. The
        // target is built by keeping today's date and setting the hour to the parsed hour plus
        // one. A hour string that is not an integer makes parseInt throw NumberFormatException.
        Date curDate = new Date(System.currentTimeMillis());
        long nowTime = curDate.getTime();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Calendar is lenient by default, so an hour of 24 rolls over. Example: slot "23" targets
        // 00:00:00 of the next day.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(clock) + 1);
        //分秒变为00
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        long longDate = calendar.getTimeInMillis();
        //用结束时间减去当前时间
        if (longDate - nowTime <= 0) {
            tv_hour.setText("00");
            tv_minute.setText("00");
            tv_second.setText("00");
        } else {

            // Only one timer runs at a time. The previous one is cancelled before this field is
            // replaced.
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(longDate - nowTime, 1000) {
                @Override
                public void onTick(long l) {

                    // l is the remaining milliseconds. Example: l = 2670000 gives 2670 seconds, so
                    // the seconds part is 2670 % 60 = 30.
                    long time_second = l / 1000 % 60;
                    String str_second;
                    if (time_second < 10) {
                        str_second = "0" + time_second;
                    } else {
                        str_second = "" + time_second;
                    }

                    // The leftover seconds are removed and the rest is converted to whole minutes.
                    // Continuing the example, (2670 - 30) / 60 = 44 minutes, and 44 % 60 = 44 is
                    // shown.
                    long time_temp = (l / 1000 - time_second) / 60;
                    long time_minute = time_temp % 60;
                    String str_minute;
                    if (time_minute < 10) {
                        str_minute = "0" + time_minute;
                    } else {
                        str_minute = "" + time_minute;

                    }

                    // The leftover minutes are removed and the rest is converted to whole hours:
                    // (44 - 44) / 60 = 0, so the display reads 00:44:30. Hours are not reduced
                    // modulo 24, so a value of 10 or more is shown as is.
                    time_temp = (time_temp - time_minute) / 60;

                    long time_hour = time_temp;
                    String str_hour;
                    if (time_hour < 10) {
                        str_hour = "0" + time_hour;
                    } else {
                        str_hour = "" + time_hour;
                    }
                    tv_hour.setText(str_hour);
                    tv_minute.setText(str_minute);
                    tv_second.setText(str_second);
                }

                @Override
                public void onFinish() {

                    // When the countdown ends, page 1 of the current slot is reloaded. That reply
                    // rebuilds the tabs and may start a new countdown for the newly selected slot.
                    page = 1;
                    getSeckillList(page, seckill_time);

                }
            };
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from touching the views and stops onFinish from
        // firing a reload after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }


}
