/*
 * Runs a form screen that creates or edits a delivery address. The intent's "type" extra chooses
 * the mode: 0 loads an existing record by id to edit it, and 1 starts an empty form. The region is
 * picked in a bottom popup that holds three tabs and one shared list. Each tap in the list records
 * an id, requests the next level through getAddress and slides an underline under the tabs; the
 * third tap fills the region field and closes the popup. Saving validates the fields and posts
 * either an edit or an add. All requests share one parameter map, and initSelectAddressPop must
 * run in onCreate before any click, because the listeners and the adapter use the popup views it
 * stores.
 */
package com.ixrelin.xbsc.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.AddressData;
import com.ixrelin.xbsc.bean.AddressInfoData;
import com.ixrelin.xbsc.utils.Constants;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class AddAddressActivity extends BaseActivity {

    private static final String TAG = "AddAddressActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_region)
    TextView etRegion;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.ll_set_default)
    LinearLayout llSetDefault;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.activity_add_address)
    LinearLayout activityAddAddress;
    @Bind(R.id.iv_default)
    ImageView ivDefault;
    /**
     * -1 when the extra is absent; then no title is set and saving posts nothing, because both
     * switches only match 0 and 1.
     */
    private int type;//新建为1，编辑为0
    /**
     * Raw parameter map reused by every request. Each request method clears it first, so keys from
     * an earlier request are not sent again.
     */
    private Map map;
    private PopupWindow popupWindow;
    private TextView tv_line;
    private TextView tv_sheng;
    private TextView tv_shi;
    private TextView tv_qu;
    private ListView lv_address;
    private ShengShiQuAdapter addressAdapter;
    /**
     * Horizontal offsets, in pixels, that the underline slides to for each tab.
     */
    private float shengTo = 0;
    private float shiTo = 0;
    private float quTo = 0;
    /**
     * Screen width in pixels. The offsets scale constants designed for a 1080-wide screen; for
     * example, on a 720 screen the margin 720*51/1080 is 34 after integer division.
     */
    private int width;
    private SharedPreferencesUtil sp;
    private String uid;
    private String did;
    /**
     * Start of the next underline animation. setLineAnimation moves it to each target, and it is
     * reset to 0 when the popup is closed or a third-level item is picked.
     */
    private float fromX = 0;
    private float toX;
    /*地址信息=====================*/
    private String province;
    private String city;
    private String district;
    /**
     * Sent to the server as the string "0" or "1", and kept in step with the ivDefault icon.
     */
    private int is_default = 0;//是否设为默认，否（0），是（1）
    /**
     * Parent id used when the popup is reopened. "0" selects getAddress's top-level branch.
     */
    private String currentId = "0";
    /**
     * Level passed to getAddress together with currentId on reopen. It is set to 1, 2 or 3 after a
     * pick at the matching level.
     */
    private int currentTag = 1;
    private String shengId;
    private String shiId;
    /**
     * Read from preferences; only the value "86" turns on the phone pattern check when saving.
     */
    private String area_code;
    private String quId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the type switch, because the toolbar and, later, the edit
        // callback use the bound fields.
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        map = new HashMap();
        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 0:
                toolbar(toolbar, "修改地址", R.mipmap.left);
                // Record id for edit mode; it is sent again by postEditAddressInfo.
                did = getIntent().getStringExtra("id");
                getAddressInfo(did);
                break;
            case 1:
                toolbar(toolbar, "新建地址", R.mipmap.left);
                break;
        }
        sp = new SharedPreferencesUtil(this);
        area_code = sp.get("area_code", "");
        uid = sp.getUser().getUid();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The popup's underline offsets depend on this width, so it must be set before
        // initSelectAddressPop and any later click.
        width = wm.getDefaultDisplay().getWidth();
        Log.e(TAG, "屏幕宽度：" + String.valueOf(width));
        initSelectAddressPop();
    }

    /**
     * Posts the record id and shows a loading dialog, which is dismissed on both error and
     * response. Only code 1 fills the form; any other code leaves the form as it is with no
     * message.
     */
    private void getAddressInfo(String id) {
        map.clear();
        map.put("id", id);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetAddressInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败," + e.toString());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功=" + response.toString());
                if (response.getCode() == 1) {
                    AddressInfoData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), AddressInfoData.InfoBean.class);
                    setAddressInfo(infoBean);
                }
            }
        });
    }

    /**
     * Stores the province, city and district ids, so an edit saved without picking a region again
     * sends the loaded ids. The region text joins the three names with no separator.
     */
    private void setAddressInfo(AddressInfoData.InfoBean infoBean) {
        province = infoBean.getProvince();
        city = infoBean.getCity();
        district = infoBean.getDistrict();
        etUsername.setText(infoBean.getConsigner());
        etPhone.setText(infoBean.getMobile());
        etRegion.setText(infoBean.getProvince_name() + infoBean.getCity_name() + infoBean.getDistrict_name());
        etAddress.setText(infoBean.getAddress());
        // The select icon marks a default address and select1 marks a non-default one, matching
        // the toggle in onViewClicked.
        if (infoBean.getIs_default().equals(0)) {
            ivDefault.setImageResource(R.mipmap.select1);
            is_default = 0;
        } else {
            ivDefault.setImageResource(R.mipmap.select);
            is_default = 1;
        }
    }

    /**
     * Builds the popup once and keeps its tabs, line and list in fields for the listeners and the
     * adapter. At start only the first tab shows, with placeholder text.
     */
    private void initSelectAddressPop() {
        popupWindow = new PopupWindow();
        @SuppressLint("InflateParams") View popView = LayoutInflater.from(this).inflate(R.layout.pop_select_address, null);
        ImageView iv_colse = (ImageView) popView.findViewById(R.id.iv_colse);
        tv_sheng = (TextView) popView.findViewById(R.id.tv_sheng);
        tv_shi = (TextView) popView.findViewById(R.id.tv_shi);
        tv_qu = (TextView) popView.findViewById(R.id.tv_qu);
        tv_line = (TextView) popView.findViewById(R.id.tv_line);
        lv_address = (ListView) popView.findViewById(R.id.lv_address_list);
        popupWindow.setContentView(popView);

        tv_sheng.setText("请选择");
        tv_shi.setVisibility(View.GONE);
        tv_qu.setVisibility(View.GONE);

        // Returns to the first level: hides the other tabs, slides the underline back to offset 0
        // and requests the top-level list with id "0".
        tv_sheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener returns true so drawing continues. It resizes the line to the tab's
                // width before the next frame, then removes itself.
                tv_sheng.getViewTreeObserver()
                        .addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    public boolean onPreDraw() {
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                tv_sheng.getMeasuredWidth(), 3);
                                        // With width 1080 the margin is 51; with width 720 it is
                                        // 34.
                                        lp.leftMargin = width * 51 / 1080;
                                        lp.topMargin = 18;
                                        tv_line.setLayoutParams(lp);
                                        tv_sheng.getViewTreeObserver().removeOnPreDrawListener(this);
                                        return true;
                                    }
                                });
                tv_shi.setVisibility(View.GONE);
                tv_qu.setVisibility(View.GONE);
                shengTo = 0;
                toX = shengTo;
                setLineAnimation(fromX, toX);
                getAddress(1, "0");
            }
        });
        // Returns to the second level under the last shengId. The offset is the tv_sheng width
        // plus width*100/1080; for example, a 120-pixel tab on a 1080 screen gives 220.
        tv_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same one-shot pre-draw resize as the first tab, but sized to tv_shi's measured
                // width.
                tv_shi.getViewTreeObserver()
                        .addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    public boolean onPreDraw() {
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                tv_shi.getMeasuredWidth(), 3);
                                        lp.leftMargin = width * 51 / 1080;
                                        lp.topMargin = 18;
                                        tv_line.setLayoutParams(lp);
                                        tv_shi.getViewTreeObserver().removeOnPreDrawListener(this);
                                        return true;
                                    }
                                });
                tv_qu.setVisibility(View.GONE);
                shiTo = tv_sheng.getMeasuredWidth() + (width * 100) / 1080;
                toX = shiTo;
                setLineAnimation(fromX, toX);
                // Stored so that reopening the popup reloads this parent's children.
                currentId = shengId;
                getAddress(2, shengId);
            }
        });
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Resets the start so that the next opening animates from the left edge.
                fromX = 0;
            }
        });
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true); // 设置弹出窗体可点击
        popupWindow.setFocusable(true); // 设置弹出窗体获取焦点
        popupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//点击外部消失
        popupWindow.setAnimationStyle(R.style.popwin_anim_style); //设置动画
        // Runs on every dismissal (close icon, outside touch or a third-level pick), which undoes
        // the 0.7 dimming applied when the popup opens.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //popupWindow隐藏时恢复屏幕正常透明度
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * tag is the level to show and id is the parent to query. The id "0" sends pid "1" and handles
     * only tag 1. Any other id is sent as pid, and tags 1 to 3 load the result into the shared
     * adapter. A tag with no matching case leaves the list as it was.
     */
    private void getAddress(final int tag, String id) {
        if (id.equals("0")) {
            map.clear();
            map.put("pid", "1");
            final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetDeliveryRegion", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                    KLog.e(TAG, "获取地址请求失败，e=" + e.toString());
                    showTips("网络请求超时，请重试！");
                }

                @Override
                public void onResponse(Data response) {
                    dialog.dismiss();
                    KLog.e(TAG, "获取地址请求成功");
                    if (response.getCode() == 1) {
                        Gson gson = new Gson();
                        // An anonymous TypeToken subclass keeps the generic List<InfoBean> type,
                        // so Gson can build typed elements instead of maps.
                        Type type = new TypeToken<List<AddressData.InfoBean>>() {
                        }.getType();
                        List<AddressData.InfoBean> addressList = gson.fromJson(response.getInfoData(), type);
                        switch (tag) {
                            case 1:
                                List<AddressData.InfoBean> shengBeanList = addressList;
                                // The first top-level response creates the adapter and attaches it
                                // to the list. Later responses swap its data through setDatas,
                                // which also clears the highlighted row.
                                if (addressAdapter == null) {
                                    addressAdapter = new ShengShiQuAdapter(shengBeanList);
                                    addressAdapter.setTag(1);
                                    lv_address.setAdapter(addressAdapter);
                                } else {
                                    addressAdapter.setTag(1);
                                    addressAdapter.setDatas(shengBeanList);
                                    //此方法有滑动效果，可自己设置滑动到某个位置
                                    lv_address.smoothScrollToPosition(0);
                                }
                                break;

                        }
                    }
                }
            });
        } else {
            map.clear();
            map.put("pid", id);
            final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetDeliveryRegion", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                    KLog.e(TAG, "获取地址请求失败，e=" + e.toString());
                    showTips("网络请求超时，请重试！");
                }

                @Override
                public void onResponse(Data response) {
                    dialog.dismiss();
                    KLog.e(TAG, "获取地址请求成功");
                    if (response.getCode() == 1) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<AddressData.InfoBean>>() {
                        }.getType();
                        List<AddressData.InfoBean> addressList = gson.fromJson(response.getInfoData(), type);
                        switch (tag) {
                            case 1:
                                List<AddressData.InfoBean> shengBeanList = addressList;
                                if (addressAdapter == null) {
                                    addressAdapter = new ShengShiQuAdapter(shengBeanList);
                                    addressAdapter.setTag(1);
                                    lv_address.setAdapter(addressAdapter);
                                } else {
                                    addressAdapter.setTag(1);
                                    addressAdapter.setDatas(shengBeanList);
                                    //此方法有滑动效果，可自己设置滑动到某个位置
                                    lv_address.smoothScrollToPosition(0);
                                }
                                break;
                            case 2:
                                List<AddressData.InfoBean> shiBeanList = addressList;
                                // Levels 2 and 3 reuse the adapter that the first top-level load
                                // created; changing its tag changes which fields a row tap fills
                                // in.
                                addressAdapter.setTag(2);
                                addressAdapter.setDatas(shiBeanList);
                                //此方法有滑动效果，可自己设置滑动到某个位置
                                lv_address.smoothScrollToPosition(0);
                                break;
                            case 3:
                                List<AddressData.InfoBean> quBeanList = addressList;
                                addressAdapter.setTag(3);
                                addressAdapter.setDatas(quBeanList);
                                //此方法有滑动效果，可自己设置滑动到某个位置
                                lv_address.smoothScrollToPosition(0);
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Slides the line horizontally from fX to toX over 500 ms. Fill-after keeps it at the end
     * position, and fromX is updated so that the next slide starts from there.
     */
    public void setLineAnimation(float fX, float toX) {
        TranslateAnimation translateAnimation = new TranslateAnimation(fX, toX, 0, 0);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        tv_line.setAnimation(translateAnimation);
        fromX = toX;
    }

    /**
     * 设置屏幕背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.7 dims it while the popup shows, and
        // 1.0 restores it on dismissal.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.et_region, R.id.ll_set_default, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_region://选择地区
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // Shows the popup at the bottom of the root layout. It then resizes the line
                    // to the first tab, replays the slide from fromX to the last target, dims the
                    // window and reloads the list for the stored level and parent.
                    popupWindow.showAtLocation(activityAddAddress, Gravity.BOTTOM, 0, 0);
                    tv_sheng.getViewTreeObserver()
                            .addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        public boolean onPreDraw() {
                                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                    tv_sheng.getMeasuredWidth(), 3);
                                            lp.leftMargin = width * 51 / 1080;
                                            lp.topMargin = 18;
                                            tv_line.setLayoutParams(lp);
                                            tv_sheng.getViewTreeObserver().removeOnPreDrawListener(this);
                                            return true;
                                        }
                                    });
                    setLineAnimation(fromX, toX);
                    backgroundAlpha(0.7f);
                    getAddress(currentTag, currentId);
                }
                break;
            case R.id.ll_set_default://设置为默认
                // Flips between 0 and 1 and swaps the icon to match, so the saved value and the
                // icon stay in step.
                if (is_default == 0) {
                    is_default = 1;
                    ivDefault.setImageResource(R.mipmap.select);
                } else {
                    is_default = 0;
                    ivDefault.setImageResource(R.mipmap.select1);
                }
                break;
            case R.id.tv_save://保存
                // Checks run in order, and the first one that fails shows its tip and stops the
                // save. The phone pattern is applied only when area_code is "86"; other codes just
                // need a non-empty number.
                if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                    showTips("请输入姓名");
                } else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showTips("请输入电话号码");
                } else if ("86".equals(area_code) && !etPhone.getText().toString().matches(Constants.PHONE_REGEX)) {
                    showTips("请正确输入电话号码");
                } else if (TextUtils.isEmpty(etRegion.getText().toString().trim())) {
                    showTips("请选择地址");
                } else if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                    showTips("请选择详细地址");
                } else {
                    // 0 posts an edit of the loaded record and 1 posts a new one.
                    switch (type) {
                        case 0:
                            postEditAddressInfo();
                            break;
                        case 1:
                            postAddAdress();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Sends the record id, uid and trimmed form values. province, city and district come from the
     * loaded record or from picks in the popup. Code 1 returns RESULT_OK and closes; any other
     * code shows the server's message and keeps the form open.
     */
    private void postEditAddressInfo() {
        map.clear();
        map.put("id", did);
        map.put("uid", uid);
        map.put("consigner", etUsername.getText().toString().trim());
        map.put("mobile", etPhone.getText().toString().trim());
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("address", etAddress.getText().toString().trim());
        map.put("is_default", String.valueOf(is_default));
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在保存...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.PostEditAddressInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败," + e.toString());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (response.getCode() == 1) {
                    showTips("修改成功！");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * Same payload as the edit but without an id. On success it also stores have_address = 1 in
     * preferences before it returns RESULT_OK and closes.
     */
    private void postAddAdress() {
        map.clear();
        map.put("uid", uid);
        map.put("consigner", etUsername.getText().toString().trim());
        map.put("mobile", etPhone.getText().toString().trim());
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("address", etAddress.getText().toString().trim());
        map.put("is_default", String.valueOf(is_default));
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在保存...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.PostAddAdress", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败," + e.toString());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                if (response.getCode() == 1) {
                    showTips("保存成功！");
                    sp.putInt("have_address", 1);
                    setResult(RESULT_OK);
                    finish();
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

    /**
     * One adapter serves all three levels. tag tells a row tap which level the rows belong to, and
     * selectionPosition marks the highlighted row, where -1 means none.
     */
    class ShengShiQuAdapter extends BaseAdapter {
        private List<AddressData.InfoBean> dataBean;
        private int selectionPosition = -1;
        private int tag;

        public ShengShiQuAdapter(List<AddressData.InfoBean> dataList) {
            dataBean = dataList;
        }

        @Override
        public int getCount() {
            return dataBean.size();
        }

        @Override
        public Object getItem(int position) {
            return dataBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows reuse the holder stored in the view's tag. The click listener is set again
         * on every bind, because a recycled row may now show a different position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(AddAddressActivity.this).inflate(R.layout.pop_item_create_address, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvCity.setText(dataBean.get(position).getName());
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Highlights the tapped row right away. The next level's setDatas resets it to
                    // -1 when its response arrives.
                    setSelectionPosition(position);
                    final String shengshiqu;
                    switch (tag) {
                        case 1:
                            province = dataBean.get(position).getId();
                            tv_sheng.setText(dataBean.get(position).getName());
                            tv_shi.setVisibility(View.VISIBLE);
                            tv_qu.setVisibility(View.GONE);
                            tv_shi.setText("请选择");
                            shengId = dataBean.get(position).getId();
                            getAddress(2, shengId);
                            // An UNSPECIFIED measure gives the width of the newly set text now,
                            // because no layout pass has run since setText. With width 1080 and a
                            // 96-pixel tab, shiTo is 100+96 = 196.
                            int measureSpec = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            tv_sheng.measure(measureSpec, measureSpec);
                            int shengWidth = tv_sheng.getMeasuredWidth();
                            shiTo = (width * 100) / 1080 + shengWidth;
                            toX = shiTo;
                            setLineAnimation(fromX, toX);
                            currentTag = 1;
                            break;
                        case 2:
                            city = dataBean.get(position).getId();
                            tv_shi.setText(dataBean.get(position).getName());
                            tv_qu.setVisibility(View.VISIBLE);
                            tv_qu.setText("请选择");
                            shiId = dataBean.get(position).getId();
                            getAddress(3, shiId);
                            int measureSpec2 = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            tv_shi.measure(measureSpec2, measureSpec2);
                            int shiWidth = tv_shi.getMeasuredWidth();
                            // Measured from the current fromX rather than from 0. After the slide
                            // to 196, a 96-pixel tv_shi on a 1080 screen gives 196+96+102 = 394.
                            quTo = fromX + shiWidth + (width * 102) / 1080;
                            toX = quTo;
                            setLineAnimation(fromX, toX);
                            currentTag = 2;
                            break;
                        case 3:
                            district = dataBean.get(position).getId();
                            tv_qu.setText(dataBean.get(position).getName());
                            quId = dataBean.get(position).getId();
                            // Resizes the line to the tv_qu text and shifts its margin by fromX
                            // before the popup closes.
                            tv_qu.getViewTreeObserver()
                                    .addOnPreDrawListener(
                                            new ViewTreeObserver.OnPreDrawListener() {
                                                public boolean onPreDraw() {
                                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                            tv_qu.getMeasuredWidth(), 3);
                                                    lp.leftMargin = (int) (fromX + (width * 51) / 1080);
                                                    lp.topMargin = 18;
                                                    tv_line.setLayoutParams(lp);
                                                    tv_qu.getViewTreeObserver().removeOnPreDrawListener(this);
                                                    return true;
                                                }
                                            });
                            popupWindow.dismiss();
                            // Builds the region text from the three tab labels with no separator,
                            // as setAddressInfo does.
                            shengshiqu = tv_sheng.getText().toString() + tv_shi.getText().toString() + tv_qu.getText().toString();
                            etRegion.setText(shengshiqu);
                            fromX = 0;
                            currentTag = 3;
                            break;
                    }
                }
            });
            // Applied on every bind, because recycled rows would otherwise keep the colour and
            // check mark of another position.
            if (selectionPosition == position) {
                holder.tvCity.setTextColor(getResources().getColor(R.color.xbsc2));
                holder.ivOk.setVisibility(View.VISIBLE);
            } else {
                holder.tvCity.setTextColor(getResources().getColor(R.color.pop_city_text_black));
                holder.ivOk.setVisibility(View.GONE);
            }
            return convertView;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        /**
         * Replaces the rows, clears the highlight and redraws the list.
         */
        public void setDatas(List<AddressData.InfoBean> newDatas) {
            dataBean = newDatas;
            selectionPosition = -1;
            notifyDataSetChanged();
        }

        public void setSelectionPosition(int selectionPosition) {
            this.selectionPosition = selectionPosition;
            notifyDataSetChanged();
        }


        /**
         * Holds one row's views, bound from the inflated row by the generated binder.
         */
        class ViewHolder {
            @Bind(R.id.tv_city)
            TextView tvCity;
            @Bind(R.id.iv_ok)
            ImageView ivOk;
            @Bind(R.id.rl_item)
            LinearLayout rlItem;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
