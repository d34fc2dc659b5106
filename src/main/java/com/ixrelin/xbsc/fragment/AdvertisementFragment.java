/*
 * Shows a pull-to-refresh, paged list of advertised goods above two coin figures. The first view
 * creation, a pull-down and a resume with the application's refresh flag set all load page 1,
 * which resets the figures and replaces the list, while a pull-up loads the next page and appends
 * to it. Each request posts parameters through OKHttp3Util behind a loading dialog. The adapter
 * and the click listener both index adv_goods_list by position, and a tap opens
 * AdvertisementDetailActivity with that row's goods and ad ids.
 */
package com.ixrelin.xbsc.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.advertisement.AdvertisementDetailActivity;
import com.ixrelin.xbsc.activity.home.MainActivity;
import com.ixrelin.xbsc.bean.AdvertisementListBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 广告界面
 */
public class AdvertisementFragment extends Fragment {

    private static final String TAG = "AdvertisementFragment";
    @Bind(R.id.sv_advertisement)
    PullToRefreshScrollView sv_advertisement;
    @Bind(R.id.integral_shop_lv)
    MyListView integralShopLv;

    @Bind(R.id.tv_top) TextView tvTop;
    @Bind(R.id.ll_top) RelativeLayout ll_top;
    @Bind(R.id.tv_advertisement_total)TextView tv_advertisement_total;
    @Bind(R.id.tv_advertisement_today)TextView tv_advertisement_today;

    private MainActivity activity;

    private AdavertisementAdapter adapter;
    private MyApplication app;
    /**
     * Raw parameter map that getAdvertisementList clears and refills on each call.
     */
    private HashMap map;
    private SharedPreferencesUtil sp;

    /**
     * Page last requested, counted from 1; a failed load of a later page steps it back. Example:
     * after page 3, a pull-up sets 4, and if that load fails, onError writes 4-1 = 3.
     */
    private int page=1;

