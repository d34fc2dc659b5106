/*
 * Lists the current user's saved addresses and, when opened to pick one, returns the chosen
 * address to the caller. onCreate reads the user id and the "type" mode, then getAddressList posts
 * the id, parses the reply and hands the list to initList. initList sets a new adapter and, in
 * mode 1, an item click listener. The add row opens AddAddressActivity for a result, and
 * onActivityResult reloads the list when an add or edit request ends with RESULT_OK.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.AddressManageAdapter;
import com.ixrelin.xbsc.bean.AddressListData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.utils.Constant;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/*
*
* 地址管理
* */
public class AddressManageActivity extends BaseActivity {


    private static final String TAG = "AddressManageActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_address_list)
    ListView lvAddressList;
    @Bind(R.id.ll_add_address)
    LinearLayout llAddAddress;
    private String uid;
    /**
     * Shared by every request; getAddressList clears it first, so each post carries only the uid.
     */
    private Map map;
    /**
     * Any value other than 1 leaves the list display-only.
     */
    private int type; //1、选择地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
        toolbar(toolbar,"管理地址",R.mipmap.left);
        map = new HashMap<>();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        uid = sp.getUser().getUid();
        // Defaults to 0 when the caller sends no extra, so the list is not selectable.
        type=getIntent().getIntExtra("type",0);
        getAddressList();
    }

    //获取地址列表
    private void getAddressList() {
        map.clear();
        map.put("uid", uid);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.mall.example/ymapi/Public/yimei/?service=Member.GetAddressList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    List<AddressListData.InfoBean> list;
                    String info = response.getInfoData();
                    //使用Gson将json解析成集合对象
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the element type that erasure would
                    // drop, so Gson builds InfoBean objects rather than plain maps. Inside this
                    // callback the local name type hides the mode field.
                    Type type = new TypeToken<List<AddressListData.InfoBean>>() {
                    }.getType();
                    list = gson.fromJson(info, type);
                    initList(list);

                }
            }
        });
    }

    private void initList(final List<AddressListData.InfoBean> list) {
        // Each reload replaces the adapter, so the list shows the latest reply.
        lvAddressList.setAdapter(new AddressManageAdapter(this,list));
        //选择地址时，点击条目返回所选地址
        if (type==1){
            lvAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent=new Intent();
                    intent.putExtra("Consigner", list.get(i).getConsigner());
                    intent.putExtra("Mobile", list.get(i).getMobile());
                    // The four parts are joined with no separator, so province "A", city "B",
                    // district "C" and address "12 Road" give "ABC12 Road".
                    intent.putExtra("Address", list.get(i).getProvince_name()+list.get(i).getCity_name() +list.get(i).getDistrict_name() +list.get(i).getAddress());
                    intent.putExtra("Isdefault", list.get(i).getIs_default());
                    intent.putExtra("id", list.get(i).getId());
                    // The caller's onActivityResult reads the chosen address from these extras;
                    // finish then leaves this screen.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.ll_add_address)
    public void onViewClicked() {
        Intent intent=new Intent(this,AddAddressActivity.class);
        // Tells AddAddressActivity it was opened with type 1; its result comes back under
        // ADD_NEW_ADDRESS.
        intent.putExtra("type",1);

        startActivityForResult(intent,Constant.ADD_NEW_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the list as it is.
        switch (requestCode){
            case Constant.ADD_NEW_ADDRESS:
                if (resultCode==RESULT_OK){
                    getAddressList();
                }
                break;
            case Constant.EDIT_ADDRESS:
                if (resultCode==RESULT_OK){
                    getAddressList();
                }
                break;
        }
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }
}
