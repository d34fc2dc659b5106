package com.ixrelin.xbsc.activity.guoyuan.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.MyApplication;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.guoyuan.adapter.NewsListAdapter;
import com.ixrelin.xbsc.activity.guoyuan.adapter.TouTaoAdapter;
import com.ixrelin.xbsc.activity.guoyuan.bean.CaiMiFriendsBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.DefaultBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.NewsDetailsBean;
import com.ixrelin.xbsc.activity.guoyuan.bean.NewsListBean;
import com.ixrelin.xbsc.activity.guoyuan.utils.LoadingUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyDialogUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.MyUtils;
import com.ixrelin.xbsc.activity.guoyuan.utils.OKHttp3Util;
import com.ixrelin.xbsc.activity.guoyuan.utils.SPrefUtil;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.utils.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class Main2Activity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    private EditText et_znx_title;
    private EditText et_znx_content;
    private List<NewsListBean.ResultBean> newsListBean;
    private NewsListAdapter newsListAdapter;
    private List<CaiMiFriendsBean.ResultBean> toutaoBean;
    private TouTaoAdapter toutaoAdapter;

    private String imagePic1;
    private String imagePic2;
    private String imagePic3;

    private int isSelectPic;
    private int isSelectPic1;
    private int isSelectPic2;

    private Map<String, String> map;
    private int newsListPageNo;
    private int toutaoPageNo;
    private int position;

    private void addFeedBack(List<String> result) {
        String imagePaths = "";
        for (int i = 0; i < result.size(); i++) {
            if (i < result.size() - 1) {
                imagePaths += result.get(i) + "*****";
            }
            if (i == result.size() - 1) {
                imagePaths += result.get(i);
            }
        }
        KLog.e("Main2Activity", "拼接完成后的图片路径：" + imagePaths);
        map.clear();
        map.put("title", et_znx_title.getText().toString().trim());
        map.put("body", et_znx_content.getText().toString().trim());
        map.put("imagePaths", imagePaths);
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + token);
            final Dialog dialog = LoadingUtils.createLoadingDialog(this, "正在提交...");
            OKHttp3Util.postAsyn("http://dev.example/api/Feedback/AddFeedback", token, map, new OKHttp3Util.ResultCallback<DefaultBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog.dismiss();
                    clearZnxImg();
                }

                @Override
                public void onResponse(DefaultBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog.dismiss();
                    if (response.getCode() == 1) {
                        clearZnxImg();
                        MyUtils.showToast(Main2Activity.this, "提交成功！");
                    } else if (response.getCode() == 3) {
                        MyUtils.showToast(Main2Activity.this, "登录过期，请重新登录。");
                        SPrefUtil.setString(Main2Activity.this, "token", "111");
                        MyUtils.skipActivity(Main2Activity.this, LoginActivity.class, null);
                    } else {
                        MyUtils.showToast(Main2Activity.this, "提交失败");
                    }
                }
            });
        }
    }

    private void clearZnxImg() {
        isSelectPic = 0;
        isSelectPic1 = 0;
        isSelectPic2 = 0;
        imagePic1 = "";
        imagePic2 = "";
        imagePic3 = "";
    }

    private void showGuoYuanGongGaoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_guo_yuan_gong_gao, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.5"), Float.parseFloat("0.8"));
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("果园公告");
        PullToRefreshListView lv_guoyuangonggao = (PullToRefreshListView) view.findViewById(R.id.lv_guoyuangonggao);
        MyUtils.initListViewTipText(lv_guoyuangonggao, getApplication());
        newsListPageNo = 1;
        getNewsList(lv_guoyuangonggao, newsListPageNo);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void getNewsList(final PullToRefreshListView lv_guoyuangonggao, final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + token);
            final Dialog dialog = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.example/api/HomePage/GetNewsList?pageNo=" + pageNo, token, new OKHttp3Util.ResultCallback<NewsListBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog.dismiss();
                    lv_guoyuangonggao.onRefreshComplete();
                }

                @Override
                public void onResponse(NewsListBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog.dismiss();
                    lv_guoyuangonggao.onRefreshComplete();
                    if (response.getCode() == 1) {
                        if (pageNo == 1) {
                            newsListBean.clear();
                            newsListBean = response.getResult();
                            initNewsList(lv_guoyuangonggao, newsListBean);
                        } else {
                            newsListBean.addAll(response.getResult());
                            newsListAdapter.notifyDataSetChanged();
                        }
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

    private void initNewsList(final PullToRefreshListView lv_guoyuangonggao, final List<NewsListBean.ResultBean> result) {
        newsListAdapter = new NewsListAdapter(this, result);
        lv_guoyuangonggao.setAdapter(newsListAdapter);
        lv_guoyuangonggao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showGongGaoXiangQingDialog(result.get(position - 1).getId());
            }
        });
        lv_guoyuangonggao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                newsListPageNo = 1;
                getNewsList(lv_guoyuangonggao, newsListPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                newsListPageNo += 1;
                getNewsList(lv_guoyuangonggao, newsListPageNo);
            }
        });
    }

    private void showGongGaoXiangQingDialog(int id) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_gong_gao_xiang_qing, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.4"), Float.parseFloat("0.85"));
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("公告详情");
        TextView tv_gonggao = (TextView) view.findViewById(R.id.tv_gonggao);
        final WebView wb = (WebView) view.findViewById(R.id.wb);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        String token = SPrefUtil.getString(this, "token", "111");
        new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                KLog.e("RG", "source---?>>>" + source);
                final Drawable[] image = {null};
                URL imageUrl = null;
                final URL[] finalUrl = {imageUrl};
                // Load the image on a worker thread and wait for it
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            finalUrl[0] = new URL(source);
                            image[0] = Drawable.createFromStream(finalUrl[0].openStream(), "");
                            KLog.e("Main2Activity", image[0].toString());
                            image[0].setBounds(0, 0, 2 * image[0].getIntrinsicWidth(),
                                    2 * image[0].getIntrinsicHeight());
                            KLog.e("Main2Activity", "Width---?>>>" + 2 * image[0].getIntrinsicWidth());
                            KLog.e("Main2Activity", "Height---?>>>" + 2 * image[0].getIntrinsicHeight());
                        } catch (IOException e) {
                            e.printStackTrace();
                            KLog.e("Main2Activity", "111111111111111111111111");
                        }
                    }
                });
                thread.start();
                try {
                    thread.join();
                } catch (Exception e) {
                    // ignored
                }
                return image[0] != null ? image[0] : null;
            }
        };
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + token);
            final Dialog dialog1 = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.example/api/HomePage/GetNews?newsId=" + id, token, new OKHttp3Util.ResultCallback<NewsDetailsBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog1.dismiss();
                }

                @Override
                public void onResponse(NewsDetailsBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog1.dismiss();
                    if (response.getCode() == 1) {
                        KLog.e("Main2Activity", response.getResult().getBody());
                        wb.loadDataWithBaseURL(null, response.getResult().getBody(), "text/html", "utf-8", null);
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

    private void writeFileToSD(String content) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            Log.e("TestFile", "SD card is not avaiable/writeable right now.");
            return;
        }
        String pathName = "/sdcard/test/";
        String fileName = "maohl.html";
        try {
            File path = new File(pathName);
            File file = new File(pathName + fileName);
            if (!path.exists()) {
                Log.e("TestFile", "Create the path:" + pathName);
                path.mkdir();
            }
            if (!file.exists()) {
                Log.e("TestFile", "Create the file:" + fileName);
                file.createNewFile();
            }
            FileOutputStream stream = new FileOutputStream(file);
            byte[] buf = content.getBytes();
            stream.write(buf);
            stream.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on writeFilToSD.");
            e.printStackTrace();
        }
    }

    private void showTouTaoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tou_tao, null);
        final Dialog dialog = MyDialogUtils.showChosedDialog(this, view, Float.parseFloat("0.5"), Float.parseFloat("0.8"));
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.hwhp);
        tv_title.setText("偷桃");
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        PullToRefreshListView lv_toutao = (PullToRefreshListView) view.findViewById(R.id.lv_toutao);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        MyUtils.initListViewTipText(lv_toutao, getApplication());
        toutaoPageNo = 1;
        caiMiFriends(lv_toutao, toutaoPageNo);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setTypeface(MyApplication.hwhp);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SPrefUtil.getString(Main2Activity.this, "token", "111");
                if (!token.equals("111")) {
                    KLog.e("Main2Activity", "当前用户的token：" + token);
                    final Dialog dialog = LoadingUtils.createLoadingDialog(Main2Activity.this, "正在加载...");
                    OKHttp3Util.getAsyn("http://dev.example/api/HomePage/AutoCaiMi", token, new OKHttp3Util.ResultCallback<DefaultBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            KLog.e("Main2Activity", "请求失败=" + e.toString());
                            MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(DefaultBean response) {
                            KLog.e("Main2Activity", "请求成功=" + response.toString());
                            dialog.dismiss();
                            if (response.getCode() == 1) {
                                caiMiFriends(lv_toutao, 1);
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
        });
    }

    private void caiMiFriends(final PullToRefreshListView lv_toutao, final int pageNo) {
        String token = SPrefUtil.getString(this, "token", "111");
        if (!token.equals("111")) {
            KLog.e("Main2Activity", "当前用户的token：" + token);
            final Dialog dialog1 = LoadingUtils.createLoadingDialog(this, "正在加载...");
            OKHttp3Util.getAsyn("http://dev.example/api/HomePage/CaiMiFriends?pageNo=" + pageNo, token, new OKHttp3Util.ResultCallback<CaiMiFriendsBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    KLog.e("Main2Activity", "请求失败=" + e.toString());
                    MyUtils.showToast(Main2Activity.this, "网络请求超时，请重试！");
                    dialog1.dismiss();
                    lv_toutao.onRefreshComplete();
                }

                @Override
                public void onResponse(CaiMiFriendsBean response) {
                    KLog.e("Main2Activity", "请求成功=" + response.toString());
                    dialog1.dismiss();
                    lv_toutao.onRefreshComplete();
                    if (response.getCode() == 1) {
                        if (pageNo == 1) {
                            toutaoBean.clear();
                            toutaoBean = response.getResult();
                            initTouTao(lv_toutao, toutaoBean);
                        } else {
                            toutaoBean.addAll(response.getResult());
                            toutaoAdapter.notifyDataSetChanged();
                        }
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

    private void initTouTao(final PullToRefreshListView lv_toutao, final List<CaiMiFriendsBean.ResultBean> toutaoBean) {
        toutaoAdapter = new TouTaoAdapter(this, toutaoBean);
        lv_toutao.setAdapter(toutaoAdapter);
        lv_toutao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                caiMi(toutaoAdapter, toutaoBean.get(position - 1));
            }
        });
        lv_toutao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                toutaoPageNo = 1;
                caiMiFriends(lv_toutao, toutaoPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                toutaoPageNo += 1;
                caiMiFriends(lv_toutao, toutaoPageNo);
            }
        });
    }
}
