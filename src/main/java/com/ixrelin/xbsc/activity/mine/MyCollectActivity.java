/*
 * Shows the signed-in user's favorite goods or favorite shops in one list and lets the user delete
 * selected entries. onCreate binds the views, reads the uid and loads goods, and tapping a tab row
 * swaps the adapter on the shared ListView by fetching that kind of favorite. The toolbar's right
 * button toggles the current adapter between browse type 0 and edit type 1. While editing, the
 * adapter reports checked rows through a listener that rebuilds a comma-terminated id string. The
 * delete text sends that string to the delete service and, on success, returns to browse mode and
 * reloads the current tab.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.MyCollectGoodsAdapter;
import com.ixrelin.xbsc.adapter.MyCollectMerchantAdapter;
import com.ixrelin.xbsc.bean.FavGoodsData;
import com.ixrelin.xbsc.bean.FavShopData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 文件描述：我的收藏
 */
public class MyCollectActivity extends BaseActivity {

    private static final String TAG ="MyCollectActivity" ;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_goods)
    TextView tvGoods;
    @Bind(R.id.v_goods)
    View vGoods;
    @Bind(R.id.rl_goods)
    RelativeLayout rlGoods;
    @Bind(R.id.tv_merchant)
    TextView tvMerchant;
    @Bind(R.id.v_merchant)
    View vMerchant;
    @Bind(R.id.rl_merchant)
    RelativeLayout rlMerchant;
    private MyCollectGoodsAdapter myCollectGoodsAdapter;
    private MyCollectMerchantAdapter myCollectMerchantAdapter;
    @Bind(R.id.lv_my_collect_goods)
    ListView lvMyCollectGoods;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    /**
     * 1 while browsing, 0 while editing; one flag serves both tabs and is reset to 1 on every tab
     * switch and after a successful delete.
     */
    private int isBrowsing=1;
    /**
     * 0 means the goods tab is shown and 1 the shop tab; it picks the adapter, the id string and
     * the reload method.
     */
    private int isMerchant=0;
    /**
     * Request-parameter map reused by every request; each request clears it first so that keys
     * from an earlier call, such as uid or ids, are not sent again.
     */
    private Map map;
    private SharedPreferencesUtil sp;
    private String uid;
    /**
     * Ids of checked goods, each followed by a comma, e.g. "11,13,"; an empty string means nothing
     * is selected.
     */
    String goodIds="";
    String shopIds="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        toolbar(toolbar,"我的收藏",R.mipmap.left,"编辑");
        map=new HashMap();
        sp=new SharedPreferencesUtil(MyCollectActivity.this);
        // The uid is read once here and sent by both fetch requests.
        uid=sp.getUser().getUid();
        getFavGoods();
    }

    private void getFavGoods() {
        map.clear();
        map.put("uid",uid);
        final Dialog dialog= MyDialogUtils.createLoadingDialog(MyCollectActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Member.GetFavGoods", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG,"请求失败:"+e.toString());
                MyUtils.showToast(MyCollectActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG,"请求成功，-->"+response.toString());
                // Code 1 is treated as success; any other code still rebuilds the list with a null
                // list, so the previous tab's adapter is replaced.
                if (response.getCode()==1){
                    List<FavGoodsData.InfoBean> infoBeen = GsonUtil.jsonToList(response.getInfoData(), FavGoodsData.InfoBean.class);
                    initList(infoBeen);
                }else {
                    initList(null);
                }

            }
        });
    }

    private void initList(final List<FavGoodsData.InfoBean> infoBeen) {
        // A new adapter is built on each load, starting in type 0, so earlier checked rows are not
        // carried over; infoBeen is final because the listener below indexes into it.
        myCollectGoodsAdapter=new MyCollectGoodsAdapter(MyCollectActivity.this,0,infoBeen);
        lvMyCollectGoods.setAdapter(myCollectGoodsAdapter);
        myCollectGoodsAdapter.setOnGetDeleteIdListener(new MyCollectGoodsAdapter.OnGetDeleteIdListener() {
            @Override
            public void OnDeleteId(int position, Map map) {
                KLog.e(TAG,map.toString());
                goodIds="";
                // Positions run from 0 to map.size()-1 and a value of 1 marks a checked row; with
                // {0=1, 1=0, 2=1} and log ids 11, 12, 13 the loop yields "11,13,". The string is
                // rebuilt from scratch on each callback, so unchecking a row drops its id.
                for (int i = 0; i < map.size(); i++) {
                    if ((Integer) map.get(i) == 1) {
                        goodIds+=infoBeen.get(i).getLog_id()+",";
                    }
                }
                KLog.e(TAG,"需要删除的商品id="+goodIds);
            }
        });
    }

    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
        // Does nothing until the shown tab's list has loaded at least once, since the current
        // adapter is still null before that.
        if ((isMerchant==0 ? myCollectGoodsAdapter : myCollectMerchantAdapter) == null) {
            return;
        }
        if (isMerchant==0) {
            if (isBrowsing == 1) {
                toolbar(toolbar, "我的收藏", R.mipmap.left, "完成");
                // Entering edit mode clears the previous selection, so ids chosen in an earlier
                // edit session are not sent.
                goodIds="";
                myCollectGoodsAdapter.setType(1);
                isBrowsing = 0;
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                toolbar(toolbar, "我的收藏", R.mipmap.left, "编辑");
                myCollectGoodsAdapter.setType(0);
                isBrowsing = 1;
                tvDelete.setVisibility(View.GONE);
            }
        }else {
            if (isBrowsing == 1) {
                toolbar(toolbar, "我的收藏", R.mipmap.left, "完成");
                shopIds="";
                myCollectMerchantAdapter.setType(1);
                isBrowsing = 0;
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                toolbar(toolbar, "我的收藏", R.mipmap.left, "编辑");
                myCollectMerchantAdapter.setType(0);
                isBrowsing = 1;
                tvDelete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    @OnClick({R.id.rl_goods, R.id.rl_merchant, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Both tab rows reload their data and force browse mode with the delete text hidden, so
        // switching tabs always leaves edit mode.
        switch (view.getId()) {
            case R.id.rl_goods://商品
                isMerchant=0;
                tvGoods.setTextColor(getResources().getColor(R.color.xbsc2));
                vGoods.setVisibility(View.VISIBLE);
                tvMerchant.setTextColor(getResources().getColor(R.color.evaluationed));
                vMerchant.setVisibility(View.GONE);
                getFavGoods();
                toolbar(toolbar, "我的收藏", R.mipmap.left, "编辑");
                isBrowsing = 1;
                tvDelete.setVisibility(View.GONE);
                break;
            case R.id.rl_merchant://商家
                isMerchant=1;
                tvMerchant.setTextColor(getResources().getColor(R.color.xbsc2));
                vMerchant.setVisibility(View.VISIBLE);
                tvGoods.setTextColor(getResources().getColor(R.color.evaluationed));
                vGoods.setVisibility(View.GONE);
                getFavShop();
                toolbar(toolbar, "我的收藏", R.mipmap.left, "编辑");
                isBrowsing = 1;
                tvDelete.setVisibility(View.GONE);
                break;
            case R.id.tv_delete://删除
                if (isMerchant==0){//商品
                    // Only a non-empty id string reaches delMyFavorite, which expects a trailing
                    // comma to strip.
                    if (!TextUtils.isEmpty(goodIds)){
                        delMyFavorite(goodIds);
                    }else{
                        showTips("暂无商品");
                    }
                }else{//商家
                    if (!TextUtils.isEmpty(shopIds)){
                        delMyFavorite(shopIds);
                    }else{
                        showTips("暂无商家");
                    }

                }

                break;
        }
    }

    private void delMyFavorite(String goodIds) {
        // The parameter shadows the goodIds field and holds either goods or shop ids. The last
        // character, the trailing comma, is cut, so "11,13," becomes "11,13"; an empty string
        // would make the end index -1, which is why callers check for emptiness first.
        String substring = goodIds.substring(0, goodIds.length() - 1);
        map.clear();
        map.put("ids",substring);
        final Dialog dialog= MyDialogUtils.createLoadingDialog(MyCollectActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Member.DelMyFavorite", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG,"请求失败:"+e.toString());
                MyUtils.showToast(MyCollectActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG,"请求成功，-->"+response.toString());
                if (response.getCode()==1){
                    MyUtils.showToast(MyCollectActivity.this,"删除成功");
                    // After a successful delete the screen returns to browse mode and reloads
                    // whichever tab is current, which also replaces the adapter and its selection.
                    toolbar(toolbar, "我的收藏", R.mipmap.left, "编辑");
                    isBrowsing = 1;
                    tvDelete.setVisibility(View.GONE);
                    if (isMerchant==0){
                        getFavGoods();
                    }else {
                        getFavShop();
                    }
                }else {
                    // On failure the server's message is shown, and edit mode and the selection
                    // stay as they were, so the user can retry.
                    MyUtils.showToast(MyCollectActivity.this,response.getMsg());

                }

            }
        });
    }

    private void getFavShop() {
        map.clear();
        map.put("uid",uid);
        final Dialog dialog= MyDialogUtils.createLoadingDialog(MyCollectActivity.this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Member.GetFavShop", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG,"请求失败:"+e.toString());
                MyUtils.showToast(MyCollectActivity.this, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG,"请求成功，-->"+response.toString());
                if (response.getCode()==1){
                    List<FavShopData.InfoBean> infoBeen = GsonUtil.jsonToList(response.getInfoData(), FavShopData.InfoBean.class);
                    initFavShopList(infoBeen);
                }else {
                    initFavShopList(null);
                }

            }
        });
    }

    /**
     * Mirrors initList for shops: a fresh type-0 adapter goes on the same ListView, and its
     * listener rebuilds shopIds from the checked positions in the same way; for example {0=0, 1=1}
     * with log ids 5, 6 gives "6,".
     */
    private void initFavShopList(final List<FavShopData.InfoBean> infoBeen) {
        myCollectMerchantAdapter=new MyCollectMerchantAdapter(MyCollectActivity.this,0,infoBeen);
        lvMyCollectGoods.setAdapter(myCollectMerchantAdapter);
        myCollectMerchantAdapter.setOnGetDeleteIdListener(new MyCollectMerchantAdapter.OnGetDeleteIdListener() {
            @Override
            public void OnDeleteId(int position, Map map) {
                shopIds="";
                for (int i = 0; i < map.size(); i++) {
                    if ((Integer) map.get(i) == 1) {
                        shopIds+=infoBeen.get(i).getLog_id()+",";
                    }
                }
                KLog.e(TAG,"需要删除的商家id="+shopIds);
            }
        });
    }
}
