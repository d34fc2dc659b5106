/*
 * Shows a paged screen of ad entries in three sections, loaded by POST request and decoded with
 * Gson into FpListBean.InfoBean. A page-1 response rebuilds all three sections: the first and
 * second sections only through config, and the third by making a new adapter. Each later page is
 * appended to the third section only. Pull-down reloads page 1, and pull-up asks for the next
 * page. Tapping an item in any section opens ShopDetailActivity with that item's shop_id. The page
 * field and the poor_adv_type_three list are shared by the request callbacks, the third adapter
 * and its click listener.
 */
package com.ixrelin.xbsc.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.sercivedetail.ShopDetailActivity;
import com.ixrelin.xbsc.bean.FpListBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.view.MyGridView;
import com.ixrelin.xbsc.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 扶贫列表
 */
public class HelpPovertyListActivity extends BaseActivity {

    /**
     * Log tag for request errors and raw responses.
     */
    private String TAG = "HelpPovertyListActivity";
    private HelpPovertyListActivity activity;
    private Toolbar toolbar;
    private MyListView lv_fp_list_one;
    private MyGridView gv_fp_list_two;
    private MyListView lv_fp_list_three;
    private PullToRefreshScrollView sv_fp;
    /**
     * 1-based page of the third section: 1 replaces the list, larger values append to it.
     * Pull-down resets it, pull-up raises it, and onError may lower it again.
     */
    private int page = 1;
    private MyFpListLvThreeAdapter myFpListLvThreeAdapter;
    /**
     * After a page-1 response this field and the third adapter refer to the same list object, so
     * appends reach both.
     */
    private List<FpListBean.InfoBean.PoorAdvTypeThreeBean> poor_adv_type_three = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_poverty_list);
        // Stored before initView because the listeners and adapters use it as their Context.
        activity = this;
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lv_fp_list_one = (MyListView) findViewById(R.id.lv_fp_list_one);
        gv_fp_list_two = (MyGridView) findViewById(R.id.gv_fp_list_two);
        lv_fp_list_three = (MyListView) findViewById(R.id.lv_fp_list_three);
        sv_fp = (PullToRefreshScrollView) findViewById(R.id.sv_fp);
        toolbar(toolbar, "扶贫专区", R.mipmap.left);
        // BOTH enables pull-down and pull-up, which the two callbacks below handle.
        sv_fp.setMode(PullToRefreshBase.Mode.BOTH);
        sv_fp.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Back to page 1 so the response rebuilds every section.
                page = 1;
                getFPList(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Raised before the request. For example, with pages 1 and 2 loaded, pull-up asks
                // for page 3; if that fails, onError returns the field to 2.
                page++;
                getFPList(page);
            }
        });
        lv_fp_list_three.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ShopDetailActivity.class);
                // The field is read at click time, so it is the list the adapter currently shows.
                // Its getCount is the full size, so position is a valid index.
                intent.putExtra("shop_id", poor_adv_type_three.get(position).getShop_id());
                startActivity(intent);
            }
        });
        page = 1;
        // Initial load of page 1 when the screen opens.
        getFPList(page);
    }

    /**
     * The parameter shadows the page field, so each callback keeps the page it asked for while the
     * field may change meanwhile.
     */
    private void getFPList(final int page) {
        HashMap map = new HashMap<>();
        // Each request has its own loading dialog, which both callbacks dismiss.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        map.clear();
        // Requests 10 rows per page.
        map.put("pageno", page);
        map.put("pagesize", "10");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Adv.PoorAdvList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                // A failed later page is requested again by the next pull-up.
                if (page > 1 && HelpPovertyListActivity.this.page == page) {
                    HelpPovertyListActivity.this.page--;
                }
                sv_fp.onRefreshComplete();
                dialog.dismiss();
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                // The refresh indicator and dialog stop before the code check, so they also stop
                // for codes other than 1.
                sv_fp.onRefreshComplete();
                dialog.dismiss();
                KLog.e(TAG, "home---->" + response.getInfoData());
                // Only code 1 changes any view.
                if (response.getCode() == 1) {
                    FpListBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), FpListBean.InfoBean.class);
                    // Tests the page this request asked for, not the current field.
                    if (page == 1) {
                        // Sections one and two are set only from page-1 responses.
                        config(infoBean);
                        poor_adv_type_three.clear();
                        // The field now holds the response's list, which the new adapter and the
                        // click listener share.
                        poor_adv_type_three = infoBean.getPoor_adv_type_three();
                        myFpListLvThreeAdapter = new MyFpListLvThreeAdapter(poor_adv_type_three);
                        lv_fp_list_three.setAdapter(myFpListLvThreeAdapter);
                    } else {
                        if (infoBean.getPoor_adv_type_three().size() == 0) {
                            // An empty later page shows a tip and leaves the list as it is.
                            showTips("没有更多数据喽");
                        } else {
                            // Appends to the very list the adapter holds, so notifyDataSetChanged
                            // is enough. If no page-1 response created the adapter, it is created
                            // here.
                            poor_adv_type_three.addAll(infoBean.getPoor_adv_type_three());
                            if (myFpListLvThreeAdapter == null) {
                                myFpListLvThreeAdapter = new MyFpListLvThreeAdapter(poor_adv_type_three);
                                lv_fp_list_three.setAdapter(myFpListLvThreeAdapter);
                            } else {
                                myFpListLvThreeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides a section whose list is empty. Otherwise it sets a fresh adapter and click listener.
     * The lists are captured as finals, so clicks index the same list the adapter draws.
     */
    private void config(FpListBean.InfoBean infoBean) {
        final List<FpListBean.InfoBean.PoorAdvTypeOneBean> poor_adv_type_one = infoBean.getPoor_adv_type_one();
        final List<FpListBean.InfoBean.PoorAdvTypeTwoBean> poor_adv_type_two = infoBean.getPoor_adv_type_two();
        if (poor_adv_type_one.size() == 0) {
            lv_fp_list_one.setVisibility(View.GONE);
        } else {
            lv_fp_list_one.setVisibility(View.VISIBLE);
            lv_fp_list_one.setAdapter(new MyFpListLvOneAdapter(poor_adv_type_one));
            lv_fp_list_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(activity, ShopDetailActivity.class);
                    intent.putExtra("shop_id", poor_adv_type_one.get(position).getShop_id());
                    startActivity(intent);
                }
            });
        }
        if (poor_adv_type_two.size() == 0) {
            gv_fp_list_two.setVisibility(View.GONE);
        } else {
            gv_fp_list_two.setVisibility(View.VISIBLE);
            gv_fp_list_two.setAdapter(new MyFpListGvTwoAdapter(poor_adv_type_two));
            gv_fp_list_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(activity, ShopDetailActivity.class);
                    intent.putExtra("shop_id", poor_adv_type_two.get(position).getShop_id());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * First section: one image row per entry.
     */
    class MyFpListLvOneAdapter extends BaseAdapter {

        List<FpListBean.InfoBean.PoorAdvTypeOneBean> poor_adv_type_one;

        public MyFpListLvOneAdapter(List<FpListBean.InfoBean.PoorAdvTypeOneBean> poor_adv_type_one) {
            this.poor_adv_type_one = poor_adv_type_one;
        }

        @Override
        public int getCount() {
            // At most 3 rows. For example, 5 entries give 3 rows and 2 entries give 2, so clicks
            // only reach indices 0 to 2.
            return poor_adv_type_one.size() <= 3 ? poor_adv_type_one.size() : 3;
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
                // Inflated against parent without attaching, and the holder is kept in the tag so
                // recycled rows skip findViewById.
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_fp_list_one, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The image is set on every bind, since a recycled row may still show another entry's
            // image.
            GlideUtils.GlideForUrl(activity, poor_adv_type_one.get(position).getAdv_img_url(), R.mipmap.zwt, holder.iv_fp_list_one);
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public ImageView iv_fp_list_one;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_fp_list_one = (ImageView) rootView.findViewById(R.id.iv_fp_list_one);
            }
        }
    }

    /**
     * Second section: grid tiles with a background image, a shop logo and a shop name.
     */
    class MyFpListGvTwoAdapter extends BaseAdapter {

        List<FpListBean.InfoBean.PoorAdvTypeTwoBean> poor_adv_type_two;

        public MyFpListGvTwoAdapter(List<FpListBean.InfoBean.PoorAdvTypeTwoBean> poor_adv_type_two) {
            this.poor_adv_type_two = poor_adv_type_two;
        }

        @Override
        public int getCount() {
            // At most 4 tiles. For example, 6 entries give 4 tiles.
            return poor_adv_type_two.size() <= 4 ? poor_adv_type_two.size() : 4;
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
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_fp_list_two, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.GlideForUrl(activity, poor_adv_type_two.get(position).getAdv_img_url(), R.mipmap.zwt, holder.iv_fp_item_gv_bg);
            GlideUtils.GlideForUrl(activity, poor_adv_type_two.get(position).getShop_logo(), R.mipmap.zwt, holder.iv_fp_item_gv_shop_img);
            // The name is set on every bind so a recycled tile does not keep an old name.
            holder.tv_fp_item_gv_shop_name.setText(poor_adv_type_two.get(position).getShop_name());
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public ImageView iv_fp_item_gv_bg;
            public ImageView iv_fp_item_gv_shop_img;
            public TextView tv_fp_item_gv_shop_name;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_fp_item_gv_bg = (ImageView) rootView.findViewById(R.id.iv_fp_item_gv_bg);
                this.iv_fp_item_gv_shop_img = (ImageView) rootView.findViewById(R.id.iv_fp_item_gv_shop_img);
                this.tv_fp_item_gv_shop_name = (TextView) rootView.findViewById(R.id.tv_fp_item_gv_shop_name);
            }
        }
    }

    /**
     * Third section, the paged one. It reuses the first section's row layout and image view id.
     */
    class MyFpListLvThreeAdapter extends BaseAdapter {

        List<FpListBean.InfoBean.PoorAdvTypeThreeBean> poor_adv_type_three;

        public MyFpListLvThreeAdapter(List<FpListBean.InfoBean.PoorAdvTypeThreeBean> poor_adv_type_three) {
            this.poor_adv_type_three = poor_adv_type_three;
        }

        @Override
        public int getCount() {
            // No cap, so every appended page is shown.
            return poor_adv_type_three.size();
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
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_fp_list_one, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.GlideForUrl(activity, poor_adv_type_three.get(position).getAdv_img_url(), R.mipmap.zwt, holder.iv_fp_list_one);
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public ImageView iv_fp_list_one;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_fp_list_one = (ImageView) rootView.findViewById(R.id.iv_fp_list_one);
            }
        }
    }

    /**
     * Runs the base handler first, then closes the screen.
     */
    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }
}
