package com.ixrelin.xbsc.activity.guoyuan.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.utils.DoubleTwo;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyDialogUtils;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;

/**
 * Farm screen with fifteen plots laid out in three staggered rows of five, plus tool buttons and
 * animal icons. LandAction holds the selected tool, and a tap on a plot is mapped back to a plot
 * number.
 */
public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    //国元公告 背包商城 设置 等等
    private ImageView iv_gonggao, iv_menu,iv_shiwushangcheng, iv_toutao;
    private ImageView iv_wodecangku, iv_zhanneixin, iv_zhuangbeishangcheng, iv_refresh;
    private TextView tv_addnum;
    private int isExistXn1, isExistXn2, isExistXn3, isExistXn4, isExistDog1,
            isExistYing1;
    private FrameLayout imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7,
            imageView8, imageView9, imageView10, imageView11, imageView12, imageView13,
            imageView14, imageView15;
    private ImageView iv_xiannv1, iv_xiannv2, iv_xiannv3, iv_xiannv4, iv_dog, iv_dapeng;
    private ImageView iv_plant,iv_assart, iv_pick, iv_fertilization;
    /**
     * Selected tool. 0 means none; 1 to 4 map to iv_assart, iv_plant, iv_fertilization and
     * iv_pick. Clicking the active tool again sets it back to 0.
     */
    private int LandAction;
    private GestureDetector mGestureDetector;
    private RelativeLayout relativeLayout;
    /**
     * Id (1 to 15) of the plot that received the latest touch. onTouch sets it before forwarding
     * the event, so the gesture listener sees the plot under the finger. It stays 0 until the
     * first touch.
     */
    private int position;
    /**
     * Plot size and stagger offset, all in pixels. They must be set before initLand and
     * showLandCountPop run, because every plot and the popup width are sized from them.
     */
    private int imageHeight;
    private int imageWidth;
    private int leftMove;

    /**
     * 地块的单击手势，按点击坐标换算出实际选中的地块
     */
    private class GISGestureListener extends GestureDetector.SimpleOnGestureListener {
        private Context mContext;

        GISGestureListener(Context context) {
            mContext = context;
        }

        /**
         * Plots overlap, so the view that got the touch may not be the plot the user meant. For
         * any plot except 1, imageSelect maps the touch point to a plot number. x and y are
         * relative to the touched plot view, not the parent.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            Log.e("当前的坐标", "X:" + x + "   Y:" + y);
            if (position > 1) {
                int aa = imageSelect(x, y, position);
                imgSelect(aa);
            } else {
                imgSelect(position);
            }
            // Returning false leaves the tap unconsumed, so the view's own click handling still
            // runs.
            return false;
        }
    }

    /**
     * 农场的布局
     */
    private void initLand() {

        // This sign is added before the plots. Children later in RelativeLayout order draw on top,
        // so the plots cover it where they overlap. It is anchored to plot 6, which only exists at
        // layout time; RelativeLayout resolves rules then, so adding it early is allowed.
        ImageView pai3PaiZi = new ImageView(this);
        RelativeLayout.LayoutParams pz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pz.addRule(RelativeLayout.ALIGN_BOTTOM, 6);
        pz.topMargin = -32;
        pai3PaiZi.setLayoutParams(pz);
        pai3PaiZi.setImageResource(R.mipmap.ptgypz);
        relativeLayout.addView(pai3PaiZi);



        //第一排第一个
        imageView1 = new FrameLayout(this);
        // Plot 1 is the anchor for the whole first row and the top of the second. Its id must stay
        // 1, because other rules refer to it by that number.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = leftMove * 2;
        // Plot ids 1 to 15 serve three purposes: rule anchors here, the case values in onTouch,
        // and the tap fallback. They must stay unique within relativeLayout and in step with all
        // three.
        imageView1.setId(1);
        imageView1.setLayoutParams(params);
        imageView1.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView1);


        //第一排第二个
        imageView2 = new FrameLayout(this);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params2.addRule(RelativeLayout.ALIGN_LEFT, 1);
        params2.addRule(RelativeLayout.ALIGN_TOP, 1);
        // Each plot starts leftMove pixels before the previous one ends, so neighbours overlap.
        // For example, with imageWidth 200 and leftMove 40, row one starts at 80, 240, 400, 560
        // and 720.
        params2.leftMargin = imageWidth - leftMove;
        imageView2.setId(2);
        imageView2.setLayoutParams(params2);
        imageView2.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView2);


        //第一排第三个
        imageView3 = new FrameLayout(this);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params3.addRule(RelativeLayout.ALIGN_LEFT, 2);
        params3.addRule(RelativeLayout.ALIGN_TOP, 2);
        params3.leftMargin = imageWidth - leftMove;
        imageView3.setId(3);
        imageView3.setLayoutParams(params3);
        imageView3.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView3);

        //第一排第四个
        imageView4 = new FrameLayout(this);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params4.addRule(RelativeLayout.ALIGN_LEFT, 3);
        params4.addRule(RelativeLayout.ALIGN_TOP, 3);
        params4.leftMargin = imageWidth - leftMove;
        imageView4.setId(4);
        imageView4.setLayoutParams(params4);
        imageView4.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView4);

        //第一排第五个
        imageView5 = new FrameLayout(this);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params5.addRule(RelativeLayout.ALIGN_LEFT, 4);
        params5.addRule(RelativeLayout.ALIGN_TOP, 4);
        params5.leftMargin = imageWidth - leftMove;
        imageView5.setId(5);
        imageView5.setLayoutParams(params5);
        imageView5.setBackgroundResource(R.mipmap.ptgytudi5);
        relativeLayout.addView(imageView5);

        //第二排第一个
        imageView6 = new FrameLayout(this);
        // Each row starts leftMove further left than the row above, which gives the diagonal
        // stagger. Row two starts at leftMove (40 in the example) and row three at 0.
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params6.addRule(RelativeLayout.ALIGN_TOP, 1);
        params6.leftMargin = leftMove;
        // Rows sit 5 pixels closer than one plot height. With imageHeight 100, row tops fall at 0,
        // 95 and 190.
        params6.topMargin = imageHeight - 5;
        imageView6.setId(6);
        imageView6.setLayoutParams(params6);
        imageView6.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView6);



        //第二排第二个
        imageView7 = new FrameLayout(this);
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params7.addRule(RelativeLayout.ALIGN_LEFT, 6);
        params7.addRule(RelativeLayout.ALIGN_TOP, 6);
        params7.leftMargin = imageWidth - leftMove;
        imageView7.setId(7);
        imageView7.setLayoutParams(params7);
        imageView7.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView7);

        //第二排第三个
        imageView8 = new FrameLayout(this);
        RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params8.addRule(RelativeLayout.ALIGN_LEFT, 7);
        params8.addRule(RelativeLayout.ALIGN_TOP, 7);
        params8.leftMargin = imageWidth - leftMove;
        imageView8.setId(8);
        imageView8.setLayoutParams(params8);
        imageView8.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView8);

        //第二排第四个
        imageView9 = new FrameLayout(this);
        RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params9.addRule(RelativeLayout.ALIGN_LEFT, 8);
        params9.addRule(RelativeLayout.ALIGN_TOP, 8);
        params9.leftMargin = imageWidth - leftMove;
        imageView9.setId(9);
        imageView9.setLayoutParams(params9);
        imageView9.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView9);

        //第二排第五个
        imageView10 = new FrameLayout(this);
        RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params10.addRule(RelativeLayout.ALIGN_LEFT, 9);
        params10.addRule(RelativeLayout.ALIGN_TOP, 9);
        params10.leftMargin = imageWidth - leftMove;
        imageView10.setId(10);
        imageView10.setLayoutParams(params10);
        imageView10.setBackgroundResource(R.mipmap.ptgypic8);
        relativeLayout.addView(imageView10);
        //第三排第一个
        imageView11 = new FrameLayout(this);
        // There is no leftMargin here, so row three starts at the parent's left edge.
        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params11.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params11.addRule(RelativeLayout.ALIGN_TOP, 6);
        params11.topMargin = imageHeight - 5;
        imageView11.setId(11);
        imageView11.setLayoutParams(params11);
        imageView11.setBackgroundResource(R.mipmap.ptgytudi11);
        relativeLayout.addView(imageView11);



        //第三排第二个
        imageView12 = new FrameLayout(this);
        RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params12.addRule(RelativeLayout.ALIGN_LEFT, 11);
        params12.addRule(RelativeLayout.ALIGN_TOP, 11);
        params12.leftMargin = imageWidth - leftMove;
        imageView12.setId(12);
        imageView12.setLayoutParams(params12);
        imageView12.setBackgroundResource(R.mipmap.ptgytudi12);
        relativeLayout.addView(imageView12);

        //第三排第三个
        imageView13 = new FrameLayout(this);
        RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params13.addRule(RelativeLayout.ALIGN_LEFT, 12);
        params13.addRule(RelativeLayout.ALIGN_TOP, 12);
        params13.leftMargin = imageWidth - leftMove;
        imageView13.setId(13);
        imageView13.setLayoutParams(params13);
        imageView13.setBackgroundResource(R.mipmap.ptgytudi);
        relativeLayout.addView(imageView13);

        //第三排第四个
        imageView14 = new FrameLayout(this);
        RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params14.addRule(RelativeLayout.ALIGN_LEFT, 13);
        params14.addRule(RelativeLayout.ALIGN_TOP, 13);
        params14.leftMargin = imageWidth - leftMove;
        imageView14.setId(14);
        imageView14.setLayoutParams(params14);
        imageView14.setBackgroundResource(R.mipmap.ptgytudi);
        relativeLayout.addView(imageView14);

        //第三排第五个
        imageView15 = new FrameLayout(this);
        RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params15.addRule(RelativeLayout.ALIGN_LEFT, 14);
        params15.addRule(RelativeLayout.ALIGN_TOP, 14);
        params15.leftMargin = imageWidth - leftMove;
        imageView15.setId(15);
        imageView15.setLayoutParams(params15);
        imageView15.setBackgroundResource(R.mipmap.ptgytudi15);
        relativeLayout.addView(imageView15);
    }


    /**
     * 点击土地展示土地的桃子数量弹框
     */
    private void showLandCountPop(View v,double count){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_show_land_count,null);

        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        tv_count.setText("蟠桃数量:"+ DoubleTwo.formatDouble2(count));

        // The popup is one plot wide. The true argument makes it focusable, so it takes input
        // until dismissed.
        PopupWindow popupWindow = new PopupWindow( view, imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, gives the content's natural height.
        // That height is only logged; the offset below does not use it.
        popupWindow.getContentView().measure(0, 0);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background is set together with outside-touchable so that a tap outside
        // the popup closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        KLog.e("Main2Activity",String.valueOf(popupWindow.getContentView().getMeasuredHeight()));

        // The drop-down offset below moves the popup up by three plot heights from the anchor's
        // bottom. With imageHeight 100, its top sits 300 pixels above the bottom edge of the
        // tapped plot.
        KLog.e("Main2Activity","111111111111111111");
        //需要计算下
        popupWindow.showAsDropDown(v, 0, -(imageHeight*3));
    }


    /**
     * 初始化地块和按钮，设置点击与触摸监听
     */
    private void initView() {

        // The plot views are created in initLand, so initLand must run before this method.
        // Otherwise every plot listener call below fails on a null view.
        mGestureDetector = new GestureDetector(this, new GISGestureListener(this));
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);
        imageView6.setOnClickListener(this);
        imageView7.setOnClickListener(this);
        imageView8.setOnClickListener(this);
        imageView9.setOnClickListener(this);
        imageView10.setOnClickListener(this);
        imageView11.setOnClickListener(this);
        imageView12.setOnClickListener(this);
        imageView13.setOnClickListener(this);
        imageView14.setOnClickListener(this);
        imageView15.setOnClickListener(this);

        // Touches go to the gesture detector, which works out the intended plot. onClick has no
        // case for ids 1 to 15, so the click listener does nothing for plots.
        imageView1.setOnTouchListener(this);
        imageView2.setOnTouchListener(this);
        imageView3.setOnTouchListener(this);
        imageView4.setOnTouchListener(this);
        imageView5.setOnTouchListener(this);
        imageView6.setOnTouchListener(this);
        imageView7.setOnTouchListener(this);
        imageView8.setOnTouchListener(this);
        imageView9.setOnTouchListener(this);
        imageView10.setOnTouchListener(this);
        imageView11.setOnTouchListener(this);
        imageView12.setOnTouchListener(this);
        imageView13.setOnTouchListener(this);
        imageView14.setOnTouchListener(this);
        imageView15.setOnTouchListener(this);
        iv_gonggao = findViewById(R.id.iv_gonggao);
        iv_gonggao.setOnClickListener(this);

        iv_menu = findViewById(R.id.iv_menu);
        iv_menu.setOnClickListener(this);

        iv_wodecangku = findViewById(R.id.iv_wodecangku);
        iv_wodecangku.setOnClickListener(this);
        iv_toutao = findViewById(R.id.iv_toutao);
        iv_toutao.setOnClickListener(this);
        iv_zhanneixin = findViewById(R.id.iv_zhanneixin);
        iv_zhanneixin.setOnClickListener(this);
        iv_zhuangbeishangcheng = findViewById(R.id.iv_zhuangbeishangcheng);
        iv_zhuangbeishangcheng.setOnClickListener(this);
        iv_shiwushangcheng = findViewById(R.id.iv_shiwushangcheng);
        iv_shiwushangcheng.setOnClickListener(this);
        iv_assart = findViewById(R.id.iv_assart);
        iv_assart.setOnClickListener(this);
        iv_plant = findViewById(R.id.iv_plant);
        iv_plant.setOnClickListener(this);

        iv_fertilization = findViewById(R.id.iv_fertilization);
        iv_fertilization.setOnClickListener(this);

        iv_pick = findViewById(R.id.iv_pick);
        iv_pick.setOnClickListener(this);

        iv_refresh = findViewById(R.id.iv_refresh);
        iv_refresh.setOnClickListener(this);
        tv_addnum = findViewById(R.id.tv_addnum);

        iv_xiannv1 = findViewById(R.id.iv_xiannv1);
        iv_xiannv1.setOnClickListener(this);
        iv_xiannv2 = findViewById(R.id.iv_xiannv2);
        iv_xiannv2.setOnClickListener(this);
        iv_xiannv3 = findViewById(R.id.iv_xiannv3);
        iv_xiannv3.setOnClickListener(this);
        iv_xiannv4 = findViewById(R.id.iv_xiannv4);
        iv_xiannv4.setOnClickListener(this);

        iv_dapeng = findViewById(R.id.iv_dapeng);
        iv_dapeng.setOnClickListener(this);
        iv_dog = findViewById(R.id.iv_dog);
        iv_dog.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on views whose id is not 1 to 15 are not forwarded and return false.
        boolean b=false;
        switch (v.getId()) {
            case 1:
                // The position must be stored before the detector is called, because onSingleTapUp
                // reads it synchronously during that call.
                position = 1;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 2:
                position = 2;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 3:
                position = 3;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 4:
                position = 4;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 5:
                position = 5;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 6:
                position = 6;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 7:
                position = 7;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 8:
                position = 8;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 9:
                position = 9;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 10:
                position = 10;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 11:
                position = 11;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 12:
                position = 12;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 13:
                position = 13;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 14:
                position = 14;
                b = mGestureDetector.onTouchEvent(event);
                break;
            case 15:
                position = 15;
                b = mGestureDetector.onTouchEvent(event);
                break;
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        // Buttons that open a dialog, refresh or leave the screen all clear the selected tool
        // first, so no tool stays armed behind them.
        switch (v.getId()) {
            case R.id.iv_gonggao:
                LandAction = 0;
                defaultActionImg();
                showGuoYuanGongGaoDialog();
                break;
            case R.id.iv_zhanneixin:
                LandAction = 0;
                defaultActionImg();
                showZhanNeiXinDialog();
                break;
            case R.id.iv_assart:
                // The four tool buttons toggle. defaultActionImg resets all four icons before the
                // chosen one is highlighted, so at most one icon shows as selected.
                if (LandAction == 1) {
                    LandAction = 0;
                    defaultActionImg();
                } else {
                    LandAction = 1;
                    defaultActionImg();
                    iv_assart.setImageResource(R.mipmap.ptgycz1);
                }
                break;
            case R.id.iv_plant:
                if (LandAction == 2) {
                    LandAction = 0;
                    defaultActionImg();
                } else {
                    LandAction = 2;
                    defaultActionImg();
                    iv_plant.setImageResource(R.mipmap.ptgyczj1);
                }
                break;
            case R.id.iv_fertilization:
                if (LandAction == 3) {
                    LandAction = 0;
                    defaultActionImg();
                } else {
                    LandAction = 3;
                    defaultActionImg();
                    iv_fertilization.setImageResource(R.mipmap.ptgyyulu4);
                }
                break;
            case R.id.iv_pick:
                if (LandAction == 4) {
                    LandAction = 0;
                    defaultActionImg();
                } else {
                    LandAction = 4;
                    defaultActionImg();
                    iv_pick.setImageResource(R.mipmap.ptgyso1);
                }
                break;
            case R.id.iv_toutao:
                LandAction = 0;
                defaultActionImg();
                showTouTaoDialog();
                break;
            case R.id.iv_refresh:
                LandAction = 0;
                defaultActionImg();
                // The zero and the two nulls are passed as they stand to getMain.
                getMain(0, null, null);
                break;
            case R.id.iv_shiwushangcheng:
                LandAction = 0;
                defaultActionImg();
                // This closes the farm screen and returns to the previous one.
                finish();
                break;
            case R.id.iv_zhuangbeishangcheng:
                LandAction = 0;
                defaultActionImg();
                showShuRuErJiMiMaDialog1();
                break;
            case R.id.iv_wodecangku:
                LandAction = 0;
                defaultActionImg();
                showWoDeCangKuDialog();
                break;
            case R.id.iv_menu:
                LandAction = 0;
                defaultActionImg();
                showRightMenu(v);
                break;
            case R.id.iv_dog:
                // An animal icon only clears the tool when its flag is 1. Any other value makes
                // the click a no-op.
                if (isExistDog1 == 1) {
                    LandAction = 0;
                    defaultActionImg();
                }
                break;
            case R.id.iv_dapeng:
                if (isExistYing1 == 1) {
                    LandAction = 0;
                    defaultActionImg();
                }
                break;
            case R.id.iv_xiannv1:
                if (isExistXn1 == 1) {
                    LandAction = 0;
                    defaultActionImg();
                }
                break;
            case R.id.iv_xiannv2:
                if (isExistXn2 == 1) {
                    LandAction = 0;
                    defaultActionImg();
                }
                break;
            case R.id.iv_xiannv3:
                if (isExistXn3 == 1) {
                    LandAction = 0;
                    defaultActionImg();
                }
                break;
            case R.id.iv_xiannv4:
                if (isExistXn4 == 1) {
                    LandAction = 0;
                    defaultActionImg();
                }
                break;
        }
    }

    /**
     * 恢复初始化按钮图标样式
     */
    public void defaultActionImg() {
        // Sets all four tool icons to their unselected images. Callers set LandAction separately.
        iv_assart.setImageResource(R.mipmap.ptgycz);
        iv_plant.setImageResource(R.mipmap.ptgyczj);
        iv_fertilization.setImageResource(R.mipmap.ptgyyulu);
        iv_pick.setImageResource(R.mipmap.ptgyso);
    }

    /**
     * 显示得到卸下装备
     */
    private void showTakeEquipmentDialog(final int type, final int position){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_take_equipment,null);
        // The two float values are passed straight to MyDialogUtils.showChosedDialog.
        final Dialog dialog = MyDialogUtils.showChosedDialog(this,view,Float.parseFloat("0.27"),Float.parseFloat("0.85"));
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The parameter position shadows the field of the same name. The confirm button passes the
        // caller's value, not the last touched plot.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The dialog is dismissed before takeEquipment runs. The close button dismisses it
                // without calling takeEquipment.
                takeEquipment(type,position);

            }
        });
    }
}
