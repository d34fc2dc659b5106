/*
 * Lets the user pick a country and its dialing code from a list fetched from a remote service,
 * then hands the choice back to the calling activity. onCreate builds the views and starts an
 * asynchronous POST. A successful response stores the full list in infoBeans, copies it into data,
 * and creates and attaches the adapter. Pressing an editor action with a keyword refilters data
 * from infoBeans by name and refreshes the adapter. Tapping a row returns the name and area code
 * as result extras and closes the screen.
 */
package com.ixrelin.xbsc.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.CountryListBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.OKHttp3Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class CountryListActivity extends BaseActivity {

    private String TAG = "CountryListActivity";
    private Toolbar toolbar;
    private EditText et_country_name;
    /**
     * Unfiltered list from the server; it stays null until a successful response, while data holds
     * the subset the adapter actually shows.
     */
    private List<CountryListBean.InfoBean> infoBeans;
    private ListView lv_country;
    private HashMap map;
    private List<CountryListBean.InfoBean> data = new ArrayList<>();
    /**
     * Created only after the first successful response, so it is null before then.
     */
    private MyCountryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);
        map = new HashMap();
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar(toolbar, "国家列表", R.mipmap.left);
        et_country_name = (EditText) findViewById(R.id.et_country_name);
        lv_country = (ListView) findViewById(R.id.lv_country);
        lv_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes data, which after a search holds only matching rows, so the
                // extras come from the entry the user sees; callers read them under "countryname"
                // and "area_code".
                Intent intent = new Intent();
                intent.putExtra("countryname",data.get(position).getName());
                intent.putExtra("area_code",data.get(position).getArea_code());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        getCountryList();


        et_country_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Send, done, next or an Enter key event all trigger the search; event is null for
                // plain IME actions, hence the null check before reading its key code.
                if (actionId==EditorInfo.IME_ACTION_SEND || actionId==EditorInfo.IME_ACTION_DONE
                        || actionId==EditorInfo.IME_ACTION_NEXT ||( (event!=null)&&KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    if(!TextUtils.isEmpty(et_country_name.getText().toString().trim())) {
                        // The country list has not been loaded yet
                        if (infoBeans == null) {
                            return false;
                        }
                        // Reaching here means infoBeans is set, and the same success branch always
                        // creates the adapter, so the refresh below has an adapter to notify.
                        data.clear();
                        String keyword = et_country_name.getText().toString().trim();

                        for (int i = 0;i<infoBeans.size();i++){
                            CountryListBean.InfoBean bean = infoBeans.get(i);
                            // String.contains is a case-sensitive substring test, e.g. keyword
                            // "an" keeps "Japan" and "Canada" but not "Andorra".
                            if (bean.getName().contains(keyword)){
                                data.add(bean);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        showTips("请输入关键字");
                    }

                }

                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    private void getCountryList() {
        // The map is reused and sent empty, so this request posts no parameters.
        map.clear();
        String url = "https://api.shop.example/ymapi/Public/yimei/?service=Index.GetCountryCode";
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                // Code 1 means success; any other code shows the server message and leaves
                // infoBeans and the adapter unset, so later searches do nothing.
                if (response.getCode() == 1) {
                    infoBeans = GsonUtil.jsonToList(response.getInfoData(), CountryListBean.InfoBean.class);
                    data.clear();
                    if (infoBeans.size() != 0) {
                        data.addAll(infoBeans);

                    } else {
                        showTips("暂无国家数据信息");
                    }
                    // The adapter is attached even for an empty list, which simply shows no rows.
                    initCountryList();
                } else {
                    showTips(response.getMsg());
                }
            }
        });
    }

    private void initCountryList() {
        adapter = new MyCountryListAdapter();
        lv_country.setAdapter(adapter);
    }

    /**
     * Reads the activity's data list directly, so refilling data and calling notifyDataSetChanged
     * redraws the rows; getItem returns null and getItemId returns 0, so clicks rely on position
     * alone.
     */
    class MyCountryListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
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
            ViewHolder viewHolder;
            // A new row is inflated without attaching to parent because the ListView attaches it;
            // recycled rows reuse the ViewHolder kept in the tag, avoiding repeated findViewById
            // calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(CountryListActivity.this).inflate(R.layout.item_country, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_country_name.setText(data.get(position).getName());
            // The area code gets a plus sign, e.g. 86 shows as "+86".
            viewHolder.tv_area_code.setText("+"+data.get(position).getArea_code());
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public TextView tv_country_name;
            public TextView tv_area_code;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.tv_country_name = (TextView) rootView.findViewById(R.id.tv_country_name);
                this.tv_area_code = (TextView) rootView.findViewById(R.id.tv_area_code);
            }

        }
    }

}
