/*
 * Lists the open group-buy sessions for one goods item, loaded page by page from a server, with a
 * live countdown on each row and a join button that leads to a spec and quantity dialog and then a
 * buy-now request. onCreate reads goods_id and collage_goods_id from the intent, and initView
 * starts the first page load. getAllWaitCollage fills shared fields (goods name, price, picture,
 * spec groups, shop_id, stock) and the collage list, which the inner adapter reads directly. A
 * Handler posts itself every second and redraws the list so each row recomputes its countdown;
 * onPause cancels it and onResume restarts it. Joining a row stores collage_id and opens
 * showSelectStyleDialog, then judgeStockAndBuyNow and postBuyNowCollage, whose success opens the
 * order confirmation screen.
 */
package com.ixrelin.xbsc.activity.collage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.account.LoginActivity;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.order.AffirmOrderActivity;
import com.ixrelin.xbsc.adapter.DialogCollageWaitLvAdapter;
import com.ixrelin.xbsc.bean.CollageWaitBean;
import com.ixrelin.xbsc.bean.GoodsAttrInfo;
import com.ixrelin.xbsc.bean.PostBuyNowCollage;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideCircleTransform;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.MyListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Builds on BaseActivity, whose toolbar setup helper, showTips and ToolBarLeftListener hook are
 * used below.
 */
