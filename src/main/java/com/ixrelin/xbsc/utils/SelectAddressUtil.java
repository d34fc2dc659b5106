/*
 * Drives a bottom pop-up for picking a province, city and district in three steps, with a tab per
 * level and an underline that slides to the active tab. initSelectAddressPop must run before show,
 * because it builds the popup and the tab views that show and the adapter touch. A row tap in
 * ShengShiQuAdapter records that level's id and name, reveals the next tab and calls getAddress
 * with the next level and parent id. The third pick writes the joined names into the target
 * TextView and closes the popup. The fields fromX, toX, currentTag and currentId carry the
 * underline position and the level reached across openings.
 */
package com.ixrelin.xbsc.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.AddressData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAddressUtil {
    private static final String TAG = "SelectAddressUtil";
    private TextView tvLocation;
    private Activity activity;
    private PopupWindow popupWindow;
    private TextView tv_sheng;
    private TextView tv_shi;
    private TextView tv_qu;
    private ListView lv_address;
    private ShengShiQuAdapter addressAdapter;
    private TextView tv_line;
    /**
     * Screen width in pixels, read once at construction. Offsets are scaled from it against a
     * 1080-pixel reference, so width*51/1080 gives 51 pixels on a 1080-wide screen and about 34 on
     * a 720-wide one.
     */
    private int width;
    /**
     * Underline target offsets for the province, city and district tabs.
     */
    private float shengTo = 0;
    private float shiTo = 0;
    private float quTo = 0;
    /**
     * toX is where the underline is heading and fromX is where it rests. setLineAnimation copies
     * toX into fromX, so each slide starts where the previous one ended.
     */
    private float toX;
    private float fromX = 0;
    private int is_default = 0;
    /**
     * These hold the ids of the current picks; the names live in the tab TextViews.
     */
    private String province;
    private String did;
    private String city;
    private String district;
    private String shengId;
    private String shiId;
    private String quId;
    private String currentId = "0";//默认是省级Id
    // 建立标记：不同的标记获取不同地区列表（1：获取省级，2：获取地级，3：获取地区）
    private int currentTag = 1;
    private Map map = new HashMap();


    public SelectAddressUtil(Activity activity) {
        this.activity = activity;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
    }

    /**
     * Builds the popup and its tabs, and wires the tab and close clicks. tvLocation later receives
     * the joined province, city and district names. Initially only the province tab shows, holding
     * the prompt text.
     */
    public void initSelectAddressPop(TextView tvLocation) {
        this.tvLocation = tvLocation;
        popupWindow = new PopupWindow();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_select_address, null);
        ImageView iv_colse = (ImageView) popView.findViewById(R.id.iv_colse);
        tv_sheng = (TextView) popView.findViewById(R.id.tv_sheng);
        tv_shi = (TextView) popView.findViewById(R.id.tv_shi);
        tv_qu = (TextView) popView.findViewById(R.id.tv_qu);
        tv_line = (TextView) popView.findViewById(R.id.tv_line);
        lv_address = (ListView) popView.findViewById(R.id.lv_address_list);
        popupWindow.setContentView(popView);
        tv_sheng.setText("请选择");
        tv_shi.setVisibility(View.GONE);
        tv_qu.setVisibility(View.GONE);
        tv_sheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resizes the underline to the tab's width on the next pre-draw, when the measured
                // width is current. The listener removes itself so it runs once per tap.
                tv_sheng.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tv_sheng.getViewTreeObserver().removeOnPreDrawListener(this);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(tv_sheng.getMeasuredWidth(), 3);//指定特定高度
                        linearParams.leftMargin = width * 51 / 1080;
                        linearParams.topMargin = 18;
                        tv_line.setLayoutParams(linearParams);
                        return true;
                    }
                });
                tv_shi.setVisibility(View.GONE);
                tv_qu.setVisibility(View.GONE);
                // Going back to the province level hides the lower tabs, slides the underline to 0
                // and asks for the top-level list with parent id "0".
                shengTo = 0;
                toX = shengTo;
                setLineAnimation(fromX, toX);
                getAddress(1, "0");

            }
        });
        tv_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_shi.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tv_shi.getViewTreeObserver().removeOnPreDrawListener(this);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(tv_shi.getMeasuredWidth(), 3);//指定特定高度
                        linearParams.leftMargin = width * 51 / 1080;
                        linearParams.topMargin = 18;
                        tv_line.setLayoutParams(linearParams);
                        return true;
                    }
                });
                tv_qu.setVisibility(View.GONE);
                // Puts the underline after the province tab plus a 100/1080 gap; a 200-pixel tab
                // on a 1080 screen gives 300. The city list is then requested again for the kept
                // shengId.
                shiTo = tv_sheng.getMeasuredWidth() + width * 100 / 1080;
                toX = shiTo;
                setLineAnimation(fromX, toX);
                currentId = shengId;
                getAddress(2, shengId);

            }
        });

        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Resets fromX so the next show slides the underline in from the left; toX keeps
                // the last target.
                fromX = 0;
            }
        });


        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true); // Set to true so that the pop-up window can respond after obtaining focus.
        popupWindow.setFocusable(true); // Gets the focus status of the pop-up
        popupWindow.setOutsideTouchable(true);//You can click outside the pop-up window
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// This allows the pop-up window to click elsewhere to disappear
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Restores full window opacity however the popup closes, undoing the 0.7 dim applied in
        // show.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1.0f);
            }
        });

    }

    private void getAddress(final int tag, String id) {
    }

    /**
     * Starts a 500 ms horizontal slide of tv_line that stays at its end position. The parameters
     * shadow the fields of the same name, and only this.fromX is updated afterwards.
     */
    private void setLineAnimation(float fromX, float toX) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);//起始x轴位置，结束x轴位置，起始y轴位置，终止y轴位置
        animation.setDuration(500);//动画执行的时间
        animation.setFillAfter(true);//动画结束后保持最终状态
        tv_line.setAnimation(animation);
        this.fromX = toX;
    }

    /**
     * 添加遮罩，在pop消失后取消
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.7 dims it behind the popup, and 1.0
        // restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Toggles the popup, so a call while it is showing dismisses it. On opening, it anchors at the
     * bottom of view's window and resizes the underline to the province tab. It then replays the
     * slide from fromX to the last toX, dims the given activity, and requests the list for the
     * level and id last reached.
     */
    public void show(final Activity activity, View view) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

            tv_sheng.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    tv_sheng.getViewTreeObserver().removeOnPreDrawListener(this);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(tv_sheng.getMeasuredWidth(), 3);//指定特定高度
                    linearParams.leftMargin = width * 51 / 1080;
                    linearParams.topMargin = 18;
                    tv_line.setLayoutParams(linearParams);
                    return true;
                }
            });
            setLineAnimation(fromX, toX);//设置初始位置
            backgroundAlpha(activity, 0.7f);
            getAddress(currentTag, currentId);
        }

    }


    /**
     * These return the tab texts, so a level not yet picked yields the prompt text rather than a
     * name.
     */
    public String getProvince() {
        return tv_sheng.getText().toString();
    }

    public String getCity() {
        return tv_shi.getText().toString();
    }

    public String getDistrict() {
        return tv_qu.getText().toString();
    }


    /**
     * List adapter showing one level at a time. setTag tells it which level the rows belong to;
     * with tag left at its default 0, a tap only moves the highlight. It reads and writes the
     * outer class's tabs and selection fields directly.
     */
    class ShengShiQuAdapter extends BaseAdapter {

        private List<AddressData.InfoBean> dataBean;
        private TextView tvLocation;
        private Activity activity;

        private int tag;
        /**
         * -1 means no row is highlighted.
         */
        private int selectionPosition = -1;

        public ShengShiQuAdapter(Activity activity, List<AddressData.InfoBean> dataList, TextView tvLocation) {
            this.dataBean = dataList;
            this.tvLocation = tvLocation;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return dataBean.size();
        }

        @Override
        public Object getItem(int position) {
            return dataBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView and its holder when given one. The click listener is replaced on
         * every bind so it captures this row's position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.pop_item_create_address, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvCity.setText(dataBean.get(position).getName());
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectionPosition(position);
                    // Province pick: shows the name, opens the city tab with the prompt and
                    // requests cities for the province id. tv_sheng is measured with UNSPECIFIED
                    // specs so its width reflects the new name at once. The underline then moves
                    // to that width plus 100/1080 of the screen.
                    switch (tag) {
                        case 1:
                            province = dataBean.get(position).getId();
                            tv_sheng.setText(dataBean.get(position).getName());
                            tv_shi.setVisibility(View.VISIBLE);
                            tv_qu.setVisibility(View.GONE);
                            tv_shi.setText("请选择");
                            shengId = dataBean.get(position).getId();
                            getAddress(2, shengId);
                            int w = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            int h = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            tv_sheng.measure(w, h);
                            int shengWidth = tv_sheng.getMeasuredWidth();
                            shiTo = shengWidth + width * 100 / 1080;
                            toX = shiTo;
                            setLineAnimation(fromX, toX);
                            currentTag = 1;//获取省级
                            break;
                        case 2:
                            city = dataBean.get(position).getId();
                            tv_shi.setText(dataBean.get(position).getName());
                            tv_qu.setVisibility(View.VISIBLE);
                            tv_qu.setText("请选择");
                            shiId = dataBean.get(position).getId();
                            getAddress(3, shiId);
                            int w1 = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            int h1 = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            tv_shi.measure(w1, h1);
                            int shiWidth = tv_shi.getMeasuredWidth();
                            // Offsets from fromX, which after the province step equals shiTo. For
                            // example, fromX 300 with a 150-pixel city tab on a 1080 screen gives
                            // 300+150+102 = 552.
                            quTo = fromX + shiWidth + width * 102 / 1080;
                            toX = quTo;
                            setLineAnimation(fromX, toX);
                            currentTag = 2;//获取地级市
                            break;
                        case 3:
                            district = dataBean.get(position).getId();
                            tv_qu.setText(dataBean.get(position).getName());
                            quId = dataBean.get(position).getId();
                            // This pre-draw callback runs after the handler returns, when fromX
                            // has already been reset to 0 below, so the margin is width*51/1080.
                            tv_qu.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    tv_qu.getViewTreeObserver().removeOnPreDrawListener(this);
                                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(tv_qu.getMeasuredWidth(), 3);//指定特定高度
                                    linearParams.leftMargin = (int) (fromX + width * 51 / 1080);
                                    linearParams.topMargin = 18;
                                    tv_line.setLayoutParams(linearParams);
                                    return true;
                                }
                            });
                            popupWindow.dismiss();
                            // Joins the three tab names with no separator into the text shown in
                            // tvLocation.
                            String shengshiqu = tv_sheng.getText().toString() + tv_shi.getText().toString() + tv_qu.getText().toString();
                            tvLocation.setText(shengshiqu);
                            fromX = 0;
                            currentTag = 3;//获取地区
                            break;
                        default:
                            break;
                    }
                }
            });

            // Only the row at selectionPosition gets red text and the check mark. Every other row
            // is set back to black with no check, which also resets recycled views.
            if (selectionPosition == position) {
                holder.tvCity.setTextColor(activity.getResources().getColor(R.color.pop_city_text_red));
                holder.ivOk.setVisibility(View.VISIBLE);
            } else {
                holder.tvCity.setTextColor(activity.getResources().getColor(R.color.pop_city_text_black));
                holder.ivOk.setVisibility(View.GONE);
            }

            return convertView;
        }


        public void setTag(int tag) {
            this.tag = tag;
        }

        /**
         * New data clears the highlight, since positions from the old list no longer apply.
         */
        public void setDatas(List<AddressData.InfoBean> newDatas) {

            this.dataBean = newDatas;
            this.selectionPosition = -1;
            notifyDataSetChanged();
        }

        /**
         * Refreshes the whole list so the previously highlighted row is redrawn without its
         * highlight.
         */
        public void setSelectionPosition(int selectionPosition) {
            this.selectionPosition = selectionPosition;
            notifyDataSetChanged();
        }


        /**
         * The generated ViewBinder fills these fields when ButterKnife.bind runs in the
         * constructor.
         */
        class ViewHolder {
            @Bind(R.id.tv_city)
            TextView tvCity;
            @Bind(R.id.iv_ok)
            ImageView ivOk;
            @Bind(R.id.rl_item)
            LinearLayout rlItem;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
