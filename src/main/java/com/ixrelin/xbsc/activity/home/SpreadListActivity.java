/*
 * Shows a paged list of promoted goods fetched by POST, ten per page, inside a scroll view that
 * can be pulled down to reload and pulled up to load more. The shared `pageno` field tracks the
 * page last requested: pull-down resets it to 1, pull-up advances it, and the response callback
 * may step it back. On page 1 the first two items go to a grid and the rest to a list, while later
 * pages only append to the list. Tapping a row in either view opens `GoodsDetailActivity` with
 * that row's `goods_id`. A flag read from `SharedPreferencesUtil` decides whether a row's peach
 * badge may appear.
 */
package com.ixrelin.xbsc.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.bean.SpreadGoodsListBean;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 推广专区列表
 */

public class SpreadListActivity extends BaseActivity {
    private String TAG = "推广专区";
    private Toolbar toolbar;
    private MyGridView gv_spread;
    private MyListView lv_spread;
    private PullToRefreshScrollView sv_spread;
    /**
     * Raw parameter map shared by every request; `getSpreadGoodsList` clears it first, so no key
     * from an earlier call, such as `uid` after logout, carries over.
     */
    private HashMap map;
    /**
     * One-based number of the page last requested. Each response callback compares its own page
     * against this field before stepping it back.
     */
    private int pageno = 1;
    /**
     * Grid data, holding at most the first two items of page 1.
     */
    private List<SpreadGoodsListBean.InfoBean> gvlist = new ArrayList<>();
    /**
     * List data: page-1 items from index 2 on, followed by every item from later pages in arrival
     * order.
     */
    private List<SpreadGoodsListBean.InfoBean> lvlist = new ArrayList<>();
    private MyLvSpreadGoodsAdapter myLvSpreadGoodsAdapter;
    private SharedPreferencesUtil sp;
    private String if_seen_peach = "0";
    /**
     * Formats peach amounts with exactly two decimals, e.g. 5 becomes "5.00".
     */
    private DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_list);
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        df = new DecimalFormat("0.00");
        // Replaces the field's initial "0" with the stored value. Badges are hidden only when this
        // string equals "0" exactly.
        if_seen_peach = sp.get("if_seen_peach", "");
        initView();
    }

    /**
     * `View.setOnScrollChangeListener`, called below, only exists from API 23 (M), which is what
     * this annotation marks.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar(toolbar, "推广专区", R.mipmap.left);
        gv_spread = (MyGridView) findViewById(R.id.gv_spread);
        lv_spread = (MyListView) findViewById(R.id.lv_spread);
        sv_spread = (PullToRefreshScrollView) findViewById(R.id.sv_spread);
        //设置刷新模式为两端
        sv_spread.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新接口回调
        sv_spread.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting to 1 makes the response clear both lists and rebuild both adapters
                // rather than append.
                pageno = 1;
                getSpreadGoodsList(pageno);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is advanced before the request. It is rolled back on error or a
                // non-success code, but not on an empty page.
                pageno++;
                getSpreadGoodsList(pageno);
            }
        });
        sv_spread.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
        gv_spread.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // `position` indexes `gvlist` directly because the grid adapter's count is
                // `gvlist.size()` and its `getItem` returns null.
                Intent intent = new Intent(SpreadListActivity.this, GoodsDetailActivity.class);
                intent.putExtra("goods_id", gvlist.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        lv_spread.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SpreadListActivity.this, GoodsDetailActivity.class);
                intent.putExtra("goods_id", lvlist.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        // First load when the screen opens, before any pull gesture.
        pageno = 1;
        getSpreadGoodsList(pageno);
    }


    /**
     * The parameter shadows the field of the same name. The callbacks keep this captured value to
     * decide how to treat the reply, and write only to the field through
     * `SpreadListActivity.this`.
     */
    private void getSpreadGoodsList(final int pageno) {
        // A new loading dialog for each request; both callbacks dismiss it.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        map.clear();
        // The page number goes in as an Integer and the page size as the string "10", so each page
        // holds up to ten items.
        map.put("pageno", pageno);
        map.put("pagesize", "10");

        // `uid` is sent only for a logged-in user; anonymous requests carry just the paging keys.
        if (sp.isLogin()) {
            map.put("uid", sp.getUser().getUid());
        }
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Index.GetSpreadGoodsList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                // Ends the pull indicator whichever direction started the request; without this
                // the header or footer stays in its refreshing state.
                sv_spread.onRefreshComplete();
                // Roll back only a load-more request that is still the latest. Example: the field
                // is 3 and page 3 fails, so it drops to 2 and the next pull-up asks for 3 again.
                // If the user pulled down meanwhile, the field is 1, does not match 3, and is left
                // alone.
                if (pageno > 1 && SpreadListActivity.this.pageno == pageno) {
                    SpreadListActivity.this.pageno--;
                }
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                sv_spread.onRefreshComplete();
                dialog.dismiss();
                // Only code 1 counts as success. Any other code shows no tip and leaves both lists
                // as they were.
                if (response.getCode() == 1) {
                    List<SpreadGoodsListBean.InfoBean> infoBeans = GsonUtil.jsonToList(response.getInfoData(), SpreadGoodsListBean.InfoBean.class);
                    // Example for page 1 with ten items: indexes 0 and 1 fill the grid and indexes
                    // 2 to 9 fill the list.
                    if (pageno == 1) {
                        gvlist.clear();
                        lvlist.clear();
                        // An empty first page still falls through to `initSpreadGoodsList`, so
                        // both views are rebound to the now-empty lists.
                        if (infoBeans.size() == 0) {
                            showTips("没有发现商品哟");
                        } else {
                            for (int i = 0; i < infoBeans.size(); i++) {
                                if (i < 2) {//计算热卖
                                    gvlist.add(infoBeans.get(i));
                                } else {//其他为抢购
                                    lvlist.add(infoBeans.get(i));
                                }

                            }
                        }
                        // Page 1 always builds fresh adapters, which replaces whatever the views
                        // showed before.
                        initSpreadGoodsList();
                    } else {
                        // An empty later page only shows the end-of-list tip; the lists and
                        // adapters stay unchanged.
                        if (infoBeans.size() == 0) {
                            showTips("我是有底线的");
                        } else {
                            lvlist.addAll(infoBeans);
                            // This adapter is normally created by a page-1 response, and later
                            // pages reuse it.
                            if (myLvSpreadGoodsAdapter == null) {
                                // Also rebuilds the grid adapter, which then shows whatever
                                // `gvlist` already holds.
                                initSpreadGoodsList();
                            } else {
                                myLvSpreadGoodsAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                } else if (pageno > 1 && SpreadListActivity.this.pageno == pageno) {
                    SpreadListActivity.this.pageno--;
                }
            }
        });
    }

    /**
     * Creates both adapters and binds them. Only the list adapter is kept in a field, so the grid
     * changes only when this runs again.
     */
    private void initSpreadGoodsList() {
        /** 热卖 */
        MyGvSpreadGoodsAdapter myGvSpreadGoodsAdapter = new MyGvSpreadGoodsAdapter();
        gv_spread.setAdapter(myGvSpreadGoodsAdapter);

        /** 抢购 */
        myLvSpreadGoodsAdapter = new MyLvSpreadGoodsAdapter();
        lv_spread.setAdapter(myLvSpreadGoodsAdapter);
    }

    /**
     * The toolbar's left icon closes the screen after the base handling runs.
     */
    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * Grid adapter that reads `gvlist` at draw time. `getItem` and `getItemId` return fixed
     * values, so callers work from the position instead.
     */
    class MyGvSpreadGoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gvlist.size();
        }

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
            ViewHolder holder;
            // Inflate and bind a holder only when the row is new; recycled rows reuse the holder
            // stored in their tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(SpreadListActivity.this).inflate(R.layout.item_spread_gv_goods, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.GlideToAngle(SpreadListActivity.this, gvlist.get(position).getGoods_logo(), R.mipmap.zwt, holder.iv_gv_item_goods_img, 10);
            // Builds the commission text from the rebate value, e.g. a rebate of 3 gives "赚佣3元".
            holder.tv_gv_item_goods_commision.setText("赚佣" + gvlist.get(position).getParent_rebate() + "元");
            holder.tv_gv_item_goods_name.setText(gvlist.get(position).getGoods_name());
            holder.tv_gv_item_goods_price.setText("¥" + gvlist.get(position).getPrice());
            // The badge is hidden when the stored flag is "0", or when the item's peach amount is
            // 0. Otherwise it shows the amount in two-decimal form, e.g. "5.00".
            if ("0".equals(if_seen_peach)) {

                holder.ll_gv_item_goods_rsg.setVisibility(View.GONE);
            } else {
                if (gvlist.get(position).getPeach_num() == 0) {
                    holder.ll_gv_item_goods_rsg.setVisibility(View.GONE);
                } else {
                    holder.ll_gv_item_goods_rsg.setVisibility(View.VISIBLE);
                    holder.tv_gv_item_goods_rsg.setText(df.format(gvlist.get(position).getPeach_num()));
                }

            }

            return convertView;
        }

        /**
         * Caches the row's child views so `findViewById` runs once per inflated row rather than on
         * every bind.
         */
        public class ViewHolder {
            public View rootView;
            public ImageView iv_gv_item_goods_img;
            public ImageView iv_gv_item_goods_commision_most;
            public TextView tv_gv_item_goods_commision;
            public TextView tv_gv_item_goods_name;
            public TextView tv_gv_item_goods_price;
            public TextView tv_gv_item_goods_rsg;
            public LinearLayout ll_gv_item_goods_rsg;
            public TextView tv_gv_item_goods_qiang;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_gv_item_goods_img = (ImageView) rootView.findViewById(R.id.iv_gv_item_goods_img);
                this.iv_gv_item_goods_commision_most = (ImageView) rootView.findViewById(R.id.iv_gv_item_goods_commision_most);
                this.tv_gv_item_goods_commision = (TextView) rootView.findViewById(R.id.tv_gv_item_goods_commision);
                this.tv_gv_item_goods_name = (TextView) rootView.findViewById(R.id.tv_gv_item_goods_name);
                this.tv_gv_item_goods_price = (TextView) rootView.findViewById(R.id.tv_gv_item_goods_price);
                this.tv_gv_item_goods_rsg = (TextView) rootView.findViewById(R.id.tv_gv_item_goods_rsg);
                this.ll_gv_item_goods_rsg = (LinearLayout) rootView.findViewById(R.id.ll_gv_item_goods_rsg);
                this.tv_gv_item_goods_qiang = (TextView) rootView.findViewById(R.id.tv_gv_item_goods_qiang);
            }
        }
    }


    /**
     * List adapter backed by `lvlist`. It is kept in `myLvSpreadGoodsAdapter` so that later pages
     * can call `notifyDataSetChanged` after appending.
     */
    class MyLvSpreadGoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lvlist.size();
        }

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
            ViewHolder holder;
            // Same recycling scheme as the grid adapter, but with the list row layout.
            if (null == convertView) {
                convertView = LayoutInflater.from(SpreadListActivity.this).inflate(R.layout.item_spread_lv_goods, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.GlideToAngle(SpreadListActivity.this, lvlist.get(position).getGoods_logo(), R.mipmap.zwt, holder.iv_lv_item_spread_goods_img, 10);
            holder.tv_lv_item_spread_goods_commision.setText("赚佣" + lvlist.get(position).getParent_rebate() + "元");
            holder.tv_lv_item_spread_goods_name.setText(lvlist.get(position).getGoods_name());
            holder.tv_lv_item_spread_goods_money.setText("¥" + lvlist.get(position).getPrice());
            // Sales count followed by the fixed suffix, e.g. 12 gives "12人抢".
            holder.tv_lv_item_spread_goods_xl.setText(lvlist.get(position).getTotal_sales() + "人抢");
            // `TextUtils.isEmpty` is true for both null and "", so the intro line is hidden in
            // either case. A recycled row needs the explicit VISIBLE in the other branch.
            if (TextUtils.isEmpty(lvlist.get(position).getGoods_charactert())) {
                holder.tv_lv_item_spread_goods_introduce.setVisibility(View.GONE);
            } else {
                holder.tv_lv_item_spread_goods_introduce.setVisibility(View.VISIBLE);
                holder.tv_lv_item_spread_goods_introduce.setText(lvlist.get(position).getGoods_charactert());
            }

            // Same badge rule as the grid, with the text prefixed, e.g. a peach amount of 5 shows
            // "可抵现5.00".
            if ("0".equals(if_seen_peach)) {
                holder.ll_lv_item_spread_goodss_rsg.setVisibility(View.GONE);
            } else {
                if (lvlist.get(position).getPeach_num() == 0) {
                    holder.ll_lv_item_spread_goodss_rsg.setVisibility(View.GONE);
                } else {
                    holder.ll_lv_item_spread_goodss_rsg.setVisibility(View.VISIBLE);
                    holder.tv_lv_item_spread_goods_rsg.setText("可抵现" + df.format(lvlist.get(position).getPeach_num()));
                }
            }
            return convertView;

        }

        /**
         * List-row holder. Its fields are filled once in the constructor and reused on every bind
         * of a recycled row.
         */
        public class ViewHolder {
            public View rootView;
            public ImageView iv_lv_item_spread_goods_img;
            public TextView tv_lv_item_spread_goods_name;
            public TextView tv_lv_item_spread_goods_introduce;
            public TextView tv_lv_item_spread_goods_money;
            public TextView tv_lv_item_spread_goods_xl;
            public TextView tv_lv_item_spread_goods_rsg;
            public LinearLayout ll_lv_item_spread_goodss_rsg;
            public TextView tv_lv_item_spread_goods_commision;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_lv_item_spread_goods_img = (ImageView) rootView.findViewById(R.id.iv_lv_item_spread_goods_img);
                this.tv_lv_item_spread_goods_name = (TextView) rootView.findViewById(R.id.tv_lv_item_spread_goods_name);
                this.tv_lv_item_spread_goods_introduce = (TextView) rootView.findViewById(R.id.tv_lv_item_spread_goods_introduce);
                this.tv_lv_item_spread_goods_money = (TextView) rootView.findViewById(R.id.tv_lv_item_spread_goods_money);
                this.tv_lv_item_spread_goods_xl = (TextView) rootView.findViewById(R.id.tv_lv_item_spread_goods_xl);
                this.tv_lv_item_spread_goods_rsg = (TextView) rootView.findViewById(R.id.tv_lv_item_spread_goods_rsg);
                this.ll_lv_item_spread_goodss_rsg = (LinearLayout) rootView.findViewById(R.id.ll_lv_item_spread_goodss_rsg);
                this.tv_lv_item_spread_goods_commision = (TextView) rootView.findViewById(R.id.tv_lv_item_spread_goods_commision);
            }
        }
    }
}
