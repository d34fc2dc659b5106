// Plain stand-in for the Umeng share SDK's SHARE_MEDIA (share service, not rebuilt): the platforms
// this app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
