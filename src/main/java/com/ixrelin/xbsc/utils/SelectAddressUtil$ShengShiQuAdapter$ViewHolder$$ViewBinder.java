/*
 * Fills the adapter row holder's tvCity, ivOk and rlItem fields from a row view in bind, and
 * clears them in unbind. findRequiredView reports the given field description when an id is
 * missing, and castView converts each found view to its field's type.
 */
package com.ixrelin.xbsc.utils;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class SelectAddressUtil$ShengShiQuAdapter$ViewHolder$$ViewBinder<T extends SelectAddressUtil.ShengShiQuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.iv_ok, "field 'ivOk'");
        target.ivOk = finder.castView(view, R.id.iv_ok, "field 'ivOk'");
        view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
        target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
    }

    @Override
    public void unbind(T target) {
        target.tvCity = null;
        target.ivOk = null;
        target.rlItem = null;
    }
}
