/*
 * Collects the first step of a merchant registration: shop name, industry, province/city/district
 * and a street address. It then submits them and opens the second step. On start it prefills the
 * form from the server when the stored user already shows shop progress. Industry and region come
 * from two bottom popups: the industry popup is built fresh from a server list on each opening,
 * while the region popup is built once and its single list adapter is refilled level by level,
 * with an underline animated beneath the current level's tab. All requests share the map field,
 * which each one clears and refills before posting, and the picked ids and shop_id feed the final
 * submission.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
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
import com.ixrelin.xbsc.adapter.SelectIndustryAdapter;
import com.ixrelin.xbsc.bean.AddressData;
import com.ixrelin.xbsc.bean.GetShopInfoById;
import com.ixrelin.xbsc.bean.IndustryTypeList;
import com.ixrelin.xbsc.bean.PostEnterShopFirst;
import com.ixrelin.xbsc.bean.User;
import com.ixrelin.xbsc.utils.ActivityUtil2;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.SoftHideKeyBoardUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MerchantIn1Activity extends BaseActivity {
    private static final String TAG = "MerchantIn1Activity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.et_address_detail)
    EditText etAddressDetail;
    @Bind(R.id.tv_open)
    TextView tvOpen;
    @Bind(R.id.ll_merchant_in1)
    LinearLayout llMerchantIn1;
    /**
     * Screen width in pixels. Offsets written as n * width / 1080 scale values laid out for a
     * 1080-pixel-wide screen; for example 51 becomes 34 on a 720-pixel screen.
     */
    private int width;
    private SharedPreferencesUtil sp;
    private Map map;
    /**
     * Region ids picked in the popup or loaded from the saved shop, sent as province_id, city_id
     * and district_id. shop_id starts as "0" and becomes the existing or newly returned shop id.
     */
    private String shengId, shiId, quId, shop_id;
    private PopupWindow popupWindow;
    private TextView tv_sheng, tv_shi, tv_qu, tv_line;
    private ListView lv_address;
    private ShengShiQuAdapter addressAdapter;
    /**
     * Target x offset of the underline for the animation about to run, passed to setLineAnimation
     * by the tab clicks, the level picks and a reopening of the popup.
     */
    private float toX;
    /**
     * Candidate underline offsets per tab, plus fromX, the offset the last animation ended at.
     * Each animation starts from fromX, so it is reset to 0 when the line should start over from
     * its origin.
     */
    private float shengTo = 0, shiTo = 0, quTo = 0, fromX = 0;
    private String province, city, district;
    /**
     * These decide which level a reopening of the popup loads. While currentId is "0", the level
     * is currentTag; otherwise the cities under currentId load. currentId only changes when the
     * city tab is tapped.
     */
    private String currentId = "0";
    private int currentTag = 1;
    /**
     * Id of the chosen industry, from the saved shop or the industry popup, sent with the
     * submission.
     */
    private String shop_industry_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_in1);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // just inflated; init and both popups then use the bound fields.
        ButterKnife.bind(this);
        ActivityUtil2.add(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        init();
    }

    private void init() {
        toolbar(toolbar, "商家入驻", R.mipmap.left);
        shop_id = "0";
        sp = new SharedPreferencesUtil(this);
        map = new HashMap();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Read once here; every scaled offset below uses this value.
        width = wm.getDefaultDisplay().getWidth();
        // The region popup is built up front so the tab handlers and the address click can use its
        // views. Its list stays empty until the popup is first shown.
        initSelectAddressPop();
        // The saved shop is fetched only when the stored shop status is non-empty and either sorts
        // at or after "1" by string order, or the stored shop_process is "0". For example, status
        // "2" loads it because "2".compareTo("1") > 0. Status "0" with no stored shop_process does
        // not, since the default "" is not "0".
        if (!TextUtils.isEmpty(sp.getUser().getShop_status()) && (sp.getUser().getShop_status().compareTo("1") >= 0 || "0".equals(sp.get("shop_process", "")))) {
            KLog.e(TAG, "当前支付流程走到哪一步了---->" + sp.getUser().getShop_status());
            getShopInfoById();
        }
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * 根据商户号获取商家信息
     */
    private void getShopInfoById() {
        // Posts step "1" with the user's shop id and uid. The reply fills the form and also the
        // ids that postEnterShopFirst sends, so resubmitting keeps the saved industry and region
        // unless the user picks new ones.
        map.clear();
        map.put("shop_id", sp.getUser().getShop_id());
        map.put("uid", sp.getUser().getUid());
        map.put("step", "1");
        // The loading dialog is dismissed in both callbacks, on error and on any response code.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Shop.GetShopInfoById", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MerchantIn1Activity.this, "网络请求超时，请重试！");

            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // Only code 1 fills the form; other codes leave the fields as they were, with no
                // message.
                if (response.getCode() == 1) {
                    GetShopInfoById.InfoBean infoBean =
                            GsonUtil.GsonToBean(response.getInfoData(), GetShopInfoById.InfoBean.class);
                    etName.setText(infoBean.getShop_name());
                    tvIndustry.setText(infoBean.getIndustry_name());
                    // The address line is the three region names joined with no separator, the
                    // same form the region popup writes after a district pick.
                    tvAddress.setText(infoBean.getProvince_name() +
                            infoBean.getCity_name() +
                            infoBean.getDistrict_name());
                    etAddressDetail.setText(infoBean.getShop_address());
                    // shop_id takes the user's stored shop id rather than a value from the reply.
                    shop_id = sp.getUser().getShop_id();
                    shop_industry_id = infoBean.getShop_industry_id();
                    shengId = infoBean.getProvince_id();
                    shiId = infoBean.getCity_id();
                    quId = infoBean.getDistrict_id();
                }
            }
        });
    }

    private void initSelectAddressPop() {
        popupWindow = new PopupWindow();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_select_address, null);
        ImageView iv_colse = (ImageView) popView.findViewById(R.id.iv_colse);
        tv_sheng = (TextView) popView.findViewById(R.id.tv_sheng);
        tv_shi = (TextView) popView.findViewById(R.id.tv_shi);
        tv_qu = (TextView) popView.findViewById(R.id.tv_qu);
        tv_line = (TextView) popView.findViewById(R.id.tv_line);
        lv_address = (ListView) popView.findViewById(R.id.lv_address_list);
        popupWindow.setContentView(popView);
        // At first only the province tab shows, with placeholder text; the city and district tabs
        // become visible as levels are picked.
        tv_sheng.setText("请选择");
        tv_shi.setVisibility(View.GONE);
        tv_qu.setVisibility(View.GONE);
        //点击省
        tv_sheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the next draw, the pre-draw listener resizes the 3-pixel underline to the
                // province tab's measured width. It then removes itself so it runs once per tap.
                tv_sheng.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tv_sheng.getMeasuredWidth(), 3);
                        lp.leftMargin = width * 51 / 1080;
                        lp.topMargin = 18;
                        tv_line.setLayoutParams(lp);
                        tv_sheng.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
                tv_shi.setVisibility(View.GONE);
                tv_qu.setVisibility(View.GONE);
                // Going back to the province level hides the deeper tabs, slides the line back to
                // offset 0 and reloads provinces through the "0" id path.
                shengTo = 0;
                toX = shengTo;
                setLineAnimation(fromX, toX);
                getAddress(1, "0");
            }
        });
        //点击市
        tv_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_shi.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tv_shi.getMeasuredWidth(), 3);
                        lp.leftMargin = width * 51 / 1080;
                        lp.topMargin = 18;
                        tv_line.setLayoutParams(lp);
                        tv_shi.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
                tv_qu.setVisibility(View.GONE);
                // The city tab starts after the province tab plus a 100-unit gap. For example, on
                // a 1080 screen with a 200-pixel province tab the line goes to 300.
                shiTo = tv_sheng.getMeasuredWidth() + width * 100 / 1080;
                toX = shiTo;
                setLineAnimation(fromX, toX);
                // Remembering the province id here makes a later reopening of the popup load
                // cities under it instead of provinces.
                currentId = shengId;
                getAddress(2, shengId);
            }
        });
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // With fromX at 0, the next opening animates the line from the origin out to the
                // last toX.
                fromX = 0;
            }
        });
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // A focusable, outside-touchable popup with a background drawable closes on a tap outside
        // it or on the back key.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Every dismissal of this popup undims the screen that was dimmed when it opened.
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * 获取行业类型列表
     */
    public void getIndustryTypeList() {
        // The list takes no parameters, so an empty map is sent. It is cleared because it still
        // holds the previous request's fields.
        map.clear();
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Shop.GetIndustryTypeList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                backgroundAlpha(1f);
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MerchantIn1Activity.this, "网络请求超时，请重试！");

            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    // The items arrive as a list and open a new industry popup each time.
                    List<IndustryTypeList.InfoBean> infoBeans = GsonUtil.jsonToList(response.getInfoData(), IndustryTypeList.InfoBean.class);
                    showSelectIndustryPopupWindow(infoBeans);
                } else {
                    backgroundAlpha(1f);
                }
            }

        });


    }

    /**
     * 选择行业类型
     */
    private void showSelectIndustryPopupWindow(final List<IndustryTypeList.InfoBean> infoBeans) {
        // A fresh popup is inflated on each call and not kept, so each opening shows the current
        // server list with no earlier selection marked.
        View v = LayoutInflater.from(this).inflate(R.layout.pop_window_select_industry_merchant_in, null);
        ListView lv = (ListView) v.findViewById(R.id.lv_industry);
        final TextView tvSelect = (TextView) v.findViewById(R.id.tv_select);
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_colse);
        final PopupWindow p = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        p.setBackgroundDrawable(getResources().getDrawable(R.mipmap.pop_bg));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p.dismiss();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes infoBeans directly, because the adapter is built on the same
                // list. A pick writes both the form's industry text and shop_industry_id, then
                // closes the popup, whose dismiss listener undims the screen.
                String industry_name = infoBeans.get(position).getIndustry_name();
                shop_industry_id = infoBeans.get(position).getShop_industry_id();
                tvIndustry.setText(industry_name);
                tvSelect.setText(industry_name);
                p.dismiss();
            }
        });
        SelectIndustryAdapter adapter = new SelectIndustryAdapter(this, infoBeans);
        lv.setAdapter(adapter);
        p.setAnimationStyle(R.style.popwin_anim_style);
        p.showAtLocation(llMerchantIn1, Gravity.BOTTOM, 0, 0);
        p.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 获取地址信息
     */
    private void getAddress(final int tag, final String id) {
        // Id "0" means the top level: the request sends pid "1", and only tag 1 is acted on in
        // this branch. Any other id is sent as pid to fetch that region's children; for example,
        // getAddress(2, "5") posts pid "5" and shows the result as the city level.
        if (id.equals("0")) {
            map.clear();
            map.put("pid", "1");
            final Dialog dialog = MyDialogUtils.createLoadingDialog(MerchantIn1Activity.this, "正在加载...");
            OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetDeliveryRegion", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                    KLog.e(TAG, "获取地址请求失败，e=" + e.toString());
                    MyUtils.showToast(MerchantIn1Activity.this, "网络请求超时，请重试！");

                }

                @Override
                public void onResponse(Data response) {
                    dialog.dismiss();
                    KLog.e(TAG, "获取地址请求成功");

                    if (response.getCode() == 1) {
                        Gson gson = new Gson();
                        // The TypeToken's anonymous subclass keeps the generic list type at
                        // runtime, so Gson builds AddressData.InfoBean elements rather than
                        // untyped maps.
                        Type type = new TypeToken<List<AddressData.InfoBean>>() {
                        }.getType();
                        List<AddressData.InfoBean> addressList = gson.fromJson(response.getInfoData(), type);
                        switch (tag) {
                            case 1:
                                List<AddressData.InfoBean> shengBeanList = addressList;
                                // The adapter is created on the first province load and reused
                                // afterwards. Later loads swap its data, which clears the
                                // highlight, and scroll back to the top.
                                if (addressAdapter == null) {
                                    addressAdapter = new ShengShiQuAdapter(shengBeanList);
                                    addressAdapter.setTag(1);
                                    lv_address.setAdapter(addressAdapter);
                                } else {
                                    addressAdapter.setTag(1);
                                    addressAdapter.setDatas(shengBeanList);
                                    lv_address.smoothScrollToPosition(0);
                                }
                                break;
                        }
                    } else {
                        // A code other than 1 shows the server's message and leaves the list as it
                        // was.
                        MyUtils.showToast(MerchantIn1Activity.this, response.getMsg());
                    }
                }
            });
        } else {
            map.clear();
            map.put("pid", id);
            final Dialog dialog = MyDialogUtils.createLoadingDialog(MerchantIn1Activity.this, "正在加载...");
            OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetDeliveryRegion", map, new OKHttp3Util.ResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                    KLog.e(TAG, "获取地址请求失败，e=" + e.toString());
                    MyUtils.showToast(MerchantIn1Activity.this, "网络请求超时，请重试！");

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
                        // The caller's tag tells the adapter which level its rows now hold, and
                        // that level decides what a row tap does next.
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
                                    lv_address.smoothScrollToPosition(0);
                                }
                                break;
                            case 2:
                                List<AddressData.InfoBean> shiBeanList = addressList;
                                // Levels 2 and 3 reuse the adapter; the city tab and the row taps
                                // that request these levels only become reachable after the
                                // province list has loaded.
                                addressAdapter.setTag(2);
                                addressAdapter.setDatas(shiBeanList);
                                lv_address.smoothScrollToPosition(0);
                                break;
                            case 3:
                                List<AddressData.InfoBean> quBeanList = addressList;
                                addressAdapter.setTag(3);
                                addressAdapter.setDatas(quBeanList);
                                lv_address.smoothScrollToPosition(0);
                                break;

                        }
                    } else {
                        // On failure the list keeps the previous level's rows.
                        MyUtils.showToast(MerchantIn1Activity.this, response.getMsg());
                    }
                }
            });

        }

    }

    /**
     * 创建分割线动画
     */
    public void setLineAnimation(float startX, float toX) {
        // The line slides horizontally from startX to toX over 500 ms, and fillAfter keeps it at
        // the end position. fromX then records toX so the next call starts from there; for
        // example, after a province pick moves the line from 0 to 300, a city pick animates from
        // 300.
        TranslateAnimation translateAnimation = new TranslateAnimation(startX, toX, 0, 0);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        tv_line.setAnimation(translateAnimation);
        fromX = toX;
    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1 restores the window; the 0.7 used while a popup is open dims it.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    @OnClick({R.id.tv_address, R.id.tv_industry, R.id.tv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // Tapping the address field while the popup is up closes it instead.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAtLocation(llMerchantIn1, Gravity.BOTTOM, 0, 0);
                    tv_sheng.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tv_sheng.getMeasuredWidth(), 3);
                            lp.leftMargin = width * 51 / 1080;
                            lp.topMargin = 18;
                            tv_line.setLayoutParams(lp);
                            tv_sheng.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });
                    // After the close button or a district pick, fromX is 0, so the line slides
                    // from the origin out to the last offset reached.
                    setLineAnimation(fromX, toX);
                    backgroundAlpha(0.7f);
                    // On first opening, currentId is "0" and currentTag is 1, so provinces load.
                    // Once the city tab has been tapped, currentId holds that province's id and
                    // its cities load instead.
                    getAddress("0".equals(currentId) ? currentTag : 2, currentId);
                }
                break;
            case R.id.tv_industry:
                // The screen is dimmed before the list arrives. The industry popup's dismiss
                // listener restores it, or the request callback when no popup opens.
                backgroundAlpha(0.7f);
                getIndustryTypeList();
                break;
            case R.id.tv_open:
                // Submission only happens when checkout finds all four fields filled.
                if (checkout()) {
                    postEnterShopFirst();
                }
                break;
        }
    }

    /**
     * 商家入驻提交店铺注册基本信息
     */
    private void postEnterShopFirst() {
        // The request carries shop_id "0" for a new shop, or the loaded or returned id for an
        // existing one. The industry and region ids come from the popups or the loaded shop, the
        // same sources that fill the texts checkout looks at.
        map.clear();
        map.put("shop_id", shop_id);
        map.put("uid", sp.getUser().getUid());
        map.put("shop_industry_id", shop_industry_id);
        map.put("shop_name", etName.getText().toString().trim());
        map.put("province_id", shengId);
        map.put("city_id", shiId);
        map.put("district_id", quId);
        map.put("shop_address", etAddressDetail.getText().toString().trim());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(MerchantIn1Activity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Shop.PostEnterShopFirst", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MerchantIn1Activity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    PostEnterShopFirst.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), PostEnterShopFirst.InfoBean.class);
                    String shop_process = infoBean.getShop_process();
                    // This local shop id is the server's value and is passed to the next step. The
                    // shop_id field takes it too, so a resubmit updates the same shop.
                    String shop_id = infoBean.getShop_id();
                    MerchantIn1Activity.this.shop_id = shop_id;
                    // The stored status only moves forward. It is replaced, together with the shop
                    // id, only when the returned shop_process sorts after it by string order (for
                    // example "2" over "1"), and the updated user is handed to sp.onLoginSuccess.
                    if (shop_process.compareTo(sp.getUser().getShop_status()) > 0) {
                        User.InfoBean user = sp.getUser();
                        user.setShop_status(shop_process);
                        user.setShop_id(shop_id);
                        sp.onLoginSuccess(user);
                    }
                    // The next step opens whether or not the status changed, and receives the shop
                    // id as the "shop_id" extra.
                    Intent intent = new Intent();
                    intent.setClass(MerchantIn1Activity.this, MerchantIn2Activity.class);
                    intent.putExtra("shop_id", shop_id);
                    startActivity(intent);

                } else {
                    // Other codes show the server's message and stay on this screen.
                    showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * Checks the fields in form order and shows the tip for the first empty one only. Text is
     * trimmed first, so whitespace-only input counts as empty. Returns true only when all four
     * hold text.
     */
    private boolean checkout() {
        boolean result = false;
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showTips("请输入你的商户名称");
        } else if (TextUtils.isEmpty(tvIndustry.getText().toString().trim())) {
            showTips("请选择你所在的行业");
        } else if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
            showTips("请选择店铺地址");
        } else if (TextUtils.isEmpty(etAddressDetail.getText().toString().trim())) {
            showTips("请填写详细地址");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 展示省市区列表adapter
     */
    class ShengShiQuAdapter extends BaseAdapter {

        /**
         * Rows of the level now shown; setDatas replaces the whole list.
         */
        private List<AddressData.InfoBean> dataBean;
        /**
         * Level the rows belong to: 1 province, 2 city, 3 district. It decides what a row tap
         * does.
         */
        private int tag;
        /**
         * Position of the highlighted row, or -1 for none. It is reset on each data swap so a
         * highlight does not carry into the next level.
         */
        private int selectionPosition = -1;

        public ShengShiQuAdapter(List<AddressData.InfoBean> dataList) {
            this.dataBean = dataList;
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when none is offered, and its holder
            // rides in the view's tag so recycled rows skip the id lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(MerchantIn1Activity.this).inflate(R.layout.pop_item_create_address, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvCity.setText(dataBean.get(position).getName());
            // The listener is replaced on every bind so the captured position matches the row a
            // recycled view now shows.
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Highlights the tapped row at once. For levels 1 and 2, the getAddress reply
                    // then swaps the data and clears it.
                    setSelectionPosition(position);
                    switch (tag) {
                        case 1:
                            // A province pick shows the name on its tab, reveals the city tab with
                            // placeholder text and loads that province's cities.
                            province = dataBean.get(position).getId();
                            tv_sheng.setText(dataBean.get(position).getName());
                            tv_shi.setVisibility(View.VISIBLE);
                            tv_qu.setVisibility(View.GONE);
                            tv_shi.setText("请选择");
                            shengId = dataBean.get(position).getId();
                            getAddress(2, shengId);
                            // The tab's new text has not been laid out yet, so it is measured here
                            // with an unspecified spec to get the width it needs. The line then
                            // moves to that width plus the 100-unit gap; for example, a 1080
                            // screen and a 240-pixel province name give shiTo 340.
                            final int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                            tv_sheng.measure(spec, spec);
                            int shengWidth = tv_sheng.getMeasuredWidth();
                            shiTo = width * 100 / 1080 + shengWidth;
                            toX = shiTo;
                            setLineAnimation(fromX, toX);
                            // currentTag records the level last picked here; a reopening uses it
                            // only while currentId is "0".
                            currentTag = 1;
                            break;
                        case 2:
                            city = dataBean.get(position).getId();
                            tv_shi.setText(dataBean.get(position).getName());
                            tv_qu.setVisibility(View.VISIBLE);
                            tv_qu.setText("请选择");
                            shiId = dataBean.get(position).getId();
                            getAddress(3, shiId);
                            final int spec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                            tv_shi.measure(spec1, spec1);
                            int shiWidth = tv_shi.getMeasuredWidth();
                            // The district offset builds on where the line now sits. On a 1080
                            // screen, fromX 340 and a 180-pixel city name give 340 + 180 + 102 =
                            // 622.
                            quTo = fromX + shiWidth + width * 102 / 1080;
                            toX = quTo;
                            setLineAnimation(fromX, toX);
                            currentTag = 2;
                            break;
                        case 3:
                            district = dataBean.get(position).getId();
                            tv_qu.setText(dataBean.get(position).getName());
                            quId = dataBean.get(position).getId();
                            // The underline is resized under the district tab, with its left
                            // margin adding fromX to the 51-unit start. fromX is read when the
                            // listener runs, not at this point.
                            tv_qu.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    LinearLayout.LayoutParams lp =
                                            new LinearLayout.LayoutParams(tv_qu.getMeasuredWidth(), 3);
                                    lp.leftMargin = (int) (fromX + width * 51 / 1080);
                                    lp.topMargin = 18;
                                    tv_line.setLayoutParams(lp);
                                    tv_qu.getViewTreeObserver().removeOnPreDrawListener(this);
                                    return true;
                                }
                            });
                            popupWindow.dismiss();
                            // The form's address is the three tab texts run together with no
                            // separator.
                            String shengshiqu = tv_sheng.getText().toString() +
                                    tv_shi.getText().toString() +
                                    tv_qu.getText().toString();
                            tvAddress.setText(shengshiqu);
                            // The reset makes the next opening of the popup animate the line from
                            // 0.
                            fromX = 0;
                            currentTag = 3;
                            break;
                    }

                }
            });
            // The highlight is set on every bind, because a recycled view may still carry a
            // previous row's colours.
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

        public void setDatas(List<AddressData.InfoBean> newDatas) {
            this.dataBean = newDatas;
            selectionPosition = -1;
            // Redraws the list with the new rows and no highlighted row.
            notifyDataSetChanged();
        }

        public void setSelectionPosition(int selectionPosition) {
            this.selectionPosition = selectionPosition;
            notifyDataSetChanged();
        }

        /**
         * Holds one row's views, bound once per inflated row by the generated binder.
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
