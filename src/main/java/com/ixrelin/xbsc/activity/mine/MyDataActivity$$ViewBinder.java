/*
 * Connects a MyDataActivity instance to its inflated layout. bind looks up each required view by
 * id, casts it into the matching field of the target, and attaches click forwarding to the four
 * tappable views; unbind clears the same seven fields. The binder writes the activity's fields
 * directly, so their names and types must match the declarations in MyDataActivity.
 */
package com.ixrelin.xbsc.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description, when the id is absent, so every id
    // listed here must exist in activity_my_data.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_head_image, "field 'ivHeadImage' and method 'onViewClicked'");
    target.ivHeadImage = finder.castView(view, R.id.iv_head_image, "field 'ivHeadImage'");
    // The debouncing listener drops repeat taps that arrive before the first one is dispatched. It
    // then hands the view to the shared onViewClicked, which tells the four rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nick_name, "field 'etNickName'");
    target.etNickName = finder.castView(view, R.id.et_nick_name, "field 'etNickName'");
    view = finder.findRequiredView(source, R.id.ll_modification_password, "field 'llModificationPassword' and method 'onViewClicked'");
    target.llModificationPassword = finder.castView(view, R.id.ll_modification_password, "field 'llModificationPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_modification_phone, "field 'llModificationPhone' and method 'onViewClicked'");
    target.llModificationPhone = finder.castView(view, R.id.ll_modification_phone, "field 'llModificationPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.ll_modification_pay_password, "field 'llModificationPayPassword' and method 'onViewClicked'");
    target.llModificationPayPassword = finder.castView(view, R.id.ll_modification_pay_password, "field 'llModificationPayPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners set in bind remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivHeadImage = null;
    target.etNickName = null;
    target.llModificationPassword = null;
    target.llModificationPhone = null;
    target.tvTel = null;
    target.llModificationPayPassword = null;
  }
}
