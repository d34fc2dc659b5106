/*
 * Shows an order-confirmation screen and submits the order in one of three flows chosen by the
 * "tag" intent extra: cart checkout, direct purchase of one item, or a collage purchase. init
 * reads that extra, fills prices, shipping and the peach-point panel from a serialized bean
 * through setInfo, setInfo1 or setInfo2, then requests the user's default address, whose id is
 * kept in address_id. The address can be replaced by returning from AddressManageActivity to
 * onActivityResult. EditChangedListener checks the typed taozi amount against peach_num and
 * order_peach_num and recomputes the shown total from Totalmoney. Tapping submit posts the
 * matching create-order request and, on success, opens OrderPayActivity and closes this screen.
 */
package com.ixrelin.xbsc.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.activity.mine.AddressManageActivity;
import com.ixrelin.xbsc.adapter.AffirmOrderFuWuAdapter;
import com.ixrelin.xbsc.adapter.AffirmOrderFuWuAdapter1;
import com.ixrelin.xbsc.adapter.AffirmOrderFuWuAdapter2;
import com.ixrelin.xbsc.bean.ConfirmCartInfoData;
import com.ixrelin.xbsc.bean.PostBuyNow;
import com.ixrelin.xbsc.bean.PostBuyNowCollage;
import com.ixrelin.xbsc.bean.PostCreateCollageOrderData;
import com.ixrelin.xbsc.bean.PostCreateOrderData;
import com.ixrelin.xbsc.bean.UserDefaultAddressData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.SoftHideKeyBoardUtil;
import com.ixrelin.xbsc.utils.Constant;
import com.ixrelin.xbsc.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class AffirmOrderActivity extends BaseActivity {

    /**
     * Used as the log tag only by getUserDefaultAddress; the order requests pass the same text as
     * a literal.
     */
    private static final String TAG ="AffirmOrderActivity" ;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_fuwu)
    MyListView lvFuwu;
    @Bind(R.id.tv_consigner)
    TextView tvConsigner;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_is_default)
    TextView tvIsDefault;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_fuwu)
    LinearLayout llFuwu;
    @Bind(R.id.et_message_content)
    EditText etMessageContent;
    @Bind(R.id.tv_point)
    TextView tvPoint;
    @Bind(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @Bind(R.id.iv_select_address)
    ImageView ivSelectAddress;
    @Bind(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    @Bind(R.id.iv_taozi_select)
    ImageView ivTaoziSelect;
    @Bind(R.id.et_taozi_number)
    EditText etTaoziNumber;
    @Bind(R.id.tv_surplus_number)
    TextView tvSurplusNumber;
    @Bind(R.id.tv_available_number)
    TextView tvAvailableNumber;
    @Bind(R.id.tv_order_peach_num_user_tel)
    TextView tvOrderPeachNumUserTel;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_deliverymoney)
    TextView tvDeliverymoney;
    @Bind(R.id.tv_freemoney)
    TextView tvFreemoney;
    @Bind(R.id.tv_totalmoney)
    TextView tvTotalmoney;
    /**
     * Used to call setNeedRefresh(1) after a successful cart or direct order; the collage flow
     * does not call it.
     */
    private MyApplication app;
    /**
     * Shared parameter map for every request; each request clears and refills it, so it only ever
     * holds the parameters of the latest call.
     */
    private Map map;
    private SharedPreferencesUtil sp;
    /**
     * cart_id is filled only when tag is "cart" and is what postCreateOrder sends to identify the
     * items.
     */
    private String cart_id,goods_num;
    private ConfirmCartInfoData.InfoBean ConfirmCart;
    /**
     * 1 means the taozi input is on and 0 means off; it starts at 1, so the first tap on the
     * toggle turns it off. The value is sent as is_use_peach.
     */
    private int IsTaoZi=1;
    /**
     * postCreateOrder builds this by joining the returned order ids with commas.
     */
    private String order_id="";
    private String order_peach_num;//最多可以用多少人参果
    private String peach_num;//自己剩下的人参果
    /**
     * Holds the normalized text of etTaoziNumber (for example ".5" becomes "0.5") and is sent as
     * peach_num; it becomes "" when the input is cleared.
     */
    private String taozi="0";//已使用人参果数量
    /**
     * Read from preferences in init before any setInfo method runs; only the value "0" hides the
     * peach panel.
     */
    private String if_seen_peach="0";//0不可见1可见
    /**
     * Kept as text and parsed with Double.parseDouble each time the taozi amount changes, so it
     * must hold a plain number.
     */
    private String Totalmoney;//原始下单金额
    private String Deliverymoney;//运费
    /**
     * Formats the reduced total with two decimals, for example 100 - 2.5 gives "97.50".
     */
    private DecimalFormat df;
    @Bind(R.id.ll_selecttaozi)
    LinearLayout llSelectTaozi;
    
    @Bind(R.id.tv_shopname)
    TextView tvShopName;
    /**
     * Set only in the "YmServiceDetail" flow and read again by postCreateOrderBuyNow for the goods
     * id, sku and quantity.
     */
    private PostBuyNow.InfoBean postBuyNow;
    /**
     * Taken from the direct-purchase bean and sent unchanged as seckill_id when that order is
     * created.
     */
    private String seckill_id;

    //拼团
    private String collage_id;
    /**
     * Both collage ids come from the intent in the "CollageDetail" flow and are sent with the
     * collage order.
     */
    private String collage_goods_id;
    private PostBuyNowCollage.InfoBean postBuyNowCollage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirm_order);
        // Binding must come before toolbar() and init(), which both use the bound views.
        ButterKnife.bind(this);
        toolbar(toolbar, "确认订单", R.mipmap.left);
        df=new DecimalFormat("0.00");
        init();
        // 软键盘弹出时调整布局
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    protected void onResume(){
        super.onResume();

    }

    /**
     * Order matters here: sp and if_seen_peach must be ready before a setInfo method decides the
     * peach panel's visibility, and map must exist before getUserDefaultAddress fills it.
     */
    private void init() {
        sp=new SharedPreferencesUtil(this);
        if_seen_peach = sp.get("if_seen_peach", "0");
        app = (MyApplication) getApplication();
        map=new HashMap();
        Intent intent = getIntent();
        // tag is kept in a field because onViewClicked uses it again to pick the submit request; a
        // tag matching none of the three branches fills no order data but still loads the address.
        tag = intent.getStringExtra("tag");
        if ( "cart".equals(tag)){ //从购物车点进来的
            cart_id = intent.getStringExtra("cart_id");
            goods_num = intent.getStringExtra("goods_num");
            ConfirmCart = (ConfirmCartInfoData.InfoBean) intent.getSerializableExtra("ConfirmCart");
            setInfo(ConfirmCart);
        }else  if ("YmServiceDetail".equals(tag)){ //从YmService点进来的
            postBuyNow = (PostBuyNow.InfoBean) intent.getSerializableExtra("PostBuyNow");
            setInfo1(postBuyNow);

        } else if ("CollageDetail".equals(tag)){ //从CollageDetail点进来的
            collage_id=intent.getStringExtra("collage_id");
            collage_goods_id=intent.getStringExtra("collage_goods_id");
            postBuyNowCollage = (PostBuyNowCollage.InfoBean) intent.getSerializableExtra("PostBuyNow");
            setInfo2(postBuyNowCollage);
        }
        // Runs in every flow, including an unknown tag, and fills the address views and address_id
        // asynchronously.
        getUserDefaultAddress();//获取默认地址
        // Numeric input with the decimal flag allows entries such as "." or "3.", which
        // afterTextChanged normalizes before parsing.
        etTaoziNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Attached after a setInfo method has loaded peach_num, order_peach_num and Totalmoney,
        // which the listener needs for its checks.
        etTaoziNumber.addTextChangedListener(new EditChangedListener());
    }

    /**
     * Fills the screen for the collage flow; the parameter named postBuyNow is the collage bean,
     * not the postBuyNow field.
     */
    private void setInfo2(PostBuyNowCollage.InfoBean postBuyNow) {
        PostBuyNowCollage.InfoBean.GoodsInfoBean goods_info = postBuyNow.getGoods_info();
        tvShopName.setText(postBuyNow.getShop_name());
        // Here total money is numeric and turned into text by concatenation, unlike the string
        // totals of the other two flows.
        Totalmoney=postBuyNow.getTotal_money()+"";
        // The amount is shown with Double's default text, so 12.5 appears as "¥12.5", not
        // "¥12.50".
        double money=postBuyNow.getMoney();//商品总金额
        Deliverymoney = postBuyNow.getDelivery_moneys();//运费
        // A numeric flag here: any non-zero value shows the free-delivery note.
        int is_free = postBuyNow.getIs_free();//是否存在包邮
        String is_relate=postBuyNow.getIs_relate();//店铺是否不能使用人参果
        peach_num = postBuyNow.getPeach_num();//人参果数量
        order_peach_num = postBuyNow.getOrder_peach_num();//可使用人参果数量
        String order_peach_num_user_tel=postBuyNow.getOrder_peach_num_user_tel();
        // The peach panel is shown only when the preference is not "0" and the shop's is_relate is
        // not "0"; every other case hides it.
        if ("0".equals(if_seen_peach)) {//关闭状态
            llSelectTaozi.setVisibility(View.GONE);
        }else {//开启状态
            if (is_relate.equals("0")){
                llSelectTaozi.setVisibility(View.GONE);
            }else {
                llSelectTaozi.setVisibility(View.VISIBLE);
                tvOrderPeachNumUserTel.setText("已为你自动关联桃花源账号"+order_peach_num_user_tel);
                tvAvailableNumber.setText("本次可用:"+order_peach_num);
                tvSurplusNumber.setText("账户剩余:"+peach_num);
            }
        }
        tvMoney.setText("¥"+money);
        tvDeliverymoney.setText("¥"+Deliverymoney);

        if (is_free!=0) {
            tvFreemoney.setVisibility(View.VISIBLE);
            tvFreemoney.setText("(订单已满"+postBuyNow.getFree_delivery()+"元商家包邮)");
        } else {
            tvFreemoney.setVisibility(View.GONE);
        }
        tvTotalmoney.setText("¥"+Totalmoney);
        // The adapter takes a list, so the single goods item is wrapped in a one-element list.
        List<PostBuyNowCollage.InfoBean.GoodsInfoBean> goodsListBeen = new ArrayList<>();
        goodsListBeen.add(goods_info);
        lvFuwu.setAdapter(new AffirmOrderFuWuAdapter2(this,goodsListBeen));
    }

    /**
     * Fills the screen for the direct-purchase flow; it matches setInfo2 except that the amounts
     * and flags arrive as strings and seckill_id is also kept.
     */
    private void setInfo1(PostBuyNow.InfoBean postBuyNow) {
        seckill_id = postBuyNow.getSeckill_id();
        PostBuyNow.InfoBean.GoodsInfoBean goods_info = postBuyNow.getGoods_info();
        tvShopName.setText(postBuyNow.getShop_name());
        Totalmoney=postBuyNow.getTotal_money();
        String money=postBuyNow.getMoney();//商品总金额
        Deliverymoney = postBuyNow.getDelivery_moneys();//运费
        String is_free = postBuyNow.getIs_free();//是否存在包邮
        String is_relate=postBuyNow.getIs_relate();//店铺是否不能使用人参果
        peach_num = postBuyNow.getPeach_num();//人参果数量
        order_peach_num = postBuyNow.getOrder_peach_num();//可使用人参果数量
        String order_peach_num_user_tel=postBuyNow.getOrder_peach_num_user_tel();
        if ("0".equals(if_seen_peach)) {//关闭状态
            llSelectTaozi.setVisibility(View.GONE);
        }else {//开启状态
            if (is_relate.equals("0")){
                llSelectTaozi.setVisibility(View.GONE);
            }else {
                llSelectTaozi.setVisibility(View.VISIBLE);
                tvOrderPeachNumUserTel.setText("已为你自动关联桃花源账号"+order_peach_num_user_tel);
                tvAvailableNumber.setText("本次可用:"+order_peach_num);
                tvSurplusNumber.setText("账户剩余:"+peach_num);
            }
        }
        tvMoney.setText("¥"+money);
        tvDeliverymoney.setText("¥"+Deliverymoney);

        // Any is_free other than "0", null included, shows the free-delivery note.
        if (!"0".equals(is_free)) {
            tvFreemoney.setVisibility(View.VISIBLE);
            tvFreemoney.setText("(订单已满"+postBuyNow.getFree_delivery()+"元商家包邮)");
        } else {
            tvFreemoney.setVisibility(View.GONE);
        }
        tvTotalmoney.setText("¥"+Totalmoney);
        List<PostBuyNow.InfoBean.GoodsInfoBean> goodsListBeen = new ArrayList<>();
        goodsListBeen.add(goods_info);
        lvFuwu.setAdapter(new AffirmOrderFuWuAdapter1(this,goodsListBeen));
    }

    /**
     * Fills the screen for the cart flow; unlike the other two it uses a goods list and shows only
     * its first entry.
     */
    private void setInfo(ConfirmCartInfoData.InfoBean confirmCartInfoData){
        Totalmoney = confirmCartInfoData.getTotal_money();
        String money = confirmCartInfoData.getMoney();
        Deliverymoney = confirmCartInfoData.getDelivery_moneys();
        String is_relate=confirmCartInfoData.getIs_relate();
        String is_free=confirmCartInfoData.getIs_free();
        peach_num = confirmCartInfoData.getPeach_num();
        order_peach_num = confirmCartInfoData.getOrder_peach_num();
        String order_peach_num_user_tel=confirmCartInfoData.getOrder_peach_num_user_tel();
        if ("0".equals(if_seen_peach)) {//关闭状态
            llSelectTaozi.setVisibility(View.GONE);
        }else {//开启状态
            if ("0".equals(is_relate)){
                llSelectTaozi.setVisibility(View.GONE);
            }else {
                llSelectTaozi.setVisibility(View.VISIBLE);
                tvOrderPeachNumUserTel.setText("已为你自动关联果园账号"+order_peach_num_user_tel);
                tvAvailableNumber.setText("本次可用:"+order_peach_num);
                tvSurplusNumber.setText("账户剩余:"+peach_num);
            }
        }
        tvMoney.setText("¥"+money);
        tvDeliverymoney.setText("¥"+Deliverymoney);

        if (!"0".equals(is_free)) {
            tvFreemoney.setVisibility(View.VISIBLE);
            tvFreemoney.setText("(订单已满"+confirmCartInfoData.getFree_delivery()+"元商家包邮)");
        } else {
            tvFreemoney.setVisibility(View.GONE);
        }
        tvTotalmoney.setText("¥"+Totalmoney);
        // Only the first entry's shop name and goods are shown, so the list must hold at least one
        // entry.
        List<ConfirmCartInfoData.InfoBean.GoodsListBean> goodsListBeen = confirmCartInfoData.getGoods_list();
        tvShopName.setText(goodsListBeen.get(0).getShop_name());
        initFuwuList(goodsListBeen.get(0).getGoods_info());
    }

    /**
     * 获取用户默认地址信息
     */
    private void getUserDefaultAddress(){
        // Cleared first because map is shared with the order requests.
        map.clear();
        map.put("user_id",sp.getUser().getUid());
        // The loading dialog is dismissed in both callbacks, so it closes on success, server error
        // and network failure alike.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Integral.GetUserDefaultAddress", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG,"请求失败:"+e.toString());
                MyUtils.showToast(AffirmOrderActivity.this,"网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG,"请求成功，-->"+response.toString());
                // A code of 1 means success; any other code shows the server's message and leaves
                // the address views empty.
                if(response.getCode()==1){
                    UserDefaultAddressData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), UserDefaultAddressData.InfoBean.class);
                    setAddress(infoBean);
                }else{
                    MyUtils.showToast(AffirmOrderActivity.this,response.getMsg());
                }
            }
        });
    }
    /**
     * Fills the address views from the server result and records its id for the next submit.
     */
    private void setAddress(UserDefaultAddressData.InfoBean infoBean){
        tvConsigner.setText(infoBean.getConsigner());
        tvMobile.setText(infoBean.getMobile());
        // INVISIBLE rather than GONE keeps the default label's space, so the layout does not shift
        // between default and other addresses.
        if(infoBean.getIs_default().equals("0")){
            tvIsDefault.setVisibility(View.INVISIBLE);
        }else{
            tvIsDefault.setVisibility(View.VISIBLE);
        }
        // address_id is what all three order requests send; until this callback or
        // onActivityResult sets it, it is null.
        address_id = infoBean.getId();
        // The parts are joined with no separator, for example province, city, district and street
        // in one run.
        tvAddress.setText(infoBean.getProvince_name()+infoBean.getCity_name()+infoBean.getDistrict_name()+infoBean.getAddress());
    }

    private void initFuwuList(List<ConfirmCartInfoData.InfoBean.GoodsListBean.GoodsInfoBean> goodsListBeen) {
        lvFuwu.setAdapter(new AffirmOrderFuWuAdapter(this,goodsListBeen));
    }


    private String address_id;
    private String tag;
    /**
     * One handler for the three views wired with click listeners; the view id decides the action.
     */
    @OnClick({R.id.ll_select_address, R.id.iv_taozi_select, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The request code lets onActivityResult recognize the address picked here; "type" 1
            // is passed to AddressManageActivity.
            case R.id.ll_select_address: //选择地址
                Intent intent=new Intent(this,AddressManageActivity.class);
                intent.putExtra("type",1);
                startActivityForResult(intent,Constant.AFFIRM_ORDER_SELECT_ADDRESS);
                break;
            case R.id.iv_taozi_select://选择使用桃子
                // Toggles between using and not using taozi, swapping the icon and showing or
                // hiding the input.
                if (IsTaoZi == 0) {
                    IsTaoZi = 1;
                    ivTaoziSelect.setImageResource(R.mipmap.y1);
                    etTaoziNumber.setVisibility(View.VISIBLE);
                } else {
                    IsTaoZi = 0;
                    ivTaoziSelect.setImageResource(R.mipmap.y2);
                    etTaoziNumber.setVisibility(View.GONE);
                    // Clearing the text fires EditChangedListener, which resets taozi to "" and
                    // puts the original total back.
                    etTaoziNumber.setText("");
                    tvPoint.setText("");
                }
                break;
            case R.id.tv_submit_order: //提交订单
                // Submit dispatches on the tag saved in init; an unmatched tag sends nothing.
                if ("cart".equals(tag)){
                    postCreateOrder();
                } else  if ("YmServiceDetail".equals(tag)){
                    postCreateOrderBuyNow();
                } else if ("CollageDetail".equals(tag)){
                    postCreateOrderBuyNowCollage();
                }
                break;
        }
    }

    /**
     * Sends the collage order with the current address, message, taozi choice and shipping, then
     * opens payment with the returned collage order id.
     */
    private void postCreateOrderBuyNowCollage() {
        map.clear();
        map.put("collage_id",collage_id);
        map.put("collage_goods_id",collage_goods_id);
        map.put("user_id",sp.getUser().getUid());
        map.put("goods_id",postBuyNowCollage.getGoods_info().getGoods_id());
        map.put("sku_id",postBuyNowCollage.getGoods_info().getSku_id());
        map.put("goods_num",postBuyNowCollage.getGoods_info().getGoods_num());
        map.put("address_id",address_id);
        map.put("buyer_message",etMessageContent.getText().toString().trim());
        // is_use_peach is sent as an int and peach_num as the normalized taozi text, which may be
        // "0" or "".
        map.put("is_use_peach",IsTaoZi);
        map.put("peach_num",taozi);
        map.put("delivery_money",Deliverymoney);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在提交...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Beauty.CollageCreateOrder", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e("AffirmOrderActivity","请求失败:"+e.toString());
                MyUtils.showToast(AffirmOrderActivity.this,"网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e("AffirmOrderActivity","请求成功，-->"+response.toString());
                if (response.getCode()==1){
                    PostCreateCollageOrderData.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), PostCreateCollageOrderData.InfoBean.class);
                    Intent intent = new Intent(AffirmOrderActivity.this, OrderPayActivity.class);
                    // The collage flow passes tag 0 to OrderPayActivity, while the cart and direct
                    // flows pass 1.
                    intent.putExtra("type", 0);
                    intent.putExtra("tag", 0);
                    intent.putExtra("order_id", infoBean.getCollage_order_id());//订单编号
                    startActivity(intent);
                    // finish() removes this screen so going back from payment does not return to a
                    // confirmed order.
                    finish();
                } else{
                    MyUtils.showToast(AffirmOrderActivity.this,response.getMsg());
                }
            }

        });
    }

    /**
     * Sends a single-item order built from the postBuyNow bean, including seckill_id, and opens
     * payment with the first returned order id.
     */
    private void postCreateOrderBuyNow() {
        map.clear();
        map.put("user_id",sp.getUser().getUid());
        map.put("goods_id",postBuyNow.getGoods_info().getGoods_id());
        map.put("sku_id",postBuyNow.getGoods_info().getSku_id());
        map.put("goods_num",postBuyNow.getGoods_info().getGoods_num());
        map.put("address_id",address_id);
        map.put("buyer_message",etMessageContent.getText().toString().trim());
        map.put("is_use_peach",IsTaoZi);
        map.put("peach_num",taozi);
        map.put("delivery_money",Deliverymoney);
        map.put("seckill_id",seckill_id);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在提交...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Integral.PostCreateOrderByNow", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e("AffirmOrderActivity","请求失败:"+e.toString());
                MyUtils.showToast(AffirmOrderActivity.this,"网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e("AffirmOrderActivity","请求成功，-->"+response.toString());
                if (response.getCode()==1){
                    // Set before leaving so other screens that check the application flag reload
                    // their data.
                    app.setNeedRefresh(1);
                    // The server answers with a list; only the first entry's order id goes to
                    // payment.
                    List<PostCreateOrderData.InfoBean> infoBean = GsonUtil.jsonToList(response.getInfoData(), PostCreateOrderData.InfoBean.class);
                    Intent intent = new Intent(AffirmOrderActivity.this, OrderPayActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("tag", 1);
                    intent.putExtra("order_id", infoBean.get(0).getOrder_id());
                    startActivity(intent);
                    finish();
                } else{
                    MyUtils.showToast(AffirmOrderActivity.this,response.getMsg());
                }
            }

        });
    }

    /**
     * Sends the cart order by cart_id; the server can split it into several orders, whose ids are
     * joined for payment.
     */
    private void postCreateOrder() {
        map.clear();
        map.put("user_id",sp.getUser().getUid());
        map.put("cart_id",cart_id);
        map.put("address_id",address_id);
        // The buyer message is sent as typed here, while the other two flows trim it.
        map.put("buyer_message",etMessageContent.getText().toString());
        map.put("is_use_peach",IsTaoZi);
        map.put("peach_num",taozi);
        map.put("delivery_money",Deliverymoney);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在提交...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Integral.PostCreateOrder", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e("AffirmOrderActivity","请求失败:"+e.toString());
                MyUtils.showToast(AffirmOrderActivity.this,"网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e("AffirmOrderActivity","请求成功，-->"+response.toString());
                if (response.getCode()==1){
                    app.setNeedRefresh(1);
                    List<PostCreateOrderData.InfoBean> infoBean = GsonUtil.jsonToList(response.getInfoData(), PostCreateOrderData.InfoBean.class);
                    // Each id gets a trailing comma, for example ids 11 and 12 give "11,12,".
                    for (int i = 0; i < infoBean.size(); i++) {
                        order_id+=infoBean.get(i).getOrder_id()+",";
                    }
                    // Drops the last comma, so "11,12," becomes "11,12".
                    order_id=order_id.substring(0,order_id.length()-1);
                    Intent intent = new Intent(AffirmOrderActivity.this, OrderPayActivity.class);
                    intent.putExtra("order_id", order_id);//订单编号
                    intent.putExtra("type", 0);
                    intent.putExtra("tag",1);
                    startActivity(intent);
                    finish();
                } else{
                    MyUtils.showToast(AffirmOrderActivity.this,response.getMsg());
                }
            }

        });
    }

    /**
     * Takes the address chosen in AddressManageActivity and replaces the one shown, including
     * address_id used by submit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the current address unchanged.
        if (requestCode==Constant.AFFIRM_ORDER_SELECT_ADDRESS&&resultCode==RESULT_OK){
            String Consigner=data.getStringExtra("Consigner");
            String Mobile=data.getStringExtra("Mobile");
            String Address=data.getStringExtra("Address");
            String Isdefault=data.getStringExtra("Isdefault");
            String id=data.getStringExtra("id");
            tvConsigner.setText(Consigner);
            tvMobile.setText(Mobile);
            // Same default-label rule as setAddress: "0" hides the label but keeps its space.
            if(Isdefault.equals("0")){
                tvIsDefault.setVisibility(View.INVISIBLE);
            }else{
                tvIsDefault.setVisibility(View.VISIBLE);
            }
            address_id = id;
            tvAddress.setText(Address);
        }
    }

    /**
     * The toolbar's back arrow closes this screen after the base handling.
     */
    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    /**
     * Keeps taozi and the shown total in step with the taozi input, and clears input that exceeds
     * either limit.
     */
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // These two callbacks copy the raw text into tvPoint; afterTextChanged then replaces
            // it with the checked value or clears it.
            tvPoint.setText(s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvPoint.setText(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The raw text is saved first, so an empty input leaves taozi as "".
            taozi = s.toString();
            // All three values must be non-empty to check the input; otherwise tvPoint is cleared
            // and the original total is shown again.
            if (!TextUtils.isEmpty(peach_num) && (!TextUtils.isEmpty(order_peach_num)) && (!TextUtils.isEmpty(taozi))) {
                // Normalizes a lone or edge decimal point: "." becomes "0.0", ".5" becomes "0.5"
                // and "3." becomes "3.0"; the result is also what gets sent as peach_num.
                if (".".equals(taozi)) {//只输入了一个点，点为0
                    taozi = "0" + taozi + "0";
                } else if (taozi.startsWith(".")) {//点在首位，直接补0
                    taozi = "0" + taozi;
                } else if (taozi.endsWith(".")) {//点在末尾，直接补0
                    taozi = taozi + "0";
                }
                // Example with peach_num "10", order_peach_num "5" and Totalmoney "100": "3" shows
                // "3人参果" and "¥97.00"; "6" passes this check but fails the next; "12" fails here.
                if (Double.parseDouble(peach_num)>= Double.parseDouble(taozi)) {//当前输入值不大于剩余人参果数量时
                    if (Double.parseDouble(order_peach_num) >= Double.parseDouble(taozi)) {//当前输入值不大于可用的人参果数量时
                        tvPoint.setText(taozi+"人参果");
                        // The total shown is the original total minus the taozi amount, one point
                        // per currency unit, formatted by df.
                        tvTotalmoney.setText("¥"+df.format(Double.parseDouble(Totalmoney)- Double.parseDouble(taozi)));
                    } else {
                        MyUtils.showToast(AffirmOrderActivity.this, "超过订单可使用的人参果数，请重新输入");
                        // Clearing the input fires this listener again with empty text, which
                        // takes the else branch below and restores the original total.
                        etTaoziNumber.setText("");
                        tvPoint.setText("");
                    }
                } else {
                    MyUtils.showToast(AffirmOrderActivity.this, "您所拥有的人参果不足，请重新输入");
                    etTaoziNumber.setText("");
                    tvPoint.setText("");
                }
            } else {
                // Also reached when peach_num or order_peach_num is empty, so the panel then never
                // reduces the total.
                tvPoint.setText("");
                tvTotalmoney.setText("¥"+Totalmoney);
            }
        }
    }
}
