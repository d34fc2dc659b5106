/*
 * Shows a paged grid of the members under a user whose id arrives in the launching intent's
 * user_id extra. onCreate binds views and sets a default title, then init wires the pull-up
 * gesture to fetch the next page and loads the first. getMyTeamPartner posts uid and pageno to the
 * GetChildList service. On a response with code 1 it retitles the toolbar with the user's name,
 * fills the counters, and replaces or extends the list the adapter reads. pageNo is the shared
 * cursor: the gesture raises it before a request and a failed request lowers it again.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.MemberList2Adapter;
import com.ixrelin.xbsc.bean.MemberList2;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MemberList2Activity extends BaseActivity {
    private static final String TAG = "MemberList1Activity";

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.gv_member_list)
    MyGridView gvMemberList;

    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_partner_name)
    TextView tvPartnerName;
    @Bind(R.id.tv_partner_num)
    TextView tvPartnerNum;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView scrollView;

    private SharedPreferencesUtil sp;
    /**
     * Reused for every request and cleared first, so keys never carry over from one request to the
     * next.
     */
    private Map map;
    private int pageNo = 1;
    private MemberList2Adapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is changed only in place, with clear
     * and addAll followed by notifyDataSetChanged.
     */
    private List<MemberList2.InfoBean.ListBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list2);
        ButterKnife.bind(this);

        toolbar(toolbar, "我的会员", R.mipmap.left, "推广分享");

        init();
    }

    private void init() {
        sp = new SharedPreferencesUtil(this);
        map = new HashMap();
        // PULL_FROM_END lets only a pull past the bottom trigger onRefresh; there is no pull-down
        // reload.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageNo++;
                getMyTeamPartner();
            }
        });
        adapter = new MemberList2Adapter(this, data);
        gvMemberList.setAdapter(adapter);
        getMyTeamPartner();
    }

    private void getMyTeamPartner() {
        // Read on every call; getStringExtra yields null when the extra is missing, and that null
        // is then sent as uid.
        String user_id = getIntent().getStringExtra("user_id");
        map.clear();
        map.put("uid", user_id);
        map.put("pageno", pageNo);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetChildList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MemberList2Activity.this, "网络请求超时，请重试！");
                scrollView.onRefreshComplete();
                // Undoes the gesture's increment: if fetching page 2 fails, pageNo returns to 1 so
                // the next pull asks for page 2 again, while page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                scrollView.onRefreshComplete();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    MemberList2.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), MemberList2.InfoBean.class);
                    String user_name = infoBean.getUser_name();
                    toolbar(toolbar, user_name + "的会员", R.mipmap.left, "推广分享");
                    tvAll.setText(infoBean.getNum());
                    // Shows the size of this response's page only, while tvAll shows the server's
                    // num; a second page of 5 entries shows 5 here.
                    tvPartnerNum.setText(infoBean.getList().size() + "");
                    List<MemberList2.InfoBean.ListBean> list = infoBean.getList();
                    if (pageNo == 1) {
                        data.clear();
                        if (list.size() != 0) {
                            data.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages append; an empty one leaves data untouched and shows a tip
                        // instead.
                        if (list.size() == 0) {
                            showTips("暂无更多数据");
                        } else {
                            data.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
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
     * The right toolbar action opens ShareActivity on top of this screen.
     */
    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
        Intent intent = new Intent(this, ShareActivity.class);
        startActivity(intent);
    }
}
