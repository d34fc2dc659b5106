/*
 * Adds nothing to GeRenZhongXinAdapter: it shows the same string rows in the hwhp typeface under
 * its own class name.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.content.Context;

/**
 * <p/>
 * Describe: 菜单列表（生长记录、交易中心）适配器，行与个人中心菜单相同
 */

public class ShengZhangJiLuAdapter extends GeRenZhongXinAdapter {

    public ShengZhangJiLuAdapter(Context mContext, String[] data) {
        super(mContext, data);
    }
}
