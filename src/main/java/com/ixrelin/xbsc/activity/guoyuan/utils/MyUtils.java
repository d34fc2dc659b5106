package com.ixrelin.xbsc.activity.guoyuan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.utils.KLog;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;

import okhttp3.Request;

/**
 * Small helpers shared by the orchard screens.
 */
public class MyUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts cls. A non-null bundle goes along as the extra Constant.SKIP_DATA_NAME.
     */
    public static void skipActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtra(Constant.SKIP_DATA_NAME, bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The MD5 of str (UTF-8) as 32 lower-case hex digits.
     */
    public static String get32MD5Str(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A rate as percent text: 0.05 gives "5%", 0.125 gives "12.5%".
     */
    public static String percent(double d) {
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMaximumFractionDigits(2);
        return format.format(d);
    }

    /**
     * d1 * d2 without binary rounding noise.
     */
    public static double mul(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(d1));
        BigDecimal b2 = new BigDecimal(String.valueOf(d2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Prepares a paged list: pull down reloads page 1, pull up loads the next page, each with its
     * own tip texts.
     */
    public static void initListViewTipText(PullToRefreshListView listView, Context context) {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开刷新...");
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("松开加载更多...");
    }

    /**
     * Asks the server to send a verification code to mobile. On success the button counts down
     * 60 seconds and cannot be pressed meanwhile.
     */
    public static void getverification(final Context context, final TextView tv_getCode, String mobile) {
        OKHttp3Util.getAsyn(HttpUrl.SENDVERIFYCODE + mobile, "111", new OKHttp3Util.ResultCallback<DefaultBean>() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e("MyUtils", "请求失败=" + e.toString());
                showToast(context, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(DefaultBean response) {
                if (response.getCode() == 1) {
                    showToast(context, "验证码已发送");
                    tv_getCode.setEnabled(false);
                    new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tv_getCode.setText(millisUntilFinished / 1000 + "秒");
                        }

                        @Override
                        public void onFinish() {
                            tv_getCode.setEnabled(true);
                            tv_getCode.setText("获取验证码");
                        }
                    }.start();
                } else {
                    showToast(context, response.getMessage());
                }
            }
        });
    }
}
