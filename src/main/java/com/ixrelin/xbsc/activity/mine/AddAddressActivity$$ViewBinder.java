/*
 * Binds the views of an AddAddressActivity layout into the activity's fields by resource id, and
 * sends clicks on the region, default-toggle and save views to the activity's single onViewClicked
 * handler. unbind clears the same fields again. bind has to run before any bound field is read,
 * and the Finder reports a missing id using the description string passed with each lookup.
 */
package com.ixrelin.xbsc.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class AddAddressActivity$$ViewBinder<T extends com.ixrelin.xbsc.activity.mine.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source and then cast to the declared type of its field. When a
   * listener is also attached, the description names both the field and the method, so an absent
   * id points at both.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_region, "field 'etRegion' and method 'onViewClicked'");
    target.etRegion = finder.castView(view, R.id.et_region, "field 'etRegion'");
    // Clicks go through DebouncingOnClickListener's doClick into onViewClicked, which switches on
    // the view id. That lets one handler serve all three clickable views bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.ll_set_default, "field 'llSetDefault' and method 'onViewClicked'");
    target.llSetDefault = finder.castView(view, R.id.ll_set_default, "field 'llSetDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_add_address, "field 'activityAddAddress'");
    target.activityAddAddress = finder.castView(view, R.id.activity_add_address, "field 'activityAddAddress'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = finder.castView(view, R.id.iv_default, "field 'ivDefault'");
  }

  /**
   * Nulls all nine fields that bind set, so the activity stops referencing the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etUsername = null;
    target.etPhone = null;
    target.etRegion = null;
    target.etAddress = null;
    target.llSetDefault = null;
    target.tvSave = null;
    target.activityAddAddress = null;
    target.ivDefault = null;
  }
}
