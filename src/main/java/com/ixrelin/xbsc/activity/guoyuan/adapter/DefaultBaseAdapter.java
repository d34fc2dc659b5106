package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.content.Context;

import java.util.List;

/**
 * The orchard adapters' base: the same list adapter base as the shop's.
 */
public abstract class DefaultBaseAdapter<T> extends com.ixrelin.xbsc.adapter.DefaultBaseAdapter<T> {

    public DefaultBaseAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }
}
