/*
 * Fills the toolbar, the name and status text views and the detail list of a
 * MerchantInDetailActivity. Each required id is looked up in the source and cast into its target
 * field; unbind nulls the same four fields. No click listeners are attached here.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class MerchantInDetailActivity$$ViewBinder<T extends MerchantInDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field in its description, if the layout lacks this
        // id, so each of the four views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.lv_detail, "field 'lvDetail'");
        target.lvDetail = finder.castView(view, R.id.lv_detail, "field 'lvDetail'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views after unbinding.
        target.toolbar = null;
        target.tvName = null;
        target.tvStatus = null;
        target.lvDetail = null;
    }
}