public class CollageWaitAllActivity extends BaseActivity {
    private String                                 TAG     = "CollageWaitAllActivity--";
    private Toolbar                                toolbar;
    private ImageView                              item_home_iv3;
    private TextView                               item_home_goodsname;
    private TextView                               ym_service_detail_tv_price, tv_collage_peoper_number, tv_have_collage, tv_wait_collage_number;
    private PullToRefreshListView                  lv_wait_collage;
    /**
     * Holds this activity so anonymous listeners and callbacks can pass it as a Context, since
     * inside them this refers to the listener.
     */
    private CollageWaitAllActivity                 activity;
    private MyApplication                          app;
    private SharedPreferencesUtil                  sp;
    /**
     * One request-parameter map shared by the list request and the buy request; each clears it
     * before filling it.
     */
    private Map                                    map;
    /**
     * Maps a list position to the row view inflated for it; getView reuses that view for the same
     * position instead of using convertView.
     */
    private HashMap                                map2;
    /**
     * Current 1-based page: pull-down resets it to 1, pull-up increments it before the request,
     * and a failed or empty later page steps it back by one.
     */
    private int                                    page    = 1;
    private CollageWaitListAdapter                 collageWaitListAdapter;
    /**
     * Rows shown by the adapter: replaced by the server list on page 1 and appended to on later
     * pages.
     */
    private List<CollageWaitBean.InfoBean.CollageBean>       collage = new ArrayList<>();
    private String                                 goods_id;
    /**
     * Spec groups from the latest response, handed to the dialog's list adapter.
     */
    private List<CollageWaitBean.InfoBean.GoodsNatureBean>   goods_nature = new ArrayList<>();
    private String                                 goods_name;
    private String                                 collage_price;
    private String                                 goods_picture;
    private String shop_id;
    private String                                 collage_goods_id;
    /**
     * Set by the dialog adapter callback; when no attribute info is chosen, a non-zero value
     * blocks the purchase with a prompt to pick a spec.
     */
    private int                                    dataSize;
    private String                                 collage_id;
    private GoodsAttrInfo.InfoBean                 goodsAttrInfo;
    /**
     * stock starts as "0", is overwritten by the goods-level stock on every list response and by
     * the SKU stock when a spec is chosen, and must parse as an int in judgeStockAndBuyNow.
     */
    private String                                 sku_id, stock = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_wait_all);

        // Both ids are forwarded unchanged in every list request, and collage_goods_id also in the
        // buy request and the order intent.
        goods_id = getIntent().getStringExtra("goods_id");
        collage_goods_id = getIntent().getStringExtra("collage_goods_id");
        sp = new SharedPreferencesUtil(this);
        app = ((MyApplication) getApplication());
        activity = this;
        map = new HashMap();
        map2 = new HashMap();
        // initView issues the first request, so sp, app and map must already be set up.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An application-wide flag: when it is 1, reload from page 1 and reset it to 0 so the
        // reload happens only once per setting.
        if (app.getNeedRefresh() == 1) {
            page = 1;
            getAllWaitCollage(page);
            app.setNeedRefresh(0);
        }
        // The adapter is null until the first page-1 response succeeds; once it exists, resuming
        // restarts the one-second tick that onPause cancelled.
        if (collageWaitListAdapter != null) {
            collageWaitListAdapter.notifyDataSetChanged();
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending message, so the countdown chain stops while the
        // screen is not visible.
        handler_timeCurrent.removeCallbacksAndMessages(null);
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        item_home_iv3 = (ImageView) findViewById(R.id.item_home_iv3);
        item_home_goodsname = (TextView) findViewById(R.id.item_home_goodsname);
        ym_service_detail_tv_price = (TextView) findViewById(R.id.ym_service_detail_tv_price);
        tv_collage_peoper_number = (TextView) findViewById(R.id.tv_collage_peoper_number);
        tv_have_collage = (TextView) findViewById(R.id.tv_have_collage);
        tv_wait_collage_number = (TextView) findViewById(R.id.tv_wait_collage_number);
        lv_wait_collage = (PullToRefreshListView) findViewById(R.id.lv_wait_collage);
        toolbar(toolbar, "所有拼单", R.mipmap.left);
        // BOTH enables pull-down to refresh page 1 and pull-up to load the next page.
        lv_wait_collage.setMode(PullToRefreshBase.Mode.BOTH);
        lv_wait_collage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getAllWaitCollage(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; onError or an empty result moves it
                // back.
                page++;
                getAllWaitCollage(page);
            }
        });
        getAllWaitCollage(page);
    }

    /**
     * The parameter shadows the field: callbacks use it as the requested page and write
     * corrections back through CollageWaitAllActivity.this.page. Example: field at 2, pull-up sets
     * 3, request for 3 fails, field returns to 2.
     */
    private void getAllWaitCollage(int page) {
        map.clear();
        // The user id is sent only when logged in; anonymous requests omit it.
        if (sp.isLogin()) {map.put("uid", sp.getUser().getUid());}
        map.put("goods_id", goods_id);
        map.put("collage_goods_id", collage_goods_id);
        map.put("pageno", page);
        map.put("pagesize", "10");
        // The loading dialog is dismissed in both callbacks, so every request ends with it closed.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Beauty.BeingCollageList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                // Ends the pull indicator in every case, including loads not started by a pull
                // gesture.
                lv_wait_collage.onRefreshComplete();
                KLog.e(TAG, "请求失败:" + e.toString());
                // Page 1 is never rolled back below 1.
                if (page > 1) {
                    CollageWaitAllActivity.this.page = page - 1;
                }
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                lv_wait_collage.onRefreshComplete();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // Only code 1 is handled; other codes just stop the indicator with no message.
                if (response.getCode() == 1) {
                    CollageWaitBean.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), CollageWaitBean.InfoBean.class);
                    // Goods-level fields are refreshed on every page, so stock returns to the
                    // goods total even if a SKU's stock had been chosen before.
                    goods_name = infoBean.getGoods_info().getGoods_name();
                    collage_price = infoBean.getGoods_info().getCollage_price();
                    goods_picture = infoBean.getGoods_info().getGoods_picture();
                    goods_nature = infoBean.getGoods_nature();
                    shop_id = infoBean.getGoods_info().getShop_id();
                    stock = infoBean.getGoods_info().getStock();
                    // Page 1 refreshes the header and swaps in the new list; the adapter reads the
                    // collage field, so a new adapter built on the replaced list shows the fresh
                    // rows.
                    if (page == 1) {
                        tv_wait_collage_number.setText(infoBean.getCollage_member_num() + "人正在拼单");
                        configGoods(infoBean.getGoods_info());
                        collage.clear();
                        collage = infoBean.getCollage();
                        initWaitCollage();
                    } else {
                        // An empty later page means no more data; stepping back lets the next
                        // pull-up ask for the same page again.
                        if (infoBean.getCollage().size() == 0) {
                            CollageWaitAllActivity.this.page = page - 1;
                            showTips("没有更多数据哟");
                        } else {
                            collage.addAll(infoBean.getCollage());
                            // The adapter can still be null here if a later page arrives before
                            // any page-1 response succeeded.
                            if (collageWaitListAdapter == null) {
                                initWaitCollage();
                            } else {
                                collageWaitListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A fresh adapter is built on each page-1 load; pending ticks are removed first so only one
     * chain of one-second messages runs.
     */
    private void initWaitCollage() {
        collageWaitListAdapter = new CollageWaitListAdapter();
        lv_wait_collage.setAdapter(collageWaitListAdapter);
        handler_timeCurrent.removeCallbacksAndMessages(null);
        handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
    }

    private void configGoods(CollageWaitBean.InfoBean.GoodsInfoBean goods_info) {
        Glide.with(this).load(goods_info.getGoods_picture()).placeholder(R.mipmap.zwt).into(item_home_iv3);
        item_home_goodsname.setText(goods_info.getGoods_name());
        ym_service_detail_tv_price.setText("¥" + goods_info.getCollage_price());
        tv_collage_peoper_number.setText(goods_info.getGroup_num() + "人成团");
        // Sales of exactly "0" hide the label; any other value, including null, is shown in the
        // text.
        if ("0".equals(goods_info.getSales())) {
            tv_have_collage.setVisibility(View.GONE);
        } else {
            tv_have_collage.setVisibility(View.VISIBLE);
            tv_have_collage.setText("·已拼" + goods_info.getSales() + "件");
        }
    }

    /**
     * Reads the activity's collage field directly; getItem and getItemId return fixed values, so
     * only the position is used.
     */
    class CollageWaitListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return collage.size();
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
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            View rootView;
            // Each position gets one inflated view, reused on every redraw, so its
            // ViewHolder.lastRemain survives between ticks, which the end-of-countdown check in
            // startClock relies on.
            if (map2.get(i) == null) {
                rootView = LayoutInflater.from(activity).inflate(R.layout.item_collage_wait_all_list, viewGroup, false);
                viewHolder = new ViewHolder(rootView);
                map2.put(i, rootView);
                rootView.setTag(viewHolder);
            } else {
                rootView = (View) map2.get(i);
                viewHolder = (ViewHolder) rootView.getTag();
            }
            // The avatar is cropped to a circle and cached on disk in all forms.
            Glide.with(activity).load(collage.get(i).getUser_headimg()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(activity)).into(viewHolder.iv_collage_user_headimg);
            viewHolder.tv_collage_user_name.setText(collage.get(i).getUser_name());
            viewHolder.tv_lack_number.setText("剩余" + collage.get(i).getNum() + "个名额");
            String finishTime = collage.get(i).getFinish_time();
            // Recomputed on every getView call, so the one-second notifyDataSetChanged advances
            // each row's countdown.
            startClock(viewHolder, finishTime);
            // The listener is reattached on every redraw and captures this row's position.
            viewHolder.tv_go_collage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users are sent to login; otherwise the tapped session id is
                    // stored for the buy request and the dialog opens with buyType 2, which goes
                    // to the dialog list adapter.
                    if (!sp.isLogin()) {
                        showTips("您还未登录！");
                        startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        collage_id = collage.get(i).getCollage_id();
                        showSelectStyleDialog(2);
                    }
                }
            });
            return rootView;
        }

        class ViewHolder {
            public TextView  tv_lack_number, tv_second, tv_minute, tv_hour, tv_go_collage, tv_collage_user_name;
            public View      rootView;
            public ImageView iv_collage_user_headimg;
            /**
             * Remaining milliseconds from the previous tick, 0 at first, so a row already expired
             * when first drawn does not trigger a reload.
             */
            public long      lastRemain;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_collage_user_headimg = (ImageView) rootView.findViewById(R.id.iv_collage_user_headimg);
                this.tv_collage_user_name = (TextView) rootView.findViewById(R.id.tv_collage_user_name);
                this.tv_lack_number = (TextView) rootView.findViewById(R.id.tv_lack_number);
                this.tv_hour = (TextView) rootView.findViewById(R.id.tv_hour);
                this.tv_minute = (TextView) rootView.findViewById(R.id.tv_minute);
                this.tv_second = (TextView) rootView.findViewById(R.id.tv_second);
                this.tv_go_collage = (TextView) rootView.findViewById(R.id.tv_go_collage);
            }
        }

        /**
         * 开启倒计时
         *
         * @param viewHolder
         * @param finishTime 结束时间
         */
        private void startClock(ViewHolder viewHolder, String finishTime) {
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            long nowTime = curDate.getTime();
        /*拼单结束时间的格式为yyyy-MM-dd HH:mm:ss，
        所以通过截取、拼接，制作一个Calendar对象，
        通过Calendar的getTimeInMillis() 方法获取结束时间的毫秒值*/
            finishTime = finishTime.replace("-", "").replace(":", "").replace(" ", "");
            // After stripping separators the string must hold 14 digits as year, month, day, hour,
            // minute, second at fixed offsets; a shorter or non-numeric value makes substring or
            // parseInt throw.
            int y = Integer.parseInt(finishTime.substring(0, 4));
            int m = Integer.parseInt(finishTime.substring(4, 6));
            int d = Integer.parseInt(finishTime.substring(6, 8));
            int h = Integer.parseInt(finishTime.substring(8, 10));
            int fen = Integer.parseInt(finishTime.substring(10, 12));
            int miao = Integer.parseInt(finishTime.substring(12, 14));
            // The end time is built in the device's default time zone, and the millisecond field
            // keeps its value from the current time because it is never set.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, y);
            calendar.set(Calendar.MONTH, m - 1);//月份比正常少一个月，所以要减一
            calendar.set(Calendar.DAY_OF_MONTH, d);
            calendar.set(Calendar.HOUR_OF_DAY, h);
            calendar.set(Calendar.MINUTE, fen);
            calendar.set(Calendar.SECOND, miao);
            long longDate = calendar.getTimeInMillis();
        /*判断longDate与nowTime之间的差值，如果由正数变为不大于0则说明该拼单刚好结束，要重新刷新一下所有拼单
        */
            if (viewHolder.lastRemain > 0 && (longDate - nowTime) <= 0) {
                //如果其中一个拼单结束了，就刷新一下服务器
                page = 1;
                // Reloads page 1 once when a row crosses from positive to non-positive; since
                // lastRemain is then stored as non-positive, later ticks for that row do not
                // reload again.
                getAllWaitCollage(page);
            }
            // Stored after the comparison so the next tick compares against this tick's value.
            viewHolder.lastRemain = longDate - nowTime;
            if ((longDate - nowTime) <= 0) {  //倒计时结束
                viewHolder.tv_hour.setText("00");
                viewHolder.tv_minute.setText("00");
                viewHolder.tv_second.setText("00");
                // The one-second tick keeps running, so the other rows continue counting down.
            } else {  //把毫秒值判断出来，时分秒格式
                String str_second;
                // Example: 3,725,000 ms left is 3725 s; seconds 3725 % 60 = 5 shows "05", minutes
                // (3725 - 5) / 60 = 62, 62 % 60 = 2 shows "02", hours (62 - 2) / 60 = 1 shows
                // "01".
                long time_second = ((longDate - nowTime) / 1000) % 60;
                if (time_second < 10) {
                    str_second = "0" + time_second;
                } else {str_second = "" + time_second;}
                long time_temp = ((longDate - nowTime) / 1000 - time_second) / 60;
                String str_minute;
                long time_minute = time_temp % 60;
                if (time_minute < 10) {
                    str_minute = "0" + time_minute;
                } else {str_minute = "" + time_minute;}
                time_temp = (time_temp - time_minute) / 60;
                String str_hour;
                // Hours are not wrapped into days, so 30 hours left shows "30" and 100 or more
                // shows three digits.
                long time_hour = time_temp;
                if (time_hour < 10) {
                    str_hour = "0" + time_hour;
                } else {str_hour = "" + time_hour;}
                viewHolder.tv_hour.setText(str_hour);
                viewHolder.tv_minute.setText(str_minute);
                viewHolder.tv_second.setText(str_second);
            }
        }
    }

    /**
     * 倒计时的Handler
     */
    private Handler handler_timeCurrent = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Redraws all visible rows, which runs startClock for each, then posts the next tick
            // one second later; the Handler uses the main thread's looper because the activity is
            // constructed on it.
            collageWaitListAdapter.notifyDataSetChanged();
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * 显示商品规格的pop
     */
    private void showSelectStyleDialog(final int buyType) {
        // A new dialog and a new spec adapter are built on each tap of a row's join button.
        final Dialog dialog = new Dialog(this, R.style.My_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_detail_layout, null);
        Button btnOk = (Button) v.findViewById(R.id.dialog_btn_ok);
        // Only the buy button is shown, relabelled as a confirm button.
        btnOk.setVisibility(View.GONE);
        Button btnBuy = (Button) v.findViewById(R.id.dialog_btn_buy);
        btnBuy.setText("确定");
        TextView tvDismiss = (TextView) v.findViewById(R.id.dialog_tv_dismiss);
        final ImageView mIvImg = (ImageView) v.findViewById(R.id.dialog_iv_img);
        final TextView mTvTitle = (TextView) v.findViewById(R.id.dialog_tv_title);
        final TextView mTvPrice = (TextView) v.findViewById(R.id.dialog_tv_price);
        final TextView mTvGoodsNum = (TextView) v.findViewById(R.id.dialog_tv_goods_num);
        final MyListView lv = (MyListView) v.findViewById(R.id.dialog_lv);
        final TextView tvMinus = (TextView) v.findViewById(R.id.tv_minus);
        final TextView tvNum = (TextView) v.findViewById(R.id.tv_num);
        TextView tvPlus = (TextView) v.findViewById(R.id.tv_plus);
        mTvTitle.setText(goods_name);
        mTvPrice.setText(collage_price);
        mTvGoodsNum.setText("商品编号：" + goods_id);
        Glide.with(this)
                .load(goods_picture)
                .placeholder(R.mipmap.zwt)
                .into(mIvImg);
        // The adapter receives the spec groups, both ids and buyType, and reports the selected
        // attribute info through the listener below.
        DialogCollageWaitLvAdapter dialogLvAdapter = new DialogCollageWaitLvAdapter(activity, goods_nature, goods_id, collage_goods_id, buyType);
        lv.setAdapter(dialogLvAdapter);
        dialogLvAdapter.setOnGoodsAttrInfoListener(new DialogCollageWaitLvAdapter.GoodsAttrInfoListener() {
            @Override
            public void getGoodsAttrInfo(GoodsAttrInfo.InfoBean goodsAttrInfo, int dataSize, int mapSize) {
                // Both fields are set even when the info is null, which the confirm button treats
                // as no SKU chosen; a non-null info replaces sku_id and stock and updates the
                // shown id, price and picture.
                CollageWaitAllActivity.this.goodsAttrInfo = goodsAttrInfo;
                CollageWaitAllActivity.this.dataSize = dataSize;
                if (goodsAttrInfo != null) {
                    // This local id is only displayed; the goods_id field sent in requests is
                    // unchanged.
                    String goods_id = goodsAttrInfo.getGoods_id();
                    String picture = goodsAttrInfo.getPicture();
                    sku_id = goodsAttrInfo.getSku_id();
                    String sku_name = goodsAttrInfo.getSku_name();
                    stock = goodsAttrInfo.getStock();
                    String price = goodsAttrInfo.getPrice();
                    mTvGoodsNum.setText("商品编号：" + goods_id);
                    mTvPrice.setText(price);
                    Glide.with(activity)
                            .load(picture)
                            .placeholder(R.mipmap.zwt)
                            .into(mIvImg);
                }
            }
        });
        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = tvNum.getText().toString();
                // An empty quantity text ends the click with no change.
                if (TextUtils.isEmpty(num) || num == null) {
                    return;
                }
                int count = Integer.parseInt(num);
                // At 1 the count stays 1 and the minus button is disabled until plus re-enables
                // it. Example: 2 becomes 1 on one tap; a second tap leaves 1 and disables minus.
                if (count == 1) {
                    tvMinus.setClickable(false);
                } else {
                    tvMinus.setClickable(true);
                    count--;
                }
                tvNum.setText(String.valueOf(count));
            }
        });
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMinus.setClickable(true);
                String num = tvNum.getText().toString();
                if (TextUtils.isEmpty(num) || num == null) {
                    return;
                }
                int count = Integer.parseInt(num);
                // No upper bound is applied here; stock is checked only when confirming.
                count++;
                tvNum.setText(String.valueOf(count));
            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = tvNum.getText().toString();
                // With a chosen SKU the quantity is checked against its stock; without one, a
                // non-zero dataSize asks for a spec, and zero means buying the goods with
                // goods-level stock.
                if (goodsAttrInfo != null) {  //商品有规格的判断逻辑
                    judgeStockAndBuyNow(num, dialog, buyType);
                } else { //商品无规格的判断逻辑
                    if (dataSize != 0) {
                        showTips("请选择规格");
                    } else {
                        judgeStockAndBuyNow(num, dialog, buyType);
                    }
                }
            }
        });
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog sits at the bottom, fills the width and takes 70% of the screen height; for
        // example a 1920-pixel-tall screen gives 1344 pixels.
        dialog.setContentView(v);
        //将属性设置给窗体
        Window diaWindow = dialog.getWindow();
        diaWindow.setGravity(Gravity.BOTTOM);
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams lp = diaWindow.getAttributes();
        lp.height = (int) (d.getHeight() * 0.7);
        lp.width = d.getWidth();  //宽度设置为全屏
        diaWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * num must be numeric; stock is parsed on each call, so a non-numeric stock throws
     * NumberFormatException. Example: quantity 3 with stock "2" shows the low-stock tip and sends
     * nothing.
     */
    private void judgeStockAndBuyNow(String num, Dialog dialog, int buyType) {
        if (TextUtils.isEmpty(num) || num == null) { return; }
        int count = Integer.parseInt(num);
        KLog.e("选择的数量:" + count + ",总库存:" + stock);
        if (count > Integer.parseInt(stock)) {
            showTips("库存不足！");
        } else {
            // The same quantity is passed on as goods_num.
            postBuyNowCollage(Integer.parseInt(num), dialog);
        }
    }

    /**
     * Clears the shared map and fills it with the tapped session's collage_id, the intent ids, the
     * shop from the latest list response and sku_id from the latest attribute callback.
     */
    private void postBuyNowCollage(int goods_num, final Dialog dialog1) {
        map.clear();
        map.put("collage_id", collage_id);
        map.put("collage_goods_id", collage_goods_id);
        map.put("goods_id", goods_id);
        // Reached only after the login check in the row's click listener, so a user is present.
        map.put("user_id", sp.getUser().getUid());
        map.put("shop_id", shop_id);
        map.put("goods_id", goods_id);
        map.put("goods_num", goods_num);
        map.put("sku_id", sku_id);
        final Dialog dialog2 = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Beauty.CollageBuyNow", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog2.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog2.dismiss();
                // On success the order confirmation screen opens with the parsed info and the spec
                // dialog closes afterwards; on an error code or network failure the spec dialog
                // stays open.
                if (response.getCode() == 1) {
                    PostBuyNowCollage.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), PostBuyNowCollage.InfoBean.class);
                    Intent intent = new Intent(activity, AffirmOrderActivity.class);
                    intent.putExtra("collage_id", collage_id);
                    intent.putExtra("collage_goods_id", collage_goods_id);
                    intent.putExtra("tag", "CollageDetail");
                    intent.putExtra("PostBuyNow", infoBean);
                    startActivity(intent);
                    dialog1.dismiss();
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }
}
