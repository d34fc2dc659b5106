package com.ixrelin.xbsc.activity.guoyuan.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.bean.KaiKenBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.ZhongZhiBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyDialogUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;
import java.util.Map;

import okhttp3.Request;

/**
 * Screen whose dialogs each post one land action (OpenLand, PlantTree, Manure, Pick) with the
 * saved token. Every action follows the same pattern: a blank count is rejected, a stored token of
 * "111" means no request is sent, and server code 1 means success while code 3 means the login
 * expired.
 */
public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * One parameter map shared by every dialog. Each submit clears it and refills it, so keys from
     * an earlier action are not sent with the next one.
     */
    private Map<String, String> map;
    private int storeId;
    /**
     * Used to size and place the watering popup.
     */
    private int imageWidth, imageHeight;
    private int gardenId;

    /**
     * Opens land. landid is both shown in the dialog and sent as "landNo"; no "landId" key is sent
     * here.
     */
    private void showKaiKenDialog(int landid, final FrameLayout land, final ImageView tao) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_kai_ken, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.45"), Float.parseFloat("0.85"));
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        final EditText et_count = view.findViewById(R.id.et_count);
        tv_sure.setTypeface(MyApplication.hwhp);
        TextView tv_landNo = view.findViewById(R.id.tv_landNo);
        tv_landNo.setText(String.valueOf(landid));


        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a blank or whitespace-only count is rejected here. Any other text goes to
                // the server as typed, after trimming.
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入蟠桃数量");
                } else {
                    // Clearing first matters because the map is shared. Without it, "landId" left
                    // over from a planting request would also be sent here.
                    map.clear();
                    map.put("gardenId", String.valueOf(gardenId));
                    map.put("landNo", String.valueOf(landid));
                    map.put("count", et_count.getText().toString().trim());
                    map.put("storeId", String.valueOf(storeId));

                    KLog.e("Main2Activity", "gardenId=" + gardenId);
                    KLog.e("Main2Activity", "landNo=" + landid);
                    KLog.e("Main2Activity", "count=" + et_count.getText().toString().trim());
                    KLog.e("Main2Activity", "storeId=" + storeId);

                    // "111" is the value meaning "no token": it is the default when nothing is
                    // stored and is written back on code 3. With that value the tap does nothing,
                    // with no toast or request.
                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        final Dialog loadingDialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://api.garden.example/api/HomePage/OpenLand", token, map, new OKHttp3Util.ResultCallback<KaiKenBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                // The input dialog stays open on failure so the user can resubmit
                                // the same count.
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onResponse(KaiKenBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                loadingDialog.dismiss();
                                if (response.getCode() == 1) {
                                    // On success the screen state is fetched again in mode 0 with
                                    // no layout or count.
                                    getMain(0, null, null);
                                    dialog.dismiss();
                                } else if (response.getCode() == 3) {
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    // Resetting to "111" makes later submits in this screen silent
                                    // no-ops until a new login stores a real token.
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
        ImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Planting sends both the displayed land number and the land id. Unlike watering and picking,
     * it also sends gardenId.
     */
    private void showZhongZhiDialog(int landNo, final int landid) {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_zhong_zhi, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.45"), Float.parseFloat("0.85"));
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        final EditText et_count = view.findViewById(R.id.et_count);
        tv_sure.setTypeface(MyApplication.hwhp);
        TextView tv_landNo = view.findViewById(R.id.tv_landNo);
        tv_landNo.setText(String.valueOf(landNo));
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入种子数量");
                } else {
                    map.clear();
                    map.put("gardenId", String.valueOf(gardenId));
                    map.put("landId", String.valueOf(landid));
                    map.put("landNo", String.valueOf(landNo));
                    map.put("count", et_count.getText().toString().trim());
                    map.put("storeId", String.valueOf(storeId));

                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        final Dialog loadingDialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://api.garden.example/api/HomePage/PlantTree", token, map, new OKHttp3Util.ResultCallback<ZhongZhiBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onResponse(ZhongZhiBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                loadingDialog.dismiss();
                                if (response.getCode() == 1) {
                                    dialog.dismiss();
                                    // et_count is read after the dialog is dismissed, and the view
                                    // still holds the typed text.
                                    MyUtils.showToast(Main2Activity.this, "种了" + et_count.getText().toString().trim() + "颗蟠桃啦");
                                    getMain(0, null, null);
                                } else if (response.getCode() == 3) {
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
        ImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Watering sends only landId, count and storeId. On success it refreshes in mode 2 with the
     * tapped land's layout.
     */
    private void showShiFeiDialog(final FrameLayout frameLayout, int landno, final int landid) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_shi_fei, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.45"), Float.parseFloat("0.85"));
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        final EditText et_count = view.findViewById(R.id.et_count);
        tv_sure.setTypeface(MyApplication.hwhp);
        TextView tv_landNo = view.findViewById(R.id.tv_landNo);
        tv_landNo.setText(String.valueOf(landno));
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入甘露数量");
                } else {
                    // The map is cleared so gardenId and landNo from open or plant requests are
                    // not carried into this request.
                    map.clear();
                    map.put("landId", String.valueOf(landid));
                    map.put("count", et_count.getText().toString().trim());
                    map.put("storeId", String.valueOf(storeId));

                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        final Dialog dialog1 = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://api.garden.example/api/HomePage/Manure", token, map, new OKHttp3Util.ResultCallback<ZhongZhiBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                dialog1.dismiss();
                            }

                            @Override
                            public void onResponse(ZhongZhiBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                dialog1.dismiss();
                                if (response.getCode() == 1) {
                                    dialog.dismiss();
                                    MyUtils.showToast(Main2Activity.this, "撒了" + et_count.getText().toString().trim() + "的甘露啦");
                                    getMain(2, frameLayout, null);
                                } else if (response.getCode() == 3) {
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
        ImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a short watering effect above the anchor view and closes itself when the fade ends.
     */
    private void showShiFeiPop(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_shi_fei_popouwin, null);
        ImageView iv_shifei = view.findViewById(R.id.iv_shifei);
        // The popup is as wide as one land image. The last constructor argument makes it focusable
        // so it can take touches.
        final PopupWindow popupWindow = new PopupWindow(view, imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.getContentView().measure(0, 0);
        popupWindow.setTouchable(true);// 设置popupwindow可点击
        popupWindow.setOutsideTouchable(true);// 设置popupwindow外部可点击
        // A non-null background is what lets the outside-touch setting dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.getContentView().getMeasuredHeight();
        // The popup is offset right by half an image and up by two image heights. For example,
        // with a 200×100 image it is drawn 100 px right and 200 px above the anchor's bottom.
        popupWindow.showAsDropDown(v, imageWidth / 2, -imageHeight * 2);


        // Two frames alternate three times: 6 frames × 300 ms = 1800 ms in total.
        final AnimationDrawable animation1 = new AnimationDrawable();
        animation1.addFrame(getResources().getDrawable(R.mipmap.ptgysdx), 300);
        animation1.addFrame(getResources().getDrawable(R.mipmap.ptgysdx1), 300);
        animation1.addFrame(getResources().getDrawable(R.mipmap.ptgysdx), 300);
        animation1.addFrame(getResources().getDrawable(R.mipmap.ptgysdx1), 300);
        animation1.addFrame(getResources().getDrawable(R.mipmap.ptgysdx), 300);
        animation1.addFrame(getResources().getDrawable(R.mipmap.ptgysdx1), 300);
        // It plays once and holds the last frame rather than looping.
        animation1.setOneShot(true);
        iv_shifei.setBackgroundDrawable(animation1);
        animation1.start();
        AlphaAnimation aas = new AlphaAnimation(1.0f, 0.0f);
        // 1800 ms matches the frame sequence, so the fade ends as the last frame finishes.
        aas.setDuration(1800);
        iv_shifei.startAnimation(aas);
        aas.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Stop the frames, drop the background, then close the popup. Ending the fade is the
            // only thing that dismisses it.
            @Override
            public void onAnimationEnd(Animation animation) {
                animation1.stop();
                iv_shifei.setBackgroundDrawable(null);
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Picking sends only landId, count and storeId. On success it refreshes in mode 1 with the
     * layout and the picked count.
     */
    private void showCaiZhaiDialog(final FrameLayout frameLayout, int landno, final int landid) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cai_zhai, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.45"), Float.parseFloat("0.85"));
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        final EditText et_count = view.findViewById(R.id.et_count);
        tv_sure.setTypeface(MyApplication.hwhp);
        TextView tv_landNo = view.findViewById(R.id.tv_landNo);
        tv_landNo.setText(String.valueOf(landno));
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_count.getText().toString().trim())) {
                    MyUtils.showToast(Main2Activity.this, "请输入采摘数量");
                } else {
                    // Clearing removes gardenId and landNo left by earlier open or plant requests.
                    map.clear();
                    map.put("landId", String.valueOf(landid));
                    map.put("count", et_count.getText().toString().trim());
                    map.put("storeId", String.valueOf(storeId));

                    String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                    if (!token.equals("111")) {
                        final Dialog dialog1 = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                        OKHttp3Util.postAsyn("https://api.garden.example/api/HomePage/Pick", token, map, new OKHttp3Util.ResultCallback<ZhongZhiBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                KLog.e("Main2Activity", "请求失败=" + e.toString());
                                MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                                dialog1.dismiss();
                            }

                            @Override
                            public void onResponse(ZhongZhiBean response) {
                                KLog.e("Main2Activity", "请求成功=" + response.toString());
                                dialog1.dismiss();
                                if (response.getCode() == 1) {
                                    dialog.dismiss();
                                    MyUtils.showToast(Main2Activity.this, "摘了" + et_count.getText().toString().trim() + "蟠桃啦");
                                    // The trimmed count text is passed on as typed; it is not
                                    // parsed here.
                                    getMain(1, frameLayout, et_count.getText().toString().trim());
                                } else if (response.getCode() == 3) {
                                    MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                                    SPrefUtil.setString(Main2Activity.this, "token", "111");
                                    MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                                } else {
                                    MyUtils.showToast(Main2Activity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
        ImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
