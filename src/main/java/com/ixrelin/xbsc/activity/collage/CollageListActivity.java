/*
 * Shows a paged, searchable list of goods filtered by a horizontal industry tab strip, with up to
 * three hot goods above the list. On creation it requests the industry list, which builds the tab
 * strip, and then page 1 of the goods. Both requests go through OKHttp3Util.postAsyn and show a
 * loading dialog until their callback runs. Pull-down, the search button, a tab tap and a refresh
 * flag seen in onResume all reset the page to 1 and reload, while pull-up asks for the next page
 * and appends it. The goods list, page counter, filter fields and request map are activity fields
 * shared by the callbacks and the three inner adapters.
 */
package com.ixrelin.xbsc.activity.collage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.CollageListBean;
import com.ixrelin.xbsc.bean.IndustryListBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.ClearEditText;
import com.ixrelin.xbsc.view.MyGridView;
import com.ixrelin.xbsc.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CollageListActivity extends BaseActivity implements View.OnClickListener{
    private CollageListActivity activity;
    private String TAG = "CollageListActivity";
    /**
     * 1-based number of the last requested goods page; pull-up raises it, and the callbacks step
     * it back when a later page fails or comes back empty.
     */
    private int page = 1;
    private MyApplication app;
    /**
     * City sent with every goods request; nothing in this class changes it.
     */
    private String city = "郑州市";
    private ImageView toolbar_iv_left;
    private ClearEditText home_et_search;
    private TextView toolbar_right;
    private RecyclerView rv_collage_classify;
    private PullToRefreshScrollView sv_collage;
    private RelativeLayout rl_top;
    /**
     * Request parameters shared by both requests and cleared at the start of each, so no key from
     * an earlier call (such as uid) is left behind.
     */
    private Map map;
    private MyCollageGoodsRecAdapter classifyAdapter;
    private MyGridView gv_collage_list_recommen;
    private RelativeLayout rl_collage_list_recommen;
    private MyListView lv_collage;
    private MyCollageListAdapter myCollageAdapter;
    /**
     * Industry filter sent with every goods request; initView replaces this default and a tab tap
     * changes it.
     */
    private String industry_id = "0";
    /**
     * Sent as a string with every goods request; nothing in this class changes it from 0.
     */
    private int sort_type = 0;
    private String search = "";
    /**
     * Goods shown by MyCollageListAdapter; a page-1 response replaces the reference and later
     * pages append to it.
     */
    private List<CollageListBean.InfoBean.CollageGoodsBean> collage_goods = new ArrayList<>();
    private SharedPreferencesUtil sp;
    /**
     * Preference read once in onCreate; "0" hides the peach amount in both goods adapters, and any
     * other value shows it when it is nonzero.
     */
    private String if_seen_peach = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_list);
        app = (MyApplication) getApplication();
        activity = this;
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        if_seen_peach = sp.get("if_seen_peach", "0");
        initView();
        // From API 21 the top bar is pushed down by the system status bar height, looked up by
        // resource name, plus 10 px; a 72 px status bar gives an 82 px top margin.
        if (Build.VERSION.SDK_INT >= 21) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, statusBarHeight + 10, 0, 0);
            rl_top.setLayoutParams(lp);
        }
    }

    private void initView() {
        toolbar_iv_left = (ImageView) findViewById(R.id.toolbar_iv_left);
        home_et_search = (ClearEditText) findViewById(R.id.home_et_search);
        toolbar_right = (TextView) findViewById(R.id.toolbar_right);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        rv_collage_classify = (RecyclerView) findViewById(R.id.rv_collage_classify);
        gv_collage_list_recommen = (MyGridView) findViewById(R.id.gv_collage_list_recommen);
        rl_collage_list_recommen = (RelativeLayout) findViewById(R.id.rl_collage_list_recommen);
        lv_collage = (MyListView) findViewById(R.id.lv_collage);
        sv_collage = (PullToRefreshScrollView) findViewById(R.id.sv_collage);
        // Uses the industry held in MyApplication when it has one, otherwise "1", so the first
        // goods request is already filtered.
        if (app.getIndustry_id()!=null){
            industry_id = app.getIndustry_id();
        } else {
            industry_id = "1";
        }
        home_et_search.setHint("输入你想要查找的商品");
        toolbar_iv_left.setOnClickListener(this);
        toolbar_right.setOnClickListener(this);
        //设置可以上下拉刷新
        sv_collage.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode BOTH enables pull-down and pull-up; each handler only sets page and reloads, and
        // the request callbacks end the refresh animation.
        sv_collage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                //下拉刷新，设置page，填充数据
                getCollageList(page);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page advances before the request. A failed or empty load steps it back.
                page++;
                //上拉刷新，设置page，填充数据
                getCollageList(page);
            }
        });
        //请求App端分类页面数据
        getIndustryList();
        // 请求拼团商品数据
        getCollageList(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh flag of 1 in MyApplication triggers one reload from page 1 on resume;
        // resetting it to 0 keeps later resumes from reloading again.
        if(app.getNeedRefresh()==1){
            page = 1;
            getCollageList(page);
            app.setNeedRefresh(0);
        }
    }

    private void getIndustryList() {
        // The industry list takes no parameters, so the shared map is only emptied.
        map.clear();
        // Each request creates its own loading dialog, which both of its callbacks dismiss.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Beauty.GetIndustryList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                // Code 1 means success: the info data is parsed into industry beans for
                // initIndustry; any other code shows the server's message and no tab adapter is
                // set.
                if (response.getCode() == 1) {
                    List<IndustryListBean.InfoBean> industryListBeans
                            = GsonUtil.jsonToList(response.getInfoData(),IndustryListBean.InfoBean.class);
                    initIndustry(industryListBeans);
                } else {
                    activity.showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * Builds the horizontal tab strip. The selected tab comes from MyApplication, overridden by a
     * nonzero "scrollto" preference saved by an earlier tab tap; a stored 0 leaves the
     * MyApplication value in place. Example: a stored 4 selects, highlights and scrolls to the
     * fifth tab.
     */
    private void initIndustry(List<IndustryListBean.InfoBean> industryListBeans) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_collage_classify.setLayoutManager(manager);
        if (sp.getInt("scrollto", 0) != 0){
            app.setScrollTo(sp.getInt("scrollto", 0));
        }
        classifyAdapter = new MyCollageGoodsRecAdapter(industryListBeans);
        classifyAdapter.setSelectPosition(app.getScrollTo());
        rv_collage_classify.setAdapter(classifyAdapter);
        rv_collage_classify.scrollToPosition(app.getScrollTo());
    }

    /**
     * Requests one page of ten goods with the current filters. The parameter page shadows the
     * field, so the callbacks test the page that was requested and write the field through
     * CollageListActivity.this.page.
     */
    private void getCollageList(int page) {
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        map.clear();
        map.put("pageno",page);
        map.put("pagesize","10");
        map.put("city",city);
        map.put("category_id","0");
        map.put("industry_id",industry_id);
        map.put("search_word",search);
        map.put("sort_type",""+sort_type);
        // uid is added only for a logged-in user; otherwise the key is absent because the map was
        // cleared above.
        if (sp.isLogin()){
            map.put("uid",sp.getUser().getUid());
        }
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Beauty.CollageGoodsList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                // A failed later page steps the field back: a pull-up to page 3 that fails sets it
                // to 2, so the next pull-up asks for page 3 again. A failed page 1 leaves it at 1.
                if (page > 1) {
                    CollageListActivity.this.page = page - 1;
                }
                sv_collage.onRefreshComplete();
                activity.showTips("网络请求超时，请重试！");
            }
            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                // The refresh animation is ended before the code is checked, so it stops on every
                // response.
                sv_collage.onRefreshComplete();
                if (response.getCode() == 1){
                    CollageListBean.InfoBean collageListBean
                            = GsonUtil.GsonToBean(response.getInfoData(),CollageListBean.InfoBean.class);
                    // Page 1 rebuilds the list and both adapters through initCollageList; later
                    // pages append to the existing list.
                    if (page == 1) {
                        collage_goods.clear();
                        // clear empties the old list object, then the field is pointed at the
                        // response's list, which the new adapter reads through the field.
                        collage_goods = collageListBean.getCollage_goods();
                        initCollageList(collageListBean);
                    } else if (page>1){
                        // An empty later page only shows a tip. The list and adapter stay as they
                        // were, and the page field is stepped back.
                        if (collageListBean.getCollage_goods().size() == 0){
                            CollageListActivity.this.page = page - 1;
                            showTips("没有更多数据哟");
                        } else {
                            collage_goods.addAll(collageListBean.getCollage_goods());
                            // The adapter is created here if no page-1 response has built it yet.
                            if (myCollageAdapter == null) {
                                myCollageAdapter = new MyCollageListAdapter();
                                lv_collage.setAdapter(myCollageAdapter);
                            }
                            myCollageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }


    /**
     * Shows or hides the hot goods block and attaches a fresh MyCollageListAdapter; since that
     * adapter reads collage_goods, this must run after the field has been replaced.
     */
    private void initCollageList(CollageListBean.InfoBean collageListBean) {
        final List<CollageListBean.InfoBean.HotCollageGoodsBean> hot_collage_goods = collageListBean.getHot_collage_goods();
        // An empty hot list hides the whole block; otherwise the grid shows at most three of its
        // items.
        if (hot_collage_goods.size() == 0){
            rl_collage_list_recommen.setVisibility(View.GONE);
        } else {
            rl_collage_list_recommen.setVisibility(View.VISIBLE);
            gv_collage_list_recommen.setAdapter(new MyCollageRecommenGoodsAdapter(hot_collage_goods));
            // A tapped hot item opens CollageDetailActivity with its goods_id and collage_goods_id
            // extras, read from the final list captured here.
            gv_collage_list_recommen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String goods_id = hot_collage_goods.get(position).getGoods_id();
                    String collage_goods_id = hot_collage_goods.get(position).getCollage_goods_id();
                    Intent intent = new Intent(activity,CollageDetailActivity.class);
                    intent.putExtra("goods_id",goods_id);
                    intent.putExtra("collage_goods_id",collage_goods_id);
                    startActivity(intent);
                }
            });
        }
        //进行拼团商品列表适配
        myCollageAdapter = new MyCollageListAdapter();
        lv_collage.setAdapter(myCollageAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_iv_left:
                finish();
                break;
            case R.id.toolbar_right:
                // The trimmed text stays in the search field, so later pages and tab changes keep
                // the same search until it is changed; an empty box sends an empty search_word.
                search = home_et_search.getText().toString().trim();
                page = 1;
                getCollageList(page);
                break;
        }
    }
    /**
     * Row adapter over collage_goods; it reads the field on every call, so it follows the
     * reference swap made for page 1.
     */
    class MyCollageListAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return collage_goods.size();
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
            // Rows are reused: a row is inflated and its ViewHolder stored as the tag only when no
            // convertView is supplied.
            if (convertView == null){
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_collage_list_goods,parent,false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // collage_tab "0" hides the badge, while "1" and "2" show one of two badge images.
            switch (collage_goods.get(position).getCollage_tab()){
                case "0":
                    holder.iv_collage_list_item_goods_type.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.iv_collage_list_item_goods_type.setVisibility(View.VISIBLE);
                    holder.iv_collage_list_item_goods_type.setImageResource(R.mipmap.home_item_pt_sx);
                    break;
                case "2":
                    holder.iv_collage_list_item_goods_type.setVisibility(View.VISIBLE);
                    holder.iv_collage_list_item_goods_type.setImageResource(R.mipmap.home_item_pt_rx);
                    break;
            }
            GlideUtils.GlideForUrl(activity,
                    collage_goods.get(position).getGoods_img_url(),R.mipmap.zwt,holder.iv_collage_list_item_goods_img);
            holder.tv_collage_list_item_goods_name.setText(collage_goods.get(position).getGoods_name());
            // An empty goods_character hides the introduction line instead of leaving it blank.
            if (TextUtils.isEmpty(collage_goods.get(position).getGoods_character())){
                holder.tv_collage_list_item_goods_introduce.setVisibility(View.GONE);
            } else {
                holder.tv_collage_list_item_goods_introduce.setVisibility(View.VISIBLE);
                holder.tv_collage_list_item_goods_introduce.setText(collage_goods.get(position).getGoods_character());
            }
            holder.tv_collage_list_item_goods_money.setText("¥" + collage_goods.get(position).getCollage_price());
            // The peach amount shows only when the preference flag is not "0" and the item's
            // peach_num is nonzero; two-decimal formatting turns 3 into "3.00".
            if ("0".equals(if_seen_peach)){
                holder.iv_collage_list_item_goods_rsg.setVisibility(View.GONE);
                holder.tv_collage_list_item_goods_rsg.setVisibility(View.GONE);
            } else {
                if (collage_goods.get(position).getPeach_num() == 0){
                    holder.iv_collage_list_item_goods_rsg.setVisibility(View.GONE);
                    holder.tv_collage_list_item_goods_rsg.setVisibility(View.GONE);
                } else {
                    holder.iv_collage_list_item_goods_rsg.setVisibility(View.VISIBLE);
                    holder.tv_collage_list_item_goods_rsg.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("0.00");
                    holder.tv_collage_list_item_goods_rsg.setText("可抵现" + df.format(collage_goods.get(position).getPeach_num()));
                }
            }
            holder.tv_collage_list_item_goods_ctrs.setText(collage_goods.get(position).getGroup_num()+ "人成团");
            holder.tv_collage_list_item_goods_ypjs.setText("已拼:"+collage_goods.get(position).getSales()+ "件");
            holder.tv_collage_list_item_goods_hp.setText("好拼:"+collage_goods.get(position).getGood_evaluate_rate()+ "%");
            // A new listener is set on every bind, replacing the one from the row's previous use,
            // so the button opens the detail page for the item now shown.
            holder.tv_collage_list_item_goods_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goods_id = collage_goods.get(position).getGoods_id();
                    String collage_goods_id = collage_goods.get(position).getCollage_goods_id();
                    Intent intent = new Intent(activity,CollageDetailActivity.class);
                    intent.putExtra("goods_id",goods_id);
                    intent.putExtra("collage_goods_id",collage_goods_id);
                    startActivity(intent);
                }
            });
            return convertView;
        }
        /**
         * Holds the row's views, looked up once per inflated row so reused rows skip findViewById.
         */
        public class ViewHolder {
            public View rootView;
            public ImageView iv_collage_list_item_goods_type;
            public ImageView iv_collage_list_item_goods_img;
            public TextView tv_collage_list_item_goods_name;
            public TextView tv_collage_list_item_goods_introduce;
            public TextView tv_collage_list_item_goods_money;
            public ImageView iv_collage_list_item_goods_rsg;
            public TextView tv_collage_list_item_goods_rsg;
            public TextView tv_collage_list_item_goods_ctrs;
            public TextView tv_collage_list_item_goods_ypjs;
            public TextView tv_collage_list_item_goods_hp;
            public TextView tv_collage_list_item_goods_go;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_collage_list_item_goods_type = (ImageView) rootView.findViewById(R.id.iv_collage_list_item_goods_type);
                this.iv_collage_list_item_goods_img = (ImageView) rootView.findViewById(R.id.iv_collage_list_item_goods_img);
                this.tv_collage_list_item_goods_name = (TextView) rootView.findViewById(R.id.tv_collage_list_item_goods_name);
                this.tv_collage_list_item_goods_introduce = (TextView) rootView.findViewById(R.id.tv_collage_list_item_goods_introduce);
                this.tv_collage_list_item_goods_money = (TextView) rootView.findViewById(R.id.tv_collage_list_item_goods_money);
                this.iv_collage_list_item_goods_rsg = (ImageView) rootView.findViewById(R.id.iv_collage_list_item_goods_rsg);
                this.tv_collage_list_item_goods_rsg = (TextView) rootView.findViewById(R.id.tv_collage_list_item_goods_rsg);
                this.tv_collage_list_item_goods_ctrs = (TextView) rootView.findViewById(R.id.tv_collage_list_item_goods_ctrs);
                this.tv_collage_list_item_goods_ypjs = (TextView) rootView.findViewById(R.id.tv_collage_list_item_goods_ypjs);
                this.tv_collage_list_item_goods_hp = (TextView) rootView.findViewById(R.id.tv_collage_list_item_goods_hp);
                this.tv_collage_list_item_goods_go = (TextView) rootView.findViewById(R.id.tv_collage_list_item_goods_go);
            }
        }
    }
    /**
     * Grid adapter over the hot goods list passed to its constructor.
     */
    class MyCollageRecommenGoodsAdapter extends BaseAdapter{
        List<CollageListBean.InfoBean.HotCollageGoodsBean>
                hot_collage_goods;
        public MyCollageRecommenGoodsAdapter(
                List<CollageListBean.InfoBean.HotCollageGoodsBean> hot_collage_goods) {
            this.hot_collage_goods = hot_collage_goods;
        }
        @Override
        public int getCount() {
            // The count is capped at three: five hot goods give three cells, two give two.
            return hot_collage_goods.size()<=3?hot_collage_goods.size():3;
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
            if (convertView == null){
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_collage_list_recommen_goods,parent,false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.GlideForUrl(activity,
                    hot_collage_goods.get(position).getGoods_img_url(),R.mipmap.zwt,holder.iv_collage_list_recommen_goods_img);
            holder.tv_collage_list_recommen_goods_name.setText(hot_collage_goods.get(position).getGoods_name());
            holder.tv_collage_list_recommen_goods_money.setText("¥" + hot_collage_goods.get(position).getCollage_price());
            // Same peach rule as the main list, except the whole amount container is hidden or
            // shown and the text has no prefix.
            if ("0".equals(if_seen_peach)){
                holder.ll_collage_list_recommen_goods_rsg.setVisibility(View.GONE);
            } else {
                if (hot_collage_goods.get(position).getPeach_num() == 0){
                    holder.ll_collage_list_recommen_goods_rsg.setVisibility(View.GONE);
                } else {
                    holder.ll_collage_list_recommen_goods_rsg.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("0.00");
                    holder.tv_collage_list_recommen_goods_rsg.setText( df.format(hot_collage_goods.get(position).getPeach_num()));
                }
            }
            holder.tv_collage_list_recommen_goods_ctrs.setText(hot_collage_goods.get(position).getGroup_num()+ "人成团");
            return convertView;
        }
        /**
         * Holds the grid cell's views, looked up once per inflated cell.
         */
        public class ViewHolder {
            public View rootView;
            public ImageView iv_collage_list_recommen_goods_img;
            public TextView tv_collage_list_recommen_goods_name;
            public TextView tv_collage_list_recommen_goods_money;
            public TextView tv_collage_list_recommen_goods_rsg;
            public LinearLayout ll_collage_list_recommen_goods_rsg;
            public TextView tv_collage_list_recommen_goods_ctrs;
            public TextView tv_collage_list_recommen_goods_gotobuy;
            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_collage_list_recommen_goods_img =
                        (ImageView) rootView.findViewById(R.id.iv_collage_list_recommen_goods_img);
                this.tv_collage_list_recommen_goods_name =
                        (TextView) rootView.findViewById(R.id.tv_collage_list_recommen_goods_name);
                this.tv_collage_list_recommen_goods_money =
                        (TextView) rootView.findViewById(R.id.tv_collage_list_recommen_goods_money);
                this.tv_collage_list_recommen_goods_rsg =
                        (TextView) rootView.findViewById(R.id.tv_collage_list_recommen_goods_rsg);
                this.ll_collage_list_recommen_goods_rsg =
                        (LinearLayout) rootView.findViewById(R.id.ll_collage_list_recommen_goods_rsg);
                this.tv_collage_list_recommen_goods_ctrs =
                        (TextView) rootView.findViewById(R.id.tv_collage_list_recommen_goods_ctrs);
                this.tv_collage_list_recommen_goods_gotobuy =
                        (TextView) rootView.findViewById(R.id.tv_collage_list_recommen_goods_gotobuy);
            }
        }
    }
    /**
     * Horizontal industry tabs. selectPos marks the highlighted tab, and tapping a tab reloads the
     * goods for that industry and stores the choice.
     */
    class MyCollageGoodsRecAdapter extends RecyclerView.Adapter  {
        private List<IndustryListBean.InfoBean> industryListBeans;
        public MyCollageGoodsRecAdapter(List<IndustryListBean.InfoBean> industryListBeans) {
            this.industryListBeans = industryListBeans;
        }
        private int selectPos;
        public void setSelectPosition(int position){
            selectPos = position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_service_goods_rec,parent,false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder vh = (ViewHolder) holder;
            vh.tv_service_goods_rec_name.setText(industryListBeans.get(position).getIndustry_name());
            // Only the tab at selectPos gets the highlight text colour and underline; every other
            // tab is reset to the plain colour and a transparent line, which matters because views
            // are rebound.
            if (selectPos == position){
                vh.tv_service_goods_rec_name.setTextColor(activity.getResources().getColor(R.color.home_pt_goods_money));
                vh.service_goods_rec_line.setBackgroundColor(activity.getResources().getColor(R.color.home_pt_goods_money));
            } else {
                vh.tv_service_goods_rec_name.setTextColor(activity.getResources().getColor(R.color.taobijian));
                vh.service_goods_rec_line.setBackgroundColor(activity.getResources().getColor(R.color.transparency));
            }
            // notifyDataSetChanged rebinds every tab so the highlight moves to the tapped one.
            // industry_id is set before getCollageList so the request carries the new filter,
            // while search and sort_type are kept.
            vh.tv_service_goods_rec_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_collage_classify.scrollToPosition(position);
                    classifyAdapter.setSelectPosition(position);
                    classifyAdapter.notifyDataSetChanged();
                    page = 1;
                    industry_id = industryListBeans.get(position).getIndustry_id();
                    getCollageList(page);
                    // The choice is kept in MyApplication and in preferences; "scrollto" is the
                    // value initIndustry reads to restore the selected tab.
                    app.setIndustry_id(industry_id);
                    app.setScrollTo(position);
                    app.setCategory_id("0");
                    sp.put("industry_id",industryListBeans.get(position).getIndustry_id());
                    sp.putInt("scrollto",position);
                }
            });
        }
        @Override
        public int getItemCount() {
            return industryListBeans.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder{
            public View rootView;
            public TextView tv_service_goods_rec_name;
            public View service_goods_rec_line;
            public ViewHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;
                this.tv_service_goods_rec_name = (TextView) rootView.findViewById(R.id.tv_service_goods_rec_name);
                this.service_goods_rec_line = (View) rootView.findViewById(R.id.service_goods_rec_line);
            }
        }
    }
}
