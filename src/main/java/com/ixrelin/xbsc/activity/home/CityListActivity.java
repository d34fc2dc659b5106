/*
 * Lets the user pick a city and sends it back with setResult under the "city" extra, while storing
 * the name and id in MyApplication. Choices come from three places: the located city text, which
 * is returned with an empty id; recent cities read from the lately_city SQLite table into tags;
 * and the full list fetched by getAllCity, where each city gets a pinyin initial that the letter
 * bar uses to scroll. Picking from the full list first adds the city to lately_city unless a row
 * with the same name exists. The database is opened in init and the helper is closed in onDestroy.
 */
package com.ixrelin.xbsc.activity.home;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.adapter.CityListAdapter;
import com.ixrelin.xbsc.bean.CityBean;
import com.ixrelin.xbsc.bean.CityList;
import com.ixrelin.xbsc.bean.Citys;
import com.ixrelin.xbsc.db.LatelyCityHelper;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.HanyuToPinyin;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.view.MyLetterListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CityListActivity extends BaseActivity {
    private static final String TAG = "CityListActivity";
    /**
     * Fields are package-visible because the generated ViewBinder assigns them directly.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.city_list_lv)
    ListView cityListLv;
    @Bind(R.id.city_list_letter_lv)
    MyLetterListView cityListLetterLv;
    @Bind(R.id.activity_city_list)
    LinearLayout activityCityList;
    @Bind(R.id.city_list_tfl)
    TagFlowLayout cityListTfl;
    /**
     * Filled by getAllCity in server order; the list adapter is built from this list, so item
     * clicks and letter lookups use its indexes directly.
     */
    private List<Citys.City> citys = new ArrayList<>();
    private MyApplication app;
    private LatelyCityHelper latelyCityHelper;
    private SQLiteDatabase database;
    /**
     * Backing list of the tag adapter; rows from the database are added in init and new picks are
     * added on item click.
     */
    private ArrayList<CityBean> latelyCitys = new ArrayList<>();
    private TagAdapter<CityBean> tagAdapter;
    private String currentCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        //使用ButterKnife
        ButterKnife.bind(this);
        //设置标题栏
        toolbar(toolbar, "城市定位", R.mipmap.left);
        app = (MyApplication) getApplication();
        // init wires the listeners first; the city list adapter only appears once getAllCity's
        // response arrives.
        init();
        getAllCity();
    }

    private void init() {
        // With no location, the layout's own text stays and is what a tap on this view would
        // return.
        if (app.getCurrentLocation() != null) {
            tvCity.setText(app.getCurrentLocation());
        }
        //创建数据库帮助类
        latelyCityHelper = new LatelyCityHelper(this);
        //打开数据库
        database = latelyCityHelper.getWritableDatabase();
        //获取本地数据库数据
        Cursor cursor = database.query("lately_city", null, null, null, null, null, null);
        // Cleared before reading so running init again would not add the stored rows twice.
        latelyCitys.clear();
        while (cursor.moveToNext()) {
            int index_name = cursor.getColumnIndex("cityname");
            int index_id = cursor.getColumnIndex("cityid");
            String value = cursor.getString(index_name);
            String value1 = cursor.getString(index_id);
            CityBean cityBean = new CityBean();
            cityBean.setName(value);
            cityBean.setId(value1);
            KLog.d("value--->" + value);
            latelyCitys.add(cityBean);
        }
        cursor.close();
        //适配器数据源
        tagAdapter = new TagAdapter<CityBean>(latelyCitys) {
            @Override
            public View getView(FlowLayout parent, int position, final CityBean cityBean) {
                TextView tv = (TextView) LayoutInflater.from(CityListActivity.this).inflate(R.layout.fl_item_city, parent, false);
                tv.setText(cityBean.getName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tag tap returns the same result as a list pick but does not touch the
                        // database, since the city is already stored.
                        Intent intent = new Intent();
                        intent.putExtra("city", cityBean.getName());

                        app.setCurrentCityName(cityBean.getName());
                        app.setCurrentCityId(cityBean.getId());

                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                tv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showTips(cityBean.getName());
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        return true;
                    }
                });
                return tv;
            }
        };

        cityListTfl.setAdapter(tagAdapter);

        cityListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i matches citys because the list adapter was built from this same list in
                // the same order.
                Citys.City city = citys.get(i);
                String value = city.getName();
                String id = city.getCityId();
                //查询数据库判断是否有相同的记录
                Cursor cursor = database.query("lately_city", new String[]{"cityname"}, "cityname=?", new String[]{value}, null, null, null);
                int count = cursor.getCount();
                cursor.close();
                KLog.d("数据库中count--->" + count);
                if (count <= 0) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("cityname", value);
                    contentValues.put("cityid", id);
                    database.insert("lately_city", null, contentValues);

                    CityBean cityBean = new CityBean();
                    cityBean.setName(value);
                    cityBean.setId(id);
                    latelyCitys.add(cityBean);
                    tagAdapter.notifyDataChanged();
                }
                Intent intent = new Intent();
                intent.putExtra("city", value);

                app.setCurrentCityName(value);
                app.setCurrentCityId(id);

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        cityListLetterLv.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Selects the first city whose initial equals the touched letter, for example the
                // first city with initial "B" for "B"; if none matches, the list does not move.
                for (int i = 0; i < citys.size(); i++) {
                    if (citys.get(i).getInitial().equals(s)) {
                        cityListLv.setSelection(i);
                        break;
                    }
                }
            }
        });

        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = tvCity.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("city", value);

                app.setCurrentCityName(value);
                // The located city has no id here, so an empty id is stored.
                app.setCurrentCityId("");

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 获取所有城市
     */
    public void getAllCity() {
        // The loading dialog is dismissed on both success and error.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        String citysUrl = "https://app.shop.example/ymapi/Public/yimei/?service=Index.GetLocationCitys";
        OKHttp3Util.getAsyn(citysUrl, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, "e--->" + e.getMessage());
                dialog.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data data) {
                dialog.dismiss();
                if (data.getCode() == 1) {
                    List<CityList.InfoBean> infoBeen = GsonUtil.jsonToList(data.getInfoData(), CityList.InfoBean.class);
                    for (int i = 0; i < infoBeen.size(); i++) {
                        CityList.InfoBean infoBean = infoBeen.get(i);
                        String cityPinyin = HanyuToPinyin.HanToPiny(infoBean.getName());
                        Citys.City city = new Citys.City();
                        // If HanToPiny returns "beijing", the initial becomes "B" and the full
                        // pinyin is kept for the city.
                        city.setInitial(cityPinyin.substring(0, 1).toUpperCase());
                        city.setCityPinYin(cityPinyin);
                        city.setName(infoBean.getName());
                        city.setCityId(infoBean.getId());
                        citys.add(city);
                    }

                    // The adapter is set once, after every city has been added to citys.
                    CityListAdapter sortAdapter = new CityListAdapter(CityListActivity.this, citys);
                    cityListLv.setAdapter(sortAdapter);
                }

            }
        });
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        // The base hook is empty; finish closes the picker without setting a result.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KLog.d("CityListActivity", "onDestroy");
        // Closing the helper also closes the database it handed out from getWritableDatabase.
        latelyCityHelper.close();
    }
}
