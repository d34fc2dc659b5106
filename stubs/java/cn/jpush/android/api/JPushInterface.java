// Plain stand-in for the JPush SDK's JPushInterface (push service, not rebuilt): no push registration
// happens here, so the registration id is always empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