    /**
     * Rows the adapter draws; a page-1 load swaps this reference for the parsed list and later
     * pages append to it, so the adapter must read the field each time and never a saved copy.
     */
    private List<AdvertisementListBean.InfoBean.AdvGoodsListBean> adv_goods_list=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_advertisement,container,false);

        ButterKnife.bind(this,view);

        activity= (MainActivity) getActivity();
        app= (MyApplication) activity.getApplication();
        sp=new SharedPreferencesUtil(activity);

        map=new HashMap();

        // From Lollipop on, the top bar's top margin is set to the status bar height plus 10
        // pixels, because setMargins takes raw pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,getStatusBarHeight(activity)+10,0,0);
            ll_top.setLayoutParams(lp);
        }

        return view;
    }
    /**
     * getIdentifier returns 0 when the status_bar_height dimension is not found, which leaves the
     * height at 0 and adds no extra margin.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context . getResources ().getIdentifier( "status_bar_height" , "dimen" , "android" );
        if (resourceId > 0) {
            result = context . getResources ().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fragment fields outlive the view, so page is reset before the first load of a newly
        // created view.
        page=1;
        getAdvertisementList(page);

        sv_advertisement.setMode(PullToRefreshBase.Mode.BOTH);
        sv_advertisement.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page=1;
                getAdvertisementList(page);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page rises before the request starts, and onError lowers it again if the load
                // fails.
                page++;
                getAdvertisementList(page);

            }
        });

        integralShopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(activity,AdvertisementDetailActivity.class);
                intent.putExtra("goods_id",adv_goods_list.get(position).getGoods_id());
                intent.putExtra("adv_id",adv_goods_list.get(position).getAdv_id());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A flag on the application asks for a reload, and it is cleared once the request has
        // started, so the next resume does not reload again.
        if (app.getNeedRefresh()==1) {
            page=1;
            getAdvertisementList(page);
            app.setNeedRefresh(0);

        }
    }

    /**
     * The parameter shadows the field; the callbacks use this final copy to choose between
     * replacing and appending, and write the field through AdvertisementFragment.this.page.
     */
    private void getAdvertisementList(final int page) {
        map.clear();
        // uid is sent only for a logged-in user; pagesize is fixed at 10 and sent as a string,
        // while pageno goes in as an int.
        if (sp.isLogin())
            map.put("uid",sp.getUser().getUid());
        map.put("pageno",page);
        map.put("pagesize","10");

        final Dialog dialog= MyDialogUtils.createLoadingDialog(activity,"正在加载...");
        OKHttp3Util.postAsyn("https://api.example/ymapi/Public/app/?service=Adv.GetAdvList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (page>1){
                    AdvertisementFragment.this.page=page-1;
                }
                // sv_advertisement is null after onDestroyView unbinds the views, so a reply that
                // arrives after the view is gone only dismisses the dialog.
                if (sv_advertisement==null){
                    dialog.dismiss();
                    return;
                }
                sv_advertisement.onRefreshComplete();
                KLog.e(TAG,e.getMessage());
                dialog.dismiss();
            }

            @Override
            public void onResponse(Data response) {
                if (sv_advertisement==null){
                    dialog.dismiss();
                    return;
                }
                sv_advertisement.onRefreshComplete();
                dialog.dismiss();
                // The body is parsed before the code is checked; when the code is not 1, nothing
                // on screen changes beyond ending the refresh.
                AdvertisementListBean.InfoBean bean= GsonUtil.GsonToBean(response.getInfoData(), AdvertisementListBean.InfoBean.class);
                if (response.getCode()==1){
                    if (page==1){
                        tv_advertisement_total.setText(bean.getAll_reward_coin());//总的套币数
                        tv_advertisement_today.setText(bean.getWait_reward_coin());//今日预算
                        // Clearing first means an empty page-1 result still reaches initList with
                        // no rows, so old entries disappear.
                        adv_goods_list.clear();
                        if (bean.getAdv_goods_list().size()==0){
                            activity.showTips("暂无数据哟");
                        }else {
                            // From here the field points at the parsed list, and later pages
                            // append into that same list.
                            adv_goods_list=bean.getAdv_goods_list();
                        }
                        initList();

                    }else if (page>1){
                        if (bean.getAdv_goods_list().size()==0){
                            activity.showTips("没有更多数据哟");
                        }else {
                            adv_goods_list.addAll(bean.getAdv_goods_list());
                            // adapter is still null when page 1 never succeeded. Example: the
                            // first load fails, page stays 1, the user pulls up, page 2 loads, and
                            // this branch creates the adapter.
                            if (adapter==null){
                                initList();
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    private void initList() {
        // A new adapter is attached on each page-1 load; it takes no data because it reads
        // adv_goods_list directly.
        adapter=new AdavertisementAdapter();
        integralShopLv.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the application's category id is cleared to an
        // empty string.
        if (hidden==false) {
            app.setCategory_id("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * getItem and getItemId return null and 0; rows are read from adv_goods_list by position, and
     * the click listener does the same.
     */
    class AdavertisementAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return adv_goods_list.size();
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
            ViewHolder vh=null;
            // A new row inflates item_advertisement and stores a holder in its tag; a recycled row
            // takes the holder from its tag and skips the findViewById lookups.
            if (convertView==null){
                convertView= LayoutInflater.from(activity).inflate(R.layout.item_advertisement,parent,false);
                vh=new ViewHolder(convertView);
                convertView.setTag(vh);
            }else {
                vh= (ViewHolder) convertView.getTag();
            }

            GlideUtils.GlideForUrl(activity,adv_goods_list.get(position).getAdv_img_url(),R.mipmap.zwtheng,vh.iv_advertisement);
            vh.tv_taobi.setText(adv_goods_list.get(position).getCoin());

            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public ImageView iv_advertisement;
            public TextView tv_taobi;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_advertisement = (ImageView) rootView.findViewById(R.id.iv_advertisement);
                this.tv_taobi = (TextView) rootView.findViewById(R.id.tv_taobi);
            }

        }
    }
}
