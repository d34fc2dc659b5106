/*
 * Builds a member promotion screen from a single paged POST endpoint. That endpoint returns the
 * user's header info, a list of level filters and one page of members. Three tab buttons set
 * date_type to 1, 2 or 3, and the horizontal level chips set level. Pull-down reloads page 1 and
 * pull-up asks for the next page. The fields pageno, date_type and level hold the current
 * selection. Each request keeps its own copies of them, and a response is only applied while they
 * still match. When date_type is 3, the ll_sf panel with a single entry replaces the grid of
 * members.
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
import com.ixrelin.xbsc.bean.MemberRabbitBean;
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

/**
 * Acts as the click listener for the three tab buttons, which are wired up in initView.
 */
public class MemberRabbitActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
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
    private ImageView iv_no_data;
    private MyGridView gv_member_all_list;
    private RelativeLayout ll_sf;
    private ImageView iv_member_rabbit_sf_img;
    private TextView tv_member_rabit_sf_level;
    private TextView tv_member_sf_name;
    private LinearLayout ll_have_sf;
    private ImageView iv_no_sf;
    private PullToRefreshScrollView sv_member;
    private LinearLayout ll_td_and_fs;

    private MyAdapter myAdapter;

    private SharedPreferencesUtil sp;
    /**
     * Raw map of request parameters that every getMemberList call clears and fills again before
     * posting.
     */
    private Map map;
    /**
     * Page most recently requested. It starts at 1, is reset to 1 by tab and chip clicks and by
     * pull-down, and is raised by pull-up.
     */
    private int pageno = 1;
    /**
     * Level filter sent with each request. Tab clicks set it to 0, and a chip click sets it to
     * that chip's parsed level_id.
     */
    private int level = 0;
    /**
     * Current tab, 1, 2 or 3. The value 3 makes configMemberList and the failure paths use the
     * ll_sf views instead of the grid.
     */
    private int date_type = 1;
    /**
     * Read once from the launching intent and sent unchanged as the "type" parameter on every
     * request.
     */
    private int type = 1;
    /**
     * Index of the highlighted level chip. It lives on the activity, so it survives the new
     * MyTypeAdapter that configLevelType builds after every successful response.
     */
    private int selectPos = 0;
    private MyTypeAdapter myTypeAdapter;
    /**
     * Backing list of MyAdapter. Page 1 replaces it and later pages append to it.
     */
    private List<MemberRabbitBean.InfoBean.DisciplesBean.ListBean> disciplesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_rabbit);
        map = new HashMap();
        sp = new SharedPreferencesUtil(this);
        // Falls back to 1 when the intent carries no "type" extra.
        type = getIntent().getIntExtra("type", 1);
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
        // The grid starts hidden behind the placeholder image until a non-empty page arrives.
        iv_no_data.setVisibility(View.VISIBLE);
        gv_member_all_list = (MyGridView) findViewById(R.id.gv_member_all_list);
        gv_member_all_list.setVisibility(View.GONE);
        ll_td_and_fs = (LinearLayout) findViewById(R.id.ll_td_and_fs);

        //师父
        ll_sf = (RelativeLayout) findViewById(R.id.ll_sf);
        iv_member_rabbit_sf_img = (ImageView) findViewById(R.id.iv_member_rabbit_sf_img);
        tv_member_rabit_sf_level = (TextView) findViewById(R.id.tv_member_rabit_sf_level);
        tv_member_sf_name = (TextView) findViewById(R.id.tv_member_sf_name);
        sv_member = (PullToRefreshScrollView) findViewById(R.id.sv_member);
        ll_have_sf = (LinearLayout) findViewById(R.id.ll_have_sf);
        iv_no_sf = (ImageView) findViewById(R.id.iv_no_sf);

        toolbar(toolbar, "推广中心", R.mipmap.left, R.mipmap.member_fx);
        // Horizontal so the level chips scroll sideways. The centering code in the chip click
        // handler casts this manager to LinearLayoutManager, so it must stay a
        // LinearLayoutManager.
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcl_title.setLayoutManager(manager2);

        tv_member_my_td.setOnClickListener(this);
        tv_member_my_fs.setOnClickListener(this);
        tv_member_my_sf.setOnClickListener(this);

        //上拉刷新下拉刷新
        sv_member.setMode(PullToRefreshBase.Mode.BOTH);
        sv_member.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Going back to page 1 makes configMemberList clear the list and rebuild the grid
                // adapter.
                pageno = 1;
                getMemberList(pageno, date_type, level);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Raised before the request is sent. onError lowers it again if this page fails,
                // so the next pull-up retries the same page.
                pageno++;
                getMemberList(pageno, date_type, level);
            }
        });

        // Initial load with pageno 1, date_type 1 and level 0.
        getMemberList(pageno, date_type, level);
    }

    /**
     * 成员列表等信息
     *
     * @param pageno
     * @param date_type
     * @param level
     */
    private void getMemberList(final int pageno, final int date_type, final int level) {
        // Clearing first keeps parameters from an earlier call out of this request.
        map.clear();
        map.put("uid", sp.getUser().getUid());
        map.put("type", type);
        map.put("date_type", date_type);
        map.put("level", level);
        map.put("pageno", pageno);
        // Page size is fixed at 12 and is sent as a string, while the other numbers are sent as
        // ints.
        map.put("pagesize", "12");
        // A new dialog for each request. Both callbacks dismiss it, as well as ending the
        // pull-to-refresh animation.
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.example/ymapi/Public/yimei/?service=Adv.GeneralizeInfo", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                dialog.dismiss();
                sv_member.onRefreshComplete();
                // Rolls back only a page that pull-up has raised and that no newer request has
                // changed. For example, if page 3 fails while pageno is still 3, pageno drops to 2
                // and the next pull-up asks for page 3 again. If pageno is 1, it is never lowered.
                if (pageno > 1 && MemberRabbitActivity.this.pageno == pageno) {
                    MemberRabbitActivity.this.pageno--;
                }
                // Uses the date_type this request was sent with to pick which empty-state views to
                // show.
                if (date_type != 3) {
                    iv_no_data.setVisibility(View.VISIBLE);
                    gv_member_all_list.setVisibility(View.GONE);
                } else {
                    iv_no_sf.setVisibility(View.VISIBLE);
                    ll_have_sf.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                sv_member.onRefreshComplete();
                // Drops stale responses. For example, if the user switches from tab 1 to tab 2
                // while a tab-1 request is running, the returned date_type 1 no longer equals the
                // field's 2 and nothing is drawn. The dialog and refresh indicator have already
                // been cleared above.
                if (date_type != MemberRabbitActivity.this.date_type || level != MemberRabbitActivity.this.level
                        || pageno != MemberRabbitActivity.this.pageno) {
                    return;
                }
                // Code 1 counts as success. The header, the chips and the member list are then
                // filled from the same decoded info object.
                if (response.getCode() == 1) {
                    MemberRabbitBean.InfoBean bean = GsonUtil.GsonToBean(response.getInfoData(), MemberRabbitBean.InfoBean.class);
                    //会员信息
                    configMemberInfo(bean.getUser_info());
                    //等级分类
                    configLevelType(bean.getLevels());
                    //成员列表
                    configMemberList(bean.getDisciples());
                } else {
                    // A failed response shows the empty state for the requesting tab and then the
                    // server's message.
                    if (date_type != 3) {
                        iv_no_data.setVisibility(View.VISIBLE);
                        gv_member_all_list.setVisibility(View.GONE);
                    } else {
                        iv_no_sf.setVisibility(View.VISIBLE);
                        ll_have_sf.setVisibility(View.GONE);
                    }
                    showTips(response.getMsg());
                }
            }
        });
    }

    /**
     * 分类
     *
     * @param levels
     */
    private void configLevelType(List<MemberRabbitBean.InfoBean.LevelsBean> levels) {
        // A new adapter is built for every successful response. Its highlight comes from the
        // activity's selectPos, so the chosen chip stays marked.
        myTypeAdapter = new MyTypeAdapter(levels);
        rcl_title.setAdapter(myTypeAdapter);
    }

    /**
     * 会员列表
     *
     * @param disciples
     */
    private void configMemberList(MemberRabbitBean.InfoBean.DisciplesBean disciples) {
        // Reads the date_type and pageno fields. The staleness check in onResponse guarantees they
        // equal the values the request was sent with.
        if (date_type != 3) {
            //不是师父的时候
            ll_td_and_fs.setVisibility(View.VISIBLE);
            ll_sf.setVisibility(View.GONE);

            //数据列表
            tv_member_all_num.setText("合计：" + disciples.getNum() + "人");
            //第一页的话,需要清空一下集合
            if (pageno == 1) {
                disciplesList.clear();
                if (disciples.getList().size() == 0) {
                    iv_no_data.setVisibility(View.VISIBLE);
                    gv_member_all_list.setVisibility(View.GONE);
                } else {
                    iv_no_data.setVisibility(View.GONE);
                    gv_member_all_list.setVisibility(View.VISIBLE);
                    // Keeps the server's list object itself as the backing list, and later pages
                    // are appended into that same list.
                    disciplesList = disciples.getList();
                }
                // Each page-1 response attaches a fresh adapter, so the grid is drawn again from
                // the replaced list.
                myAdapter = new MyAdapter();
                gv_member_all_list.setAdapter(myAdapter);
            } else {
                // An empty later page only shows a tip. The list and the grid are left as they
                // were.
                if (disciples.getList().size() == 0) {
                    showTips("没有更多数据喽~");
                } else {
                    disciplesList.addAll(disciples.getList());
                    // Creates myAdapter here if no page-1 response has done so.
                    if (myAdapter == null) {
                        myAdapter = new MyAdapter();
                        gv_member_all_list.setAdapter(myAdapter);
                    }
                    iv_no_data.setVisibility(View.GONE);
                    gv_member_all_list.setVisibility(View.VISIBLE);
                    // Redraws the grid so it picks up the rows just appended.
                    myAdapter.notifyDataSetChanged();
                }
            }
        } else {
            //是师父的时候
            ll_td_and_fs.setVisibility(View.GONE);
            ll_sf.setVisibility(View.VISIBLE);
            // Only the first entry of the list is shown in this panel, and any other entries are
            // ignored.
            if (disciples.getList().size() == 0) {
                iv_no_sf.setVisibility(View.VISIBLE);
                ll_have_sf.setVisibility(View.GONE);
            } else {
                iv_no_sf.setVisibility(View.GONE);
                ll_have_sf.setVisibility(View.VISIBLE);
                GlideUtils.GlideToAngle(this, disciples.getList().get(0).getUser_headimg(),
                        R.mipmap.zwt1, iv_member_rabbit_sf_img, 4);
                tv_member_sf_name.setText("我的师傅：" + disciples.getList().get(0).getUser_name());
                tv_member_rabit_sf_level.setText(disciples.getList().get(0).getLevel_name());
                //1：普通会员，2：VIP1，3：VIP2，4：VIP3，其他：未注册
                switch (disciples.getList().get(0).getUser_level()) {
                    case "1":
                        tv_member_rabit_sf_level.setBackgroundResource(R.mipmap.rabbit_pthy);
                        break;
                    case "2":
                        tv_member_rabit_sf_level.setBackgroundResource(R.mipmap.rabbit_vip1);
                        break;
                    case "3":
                        tv_member_rabit_sf_level.setBackgroundResource(R.mipmap.rabbit_vip2);
                        break;
                    case "4":
                        tv_member_rabit_sf_level.setBackgroundResource(R.mipmap.rabbit_vip3);
                        break;
                    default:
                        tv_member_rabit_sf_level.setBackgroundResource(R.mipmap.rabbit_wzc);
                        break;
                }
            }
        }
    }

    /**
     * 会员账号信息
     *
     * @param user_info
     */
    private void configMemberInfo(MemberRabbitBean.InfoBean.UserInfoBean user_info) {
        // Fills the header from user_info. The level name is shown twice, once as plain text and
        // once on the badge whose background is chosen below.
        GlideUtils.GlideForUrl(this, user_info.getUser_headimg(), R.mipmap.zwt, civ_member_rabbit_img);
        tv_member_rabbit_name.setText(user_info.getUser_name());
        tv_member_rabbit_my_td_num.setText("我的徒弟：" + user_info.getDisciple_num());
        tv_member_rabbit_my_fs_num.setText("我的粉丝：" + user_info.getFensi_num());
        tv_member_rabbit_level.setText("等级：" + user_info.getLevel_name());
        tv_member_level_name.setText(user_info.getLevel_name());
        //1：普通会员，2：VIP1，3：VIP2，4：VIP3，5：未注册
        switch (user_info.getUser_level()) {
            case "1":
                tv_member_level_name.setBackgroundResource(R.mipmap.member_pthy);
                break;
            case "2":
                tv_member_level_name.setBackgroundResource(R.mipmap.member_vip1);
                break;
            case "3":
                tv_member_level_name.setBackgroundResource(R.mipmap.member_vip2);
                break;
            case "4":
                tv_member_level_name.setBackgroundResource(R.mipmap.member_vip3);
                break;
            case "5":
                tv_member_level_name.setBackgroundResource(R.mipmap.member_wzc);
                break;
            default:
                tv_member_level_name.setBackgroundResource(R.mipmap.member_pthy);
                break;
        }
    }

    /**
     * Each branch highlights one tab and dims the other two. It then resets the page to 1 and the
     * level to 0, and reloads the list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_member_my_td:
                tv_member_my_td.setBackgroundResource(R.drawable.shape_member_rabbit_type_xz);
                tv_member_my_fs.setBackgroundResource(R.drawable.shape_member_rabbit_type);
                tv_member_my_sf.setBackgroundResource(R.drawable.shape_member_rabbit_type);
                tv_member_my_td.setTextColor(getResources().getColor(R.color.white));
                tv_member_my_fs.setTextColor(getResources().getColor(R.color.hei3));
                tv_member_my_sf.setTextColor(getResources().getColor(R.color.hei3));
                date_type = 1;
                pageno = 1;
                level = 0;
                // The request is sent before the chip selection is reset, but the redraw only
                // happens when the response builds a new MyTypeAdapter, and that adapter reads
                // selectPos as 0.
                getMemberList(pageno, date_type, level);
                // The chip adapter is null until the first successful response has arrived.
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
                date_type = 2;
                pageno = 1;
                level = 0;
                getMemberList(pageno, date_type, level);
                if (myTypeAdapter != null) {
                    myTypeAdapter.setSelectPosition(0);
                }
                break;
            // This branch leaves selectPos unchanged, and its response fills the ll_sf panel
            // rather than the grid.
            case R.id.tv_member_my_sf:
                tv_member_my_td.setBackgroundResource(R.drawable.shape_member_rabbit_type);
                tv_member_my_fs.setBackgroundResource(R.drawable.shape_member_rabbit_type);
                tv_member_my_sf.setBackgroundResource(R.drawable.shape_member_rabbit_type_xz);
                tv_member_my_td.setTextColor(getResources().getColor(R.color.hei3));
                tv_member_my_fs.setTextColor(getResources().getColor(R.color.hei3));
                tv_member_my_sf.setTextColor(getResources().getColor(R.color.white));
                date_type = 3;
                pageno = 1;
                level = 0;
                getMemberList(pageno, date_type, level);
                break;
        }
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        // The left toolbar action closes this screen.
        finish();
    }

    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
        // The right toolbar action opens ShareActivity.
        Intent intent = new Intent(this, ShareActivity.class);
        startActivity(intent);
    }

    //所有成员列表
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return disciplesList.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads rows from disciplesList by position and does not use getItem or
            // getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when none is offered for reuse. Reused rows bring their
            // ViewHolder back through the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(MemberRabbitActivity.this).inflate(R.layout.item_member_rabbit, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field of the row is set on each bind, so a reused row never keeps data from
            // its earlier position.
            GlideUtils.GlideToAngle(MemberRabbitActivity.this, disciplesList.get(position).getUser_headimg(),
                    R.mipmap.zwt1, holder.iv_member_rabbit_img, 4);
            holder.tv_rabbit_name.setText(disciplesList.get(position).getUser_name());
            holder.tv_rabbit_time.setText(disciplesList.get(position).getReg_time());
            holder.tv_member_rabit_level.setText(disciplesList.get(position).getLevel_name());
            //1：普通会员，2：VIP1，3：VIP2，4：VIP3，其他：未注册
            switch (disciplesList.get(position).getUser_level()) {
                case "1":
                    holder.tv_member_rabit_level.setBackgroundResource(R.mipmap.rabbit_pthy);
                    break;
                case "2":
                    holder.tv_member_rabit_level.setBackgroundResource(R.mipmap.rabbit_vip1);
                    break;
                case "3":
                    holder.tv_member_rabit_level.setBackgroundResource(R.mipmap.rabbit_vip2);
                    break;
                case "4":
                    holder.tv_member_rabit_level.setBackgroundResource(R.mipmap.rabbit_vip3);
                    break;
                default:
                    holder.tv_member_rabit_level.setBackgroundResource(R.mipmap.rabbit_wzc);
                    break;
            }
            return convertView;
        }

        /**
         * Looks up the four row views once for each inflated row, so rebinding skips findViewById.
         */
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

    //标题列表
    class MyTypeAdapter extends RecyclerView.Adapter {

        private List<MemberRabbitBean.InfoBean.LevelsBean> levels = new ArrayList<>();

        public MyTypeAdapter(List<MemberRabbitBean.InfoBean.LevelsBean> levels) {
            // Keeps the caller's list reference in place of the empty list set by the field
            // initializer.
            this.levels = levels;
        }

        public void setSelectPosition(int position) {
            // Only updates the shared index. The chip click calls notifyDataSetChanged itself, and
            // tab clicks rely on the new adapter that the next successful response builds.
            selectPos = position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MemberRabbitActivity.this).inflate(R.layout.item_member_rec, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ViewHolder vh = (ViewHolder) holder;
            vh.tv_member_rec_title.setText(levels.get(position).getLevel_name());
            // Only the chip at selectPos gets a level color and an underline. The other chips get
            // default text and a transparent line.
            if (selectPos == position) {
                //会员等级筛选（0：全部，1：普通会员，2：VIP1，3：VIP2，4：VIP3，5：未注册）
                switch (levels.get(position).getLevel_id()) {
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
                }
            } else {
                vh.tv_member_rec_title.setTextColor(getResources().getColor(R.color.hei3));
                vh.member_rec_line.setBackgroundColor(getResources().getColor(R.color.transparency));
            }
            // The listener captures position as it was at bind time. It is set again on every
            // bind, because notifyDataSetChanged rebinds all chips.
            vh.tv_member_rec_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //居中的逻辑
                    RecyclerView.LayoutManager layoutManager = rcl_title.getLayoutManager();
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // Turns adapter positions into child indexes, because getChildAt counts only
                    // the views currently attached.
                    int firstPosition = linearManager.findFirstVisibleItemPosition();
                    int lastPosition = linearManager.findLastVisibleItemPosition();
                    int left = rcl_title.getChildAt(position - firstPosition).getLeft();
                    int right = rcl_title.getChildAt(lastPosition - position).getLeft();
                    // Scrolls by half the gap between the two left edges. For example, with first
                    // 0, last 4 and clicked 3, left is child 3's edge and right is child 1's edge.
                    // If those are 300 and 100, the list scrolls 100 pixels.
                    rcl_title.scrollBy((left - right) / 2, 0);
                    setSelectPosition(position);
                    // Redraws every chip so the old highlight clears and the new one shows.
                    notifyDataSetChanged();
                    // level_id is sent as an int. A non-numeric id throws NumberFormatException
                    // here, before any request is sent.
                    level = Integer.parseInt(levels.get(position).getLevel_id());
                    // A new filter always starts again from page 1 on the current tab.
                    pageno = 1;
                    getMemberList(pageno, date_type, level);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One chip for each level sent in the last successful response.
            return levels.size();
        }

        /**
         * Holds the chip title and its underline view, which is given the selected color or made
         * transparent.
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
