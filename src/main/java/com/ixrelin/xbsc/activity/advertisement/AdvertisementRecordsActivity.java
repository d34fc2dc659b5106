/*
 * Lists the goods the signed-in user viewed through ads, with the coins awarded for each, loaded
 * page by page from the server. initView sets up a list that can be pulled both ways. Pulling down
 * resets pageNo to 1 and pulling up raises it; both then call getRecordList, which posts uid and
 * pageno and merges the reply into infoBeans. The inner adapter reads infoBeans directly, so the
 * request callback and the adapter share that field. Tapping a row opens the goods detail screen
 * with that row's goods_id.
 */
package com.ixrelin.xbsc.activity.advertisement;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.bean.AdvRecordBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.LeanTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 广告浏览商品记录
 */
public class AdvertisementRecordsActivity extends BaseActivity {

    /**
     * Read once in onCreate from the stored user and sent with every request, so a user change
     * while this screen is open is not picked up.
     */
    private String uid;
    /**
     * Request parameters, reused for every call and cleared before each fill.
     */
    private HashMap map;
    private String TAG = "AdvertisementRecordsActivity";
    private Toolbar toolbar;
    private PullToRefreshListView lv_records;
    /**
     * One-based number of the page last requested; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageNo = 1;
    /**
     * Rows the adapter shows; replaced by the server's list on page 1 and appended to on later
     * pages.
     */
    private List<AdvRecordBean.InfoBean.MrcListBean> infoBeans = new ArrayList<>();
    /**
     * Stays null until a page with rows arrives.
     */
    private MyRecordsAdapter myRecordsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_records);
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        uid = sp.getUser().getUid();
        map = new HashMap();
        initView();
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lv_records = (PullToRefreshListView) findViewById(R.id.lv_records);

        toolbar(toolbar, "广告浏览商品记录", R.mipmap.left);

        // Initial load of the first page.
        pageNo = 1;
        getRecordList();
        lv_records.setMode(PullToRefreshBase.Mode.BOTH);

        lv_records.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getRecordList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = pageNo + 1;
                getRecordList();
            }
        });

        lv_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AdvertisementRecordsActivity.this, GoodsDetailActivity.class);
                // List positions run one ahead of infoBeans indices because the pull-to-refresh
                // list counts its own header row first, so a tap on position 1 reads
                // infoBeans.get(0).
                intent.putExtra("goods_id", infoBeans.get(position - 1).getGoods_id());
                startActivity(intent);
            }
        });
    }

    /**
     * 获取个人查看浏览广告商品记录
     */
    private void getRecordList() {
        // Clearing first keeps parameters from an earlier request out of this one.
        map.clear();
        map.put("uid", uid);
        map.put("pageno", pageNo);
        // A new loading dialog is made for each request, and both callbacks dismiss it.
        Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Adv.GetMyCoinAdvList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Ends the pull animation on failure as well, so the list does not stay in the
                // refreshing state.
                lv_records.onRefreshComplete();
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(AdvertisementRecordsActivity.this, "网络请求超时，请重试！");
                // Undoes the increment from a pull-up: if page 3 fails, pageNo goes back to 2 and
                // the next pull-up asks for 3 again. It never drops below 1.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onResponse(Data response) {
                lv_records.onRefreshComplete();
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    AdvRecordBean.InfoBean info = GsonUtil.GsonToBean(response.getInfoData(), AdvRecordBean.InfoBean.class);
                    // Page 1 replaces the whole list and builds a fresh adapter, or empties the
                    // shown list when it has no rows. Later pages append to the same list and
                    // notify the adapter, building it first when no page 1 with rows has done so.
                    if (pageNo == 1) {
                        infoBeans.clear();
                        if (info.getMrc_list().size() != 0) {
                            // Takes the server's list object itself rather than copying it, so
                            // later addAll calls grow that list. The adapter sees the new list
                            // because it reads the field on every call.
                            infoBeans = info.getMrc_list();
                            initList();
                        } else {
                            if (myRecordsAdapter != null) {
                                myRecordsAdapter.notifyDataSetChanged();
                            }
                            showTips("暂无数据哟");
                        }
                    } else {
                        if (info.getMrc_list().size() != 0) {
                            infoBeans.addAll(info.getMrc_list());
                            if (myRecordsAdapter == null) {
                                initList();
                            } else {
                                myRecordsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty later page leaves the list as it is and only shows a tip.
                            showTips("没有更多数据哟");
                        }
                    }

                } else {
                    // Any code other than 1 shows the server's message and leaves the list
                    // untouched.
                    MyUtils.showToast(AdvertisementRecordsActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * Builds a new adapter over infoBeans and attaches it. It runs for a page 1 with rows, and for
     * a later page when no adapter exists yet.
     */
    private void initList() {
        myRecordsAdapter = new MyRecordsAdapter();
        lv_records.setAdapter(myRecordsAdapter);
    }

    /**
     * Counts rows from infoBeans. getItem returns null and getItemId returns 0, so the click
     * listener reads infoBeans itself.
     */
    class MyRecordsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return infoBeans.size();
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
            if (convertView == null) {
                // Inflating against the parent with attach false gives the row the list's layout
                // params without adding it twice.
                convertView = LayoutInflater.from(AdvertisementRecordsActivity.this).inflate(R.layout.item_advertisement_record, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Angle and typeface are applied on every bind, so recycled rows get them too. The
            // font file is loaded from assets each time.
            holder.tv_jlgb.setmDegrees(342);
            holder.tv_jlgb.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/方正大黑简体.ttf"));
            // A coin value of 5 shows as "已奖励5果币".
            holder.tv_jlgb.setText("已奖励" + infoBeans.get(position).getCoin() + "果币");
            holder.tv_goods_name.setText(infoBeans.get(position).getGoods_name());
            holder.tv_record_time.setText(infoBeans.get(position).getReward_time());
            GlideUtils.GlideForUrl(AdvertisementRecordsActivity.this, infoBeans.get(position).getGoods_logo(), R.mipmap.zwtheng, holder.iv_goods_logo);

            return convertView;
        }

        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        class ViewHolder {
            public View rootView;
            public LeanTextView tv_jlgb;
            public TextView tv_goods_name, tv_record_time;
            public ImageView iv_goods_logo;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.tv_jlgb = (LeanTextView) rootView.findViewById(R.id.tv_jlgb);
                this.tv_record_time = (TextView) rootView.findViewById(R.id.tv_record_time);
                this.iv_goods_logo = (ImageView) rootView.findViewById(R.id.iv_goods_logo);
                this.tv_goods_name = (TextView) rootView.findViewById(R.id.tv_goods_name);
            }

        }
    }

}
