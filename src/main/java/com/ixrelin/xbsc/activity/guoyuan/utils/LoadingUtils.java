package com.ixrelin.xbsc.activity.guoyuan.utils;

import android.app.Dialog;
import android.content.Context;

import com.ixrelin.xbsc.utils.LoadingUtil;

/**
 * The orchard's loading dialog: the app's own loading dialog (utils.LoadingUtil) with the given
 * text. It is already showing when returned; the caller dismisses it.
 */
public class LoadingUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        return LoadingUtil.showDialog(context, msg, null);
    }
}
