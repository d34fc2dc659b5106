/*
 * Share-promotion screen. On create it posts the user's uid to a server, and a successful reply
 * fills the sharer's name, share count, avatar and QR code (the images loaded with Glide). The
 * same reply stores the title, description and link that share() later sends. Tapping the share
 * button opens a share board with four platforms, and choosing one sends a web card for the stored
 * link to that platform. The share SDK receives this activity's results and is released in
 * onDestroy.
 */
package com.ixrelin.xbsc.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.home.BaseActivity;
import com.ixrelin.xbsc.bean.Share;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.GsonUtil;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.SharedPreferencesUtil;
import com.ixrelin.xbsc.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ShareActivity extends BaseActivity {


    private static final String TAG = "ShareActivity";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_share_new)
    TextView tvShareNew;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_share_num)
    TextView tvShareNum;
    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    private SharedPreferencesUtil sp;
    /**
     * A raw map of request parameters, reused and cleared before each request.
     */
    private Map map;
    @Bind(R.id.civ_photo_url)
    CircleImageView civPhotoUrl;
    /**
     * shareText, shareUrl and content stay null until a reply with code 1 arrives, so a share
     * before then builds the card from null values.
     */
    private String shareText;
    private String shareUrl;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        toolbar(toolbar, "分享推广", R.mipmap.left);

        sp = new SharedPreferencesUtil(this);
        // The map must exist before getMyZxing fills it below.
        map = new HashMap();

        getMyZxing();

    }

    /**
     * Posts uid to the share-promotion service. The loading dialog is dismissed on both the error
     * path and the response path, unless the screen is destroyed by then.
     */
    private void getMyZxing() {
        map.clear();
        map.put("uid", sp.getUser().getUid());
        final Dialog dialog = MyDialogUtils.createLoadingDialog(this, "正在加载...");
        OKHttp3Util.postAsyn("https://app.example/ymapi/Public/app/?service=Other.GetSharePromotion", map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                KLog.e(TAG, e.getMessage());
                // A reply after the screen is gone finds no window for the dialog and no screen
                // for the pictures.
                if (isDestroyed()) {
                    return;
                }
                dialog.dismiss();
                showTips("网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                if (isDestroyed()) {
                    return;
                }
                dialog.dismiss();
                // Only code 1 is handled. Any other code dismisses the dialog and leaves the
                // labels and share fields unchanged, with no message.
                if (response.getCode() == 1) {
                    // The reply's info data is parsed into a Share.InfoBean with Gson.
                    Share.InfoBean share = GsonUtil.GsonToBean(response.getInfoData(), Share.InfoBean.class);
                    setInfo(share);
                }
            }
        });

    }

    /**
     * Puts the reply's values on screen and stores the share fields. For example, a num of "5" is
     * shown as 已成功分享：5人.
     */
    private void setInfo(Share.InfoBean share) {
        //已成功分享人数
        String num = share.getNum();
        //二维码链接
        String qrcode = share.getQrcode();
        //用户头像
        String photo = share.getUser_headimg();
        //用户名
        String name = share.getUser_name();
        /**
         * 设置头像
         */
        Glide.with(this)
                .load(photo)
                .into(civPhotoUrl);

        //设置二维码
        Glide.with(this)
                .load(qrcode)
                .into(ivPicture);
        //用户名
        tvName.setText("分享人：" + name);
        //用户分享人数
        tvShareNum.setText("已成功分享：" + num + "人");

        //分享内容title
        shareText = share.getTitle();
        //分享内容
        content = share.getContent();
        //分享的链接
        shareUrl = share.getShareurl();
    }

    @OnClick(R.id.tv_share_new)
    public void onClick() {
        share();
    }

    /**
     * Builds a UMWeb card from the stored link, title and description, with the app logo as its
     * thumbnail.
     */
    public void share() {
        UMImage image = new UMImage(this, R.mipmap.logo);

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareText);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        // The board lists WeChat, WeChat Moments, QQ and Qzone. Its callback starts a second
        // ShareAction aimed at the platform the user picked.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The four branches differ only in the target platform, and all of them
                        // report to umShareListener.
                        if (share_media == SHARE_MEDIA.QQ) {
                            KLog.e(TAG, "点击QQ");
                            new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                                    .setCallback(umShareListener).share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            KLog.e(TAG, "点击微信");
                            new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                    .setCallback(umShareListener).share();
                        } else if (share_media == SHARE_MEDIA.QZONE) {
                            new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                                    .setCallback(umShareListener).share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                    .setCallback(umShareListener).share();
                        }
                    }
                })
                .open();


    }


    @Override
    public void ToolBarLeftListener() {
        super.ToolBarLeftListener();
        finish();
    }


    /**
     * The result callbacks only log: onResult logs the platform and onError logs the message when
     * one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {


            KLog.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                KLog.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to the share SDK so it can finish the share flows that
        // return through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
