package com.ixrelin.xbsc.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * Loading dialog for network calls.
 */
public class MyDialogUtils {

    /**
     * Shows a loading dialog with msg and returns it; the caller dismisses it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        return LoadingUtil.showDialog(context, msg, null);
    }
}
