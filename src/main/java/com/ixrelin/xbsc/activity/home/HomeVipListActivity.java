/*
 * Shows a paged list of member goods filtered by one of three level tabs, fetched from a remote
 * endpoint and shown in a list inside a pull-to-refresh scroll view. initView wires the views and
 * listeners and starts the first load. onResume, both pull gestures and the tab clicks all go
 * through getVipList, steered by the shared fields page and level_id. Each successful response
 * retitles the tabs and fills goods_list in place, which the inner adapter and the item click read
 * by position. Tapping a row opens the goods detail screen with that item's goods_id.
 */
package com.ixrelin.xbsc.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.account.LoginActivity;
import com.ixrelin.xbsc.activity.mine.UpLevelActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.bean.VipGoodsListBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class HomeVipListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag; only onError writes with it.
     */
    private String TAG = "HomeVipListActivity";

    private Toolbar toolbar;
    private ImageView iv_vip_list_top_bg;
    private TextView tv_vip_list_v1_area;
    private View vip_list_v1_line;
    private RelativeLayout rl_v1;
    private TextView tv_vip_list_v2_area;
    private View vip_list_v2_line;
    private RelativeLayout rl_v2;
    private TextView tv_vip_list_v3_area;
    private View vip_list_v3_line;
    private RelativeLayout rl_v3;
    private MyListView lv_vip_list;
    private PullToRefreshScrollView sv_vip_list;
    /**
     * Raw parameter map reused by every getVipList call; it is cleared first each time so keys
     * from an earlier request, such as uid after the user logs out, are not sent again.
     */
    private HashMap map;
    private SharedPreferencesUtil sp;

    /**
     * Page most recently requested: the tabs, pull-down and onResume reset it to 1, pull-up raises
     * it and a failed later page lowers it again in onError.
     */
    private int page = 1;
    private MyVipListAdapter adapter;
    private DecimalFormat df;
    /**
     * Read once in onCreate, so a change to the stored value shows only after the screen is
     * created again.
     */
    private String if_seen_peach;
    /**
     * Sent as level_id; the three tabs set "2", "3" and "4", and the starting "2" is what the
     * first tab sets.
     */
    private String level_id = "2";
    /**
     * Replaced by each successful response and used only to title the three tabs.
     */
    private List<VipGoodsListBean.InfoBean.LevelListBean> level_list = new ArrayList<>();
    /**
     * Backing data for the adapter and the item click, both indexed by list position; it is
     * cleared and appended in place, never reassigned, so the adapter always reads this same list
     * object.
     */
    private List<VipGoodsListBean.InfoBean.GoodsListBean> goods_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_vip_list);

        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        df = new DecimalFormat("0.00");
        // Defaults to an empty string when nothing is stored; the adapter hides the peach row for
        // both that and "0".
        if_seen_peach = sp.get("if_seen_peach", "");

        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        iv_vip_list_top_bg = (ImageView) findViewById(R.id.iv_vip_list_top_bg);
        tv_vip_list_v1_area = (TextView) findViewById(R.id.tv_vip_list_v1_area);
        vip_list_v1_line = findViewById(R.id.vip_list_v1_line);
        rl_v1 = (RelativeLayout) findViewById(R.id.rl_v1);
        tv_vip_list_v2_area = (TextView) findViewById(R.id.tv_vip_list_v2_area);
        vip_list_v2_line = findViewById(R.id.vip_list_v2_line);
        rl_v2 = (RelativeLayout) findViewById(R.id.rl_v2);
        tv_vip_list_v3_area = (TextView) findViewById(R.id.tv_vip_list_v3_area);
        vip_list_v3_line = findViewById(R.id.vip_list_v3_line);
        rl_v3 = (RelativeLayout) findViewById(R.id.rl_v3);
        lv_vip_list = (MyListView) findViewById(R.id.lv_vip_list);
        sv_vip_list = (PullToRefreshScrollView) findViewById(R.id.sv_vip_list);

        // Toolbar setup from BaseActivity; a tap on the left icon arrives in ToolBarLeftListener.
        toolbar(toolbar, "会员专区", R.mipmap.left);

        iv_vip_list_top_bg.setOnClickListener(this);
        rl_v1.setOnClickListener(this);
        rl_v2.setOnClickListener(this);
        rl_v3.setOnClickListener(this);

        // BOTH lets the user pull down to reload and pull up to load the next page.
        sv_vip_list.setMode(PullToRefreshBase.Mode.BOTH);
        sv_vip_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                getVipList(page, level_id);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is advanced before the request goes out; onError steps it back if that
                // page fails.
                page++;
                getVipList(page, level_id);
            }
        });

        lv_vip_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HomeVipListActivity.this, GoodsDetailActivity.class);
                // Row positions match goods_list one to one because the adapter's count is its
                // size.
                intent.putExtra("goods_id", goods_list.get(position).getGoods_id());
                startActivity(intent);
            }
        });

        page = 1;
        getVipList(page, level_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a fresh screen asks for page 1 twice. On
        // return from detail or login it reloads the first page of the current tab, dropping pages
        // added by pull-up.
        page = 1;
        getVipList(page, level_id);
    }

    /**
     * The parameters shadow the fields of the same names; the callbacks use the captured page and
     * compare it with the field when rolling back.
     */
    private void getVipList(final int page, String level_id) {
        map.clear();
        map.put("level_id", level_id);
        map.put("pageno", page);
        // Page size is fixed at 10, while pageno goes in as an Integer and the other values as
        // strings.
        map.put("pagesize", "10");
        if (sp.isLogin()) {
            // uid is sent only for a logged-in user.
            map.put("uid", sp.getUser().getUid());
        }
        // A new loading dialog for each call; both callbacks dismiss it.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(HomeVipListActivity.this, "正在加载...");
        OKHttp3Util.postAsyn(
                "https://app.example/ymapi/Public/yimei/?service=Adv.GetVipGoodsList", map, new OKHttp3Util.ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        KLog.e(TAG, e.getMessage());
                        // Rolls back only when a later page failed and no newer request has moved
                        // the page. Example: pull-up moves page from 2 to 3, the call fails, page
                        // returns to 2 and the next pull-up asks for 3 again. If a tab click has
                        // reset page to 1 in the meantime, it is left alone.
                        if (page > 1 && HomeVipListActivity.this.page == page) {
                            HomeVipListActivity.this.page = page - 1;
                        }
                        dialog.dismiss();
                        // Ends the pull indicator whether the request came from a pull, a tab
                        // click or onResume.
                        sv_vip_list.onRefreshComplete();
                        showTips("网络请求超时，请重试！");
                    }

                    @Override
                    public void onResponse(Data response) {
                        dialog.dismiss();
                        sv_vip_list.onRefreshComplete();
                        // Code 1 counts as success; any other code shows the server's message and
                        // leaves goods_list as it is.
                        if (response.getCode() == 1) {
                            VipGoodsListBean.InfoBean bean =
                                    GsonUtil.GsonToBean(response.getInfoData(), VipGoodsListBean.InfoBean.class);
                            level_list = bean.getLevel_list();
                            // The tab titles are rewritten from every successful response, on any
                            // page.
                            initVipArea(level_list);
                            // The first page replaces the list and builds a new adapter, so items
                            // from another tab or an older load disappear even when the response
                            // is empty. Later pages append and reuse the existing adapter, or build
                            // it when no first-page response has.
                            if (page == 1) {
                                goods_list.clear();
                                if (bean.getGoods_list().size() == 0) {
                                    showTips("暂无商品数据");
                                } else {
                                    goods_list.addAll(bean.getGoods_list());
                                }
                                initVipGoodsList();
                            } else {
                                if (bean.getGoods_list().size() == 0) {
                                    showTips("暂无更多商品数据");
                                } else {
                                    goods_list.addAll(bean.getGoods_list());
                                }
                                if (adapter == null) {
                                    initVipGoodsList();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            showTips(response.getMsg());
                        }
                    }
                });
    }

    private void initVipArea(List<VipGoodsListBean.InfoBean.LevelListBean> level_list) {
        // Needs at least three levels; entry 0 titles the first tab, 1 the second and 2 the third,
        // each with a fixed suffix.
        tv_vip_list_v1_area.setText(level_list.get(0).getLevel_name() + "专场");
        tv_vip_list_v2_area.setText(level_list.get(1).getLevel_name() + "专场");
        tv_vip_list_v3_area.setText(level_list.get(2).getLevel_name() + "专场");
    }

    private void initVipGoodsList() {
        // A fresh adapter on each first-page load; it takes no data because it reads goods_list
        // directly.
        adapter = new MyVipListAdapter();
        lv_vip_list.setAdapter(adapter);
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        // Closes the screen after the base class has handled the left toolbar icon.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The top image opens the level-up screen for a logged-in user and the login screen
            // otherwise.
            case R.id.iv_vip_list_top_bg:
                if (sp.isLogin()) {
                    startActivity(new Intent(HomeVipListActivity.this, UpLevelActivity.class));
                } else {
                    startActivity(new Intent(HomeVipListActivity.this, LoginActivity.class));
                }
                break;
            case R.id.rl_v1:
                // The chosen tab gets the highlight color on its text and underline, the other two
                // get the dim text color and a transparent underline; the same pattern repeats for
                // each tab before loading page 1 of its level.
                tv_vip_list_v1_area.setTextColor(getResources().getColor(R.color.vip_list_area_liang));
                vip_list_v1_line.setBackgroundColor(getResources().getColor(R.color.vip_list_area_liang));
                tv_vip_list_v2_area.setTextColor(getResources().getColor(R.color.vip_list_area_an));
                vip_list_v2_line.setBackgroundColor(getResources().getColor(R.color.transparency));
                tv_vip_list_v3_area.setTextColor(getResources().getColor(R.color.vip_list_area_an));
                vip_list_v3_line.setBackgroundColor(getResources().getColor(R.color.transparency));
                level_id = "2";
                page = 1;
                getVipList(page, level_id);
                break;
            case R.id.rl_v2:
                tv_vip_list_v1_area.setTextColor(getResources().getColor(R.color.vip_list_area_an));
                vip_list_v1_line.setBackgroundColor(getResources().getColor(R.color.transparency));
                tv_vip_list_v2_area.setTextColor(getResources().getColor(R.color.vip_list_area_liang));
                vip_list_v2_line.setBackgroundColor(getResources().getColor(R.color.vip_list_area_liang));
                tv_vip_list_v3_area.setTextColor(getResources().getColor(R.color.vip_list_area_an));
                vip_list_v3_line.setBackgroundColor(getResources().getColor(R.color.transparency));
                level_id = "3";
                page = 1;
                getVipList(page, level_id);
                break;
            case R.id.rl_v3:
                tv_vip_list_v2_area.setTextColor(getResources().getColor(R.color.vip_list_area_an));
                vip_list_v2_line.setBackgroundColor(getResources().getColor(R.color.transparency));
                tv_vip_list_v1_area.setTextColor(getResources().getColor(R.color.vip_list_area_an));
                vip_list_v1_line.setBackgroundColor(getResources().getColor(R.color.transparency));
                tv_vip_list_v3_area.setTextColor(getResources().getColor(R.color.vip_list_area_liang));
                vip_list_v3_line.setBackgroundColor(getResources().getColor(R.color.vip_list_area_liang));
                level_id = "4";
                page = 1;
                getVipList(page, level_id);
                break;
        }
    }

    /**
     * Reads the outer goods_list live, so new items appear only after notifyDataSetChanged or
     * after a new adapter is set.
     */
    class MyVipListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return goods_list.size();
        }

        @Override
        public Object getItem(int position) {
            return goods_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // The left or right layout is picked by position parity only when a row is first
                // inflated; reused rows take their holder from the view tag.
                if (position % 2 != 0) {
                    // 右边View
                    convertView = LayoutInflater.from(HomeVipListActivity.this).inflate(R.layout.item_vip_list_right, parent, false);
                } else {
                    // 左边View
                    convertView = LayoutInflater.from(HomeVipListActivity.this).inflate(R.layout.item_vip_list_left, parent, false);
                }
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Loads the goods image by URL and shows the given placeholder drawable meanwhile.
            GlideUtils.GlideForUrl(HomeVipListActivity.this, goods_list.get(position).getGoods_logo(), R.mipmap.zwt, holder.vip_goods_img);
            holder.tv_vip_goods_name.setText(goods_list.get(position).getGoods_name());
            // 属性字符串为空，隐藏属性控件
            if(TextUtils.isEmpty(goods_list.get(position).getGoods_character())){
                holder.tv_vip_goods_attr.setVisibility(View.GONE);
            }else {
                holder.tv_vip_goods_attr.setVisibility(View.VISIBLE);
                holder.tv_vip_goods_attr.setText(goods_list.get(position).getGoods_character());
            }
            // The price is shown as the bean gives it, unlike the peach number below, which goes
            // through df.
            holder.tv_vip_goods_price.setText(goods_list.get(position).getPrice());
            // The peach row shows only when the stored flag is neither empty nor "0" and the
            // item's peach number is nonzero.
            if (!TextUtils.isEmpty(if_seen_peach) && !"0".equals(if_seen_peach)) {
                // 如果可显示得桃子数为0 则隐藏布局
                if (goods_list.get(position).getPeach_num() == 0.0) {
                    holder.ll_taozi5.setVisibility(View.GONE);
                } else {
                    holder.ll_taozi5.setVisibility(View.VISIBLE);
                    // df keeps two decimals, so 12.5 shows as "12.50" and 3 as "3.00".
                    holder.tv_max_taozi.setText("可抵现" + df.format(goods_list.get(position).getPeach_num()));
                }
            } else {
                holder.ll_taozi5.setVisibility(View.GONE);
            }
            // Total sales with a fixed suffix appended.
            holder.tv_vip_goods_have_buy_number.setText(goods_list.get(position).getTotal_sales() + "人抢");

            return convertView;
        }

        /**
         * Holds the row's child views, looked up once when the row is inflated and stored in the
         * row view's tag, so getView does not search the row again on reuse.
         */
        public class ViewHolder {
            public View rootView;
            public ImageView vip_goods_img;
            public TextView tv_vip_goods_name;
            public TextView tv_vip_goods_attr;
            public TextView tv_money;
            public TextView tv_vip_goods_price;
            public LinearLayout ll_vip_goods_buy;
            public TextView tv_max_taozi;
            public LinearLayout ll_taozi5;
            public TextView tv_vip_goods_have_buy_number;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.vip_goods_img = (ImageView) rootView.findViewById(R.id.vip_goods_img);
                this.tv_vip_goods_name = (TextView) rootView.findViewById(R.id.tv_vip_goods_name);
                this.tv_vip_goods_attr = (TextView) rootView.findViewById(R.id.tv_vip_goods_attr);
                this.tv_money = (TextView) rootView.findViewById(R.id.tv_money);
                this.tv_vip_goods_price = (TextView) rootView.findViewById(R.id.tv_vip_goods_price);
                this.ll_vip_goods_buy = (LinearLayout) rootView.findViewById(R.id.ll_vip_goods_buy);
                this.tv_max_taozi = (TextView) rootView.findViewById(R.id.tv_max_taozi);
                this.ll_taozi5 = (LinearLayout) rootView.findViewById(R.id.ll_taozi5);
                this.tv_vip_goods_have_buy_number = (TextView) rootView.findViewById(R.id.tv_vip_goods_have_buy_number);
            }

        }
    }
}
