/*
 * Shows the user's cart grouped by shop in an expandable list, lets the user select goods or whole
 * shops, change quantities, and then delete, favorite or submit the selection. getCartList fetches
 * the cart into shopList, rebuilds the adapter, clears all selection and expands every group.
 * Selection is kept as flags on the shop and goods beans themselves. calculate walks those flags
 * to rebuild the totals and the comma-terminated id and quantity strings, and the delete, favorite
 * and submit actions read those strings. calculate runs from clearStatus and each time a child row
 * is drawn, so the totals follow the list after every notifyDataSetChanged. A single shared map
 * holds the parameters of whichever request is being built.
 */
package com.ixrelin.xbsc.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.activity.order.AffirmOrderActivity;
import com.ixrelin.xbsc.activity.sercivedetail.GoodsDetailActivity;
import com.ixrelin.xbsc.bean.CartList;
import com.ixrelin.xbsc.bean.ConfirmCartInfoData;
import com.ixrelin.xbsc.bean.PostCartAddAndSub;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.StatusBarUtil;
import com.ixrelin.xbsc.utils.Constant;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ShoppingCartFragment extends Fragment {
    private static final String TAG = "IntegralShopFragment";
    @Bind(R.id.rl_top)
    RelativeLayout lltop;
    @Bind(R.id.ll_default)
    LinearLayout llDefault;
    @Bind(R.id.tv_detele)
    TextView tvDetele;
    @Bind(R.id.rl_edit)
    RelativeLayout rlEdit;
    @Bind(R.id.v_edit)
    View vEdit;
    @Bind(R.id.tv_all_money)
    TextView tvAllMoney;
    @Bind(R.id.tv_all_num)
    TextView tvAllNum;
    @Bind(R.id.iv_all_select)
    ImageView ivAllSelect;
    @Bind(R.id.iv_all_select_delete)
    ImageView ivAllSelectDelete;
    @Bind(R.id.ll_submit)
    LinearLayout llSubmit;
    @Bind(R.id.tv_collect_all)
    TextView tvCollectAll;
    @Bind(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @Bind(R.id.ll_all_select_delete)
    LinearLayout llAllSelectDelete;
    @Bind(R.id.sc_tv_right)
    TextView scTvRight;
    @Bind(R.id.sc_tv_title)
    TextView scTvTitle;
    @Bind(R.id.tv_all_freight)
    TextView tvAllFreight;
    @Bind(R.id.elv)
    ExpandableListView elv;
    /**
     * The host activity, set in onCreateView by a cast. It is used for dialogs, tips, inflation
     * and starting activities.
     */
    private MainActivity activity;

    private MyApplication app;
    /**
     * The shops shown by the adapter, each holding its goods. The adapter, calculate, selectAll
     * and clearStatus all read and change this same list.
     */
    private List<CartList.InfoBean> shopList = new ArrayList<>();
    private BaseExpandableListAdapter baseExpandableListAdapter;
    /**
     * The parameter map is reused by every request, and each request method clears it before
     * filling it.
     */
    private Map map;
    private SharedPreferencesUtil sp;
    /**
     * false means the default bottom bar (llDefault) is shown, and true means the edit bar
     * (rlEdit) is shown.
     */
    private boolean mode = false;
    /**
     * These are rebuilt by calculate from the selected goods, each entry followed by a comma, for
     * example "12,15," and "2,1,". They are empty when nothing is selected, and the click handlers
     * test for exactly that.
     */
    private String allDeleteIds = "", allSubmitNum = "";
    /**
     * allNum is the total quantity of the selected goods. allDeleteNum is the number of selected
     * goods rows, which the delete prompt shows.
     */
    private int allNum = 0, allDeleteNum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        ButterKnife.bind(this, view);
        // The host must be a MainActivity, because the fragment calls its showTips.
        activity = (MainActivity) getActivity();
        app = (MyApplication) activity.getApplication();
        //透明状态栏
        StatusBarUtil.setStatusBarColor(activity, R.color.transparency);
        StatusBarUtil.setLightStatusBar(activity, false);

        //计算状态栏高度,使有色view不覆盖状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, getStatusBarHeight(activity) + 10, 0, 0);
            // This replaces lltop's layout params with LinearLayout params, which assumes its
            // parent is a LinearLayout.
            lltop.setLayoutParams(lp);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        StatusBarUtil.setStatusBarColor(activity, R.color.transparency);
        StatusBarUtil.setLightStatusBar(activity, false);
        getCartList();
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        KLog.e("状态栏高度--->" + result);
        return result;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initListener();
    }


    @Override
    public void onResume() {
        super.onResume();
        KLog.e(TAG, "onResume------>" + app.getNeedRefresh());
        // Refetches only when the application-wide flag is 1. The flag is then reset to 0, so
        // later resumes do not fetch again until something sets it back to 1.
        if (app.getNeedRefresh() == 1) {
            getCartList();
        }
        app.setNeedRefresh(0);
    }

    private void init() {
        app = (MyApplication) activity.getApplication();
        // map and sp must exist before getCartList, because it reads both of them.
        map = new HashMap<String, String>();
        sp = new SharedPreferencesUtil(activity);
        getCartList();
    }


    //初始化购物车列表适配器
    private void initAdapter() {
        baseExpandableListAdapter = new BaseExpandableListAdapter() {
            @Override
            public int getGroupCount() {
                return shopList.size();
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                return shopList.get(groupPosition).getCart_list().size();
            }

            @Override
            public Object getGroup(int groupPosition) {
                return shopList.get(groupPosition);
            }

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return shopList.get(groupPosition).getCart_list().get(childPosition);
            }

            // Group and child ids are just their positions.
            @Override
            public long getGroupId(int groupPosition) {
                return groupPosition;
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                return childPosition;

            }

            @Override
            public boolean hasStableIds() {
                return true;
            }

            @Override
            public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

                // A new view is inflated for every call and convertView is ignored, so no state
                // carries over from a recycled row.
                View view = View.inflate(activity, R.layout.car_group_view, null);
                TextView tvGroupName = (TextView) view.findViewById(R.id.tv_group_name);
                final RelativeLayout rlGroup = (RelativeLayout) view.findViewById(R.id.rl_group);
                final ImageView ivGroupCheck = (ImageView) view.findViewById(R.id.iv_group_icon);
                if (isExpanded) {
                    ivGroupCheck.setImageResource(R.mipmap.shopcar_all_wxz);
                } else {
                    ivGroupCheck.setImageResource(R.mipmap.shopcar_all_wxz);
                }

                final CartList.InfoBean shop = shopList.get(groupPosition);
                String shopName = shop.getShop_name();
                tvGroupName.setText(shopName);

                // A shop with no goods keeps its group entry, but its header is hidden.
                if (shop.getCart_list().size()==0){
                    rlGroup.setVisibility(View.GONE);
                }else {
                    rlGroup.setVisibility(View.VISIBLE);
                }

                //判断店铺是否全选
                if (shop.isShopSelect()) {
                    ivGroupCheck.setImageResource(R.mipmap.shopcar_xz);
                } else {
                    ivGroupCheck.setImageResource(R.mipmap.shopcar_all_wxz);
                }

                //全选按钮状态
                ivAllSelect.setImageResource(R.mipmap.shopcar_xz);
                ivAllSelectDelete.setImageResource(R.mipmap.shopcar_xz);
                for (int i = 0; i < shopList.size(); i++) {
                    if (!shopList.get(i).isShopSelect()) {
                        ivAllSelect.setImageResource(R.mipmap.shopcar_all_wxz);
                        ivAllSelectDelete.setImageResource(R.mipmap.shopcar_all_wxz);
                    }
                }
                // Toggling a shop sets every one of its goods to the same state. The redraw then
                // runs getChildView for the goods, which calls calculate and updates the totals.
                ivGroupCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shop.isShopSelect()) {
                            shop.setShopSelect(false);
                            ivGroupCheck.setImageResource(R.mipmap.shopcar_all_wxz);

                            List<CartList.InfoBean.CartListBean> goods = shop.getCart_list();
                            for (CartList.InfoBean.CartListBean good : goods) {
                                good.setGoodsSelect(false);
                            }
                            notifyDataSetChanged();
                        } else {
                            shop.setShopSelect(true);
                            ivGroupCheck.setImageResource(R.mipmap.shopcar_xz);

                            List<CartList.InfoBean.CartListBean> goods = shop.getCart_list();

                            for (CartList.InfoBean.CartListBean good : goods) {
                                good.setGoodsSelect(true);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });

                return view;
            }

            @Override
            public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                View view = View.inflate(activity, R.layout.item_shopping_cart_fuwu, null);
                final ImageView ivChildCheck = (ImageView) view.findViewById(R.id.iv_is_select);
                ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
                TextView tvChildName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvSku = (TextView) view.findViewById(R.id.tv_sku);
                TextView tvChildPrice = (TextView) view.findViewById(R.id.tv_price);
                TextView tvFreight = (TextView) view.findViewById(R.id.tv_freight);
                final TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
                final ImageView ivMinus = (ImageView) view.findViewById(R.id.iv_minus);
                final ImageView ivPlus = (ImageView) view.findViewById(R.id.iv_plus);
                final LinearLayout llItem = (LinearLayout) view.findViewById(R.id.ll_item);
                // goodsList and goods are captured at draw time, and the click handlers below
                // mutate these same bean objects.
                final List<CartList.InfoBean.CartListBean> goodsList = shopList.get(groupPosition).getCart_list();
                final CartList.InfoBean.CartListBean goods = goodsList.get(childPosition);
                tvChildPrice.setText("¥" + goods.getPrice());
                tvFreight.setText("运费:"+goods.getGoods_delivery_money()+"元");
                tvSku.setText(goods.getSku_name());
                tvChildName.setText(goods.getGoods_name());
                tvNum.setText(goods.getNum());

                Glide.with(activity)
                        .load(goods.getGoods_picture())
                        .placeholder(R.mipmap.zwt)
                        .into(ivLogo);

                // Recalculates the totals whenever a child row is drawn, so totals and selection
                // strings stay in step with the flags after each notifyDataSetChanged.
                calculate();

                //判断商品是否选中
                if (goods.isGoodsSelect()) {//是
                    ivChildCheck.setImageResource(R.mipmap.shopcar_xz);
                    llItem.setBackgroundResource(R.mipmap.shopcar_group_bg1);
                    tvNum.setBackgroundColor(activity.getResources().getColor(R.color.f6));

                } else {//否
                    ivChildCheck.setImageResource(R.mipmap.shopcar_all_wxz);
                    llItem.setBackgroundResource(R.mipmap.shopcar_group_bg);
                    tvNum.setBackgroundColor(activity.getResources().getColor(R.color.f6));

                }

                // Deselecting a good always clears its shop's flag. Selecting a good sets the
                // shop's flag, then clears it again if any sibling is still unselected. For
                // example, with three goods of which two are selected, selecting the third leaves
                // the shop selected.
                ivChildCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (goods.isGoodsSelect()) {
                            ivChildCheck.setImageResource(R.mipmap.shopcar_all_wxz);
                            goods.setGoodsSelect(false);
                            llItem.setBackgroundResource(R.mipmap.shopcar_group_bg);
                            tvNum.setBackgroundColor(activity.getResources().getColor(R.color.f6));

                            shopList.get(groupPosition).setShopSelect(false);
                        } else {
                            ivChildCheck.setImageResource(R.mipmap.shopcar_xz);
                            llItem.setBackgroundResource(R.mipmap.shopcar_group_bg1);
                            tvNum.setBackgroundColor(activity.getResources().getColor(R.color.f6));

                            goods.setGoodsSelect(true);
                            shopList.get(groupPosition).setShopSelect(true);

                            //判断子商品是否都被选中
                            for (int i = 0; i < goodsList.size(); i++) {
                                if (!goodsList.get(i).isGoodsSelect()) {
                                    shopList.get(groupPosition).setShopSelect(false);
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                });

                ivPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postCartAddAndSub(groupPosition, 0, childPosition, tvNum);
                    }
                });

                ivMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A decrease is sent only while the quantity is above 1. At 1, the user
                        // gets a tip instead, so the count never drops to 0 here.
                        if (Integer.parseInt(goods.getNum()) <= 1) {
                            activity.showTips("当前商品不能为0");
                        } else {
                            postCartAddAndSub(groupPosition, 1, childPosition, tvNum);
                        }
                    }
                });

                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The good is looked up again from shopList by position when tapped, and
                        // its goods_id is passed to the detail screen.
                        CartList.InfoBean.CartListBean cartListBean = shopList.get(groupPosition).getCart_list().get(childPosition);
                        String goods_id = cartListBean.getGoods_id();
                        Intent intent = new Intent(activity, GoodsDetailActivity.class);
                        intent.putExtra("goods_id", goods_id);
                        activity.startActivity(intent);
                    }
                });
                return view;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return true;
            }
        };
        elv.setAdapter(baseExpandableListAdapter);

        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so groups cannot be collapsed by tapping.
                // getCartList expands every group after loading.
                return true;
            }
        });
    }


    /**
     * 购物车商品的加减
     *
     * @param type 0为加，1为减
     */

    public void postCartAddAndSub(final int groupPosition, final int type, final int childPosition, final TextView tvNum) {
        map.clear();
        map.put("uid", sp.getUser().getUid());
        map.put("cart_id", shopList.get(groupPosition).getCart_list().get(childPosition).getCart_id());
        map.put("type", type);
        OKHttp3Util.postAsyn("https://app.cart-service.example/ymapi/Public/yimei/?service=Other.PostCartAddAndSub", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, "请求失败---->" + e.toString());
            }

            @Override
            public void onResponse(Data response) {
                if (response.getCode() == 1) {
                    PostCartAddAndSub.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), PostCartAddAndSub.InfoBean.class);
                    String num = infoBean.getNum();
                    tvNum.setText(num);
                    shopList.get(groupPosition).getCart_list().get(childPosition).setNum(num);
                    baseExpandableListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Recomputes the totals from the selection flags and resets the four selection fields first,
     * so each run starts from zero. A selected good counts only if both its price and its num are
     * non-empty. count adds num over every good, selected or not, and the title shows that number.
     */
    public void calculate() {
        double total = 0;
        double maxFreight;
        double allFreight = 0;
        int count = 0;
        allDeleteNum = 0;
        allDeleteIds = "";
        allSubmitNum = "";
        allNum=0;

        for (int i = 0; i < shopList.size(); i++) {
            // maxFreight and allPrice are per shop. A shop's charge is the largest delivery money
            // among its selected goods, not the sum of them.
            maxFreight = 0;
            double allPrice = 0;
            CartList.InfoBean shop = shopList.get(i);
            List<CartList.InfoBean.CartListBean> goodsList = shop.getCart_list();
            for (int j = 0; j < goodsList.size(); j++) {
                CartList.InfoBean.CartListBean shopGoods = goodsList.get(j);
                if (shopGoods.isGoodsSelect()) {
                    if (!TextUtils.isEmpty(shopGoods.getPrice()) && !TextUtils.isEmpty(shopGoods.getNum())) {
                        total += Double.parseDouble(shopGoods.getNum()) * Double.parseDouble(shopGoods.getPrice());
                        allPrice += Double.parseDouble(shopGoods.getNum()) * Double.parseDouble(shopGoods.getPrice());
                        // Example: a shop with goods 2×30 (freight 8) and 1×20 (freight 10) has
                        // allPrice 80 and maxFreight 10.
                        if (!TextUtils.isEmpty(shopGoods.getGoods_delivery_money())&&maxFreight < Double.parseDouble(shopGoods.getGoods_delivery_money())) {
                            maxFreight = Double.parseDouble(shopGoods.getGoods_delivery_money());
                        }

                        allDeleteIds += shopGoods.getCart_id()+",";
                        allSubmitNum += shopGoods.getNum()+",";
                        allNum += Integer.parseInt(shopGoods.getNum());
                        allDeleteNum++;
                    }
                }
                if (!TextUtils.isEmpty(shopGoods.getNum())) {
                    count = count + Integer.parseInt(shopGoods.getNum());
                }
            }

            // That shop's freight is added only when its selected subtotal is below its
            // free_delivery threshold. With a threshold of 99, the 80 above adds 10, while a
            // subtotal of 100 adds nothing. A shop with nothing selected adds 0.
            if (allPrice<Double.parseDouble(shop.getFree_delivery())){
                allFreight += maxFreight;
            }
        }

        // Amounts are shown with two decimals. For example, 12.5 is shown as "12.50". The freight
        // text is later sent as delivery_money on submit.
        DecimalFormat df = new DecimalFormat("0.00");
        tvAllMoney.setText("¥" + df.format(total));
        scTvTitle.setText("购物车(" + count + ")");
        tvAllNum.setText("" + allNum);
        tvAllFreight.setText(df.format(allFreight));
    }


    /**
     * 获取购物车列表
     */
    private void getCartList() {
        // A loading dialog is shown while fetching. Both outcomes dismiss it and empty shopList
        // first, so a failure or a response code other than 1 leaves an empty list on screen.
        map.clear();
        map.put("user_id", sp.getUser().getUid());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        OKHttp3Util.postAsyn("https://app.cart-service.example/ymapi/Public/yimei/?service=Integral.GetCartList", map, new OKHttp3Util.ResultCallback() {


            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                shopList.clear();
                if (baseExpandableListAdapter != null) {
                    baseExpandableListAdapter.notifyDataSetChanged();
                }
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                shopList.clear();
                if (baseExpandableListAdapter != null) {
                    baseExpandableListAdapter.notifyDataSetChanged();
                }
                if (response.getCode() == 1) {
                    // On success the list is refilled and the adapter rebuilt. clearStatus then
                    // resets every selection flag and total, and every group is expanded, because
                    // group clicks cannot expand them.
                    List<CartList.InfoBean> infoBeen = GsonUtil.jsonToList(response.getInfoData(), CartList.InfoBean.class);
                    shopList.addAll(infoBeen);

                    initAdapter();
                    clearStatus();
                    for (int i = 0; i < shopList.size(); i++) {
                        elv.expandGroup(i);
                    }
                }
            }
        });

    }

    private void initListener() {
        //隐藏ExpandableListView的分组指示器
        elv.setGroupIndicator(null);
        ivAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopList != null) {
                    selectAll();
                }
            }
        });

        ivAllSelectDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopList != null) {
                    selectAll();
                }
            }
        });

        scTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMode();
            }
        });

        tvDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });

        tvCollectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(allDeleteIds)) {
                    activity.showTips("请选择要收藏的商品！");
                } else {
                    postMyFavorite();
                }
            }
        });

        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(allSubmitNum)) {
                    activity.showTips("请选择要提交的商品！");
                } else {
                    confirmCartInfo();
                }
            }
        });
    }

    /**
     * 提交购物车信息
     */
    private void confirmCartInfo() {
        map.clear();
        map.put("user_id", sp.getUser().getUid());
        map.put("cart_id", allDeleteIds.substring(0,allDeleteIds.length()-1));
        map.put("goods_num", allSubmitNum.substring(0,allSubmitNum.length()-1));
        map.put("delivery_money", tvAllFreight.getText().toString());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        OKHttp3Util.postAsyn("https://app.cart-service.example/ymapi/Public/yimei/?service=Integral.ConfirmCartInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                // On success, opens the order confirmation screen with the same ids and
                // quantities, the parsed confirmation data and the tag "cart". It is started for a
                // result with Constant.SURE_ORDER.
                if (response.getCode() == 1) {
                    ConfirmCartInfoData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), ConfirmCartInfoData.InfoBean.class);
                    Intent intent = new Intent(activity, AffirmOrderActivity.class);
                    intent.putExtra("cart_id",allDeleteIds.substring(0,allDeleteIds.length()-1));
                    intent.putExtra("goods_num",allSubmitNum.substring(0,allSubmitNum.length()-1));
                    intent.putExtra("ConfirmCart",  infoBean);
                    intent.putExtra("tag",  "cart");
                    startActivityForResult(intent, Constant.SURE_ORDER);
                } else {
                    activity.showTips(response.getMsg());
                }

            }
        });
    }

    /**
     * 收藏选中的商品
     */
    private void postMyFavorite() {
        KLog.e(TAG, "收藏的id和->" + allDeleteIds.substring(0,allDeleteIds.length()-1));

        map.clear();
        map.put("uid", sp.getUser().getUid());
        map.put("type", "2");
        map.put("fav_id", allDeleteIds.substring(0,allDeleteIds.length()-1));
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        OKHttp3Util.postAsyn("https://app.cart-service.example/ymapi/Public/yimei/?service=Member.PostMyFavorite", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    clearStatus();
                    getCartList();
                    activity.showTips(response.getMsg());
                } else {
                    activity.showTips(response.getMsg());
                }

            }
        });
    }

    /**
     * 删除数据
     */
    private void delete() {

        if (TextUtils.isEmpty(allDeleteIds)) {
            activity.showTips("请选择要删除的商品！");
        } else {
            View view1 = LayoutInflater.from(activity).inflate(R.layout.dialog_shopping_detele, null);
            final TextView tv_delete_num = (TextView) view1.findViewById(R.id.tv_delete_num);
            TextView tv_cancel = (TextView) view1.findViewById(R.id.tv_cancel);
            TextView tv_sure = (TextView) view1.findViewById(R.id.tv_sure);
            tv_delete_num.setText("确认要删除这" + allDeleteNum + "种商品吗?");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final AlertDialog alertDialog = builder.setView(view1).create();
            alertDialog.show();
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delCart(alertDialog);

                }
            });


        }
    }

    /**
     * 删除购物车商品
     */
    private void delCart(final AlertDialog alertDialog) {
        KLog.e(TAG, "需要删除的总的id和=>" + allDeleteIds);
        map.clear();
        map.put("user_id", sp.getUser().getUid());
        map.put("cart_id", allDeleteIds.substring(0,allDeleteIds.length()-1));
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        OKHttp3Util.postAsyn("https://app.cart-service.example/ymapi/Public/yimei/?service=Integral.DelCart", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                alertDialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                alertDialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    activity.showTips("删除成功！");
                    clearStatus();
                    getCartList();
                } else {
                    activity.showTips(response.getMsg());
                }

            }
        });
    }

    /**
     * 全选非全选切换
     */
    private void selectAll() {
        for (int i = 0; i < shopList.size(); i++) {
            if (shopList.get(i).isShopSelect()) {
                if (i == shopList.size() - 1) {
                    for (int j = 0; j < shopList.size(); j++) {
                        shopList.get(j).setShopSelect(false);
                        for (int k = 0; k < shopList.get(j).getCart_list().size(); k++) {
                            shopList.get(j).getCart_list().get(k).setGoodsSelect(false);
                        }
                    }
                    ivAllSelect.setImageResource(R.mipmap.shopcar_all_wxz);
                    ivAllSelectDelete.setImageResource(R.mipmap.shopcar_all_wxz);

                    baseExpandableListAdapter.notifyDataSetChanged();
                }
            } else {
                ivAllSelect.setImageResource(R.mipmap.shopcar_xz);
                ivAllSelectDelete.setImageResource(R.mipmap.shopcar_xz);
                for (int j = 0; j < shopList.size(); j++) {
                    shopList.get(j).setShopSelect(true);
                    for (int k = 0; k < shopList.get(j).getCart_list().size(); k++) {
                        shopList.get(j).getCart_list().get(k).setGoodsSelect(true);
                    }
                }
                baseExpandableListAdapter.notifyDataSetChanged();
                break;
            }

        }
    }


    /**
     * 编辑模式
     */

    private void changeMode() {
        if (!mode) {
            mode = true;
            scTvRight.setText("完成");
            rlEdit.setVisibility(View.VISIBLE);
            llDefault.setVisibility(View.GONE);
        } else {
            mode = false;
            scTvRight.setText("编辑");
            rlEdit.setVisibility(View.GONE);
            llDefault.setVisibility(View.VISIBLE);
        }
        clearStatus();
    }


    /**
     * 清空全选状态
     */
    private void clearStatus() {
        ivAllSelect.setImageResource(R.mipmap.y2);
        ivAllSelectDelete.setImageResource(R.mipmap.y2);
        allDeleteNum = 0;
        allDeleteIds = "";
        allSubmitNum = "";
        allNum = 0;

        for (int j = 0; j < shopList.size(); j++) {
            shopList.get(j).setShopSelect(false);
            for (int k = 0; k < shopList.get(j).getCart_list().size(); k++) {
                shopList.get(j).getCart_list().get(k).setGoodsSelect(false);
            }
        }
        if (baseExpandableListAdapter != null) {
            baseExpandableListAdapter.notifyDataSetChanged();
        }
        calculate();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
