// Plain stand-in for the Baidu Mobile Statistics SDK's StatService (analytics service, not rebuilt):
// every call is a no-op.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void start(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
