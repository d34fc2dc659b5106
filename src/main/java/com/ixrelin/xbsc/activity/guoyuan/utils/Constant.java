/*
 * Holds the preference store names, a skip-data key, and integer codes that tell the head-image
 * selection apart from three photo selections.
 */
package com.ixrelin.xbsc.activity.guoyuan.utils;

public class Constant {
    public static final String SPREF_NAME = "Cache";
    public static final String SPREFUSER = "UserCache";
    public static final String SKIP_DATA_NAME = "skipData";
    public static final int SELECT_HEAD_IMAGE = 3;
    public static final int SELECT_ZNX_PHOTO = 0, SELECT_ZNX_PHOTO1 = 1, SELECT_ZNX_PHOTO2 = 2;
}
