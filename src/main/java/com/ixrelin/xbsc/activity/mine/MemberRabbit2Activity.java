/*
 * Shows a member's profile, a horizontal strip of level tabs and a paged list of related members
 * fetched from a remote group-list endpoint, with three modes picked by tv_member_my_td,
 * tv_member_my_fs and tv_member_my_sf. Every fetch goes through getMemberList, whose callback
 * parses the reply and redraws the profile header, the level tabs and the list in that order. The
 * fields pageno, date_type and level are shared by the pull-to-refresh handlers, the mode buttons
 * and the tab clicks. Each caller sets them before fetching, so a reply whose request values no
 * longer match them is ignored. Modes 0 and 1 fill a paged grid, while mode 2 shows only the first
 * member returned in a separate panel.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.MemberRabbitBean2;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.CircleImageView;
import com.ixrelin.xbsc.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MemberRabbit2Activity extends BaseActivity implements View.OnClickListener {
    private String TAG = "MemberRabbitActivity";
    private CircleImageView civ_member_rabbit_img;
    private TextView tv_member_level_name;
    private TextView tv_member_rabbit_name;
    private TextView tv_member_rabbit_level;
    private TextView tv_member_rabbit_my_td_num;
    private TextView tv_member_rabbit_my_fs_num;
    private TextView tv_member_my_td;
    private LinearLayout ll_member_my_td;
    private TextView tv_member_my_fs;
    private LinearLayout ll_member_my_fs;
    private TextView tv_member_my_sf;
    private LinearLayout ll_member_my_sf;
    private RecyclerView rcl_title;
    private TextView tv_member_all_num;
    private MyGridView gv_member_all_list;
    /**
     * Request parameter map that is reused: getMemberList clears it and fills it again before each
     * post.
     */
    private Map map;
    /**
     * Page being shown or requested, starting at 1. Pull-up raises it before the request, and it
     * is reset to 1 whenever the mode or level changes or the user pulls down.
     */
    private int pageno = 1;
    /**
     * Level filter sent as level_id. It is 0 after every mode change and is set from the tapped
     * tab's level_id string.
     */
    private int level = 0;
    /**
     * Current mode, sent as group_type: 0, 1 or 2 from the three mode buttons. Only 2 switches the
     * screen to the single-member panel.
     */
    private int date_type = 0;
    /**
     * Read once from the launching intent and sent unchanged as source_type on every request.
     */
    private int type = 0;
    private SharedPreferencesUtil sp;
    private PullToRefreshScrollView sv_member;
    private LinearLayout ll_td_and_fs;
    private ImageView iv_member_rabbit_sf_img;
    private TextView tv_member_rabit_sf_level;
    private TextView tv_member_sf_name;
    private RelativeLayout ll_sf;
    private ImageView iv_no_data;
    private ImageView iv_no_sf;
    private LinearLayout ll_have_sf;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_rabbit2);

        map = new HashMap();
        sp = new SharedPreferencesUtil(this);

        // Defaults to 0 when the intent carries no "type" extra.
        type = getIntent().getIntExtra("type", 0);

        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        civ_member_rabbit_img = (CircleImageView) findViewById(R.id.civ_member_rabbit_img);
        tv_member_level_name = (TextView) findViewById(R.id.tv_member_level_name);
        tv_member_rabbit_name = (TextView) findViewById(R.id.tv_member_rabbit_name);
        tv_member_rabbit_level = (TextView) findViewById(R.id.tv_member_rabbit_level);
        tv_member_rabbit_my_td_num = (TextView) findViewById(R.id.tv_member_rabbit_my_td_num);
        tv_member_rabbit_my_fs_num = (TextView) findViewById(R.id.tv_member_rabbit_my_fs_num);
        tv_member_my_td = (TextView) findViewById(R.id.tv_member_my_td);
        ll_member_my_td = (LinearLayout) findViewById(R.id.ll_member_my_td);
        tv_member_my_fs = (TextView) findViewById(R.id.tv_member_my_fs);
        ll_member_my_fs = (LinearLayout) findViewById(R.id.ll_member_my_fs);
        tv_member_my_sf = (TextView) findViewById(R.id.tv_member_my_sf);
        ll_member_my_sf = (LinearLayout) findViewById(R.id.ll_member_my_sf);
        rcl_title = (RecyclerView) findViewById(R.id.rcl_title);
        tv_member_all_num = (TextView) findViewById(R.id.tv_member_all_num);
        iv_no_data = (ImageView) findViewById(R.id.iv_no_data);
        // The screen starts in its empty state: the placeholder image is visible and the grid is
        // hidden until a non-empty page 1 arrives.
        iv_no_data.setVisibility(View.VISIBLE);
        gv_member_all_list = (MyGridView) findViewById(R.id.gv_member_all_list);
        gv_member_all_list.setVisibility(View.GONE);
        ll_td_and_fs = (LinearLayout) findViewById(R.id.ll_td_and_fs);
        ll_sf = (RelativeLayout) findViewById(R.id.ll_sf);
        iv_member_rabbit_sf_img = (ImageView) findViewById(R.id.iv_member_rabbit_sf_img);
        tv_member_rabit_sf_level = (TextView) findViewById(R.id.tv_member_rabit_sf_level);
        tv_member_sf_name = (TextView) findViewById(R.id.tv_member_sf_name);
        sv_member = (PullToRefreshScrollView) findViewById(R.id.sv_member);
        ll_have_sf = (LinearLayout) findViewById(R.id.ll_have_sf);
        iv_no_sf = (ImageView) findViewById(R.id.iv_no_sf);

        toolbar(toolbar, "推广中心", R.mipmap.left, R.mipmap.member_fx);

        // The tab strip scrolls horizontally. The tab click handler casts this manager to
        // LinearLayoutManager, so it must stay a LinearLayoutManager.
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcl_title.setLayoutManager(manager2);

        tv_member_my_td.setOnClickListener(this);
        tv_member_my_fs.setOnClickListener(this);
        tv_member_my_sf.setOnClickListener(this);

        // BOTH enables both gestures. Pull-down reloads page 1 with the current mode and level,
        // and pull-up requests the next page.
        sv_member.setMode(PullToRefreshBase.Mode.BOTH);
        sv_member.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageno = 1;
                getMemberList(pageno, date_type, level);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // pageno is advanced before the request is sent and stepped back if the request
                // fails.
                pageno = pageno + 1;
                getMemberList(pageno, date_type, level);
            }
        });

        // The first load uses the defaults: page 1, mode 0, level 0.
        getMemberList(pageno, date_type, level);
    }

    /**
     * The parameters are final copies taken when the call is made. The callbacks compare them with
     * the activity's live fields to tell whether this reply still matches what the screen wants.
     * For example, a request sent with pageno 2 whose page was rolled back to 1 by a later
     * pull-down gets ignored.
     */
    private void getMemberList(final int pageno, final int date_type, final int level) {
        // Clearing first stops keys from an earlier request from lingering, although every key is
        // written again anyway.
        map.clear();
        map.put("uid", sp.getUser().getUid());
        map.put("source_type", type);
        map.put("group_type", date_type);
        map.put("level_id", level);
        map.put("pageno", pageno);
        // pagesize is sent as the string "12", while the other values are sent as ints.
        map.put("pagesize", "12");
        // A loading dialog is created for every request. Both callbacks dismiss it, even for
        // replies that turn out to be stale.
        Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://api.shop.example/ymapi/Public/yimei/?service=Member.GetGroupList", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                sv_member.onRefreshComplete();
                // Rolls back only if no later action has moved pageno since this request. For
                // example, pull-up sets pageno to 2, the request fails, and pageno returns to 1 so
                // the next pull-up asks for page 2 again.
                if (pageno > 1 && MemberRabbit2Activity.this.pageno == pageno) {
                    MemberRabbit2Activity.this.pageno--;
                }
                // A failed later page keeps the rows already shown.
                if (pageno == 1 && date_type != 2) {
                    iv_no_data.setVisibility(View.VISIBLE);
                    gv_member_all_list.setVisibility(View.GONE);
                } else if (pageno == 1) {
                    iv_no_sf.setVisibility(View.VISIBLE);
                    ll_have_sf.setVisibility(View.GONE);
                }

            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                sv_member.onRefreshComplete();
                // Drops replies for a mode, level or page the user has already left. For example,
                // tapping the second mode button while page 1 of mode 0 is loading sets date_type
                // to 1, so the mode-0 reply ends here without touching the views.
                if (date_type != MemberRabbit2Activity.this.date_type || level != MemberRabbit2Activity.this.level
                        || pageno != MemberRabbit2Activity.this.pageno) {
                    return;
                }
                // Only code 1 is treated as success. Any other code shows the server's message,
                // and on page 1 the empty-state view for the current mode.
                if (response.getCode() == 1) {
                    // The info payload is parsed into InfoBean. The three config calls then redraw
                    // the header, the level tabs and the member list from that one reply.
                    MemberRabbitBean2.InfoBean bean = GsonUtil.GsonToBean(response.getInfoData(), MemberRabbitBean2.InfoBean.class);
                    configMemberInfo(bean.getMember_info());
                    configLevelType(bean.getLevel_info());
                    configMemberList(bean.getGroup_info());
                } else {
                    if (pageno == 1 && date_type != 2) {
                        iv_no_data.setVisibility(View.VISIBLE);
                        gv_member_all_list.setVisibility(View.GONE);
                    } else if (pageno == 1) {
                        iv_no_sf.setVisibility(View.VISIBLE);
                        ll_have_sf.setVisibility(View.GONE);
                    }
                    showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * Rebuilt on every successful reply by configLevelType. It can be null only before the first
     * success.
     */
    private MyTypeAdapter myTypeAdapter;
    /**
     * Selected tab index. It lives on the activity, not the adapter, so the highlight survives
     * when configLevelType replaces the adapter after each reply.
     */
    private int selectPos=0;

    /**
     * Replaces the tab adapter on every successful reply, so the tabs always show the level list
     * from the latest response.
     */
    private void configLevelType(List<MemberRabbitBean2.InfoBean.LevelInfoBean> levels) {
        myTypeAdapter = new MyTypeAdapter(levels);
        rcl_title.setAdapter(myTypeAdapter);
    }

    /**
     * Rows backing MyAdapter. Page 1 replaces it and later pages append to it.
     */
    private List<MemberRabbitBean2.InfoBean.GroupInfoBean.GroupMemberListBean> disciplesList = new ArrayList<>();
    private MyAdapter myAdapter;

    /**
     * Fills the grid for modes 0 and 1, or the single-member panel for mode 2. It reads the
     * date_type and pageno fields, which match the request's values because stale replies were
     * dropped before this call.
     */
    private void configMemberList(MemberRabbitBean2.InfoBean.GroupInfoBean disciples) {
        if (date_type != 2) {
            ll_td_and_fs.setVisibility(View.VISIBLE);
            ll_sf.setVisibility(View.GONE);

            // The total comes from the server's total_count, not from the number of rows loaded so
            // far.
            tv_member_all_num.setText("合计：" + disciples.getTotal_count() + "人");
            // Page 1 replaces the grid's contents. Later pages append to them.
            if (pageno == 1) {
                disciplesList.clear();
                if (disciples.getGroup_member_list().size() == 0) {
                    iv_no_data.setVisibility(View.VISIBLE);
                    gv_member_all_list.setVisibility(View.GONE);
                } else {
                    iv_no_data.setVisibility(View.GONE);
                    gv_member_all_list.setVisibility(View.VISIBLE);
                    // The field now refers to the list held by the parsed bean, and later pages
                    // append to that same list.
                    disciplesList = disciples.getGroup_member_list();
                }
                // A new adapter is set even when the list is empty, so the grid drops any rows
                // left from the previous mode or level.
                myAdapter = new MyAdapter();
                gv_member_all_list.setAdapter(myAdapter);
            } else {
                // An empty later page shows a tip and leaves the existing rows untouched.
                if (disciples.getGroup_member_list().size() == 0) {
                    showTips("没有更多数据喽~");
                } else {
                    disciplesList.addAll(disciples.getGroup_member_list());
                    // Covers a later page that arrives before any page-1 reply has set an adapter,
                    // for example when page 1 failed and the user then pulled up.
                    if (myAdapter == null) {
                        myAdapter = new MyAdapter();
                        gv_member_all_list.setAdapter(myAdapter);
                    }
                    iv_no_data.setVisibility(View.GONE);
                    gv_member_all_list.setVisibility(View.VISIBLE);
                    myAdapter.notifyDataSetChanged();
                }

            }
        } else {
            // Mode 2 hides the grid area and uses only the first returned member, so the page
            // number has no effect on what is drawn here.
            ll_td_and_fs.setVisibility(View.GONE);
            ll_sf.setVisibility(View.VISIBLE);
            if (disciples.getGroup_member_list().size() == 0) {
                iv_no_sf.setVisibility(View.VISIBLE);
                ll_have_sf.setVisibility(View.GONE);
            } else {
                iv_no_sf.setVisibility(View.GONE);
                ll_have_sf.setVisibility(View.VISIBLE);
                GlideUtils.GlideToAngle(this, disciples.getGroup_member_list().get(0).getUser_headimg(), R.mipmap.zwt1, iv_member_rabbit_sf_img, 4);

                tv_member_sf_name.setText("我的师傅：" + disciples.getGroup_member_list().get(0).getUser_name());
                // Maps the level string to a badge image and label: "1" to "4" get their own
                // badge, and any other value gets the fallback badge.
                switch (disciples.getGroup_member_list().get(0).getUser_level()) {
                    case "1":
                        tv_member_rabit_sf_level.setBackgroundResource(R.mipmap.rabbit_pthy);
                        tv_member_rabit_sf_level.setText("普通会员");
                        break;
                    case "2":
                        tv_member_rabit_sf_level.setBackgroundResource(R.mipmap.rabbit_vip1);
                        tv_member_rabit_sf_level.setText("VIP1");
                        break;
                    case "3":
                        tv_member_rabit_sf_level.setBackgroundResource(R.mipmap.rabbit_vip2);
                        tv_member_rabit_sf_level.setText("VIP2");
                        break;
                    case "4":
                        tv_member_rabit_sf_level.setBackgroundResource(R.mipmap.rabbit_vip3);
                        tv_member_rabit_sf_level.setText("VIP3");
                        break;
                    default:
                        tv_member_rabit_sf_level.setBackgroundResource(R.mipmap.rabbit_wzc);
                        tv_member_rabit_sf_level.setText("未注册");
                        break;

                }
            }
        }
    }

    /**
     * Draws the header from the member info in each reply: avatar, name, the two counts and the
     * level badge.
     */
    private void configMemberInfo(MemberRabbitBean2.InfoBean.MemberInfoBean user_info) {
        GlideUtils.GlideToCircle(this, user_info.getUser_headimg(), R.mipmap.zwt, civ_member_rabbit_img);
        tv_member_rabbit_name.setText(user_info.getUser_name());
        tv_member_rabbit_my_td_num.setText("我的徒弟：" + user_info.getChild_count());
        tv_member_rabbit_my_fs_num.setText("我的粉丝：" + user_info.getFans_count());
        // Same level codes as the list badges, but with header images. Here "5" has its own case,
        // and any unknown value falls back to the "1" look.
        switch (user_info.getUser_level()) {
            case "1":
                tv_member_level_name.setBackgroundResource(R.mipmap.member_pthy);
                tv_member_rabbit_level.setText("等级：普通会员");
                tv_member_level_name.setText("普通会员");
                break;
            case "2":
                tv_member_level_name.setBackgroundResource(R.mipmap.member_vip1);
                tv_member_rabbit_level.setText("等级：VIP1");
                tv_member_level_name.setText("VIP1");
                break;
            case "3":
                tv_member_level_name.setBackgroundResource(R.mipmap.member_vip2);
                tv_member_rabbit_level.setText("等级：VIP2");
                tv_member_level_name.setText("VIP2");
                break;
            case "4":
                tv_member_level_name.setBackgroundResource(R.mipmap.member_vip3);
                tv_member_rabbit_level.setText("等级：VIP3");
                tv_member_level_name.setText("VIP3");
                break;
            case "5":
                tv_member_level_name.setBackgroundResource(R.mipmap.member_wzc);
                tv_member_rabbit_level.setText("等级：未注册");
                tv_member_level_name.setText("未注册");
                break;
            default:
                tv_member_level_name.setBackgroundResource(R.mipmap.member_pthy);
                tv_member_rabbit_level.setText("等级：普通会员");
                tv_member_level_name.setText("普通会员");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each mode button highlights itself, greys out the other two, and restarts at page 1 with
        // level 0. The fields are set before getMemberList so any reply for the old mode fails the
        // stale check.
        switch (v.getId()) {
            case R.id.tv_member_my_td:
                tv_member_my_td.setBackgroundResource(R.drawable.shape_member_rabbit_type_xz);
                tv_member_my_fs.setBackgroundResource(R.drawable.shape_member_rabbit_type);
                tv_member_my_sf.setBackgroundResource(R.drawable.shape_member_rabbit_type);
                tv_member_my_td.setTextColor(getResources().getColor(R.color.white));
                tv_member_my_fs.setTextColor(getResources().getColor(R.color.hei3));
                tv_member_my_sf.setTextColor(getResources().getColor(R.color.hei3));
                date_type = 0;
                pageno = 1;
                level = 0;
                getMemberList(pageno, date_type, level);
                // Moves the tab highlight back to the first tab. The next reply rebuilds the tab
                // adapter, which then reads selectPos as 0.
                if (myTypeAdapter != null) {
                    myTypeAdapter.setSelectPosition(0);
                }
                break;
            case R.id.tv_member_my_fs:
                tv_member_my_td.setBackgroundResource(R.drawable.shape_member_rabbit_type);
                tv_member_my_fs.setBackgroundResource(R.drawable.shape_member_rabbit_type_xz);
                tv_member_my_sf.setBackgroundResource(R.drawable.shape_member_rabbit_type);
                tv_member_my_td.setTextColor(getResources().getColor(R.color.hei3));
                tv_member_my_fs.setTextColor(getResources().getColor(R.color.white));
                tv_member_my_sf.setTextColor(getResources().getColor(R.color.hei3));
                date_type = 1;
                pageno = 1;
                level = 0;
                getMemberList(pageno, date_type, level);
                if (myTypeAdapter != null) {
                    myTypeAdapter.setSelectPosition(0);
                }
                break;
            case R.id.tv_member_my_sf:
                tv_member_my_td.setBackgroundResource(R.drawable.shape_member_rabbit_type);
                tv_member_my_fs.setBackgroundResource(R.drawable.shape_member_rabbit_type);
                tv_member_my_sf.setBackgroundResource(R.drawable.shape_member_rabbit_type_xz);
                tv_member_my_td.setTextColor(getResources().getColor(R.color.hei3));
                tv_member_my_fs.setTextColor(getResources().getColor(R.color.hei3));
                tv_member_my_sf.setTextColor(getResources().getColor(R.color.white));
                date_type = 2;
                pageno = 1;
                level = 0;
                getMemberList(pageno, date_type, level);
                break;
        }
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
        Intent intent = new Intent(MemberRabbit2Activity.this, ShareActivity.class);
        startActivity(intent);
    }

    /**
     * Grid adapter over disciplesList. It reads the list on every call, so appending to the list
     * and calling notifyDataSetChanged is enough to show new rows.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count follows the current list, which may be the list a page-1 reply supplied.
            return disciplesList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders. getView reads disciplesList directly by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their ViewHolder in the view tag, so findViewById runs once per
            // inflated row.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(MemberRabbit2Activity.this).inflate(R.layout.item_member_rabbit, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every bound field is set again for each position, so a recycled row never shows the
            // previous member's avatar, name, time or badge.
            GlideUtils.GlideToAngle(MemberRabbit2Activity.this, disciplesList.get(position).getUser_headimg(), R.mipmap.zwt1, holder.iv_member_rabbit_img, 4);
            holder.tv_rabbit_name.setText(disciplesList.get(position).getUser_name());
            holder.tv_rabbit_time.setText(disciplesList.get(position).getReg_time());
            // Same badge mapping as the single-member panel: "1" to "4" are known, and anything
            // else gets the fallback.
            switch (disciplesList.get(position).getUser_level()) {
                case "1":
                    holder.tv_member_rabit_level.setBackgroundResource(R.mipmap.rabbit_pthy);
                    holder.tv_member_rabit_level.setText("普通会员");
                    break;
                case "2":
                    holder.tv_member_rabit_level.setBackgroundResource(R.mipmap.rabbit_vip1);
                    holder.tv_member_rabit_level.setText("VIP1");
                    break;
                case "3":
                    holder.tv_member_rabit_level.setBackgroundResource(R.mipmap.rabbit_vip2);
                    holder.tv_member_rabit_level.setText("VIP2");
                    break;
                case "4":
                    holder.tv_member_rabit_level.setBackgroundResource(R.mipmap.rabbit_vip3);
                    holder.tv_member_rabit_level.setText("VIP3");
                    break;
                default:
                    holder.tv_member_rabit_level.setBackgroundResource(R.mipmap.rabbit_wzc);
                    holder.tv_member_rabit_level.setText("未注册");
                    break;
            }
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public ImageView iv_member_rabbit_img;
            public TextView tv_member_rabit_level;
            public TextView tv_rabbit_name;
            public TextView tv_rabbit_time;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_member_rabbit_img = (ImageView) rootView.findViewById(R.id.iv_member_rabbit_img);
                this.tv_member_rabit_level = (TextView) rootView.findViewById(R.id.tv_member_rabit_level);
                this.tv_rabbit_name = (TextView) rootView.findViewById(R.id.tv_rabbit_name);
                this.tv_rabbit_time = (TextView) rootView.findViewById(R.id.tv_rabbit_time);
            }

        }
    }


    /**
     * Adapter for the horizontal level tabs. It highlights the tab at the activity's selectPos,
     * and a tap reloads page 1 filtered by that tab's level_id.
     */
    class MyTypeAdapter extends RecyclerView.Adapter {
        private List<MemberRabbitBean2.InfoBean.LevelInfoBean> levels=new ArrayList<>();

        /**
         * The list passed in replaces the empty default, so it must not be null or getItemCount
         * would throw.
         */
        public MyTypeAdapter(List<MemberRabbitBean2.InfoBean.LevelInfoBean> levels){
            this.levels=levels;
        }

        /**
         * Writes the activity's selectPos field. Callers must refresh the views themselves, as the
         * tap handler does with notifyDataSetChanged.
         */
        public void setSelectPosition(int position) {
            selectPos = position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MemberRabbit2Activity.this).inflate(R.layout.item_member_rec, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ViewHolder vh = (ViewHolder) holder;
            vh.tv_member_rec_title.setText(levels.get(position).getLevel_name());
            // The selected tab takes a colour that depends on its level_id, for both the text and
            // the underline. Unselected tabs get the default text colour and a transparent
            // underline.
            if (selectPos == position) {
                // Level ids "0" to "5" each have a colour. Any other id leaves whatever colours
                // the view already had.
                switch (levels.get(position).getLevel_id()){
                    case "0":
                        vh.tv_member_rec_title.setTextColor(getResources().getColor(R.color.hei3));
                        vh.member_rec_line.setBackgroundColor(getResources().getColor(R.color.hei3));
                        break;
                    case "1":
                        vh.tv_member_rec_title.setTextColor(getResources().getColor(R.color.member_pthy));
                        vh.member_rec_line.setBackgroundColor(getResources().getColor(R.color.member_pthy));
                        break;
                    case "2":
                        vh.tv_member_rec_title.setTextColor(getResources().getColor(R.color.member_v1));
                        vh.member_rec_line.setBackgroundColor(getResources().getColor(R.color.member_v1));
                        break;
                    case "3":
                        vh.tv_member_rec_title.setTextColor(getResources().getColor(R.color.member_v2));
                        vh.member_rec_line.setBackgroundColor(getResources().getColor(R.color.member_v2));
                        break;
                    case "4":
                        vh.tv_member_rec_title.setTextColor(getResources().getColor(R.color.member_v3));
                        vh.member_rec_line.setBackgroundColor(getResources().getColor(R.color.member_v3));
                        break;
                    case "5":
                        vh.tv_member_rec_title.setTextColor(getResources().getColor(R.color.member_wzc));
                        vh.member_rec_line.setBackgroundColor(getResources().getColor(R.color.member_wzc));
                        break;
                    default:
                        break;
                }
            } else {
                vh.tv_member_rec_title.setTextColor(getResources().getColor(R.color.hei3));
                vh.member_rec_line.setBackgroundColor(getResources().getColor(R.color.transparency));
            }
            // A new listener is attached on every bind. It captures the position it was bound
            // with.
            vh.tv_member_rec_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecyclerView.LayoutManager layoutManager = rcl_title.getLayoutManager();
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // The visible range gives the child index of the tapped tab, because
                    // getChildAt indexes only the views currently attached.
                    int firstPosition = linearManager.findFirstVisibleItemPosition();
                    int lastPosition = linearManager.findLastVisibleItemPosition();

                    // The tapped tab's left edge is found at index position minus firstPosition.
                    // For example, if tab 5 is tapped while tabs 3 to 7 are visible, it is child
                    // 2.
                    int left = rcl_title.getChildAt(position - firstPosition).getLeft();
                    int right = rcl_title.getChildAt(lastPosition - position).getLeft();

                    // shift the tab strip so the tapped tab moves toward the middle
                    rcl_title.scrollBy((left - right) / 2, 0);

                    // The highlight is updated at once on tap, before the reply arrives. The reply
                    // then rebuilds the adapter with the same selectPos.
                    setSelectPosition(position);
                    notifyDataSetChanged();
                    // Integer.parseInt throws NumberFormatException if the server sends a
                    // non-numeric level_id. The page resets to 1 so the new filter starts from its
                    // first page.
                    level =Integer.parseInt(levels.get(position).getLevel_id());
                    pageno = 1;
                    getMemberList(pageno, date_type, level);
                }
            });
        }

        @Override
        public int getItemCount() {
            return levels.size();
        }

        /**
         * Holds the tab's title text and its underline view, which onBindViewHolder colours
         * together.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public TextView tv_member_rec_title;
            public View member_rec_line;

            public ViewHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;
                this.tv_member_rec_title = (TextView) rootView.findViewById(R.id.tv_member_rec_title);
                this.member_rec_line = (View) rootView.findViewById(R.id.member_rec_line);
            }

        }
    }
}
