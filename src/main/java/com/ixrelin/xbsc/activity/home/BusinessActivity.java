/*
 * Shows a contact screen whose data comes from one server call. initView binds the views, sets a
 * toolbar with a back icon, turns on pull-down refresh and starts getBusinessList, which the
 * refresh listener calls again. On a response with code 1 the info is parsed into the public
 * infoBean field, the dial button is shown with the 400 number or hidden, and a new
 * MyBusinessAdapter is built from the content_way list. infoBean is shared between that response
 * callback and the dial button's click handler. Each row of the adapter hides every contact line
 * whose field is empty.
 */
package com.ixrelin.xbsc.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.BusinessListBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.view.MyListView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class BusinessActivity extends BaseActivity {
    /**
     * Log tag passed to KLog in the request callbacks.
     */
    private String TAG = "BusinessActivity";
    private Toolbar toolbar;
    private MyListView lv_business;
    private PullToRefreshScrollView sv_business;
    private TextView tv_dial;

    /**
     * Holds this activity so the anonymous callbacks and the inner adapter can use it as a Context
     * and call showTips.
     */
    private BusinessActivity activity;
    private MyBusinessAdapter myBusinessAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        activity = this;
        initView();

    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lv_business = (MyListView) findViewById(R.id.lv_business);
        sv_business = (PullToRefreshScrollView) findViewById(R.id.sv_business);
        tv_dial = (TextView) findViewById(R.id.tv_dial);
        //点击拨打电话
        tv_dial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call; an empty number does nothing.
                if (!TextUtils.isEmpty(infoBean.getPhone_400())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + infoBean.getPhone_400());
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
        //设置标题栏
        toolbar(toolbar, "商务合作", R.mipmap.left);

        // Pulling down from the top starts a refresh, and the listener reloads the list.
        sv_business.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        sv_business.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getBusinessList();
            }
        });
        // First load happens straight away on create; later loads come from the pull-down refresh
        // listener.
        getBusinessList();

    }

    /**
     * Set by each successful response and read by the dial button's click handler.
     */
    public BusinessListBean.InfoBean infoBean;

    private void getBusinessList() {
        // Each call creates its own loading dialog, and both callback paths dismiss it.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(activity, "正在加载...");
        String getBusinessUrl = "https://app.shop.example/ymapi/Public/yimei/?service=Adv.GetContactWay";
        // The map is empty, so the POST carries no form fields.
        HashMap<String, String> map = new HashMap<>();
        OKHttp3Util.postAsyn(getBusinessUrl, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                // Both the dialog and the pull-to-refresh animation are ended on failure as well
                // as on success, so neither is left running.
                dialog.dismiss();
                sv_business.onRefreshComplete();
                activity.showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data data) {
                // The dialog and refresh end before the code check, so a response with a code
                // other than 1 also closes them but leaves the old list and button as they were.
                dialog.dismiss();
                sv_business.onRefreshComplete();
                KLog.e(TAG, "home---->" + data.getInfoData());
                if (data.getCode() == 1) {
                    infoBean = GsonUtil.GsonToBean(data.getInfoData(), BusinessListBean.InfoBean.class);

                    // Hiding the button when there is no 400 number means its click handler only
                    // dials when one exists.
                    if (TextUtils.isEmpty(infoBean.getPhone_400())) {
                        tv_dial.setVisibility(View.GONE);
                    } else {
                        tv_dial.setVisibility(View.VISIBLE);
                        tv_dial.setText(infoBean.getPhone_400());
                    }

                    initBusiness(infoBean);
                }
            }
        });
    }

    private void initBusiness(BusinessListBean.InfoBean infoBean) {

        // A new adapter is set on every successful load, so a refresh replaces all rows at once.
        myBusinessAdapter = new MyBusinessAdapter(infoBean.getContent_way());
        lv_business.setAdapter(myBusinessAdapter);

    }

    /**
     * Supplies one row per contact entry, looked up only by position in the list given to the
     * constructor.
     */
    class MyBusinessAdapter extends BaseAdapter {
        private List<BusinessListBean.InfoBean.ContentWayBean> infoBean;

        public MyBusinessAdapter(List<BusinessListBean.InfoBean.ContentWayBean> infoBean) {
            this.infoBean = infoBean;
        }

        @Override
        public int getCount() {
            // The row count is the list size, so the list passed in must not be null.
            return infoBean.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read straight from the list by position in getView, so this method returns
            // no object.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a row only when no recycled view is given; otherwise it reuses the ViewHolder
         * kept in the view's tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // Passing parent with attachToRoot false gives the row its layout params while
                // leaving it to the ListView to add it.
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_business_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_business_name.setText(infoBean.get(position).getApart_name());

            // Each optional field sets visibility in both branches because a recycled row still
            // has the visibility from the position it showed before.
            if (TextUtils.isEmpty(infoBean.get(position).getContact_phone())) {
                holder.ll_business_phone.setVisibility(View.GONE);
            } else {
                holder.ll_business_phone.setVisibility(View.VISIBLE);
                holder.tv_business_phone.setText(infoBean.get(position).getContact_phone());
            }

            if (TextUtils.isEmpty(infoBean.get(position).getContact_fax())) {
                holder.ll_business_fax.setVisibility(View.GONE);
            } else {
                holder.ll_business_fax.setVisibility(View.VISIBLE);
                holder.tv_business_fax.setText(infoBean.get(position).getContact_fax());
            }

            if (TextUtils.isEmpty(infoBean.get(position).getContact_email())) {
                holder.ll_business_box.setVisibility(View.GONE);
            } else {
                holder.ll_business_box.setVisibility(View.VISIBLE);
                holder.tv_business_box.setText(infoBean.get(position).getContact_email());
            }

            if (TextUtils.isEmpty(infoBean.get(position).getContact_address())) {
                holder.ll_business_location.setVisibility(View.GONE);
            } else {
                holder.ll_business_location.setVisibility(View.VISIBLE);
                holder.tv_business_location.setText(infoBean.get(position).getContact_address());
            }

            // The image view is hidden when there is no picture URL; otherwise GlideUtils loads
            // the URL with R.mipmap.zwt as its resource argument.
            if (TextUtils.isEmpty(infoBean.get(position).getPic_url())) {
                holder.iv_business_bg.setVisibility(View.GONE);
            } else {
                holder.iv_business_bg.setVisibility(View.VISIBLE);
                GlideUtils.GlideForUrl(activity, infoBean.get(position).getPic_url(), R.mipmap.zwt, holder.iv_business_bg);
            }

            return convertView;
        }

        /**
         * Caches a row's child views, found once when the row is inflated, so getView does not
         * search for them again.
         */
        public class ViewHolder {
            public View rootView;
            public TextView tv_business_name;
            public TextView tv_business_phone;
            public LinearLayout ll_business_phone;
            public TextView tv_business_fax;
            public LinearLayout ll_business_fax;
            public TextView tv_business_box;
            public LinearLayout ll_business_box;
            public TextView tv_business_location;
            public LinearLayout ll_business_location;
            public ImageView iv_business_bg;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.tv_business_name = (TextView) rootView.findViewById(R.id.tv_business_name);
                this.tv_business_phone = (TextView) rootView.findViewById(R.id.tv_business_phone);
                this.ll_business_phone = (LinearLayout) rootView.findViewById(R.id.ll_business_phone);
                this.tv_business_fax = (TextView) rootView.findViewById(R.id.tv_business_fax);
                this.ll_business_fax = (LinearLayout) rootView.findViewById(R.id.ll_business_fax);
                this.tv_business_box = (TextView) rootView.findViewById(R.id.tv_business_box);
                this.ll_business_box = (LinearLayout) rootView.findViewById(R.id.ll_business_box);
                this.tv_business_location = (TextView) rootView.findViewById(R.id.tv_business_location);
                this.ll_business_location = (LinearLayout) rootView.findViewById(R.id.ll_business_location);
                this.iv_business_bg = (ImageView) rootView.findViewById(R.id.iv_business_bg);
            }

        }
    }


    @Override
    public void ToolBarLeftListener() {
        // The base hook is empty; finish closes this screen when the back icon is tapped.
        super.ToolBarLeftListener();
        finish();
    }

}
