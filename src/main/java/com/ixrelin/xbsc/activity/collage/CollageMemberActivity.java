/*
 * Shows the members of the collage named by collage_id from the launching intent, how many more
 * people it still needs and, for status "0", a countdown to its finish time. onCreate reads uid
 * and the intent extras, and getCollageMember posts uid and collage_id. configInfo then applies
 * the reply: it stores the rule text for the toolbar's right button and group_num for the grid
 * adapter, sets which views show by collage_status, and attaches two adapters over the same member
 * list. startClock runs the countdown. When it reaches zero it sets the application's refresh flag
 * to 1 and closes the screen. onDestroy cancels a running countdown.
 */
package com.ixrelin.xbsc.activity.collage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.CollageMemberBean;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GlideUtils;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.MyGridView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class CollageMemberActivity extends BaseActivity {
    /**
     * Points to this activity and serves as the Context inside callbacks and inner adapters.
     */
    private CollageMemberActivity activity;
    private SharedPreferencesUtil sp;
    /**
     * Used only to set the refresh flag when the countdown ends.
     */
    private MyApplication app;
    private String uid;
    private String TAG = "CollageMemberActivity--";
    /**
     * Request parameters, cleared before each fill.
     */
    private HashMap map;
    private Toolbar toolbar;
    private TextView tv_hour, tv_minute, tv_second, tv_lack_number;
    private LinearLayout ll_lack_time;
    private MyGridView gv_collage_people;
    private ListView lv_member;
    /**
     * collage_id comes from the intent. group_num comes from the reply and must be set before the
     * grid adapter is attached, because that adapter parses it on every count and bind.
     */
    private String collage_id, group_num;
    /**
     * Shown by the rules dialog. It is null until the reply arrives.
     */
    private String rule;
    /**
     * The "2" default is replaced in onCreate by the intent extra, and configInfo switches on the
     * result.
     */
    private String collage_status = "2";
    /**
     * Created only when the finish time is still ahead; cancelled in onDestroy.
     */
    private CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_member);
        map = new HashMap();
        activity = this;
        app = (MyApplication) getApplication();
        sp = new SharedPreferencesUtil(this);
        uid = sp.getUser().getUid();
        collage_id = getIntent().getStringExtra("collage_id");
        collage_status = getIntent().getStringExtra("collage_status");
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_hour = (TextView) findViewById(R.id.tv_hour);
        tv_minute = (TextView) findViewById(R.id.tv_minute);
        tv_second = (TextView) findViewById(R.id.tv_second);
        ll_lack_time = (LinearLayout) findViewById(R.id.ll_lack_time);
        gv_collage_people = (MyGridView) findViewById(R.id.gv_collage_people);
        tv_lack_number = (TextView) findViewById(R.id.tv_lack_number);
        lv_member = (ListView) findViewById(R.id.lv_member);

        toolbar(toolbar, "拼团成员", R.mipmap.left, "规则");

        getCollageMember();

    }

    /**
     * 获取拼团成员
     */
    private void getCollageMember() {
        map.clear();
        map.put("user_id", uid);
        map.put("collage_id", collage_id);
        Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.shop.example/ymapi/Public/yimei/?service=Beauty.GetCOllageMember", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure only a toast is shown; nothing retries, and the views stay as the
                // layout left them.
                dialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(activity, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                KLog.e(TAG, "请求成功，-->" + response.toString());
                if (response.getCode() == 1) {
                    CollageMemberBean.InfoBean info = GsonUtil.GsonToBean(response.getInfoData(), CollageMemberBean.InfoBean.class);
                    configInfo(info);

                } else {
                    MyUtils.showToast(activity, response.getMsg());
                }
            }
        });
    }

    /**
     * 设置数据
     *
     * @param info
     */
    private void configInfo(CollageMemberBean.InfoBean info) {
        rule = info.getRule();
        // Must be stored before the adapters below are attached, since the grid adapter's getCount
        // parses it.
        group_num = info.getCollage_info().getGroup_num();
        // Status "0" shows the countdown and the missing count, "1" hides both, and "2" shows only
        // the count. When need_num is 0, "0" and "2" hide both. Any other value leaves the
        // layout's own visibility.
        switch (collage_status) {
            case "0":
                if (info.getCollage_info().getNeed_num() == 0) {
                    ll_lack_time.setVisibility(View.GONE);
                    tv_lack_number.setVisibility(View.GONE);
                } else {
                    ll_lack_time.setVisibility(View.VISIBLE);
                    tv_lack_number.setVisibility(View.VISIBLE);
                    // Only status "0" with people still missing starts a countdown, so timer stays
                    // null in every other case.
                    startClock(info.getCollage_info().getFinish_time());
                    tv_lack_number.setText("(还差" + info.getCollage_info().getNeed_num() + "个人就可以拼团成功了~)");
                }
                break;
            case "1":
                ll_lack_time.setVisibility(View.GONE);
                tv_lack_number.setVisibility(View.GONE);
                break;
            case "2":
                if (info.getCollage_info().getNeed_num() == 0) {
                    ll_lack_time.setVisibility(View.GONE);
                    tv_lack_number.setVisibility(View.GONE);
                } else {
                    ll_lack_time.setVisibility(View.GONE);
                    tv_lack_number.setVisibility(View.VISIBLE);
                    tv_lack_number.setText("(还差" + info.getCollage_info().getNeed_num() + "个人就可以拼团成功了~)");
                }
                break;
        }
        // Both adapters hold the same member list: the grid shows only avatars, and the list shows
        // name and join time.
        gv_collage_people.setAdapter(new MyCollageOrderDetailMemberAdapter(info.getCollage_memeber()));
        lv_member.setAdapter(new MyCollageMemberAdapter(info.getCollage_memeber()));
    }

    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }

    @Override
    public void ToolBarRightListener() {
        super.ToolBarRightListener();
        // The dialog view is inflated afresh on each tap, so every tap builds a new dialog.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_collage_rule, null);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        TextView tv_rule = (TextView) view.findViewById(R.id.tv_rule);
        tv_rule.setText(rule);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Kept final so the close listener below can dismiss this exact dialog.
        final AlertDialog alertDialog = builder.setView(view).create();
        alertDialog.show();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows one avatar per member plus one extra placeholder cell when the member count differs
     * from group_num. With group_num "3" and 2 members, getCount returns 3 and cell 2 gets the
     * placeholder.
     */
    public class MyCollageOrderDetailMemberAdapter extends BaseAdapter {
        private List<CollageMemberBean.InfoBean.CollageMemeberBean> collage_memeber;

        private MyCollageOrderDetailMemberAdapter(List<CollageMemberBean.InfoBean.CollageMemeberBean> collage_memeber) {
            this.collage_memeber = collage_memeber;
        }

        @Override
        public int getCount() {
            // group_num must parse as an integer, or this throws NumberFormatException.
            return collage_memeber.size() == Integer.parseInt(group_num) ? collage_memeber.size() : collage_memeber.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_collage_member, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A full collage gives one cell per member, so every index has a member.
            if (collage_memeber.size() == Integer.parseInt(group_num)) {
                GlideUtils.GlideToCircle(activity, collage_memeber.get(i).getUser_head(), R.mipmap.zwt, holder.iv_member);
            } else if (i < collage_memeber.size()) {
                GlideUtils.GlideToCircle(activity, collage_memeber.get(i).getUser_head(), R.mipmap.zwt, holder.iv_member);
            } else {
                // Extra cell past the last member, filled with a local image instead of a member's
                // head.
                Glide.with(activity).load(R.mipmap.collage_member).placeholder(R.mipmap.zwt).into(holder.iv_member);
            }

            return convertView;
        }

        class ViewHolder {
            public View rootView;
            public ImageView iv_member;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_member = (ImageView) rootView.findViewById(R.id.iv_member);
            }

        }
    }

    /**
     * One row per member, with avatar, name and the time they started or joined.
     */
    public class MyCollageMemberAdapter extends BaseAdapter {
        private List<CollageMemberBean.InfoBean.CollageMemeberBean> collage_memeber;

        public MyCollageMemberAdapter(List<CollageMemberBean.InfoBean.CollageMemeberBean> collage_memeber) {
            this.collage_memeber = collage_memeber;
        }

        @Override
        public int getCount() {
            return collage_memeber.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_collage_member_lv, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GlideUtils.GlideToCircle(activity, collage_memeber.get(i).getUser_head(), R.mipmap.zwt, holder.iv_member_img);
            holder.tv_member_name.setText(collage_memeber.get(i).getUser_name());
            // An is_leader of "1" puts "开团" after the create time; any other value, including
            // null, puts "参团".
            if ("1".equals(collage_memeber.get(i).getIs_leader())) {
                holder.tv_time.setText(collage_memeber.get(i).getCreate_time() + "开团");
            } else {
                holder.tv_time.setText(collage_memeber.get(i).getCreate_time() + "参团");
            }

            return convertView;
        }

        class ViewHolder {
            public View rootView;
            public ImageView iv_member_img;
            public TextView tv_member_name, tv_time;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_member_img = (ImageView) rootView.findViewById(R.id.iv_member_img);
                this.tv_member_name = (TextView) rootView.findViewById(R.id.tv_member_name);
                this.tv_time = (TextView) rootView.findViewById(R.id.tv_time);
            }

        }
    }

    /**
     * 开启倒计时
     *
     * @param finish_time
     */
    private void startClock(String finish_time) {
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        long nowTime = curDate.getTime();

        // Removing '-', ':' and spaces turns a "yyyy-MM-dd HH:mm:ss" string into 14 digits, read
        // below as year 0–3, month 4–5, day 6–7, hour 8–9, minute 10–11 and second 12–13. A
        // shorter string makes substring throw.
        String dateTime = finish_time.replace("-", "").replace(":", "").replace(" ", "");
        int year = Integer.parseInt(dateTime.substring(0, 4));
        int month = Integer.parseInt(dateTime.substring(4, 6));
        int date = Integer.parseInt(dateTime.substring(6, 8));
        int hour = Integer.parseInt(dateTime.substring(8, 10));
        int min = Integer.parseInt(dateTime.substring(10, 12));
        int sen = Integer.parseInt(dateTime.substring(12, 14));

        // Calendar.getInstance starts from the current moment, and the fields set below overwrite
        // everything except milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months start at 0, so month 6 in the string becomes index 5.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, sen);
        long longDate = calendar.getTimeInMillis();

        // A finish time already reached shows 00:00:00 and starts no timer, so the screen stays
        // open.
        if ((longDate - nowTime) <= 0) {
            tv_hour.setText("00");
            tv_minute.setText("00");
            tv_second.setText("00");
        } else {
            // Counts down the remaining milliseconds and calls onTick about once a second.
            timer = new CountDownTimer((longDate - nowTime), 1000) {
                @Override
                public void onTick(long l) {
                    // For l = 3,725,000 ms: 3725 s gives second 5, time_temp (3725 − 5) / 60 = 62,
                    // minute 2, and hour (62 − 2) / 60 = 1, shown as 01:02:05. Hours do not wrap
                    // at 24, so 30 hours shows as "30".
                    long time_second = (l / 1000) % 60;
                    String str_second;
                    if (time_second < 10) {
                        str_second = "0" + time_second;
                    } else {
                        str_second = "" + time_second;
                    }

                    long time_temp = ((l / 1000) - time_second) / 60;
                    long time_minute = time_temp % 60;
                    String str_minute;
                    if (time_minute < 10) {
                        str_minute = "0" + time_minute;
                    } else {
                        str_minute = "" + time_minute;
                    }

                    time_temp = (time_temp - time_minute) / 60;
                    long time_hour = time_temp;
                    String str_hour;
                    if (time_hour < 10) {
                        str_hour = "0" + time_hour;
                    } else {
                        str_hour = "" + time_hour;
                    }
                    tv_hour.setText(str_hour);
                    tv_minute.setText(str_minute);
                    tv_second.setText(str_second);
                }

                @Override
                public void onFinish() {
                    // Sets the application-wide refresh flag to 1 before closing.
                    app.setNeedRefresh(1);
                    finish();
                }
            };
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no later tick or onFinish runs against this closed screen.
        if (timer != null) {
            timer.cancel();
        }
    }
}
