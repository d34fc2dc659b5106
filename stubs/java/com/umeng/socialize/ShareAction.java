// Plain stand-in for the Umeng share SDK's ShareAction (share service, not rebuilt). Nothing is sent
// anywhere: share() reports onStart and then onResult (or onCancel when there is no platform or no
// media) to the callback on the main looper. open() shows the board as a plain list, the display
// platforms and then the custom buttons, and reports the chosen entry to the board listener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private final List<SnsPlatform> customButtons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        board.clear();
        if (platforms != null) {
            for (SHARE_MEDIA p : platforms) {
                // Each platform entry is labelled with its enum name and has no icon, whereas the
                // Umeng board shows each platform's own name and icon.
                board.add(new SnsPlatform(p.name(), p.name(), null, null, p));
            }
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        customButtons.add(new SnsPlatform(showWord, keyword, icon, grayIcon, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void open() {
        // With no board listener set, this stub shows nothing at all, whereas the Umeng SDK still
        // opens the board and shares on the platform chosen there.
        if (boardListener == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        List<SnsPlatform> entries = new ArrayList<>(board);
        entries.addAll(customButtons);
        for (final SnsPlatform entry : entries) {
            TextView item = new TextView(activity);
            item.setText(entry.mShowWord);
            item.setTextSize(16);
            item.setPadding(48, 32, 48, 32);
            item.setOnClickListener(v -> {
                dialog.dismiss();
                boardListener.onclick(entry, entry.mPlatform);
            });
            list.addView(item);
        }
        dialog.setContentView(list);
        dialog.show();
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    public void share() {
        final UMShareListener l = callback;
        // With no callback set, this stub does nothing, whereas the Umeng SDK still starts the
        // share.
        if (l == null) {
            return;
        }
        final SHARE_MEDIA p = platform;
        final boolean hasContent = p != null && media != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
                if (hasContent) {
                    l.onResult(p);
                } else {
                    l.onCancel(p);
                }
            }
        });
    }
}
