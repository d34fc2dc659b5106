package com.ixrelin.xbsc.activity.guoyuan.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.ReadImgToBinary2;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    private PathMeasure mPathMeasure;
    /**
     * 贝塞尔曲线中间过程的点的坐标
     */
    private float[] mCurrentPosition;

    private ImageView iv_imageUrl;

    private Map<String, String> map;

    private ImageView iv_wodecangku;

    private TextView tv_addnum;
    private RelativeLayout main;

    private int position;

    private int isSelectPic;//判断是否是第一个图片选择成功的

    /**
     * Keys 1 to 3 are slot numbers and values are the Base64 data of that slot's image.
     */
    private Map znxImageBase64;

    private ImageView iv_znx_image1, iv_znx_image2, iv_znx_image3;

    /**
     * 加入购物车动画
     */
    private void addCart(final FrameLayout iv, final String count) {
        final ImageView goods = new ImageView(this);
        goods.setImageResource(R.mipmap.ptgyt);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main.addView(goods, params);
        final int[] parent_location = new int[2];
        main.getLocationInWindow(parent_location);
        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);
        final int endLoc[] = new int[2];
        iv_wodecangku.getLocationInWindow(endLoc);
        // Positions are converted from window space into main's space, since the moving image is a
        // child of main. For example, iv at window x 300 with width 100 and main at window x 0
        // gives startX = 300 + 50 = 350.
        float startX = startLoc[0] - parent_location[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parent_location[1] + iv.getHeight() / 2;
        // The target is one fifth of the way across the icon and level with its top edge, not its
        // center.
        float toX = endLoc[0] - parent_location[0] + iv_wodecangku.getWidth() / 5;
        float toY = endLoc[1] - parent_location[1];
        // 开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始点（贝塞尔曲线的起点）
        path.moveTo(startX, startY);
        //使用二阶贝塞尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        // mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        // 如果是true，path会形成一个闭环
        mPathMeasure = new PathMeasure(path, false);
        /**
         * 属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
         */
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Translation is set to absolute path coordinates because the image is added with no
        // layout rules, so it starts at the top-left corner of main.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距
                // 离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        // 动画监听
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv_addnum.setVisibility(View.VISIBLE);
                tv_addnum.setText("+" + count);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(1000);
                tv_addnum.startAnimation(alphaAnimation);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A view animation does not keep its final alpha. Without GONE, the label
                        // would snap back to fully visible.
                        tv_addnum.setVisibility(View.GONE);
                    }
                });
                // 把移动的图片imageview从父布局里移除
                main.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    //图片展示使用到的参数
    private String imagePic1;//图片1的路径
    private String imagePic2;
    private String imagePic3;
    /**
     * Set to 1 once slot 2 has an image. isSelectPic2 does the same for slot 3.
     */
    private int isSelectPic1;
    private int isSelectPic2;

    private String headImg;//头像的Base64数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0, 1 and 2 fill slots 1, 2 and 3. Code 3 changes the head image.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            List<String> list = data.getStringArrayListExtra("result");
            // If several paths are returned, the last one wins for this slot.
            for (String path : list) {
                imagePic1 = path;
                Glide.with(this).load(path).into(iv_znx_image1);
                isSelectPic= 1;
                // Filling a slot reveals the next one, so images are picked in order 1, 2, 3.
                iv_znx_image2.setVisibility(View.VISIBLE);
                znxImageBase64.put(1, ReadImgToBinary2.imgToBase64(imagePic1));

            }
        }
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> list = data.getStringArrayListExtra("result");
            for (String path : list) {
                imagePic2 = path;
                Glide.with(this).load(path).into(iv_znx_image2);
                isSelectPic1= 1;
                iv_znx_image3.setVisibility(View.VISIBLE);
                znxImageBase64.put(2, ReadImgToBinary2.imgToBase64(imagePic2));

            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            List<String> list = data.getStringArrayListExtra("result");
            for (String path : list) {
                imagePic3 = path;
                isSelectPic2= 1;
                znxImageBase64.put(3, ReadImgToBinary2.imgToBase64(imagePic3));
            }
        }

        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            List<String> list = data.getStringArrayListExtra("result");
            for (String path : list) {
                Glide.with(this).load(path).into(iv_imageUrl);
                headImg = ReadImgToBinary2.imgToBase64(path);
                // The map is cleared so that "photo" is the only field sent.
                map.clear();
                map.put("photo", headImg);
                // "111" means no token. The code-3 branch writes it back to log the user out.
                final String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                if (!token.equals("111")) {
                    KLog.e("Main2Activity", "当前用户的token：已读取");
                    //创建个提示框
                    final Dialog loading = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                    // One upload and one loading dialog are made for each returned path.
                    OKHttp3Util.postAsyn("https://api.example/api/User/ModifyPhoto", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity", "请求失败=" + e.toString());
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                            loading.dismiss();
                        }

                        @Override
                        public void onResponse(DefaultBean response) {
                            KLog.e("Main2Activity", "请求成功=" + response.toString());
                            loading.dismiss();
                            // Codes 1 and any other code other than 3 both show the server
                            // message. Only code 3 is handled apart.
                            if (response.getCode() == 1) {
                                MyUtils.showToast(Main2Activity.this, response.getMessage());
                            } else if (response.getCode() == 3) {//用户已经失效,清除token，并进入登录界面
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
    }

    /**
     * 设置图片展示的数量
     */
    private void showPic(List<String> list) {
        // Sizes other than 1 to 3, including an empty list, leave every slot as it was.
        switch (list.size()) {
            case 1:
                hideAllPic();
                iv_znx_image1.setVisibility(View.VISIBLE);
                Glide.with(this).load(list.get(0)).into(iv_znx_image1);
                break;
            case 2:
                hideAllPic();
                iv_znx_image1.setVisibility(View.VISIBLE);
                iv_znx_image2.setVisibility(View.VISIBLE);

                Glide.with(this).load(list.get(0)).into(iv_znx_image1);
                Glide.with(this).load(list.get(1)).into(iv_znx_image2);
                break;
            case 3:
                hideAllPic();
                iv_znx_image1.setVisibility(View.VISIBLE);
                iv_znx_image2.setVisibility(View.VISIBLE);
                iv_znx_image3.setVisibility(View.VISIBLE);
                Glide.with(this).load(list.get(0)).into(iv_znx_image1);
                Glide.with(this).load(list.get(1)).into(iv_znx_image2);
                Glide.with(this).load(list.get(2)).into(iv_znx_image3);
                break;


        }
    }

    private void hideAllPic() {
        // INVISIBLE keeps each slot's space in the layout, unlike GONE.
        iv_znx_image1.setVisibility(View.INVISIBLE);
        iv_znx_image2.setVisibility(View.INVISIBLE);
        iv_znx_image3.setVisibility(View.INVISIBLE);

    }

    private long exitTime;//双击退出应用

    @Override
    public boolean onKeyDown(int keryCode, KeyEvent event) {
        if (keryCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first press always shows the toast. A second press
            // within 2000 ms finishes the screen.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keryCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the inherited key-up handling of the back
        // key, so only the double-press check in onKeyDown can close the screen.
        return false;
    }

    private class GISGestureListener extends GestureDetector.SimpleOnGestureListener {

        private Context mContext;

        GISGestureListener(Context context) {
            this.mContext = context;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            //根据点击的坐标判断选中了第几个图片
            int x = (int) e.getX();
            int y = (int) e.getY();
            Log.e("当前的坐标", "X:" + x + "   Y:" + y);
            // With more than one image the tap point decides which is chosen. Otherwise position
            // is passed as it is.
            if (position > 1) {
                int aa = imageSelect(x, y, position);
                imgSelect(aa);
            } else {
                imgSelect(position);
            }
            // Returning false leaves the tap unconsumed.
            return false;
        }
    }

}
