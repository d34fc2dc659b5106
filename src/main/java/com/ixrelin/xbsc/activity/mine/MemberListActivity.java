/*
 * Shows the signed-in user's own members in a paged grid, with the user's parent shown above it.
 * init sets up the pull-up gesture, the adapter and item taps, then loads page 1 for the uid taken
 * from SharedPreferencesUtil. Each response with code 1 fills or hides the parent block, sets the
 * member count, and replaces or extends the list shared with the adapter; other codes hide the
 * whole member block. Tapping a member whose child count is not "0" or empty opens
 * MemberList2Activity for that member. The change-leader button opens ChangeLeaderActivity, and
 * its RESULT_OK reloads from page 1.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.adapter.MemberListAdapter;
import com.ixrelin.xbsc.bean.MemberList;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideCircleTransform;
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

public class MemberListActivity extends BaseActivity {

    private static final String TAG = "MemberList1Activity";
    /**
     * Request code for ChangeLeaderActivity, matched in onActivityResult to trigger a reload.
     */
    private static final int CHANGE_LEADER = 1;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.gv_member_list)
    MyGridView gvMemberList;
    @Bind(R.id.ll_member)
    LinearLayout llMember;
    @Bind(R.id.tv_partner_name)
    TextView tvPartnerName;
    @Bind(R.id.tv_partner_num)
    TextView tvPartnerNum;
    @Bind(R.id.iv_parent)
    ImageView ivParent;
    @Bind(R.id.iv_member_vip)
    ImageView iv_member_vip;
    @Bind(R.id.tv_parent_name)
    TextView tvParentName;
    @Bind(R.id.tv_parent)
    TextView tvParent;
    @Bind(R.id.ll_partner)
    LinearLayout llPartner;
    @Bind(R.id.tv_change_leader)
    TextView tvChangeLeader;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView scrollView;

    private SharedPreferencesUtil sp;
    private Map map;
    /**
     * One-based page cursor shared by the gesture, both callbacks and the reload after a leader
     * change.
     */
    private int pageNo = 1;
    private MemberListAdapter adapter;
    /**
     * The same instance the adapter reads, and also indexed by the tapped grid position, so it is
     * changed only in place.
     */
    private List<MemberList.InfoBean.ChildListBean> data = new ArrayList<>();
    /**
     * The parent's name, avatar and phone from the latest response that had a parent; they stay
     * null before one arrives, keep their old values when a later response has none, and are
     * handed to ChangeLeaderActivity.
     */
    private String user_name;
    private String user_headimg;
    private String user_tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        toolbar(toolbar, "我的会员", R.mipmap.left, "推广分享");

        sp = new SharedPreferencesUtil(this);
        map = new HashMap();
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageNo++;
                getMyTeamPartner();
            }
        });
        adapter = new MemberListAdapter(this, data);
        gvMemberList.setAdapter(adapter);

        gvMemberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // String.endsWith is true only when childNum is a suffix of "0", that is "0" or an
                // empty string; so "3" or "10" opens the next level and "0" does nothing.
                if (!"0".endsWith(data.get(i).getChildNum())) {
                    Intent intent = new Intent(MemberListActivity.this, MemberList2Activity.class);
                    // MemberList2Activity reads this value back under the same user_id key.
                    intent.putExtra("user_id", data.get(i).getUid());
                    startActivity(intent);
                }
            }
        });
        getMyTeamPartner();
    }

    private void getMyTeamPartner() {
        map.clear();
        map.put("uid", sp.getUser().getUid());
        // pageNo is 1 on first load and after a leader change, and the pull gesture has already
        // raised it for later pages.
        map.put("pageno", pageNo);
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Member.GetChildMember", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(MemberListActivity.this, "网络请求超时，请重试！");
                scrollView.onRefreshComplete();
                // Undoes the gesture's increment so the next pull asks for the same page again;
                // for example, a failed page 3 request leaves pageNo at 2.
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
                    // The member block is shown only for code 1; any other code hides it in the
                    // else branch below.
                    llMember.setVisibility(View.VISIBLE);
                    MemberList.InfoBean infoBean = GsonUtil.GsonToBean(response.getInfoData(), MemberList.InfoBean.class);
                    MemberList.InfoBean.ParentBean parent = infoBean.getParent();
                    //上级
                    if (parent != null) {
                        tvParent.setVisibility(View.VISIBLE);
                        tvParentName.setVisibility(View.VISIBLE);
                        ivParent.setVisibility(View.VISIBLE);
                        user_name = parent.getUser_name();
                        user_headimg = parent.getUser_headimg();
                        user_tel = parent.getUser_tel();
                        tvParentName.setText(user_name);
                        // Glide loads the avatar URL cropped to a circle and caches both the
                        // original and the transformed image on disk.
                        Glide.with(MemberListActivity.this)
                                .load(user_headimg)
                                .transform(new GlideCircleTransform(MemberListActivity.this))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivParent);
                        // Maps the parent's level to a badge: empty, "1" or any unlisted value
                        // hides it, while "2", "3" and "4" show member_v1, member_v2 and
                        // member_v3.
                        if (TextUtils.isEmpty(parent.getUser_level())) {
                            iv_member_vip.setVisibility(View.GONE);
                        } else {
                            switch (parent.getUser_level()) {
                                case "1":
                                    iv_member_vip.setVisibility(View.GONE);
                                    break;
                                case "2":
                                    iv_member_vip.setVisibility(View.VISIBLE);
                                    iv_member_vip.setImageResource(R.mipmap.member_v1);
                                    break;
                                case "3":
                                    iv_member_vip.setVisibility(View.VISIBLE);
                                    iv_member_vip.setImageResource(R.mipmap.member_v2);
                                    break;
                                case "4":
                                    iv_member_vip.setVisibility(View.VISIBLE);
                                    iv_member_vip.setImageResource(R.mipmap.member_v3);
                                    break;
                                default:
                                    iv_member_vip.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    } else {
                        // Without a parent the whole parent block is hidden, badge included, but
                        // the cached parent fields keep their earlier values.
                        tvParent.setVisibility(View.GONE);
                        tvParentName.setVisibility(View.GONE);
                        ivParent.setVisibility(View.GONE);
                        iv_member_vip.setVisibility(View.GONE);
                    }
                    // child_num is the server's count as text, not the size of the page loaded.
                    tvPartnerNum.setText(infoBean.getChild_num());
                    List<MemberList.InfoBean.ChildListBean> childList = infoBean.getChildList();
                    // An empty first page clears data and hides the partner header and grid
                    // instead of showing an empty grid.
                    if (pageNo == 1) {
                        data.clear();
                        if (childList.size() == 0) {
                            llPartner.setVisibility(View.GONE);
                            gvMemberList.setVisibility(View.GONE);
                        } else {
                            llPartner.setVisibility(View.VISIBLE);
                            gvMemberList.setVisibility(View.VISIBLE);
                            data.addAll(childList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages always show the header and grid, and an empty one only shows
                        // a tip without changing data.
                        llPartner.setVisibility(View.VISIBLE);
                        gvMemberList.setVisibility(View.VISIBLE);
                        if (childList.size() == 0) {
                            showTips("暂无更多数据");
                        } else {
                            data.addAll(childList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    llMember.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The left toolbar action closes this screen.
     */
    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
        Intent intent = new Intent(this, ShareActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the cached parent fields, which are null if no response with a parent has arrived
     * yet.
     */
    @OnClick({R.id.tv_change_leader})
    public void onViewClicked() {
        Intent intent = new Intent(this, ChangeLeaderActivity.class);
        intent.putExtra("user_name", user_name);
        intent.putExtra("user_headimg", user_headimg);
        intent.putExtra("user_tel", user_tel);
        startActivityForResult(intent, CHANGE_LEADER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHANGE_LEADER:
                // Only a RESULT_OK from the change-leader screen reloads; resetting pageNo to 1
                // makes the response replace data rather than append to it.
                if (resultCode == RESULT_OK) {
                    pageNo = 1;
                    getMyTeamPartner();
                }
                break;
            default:
                break;
        }
    }
}
