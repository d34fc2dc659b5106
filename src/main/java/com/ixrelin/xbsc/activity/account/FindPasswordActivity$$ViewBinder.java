/*
 * Looks up each annotated view of the activity in the given source by id, casts it to the field's
 * type and stores it on the target. It then hooks the four clickable views (the two eye icons, the
 * send-code text and the country row) to the target's single onClick. bind must run after the
 * layout holding these ids is in place, because every lookup is required. unbind nulls the same
 * fields so the activity stops holding the views.
 */
package com.ixrelin.xbsc.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

/**
 * Binder for FindPasswordActivity and its subclasses; being in the same package lets it assign the
 * target's package-private view fields directly.
 */
public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to the view
    // found just before it.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not found,
    // instead of leaving a null field; castView reuses the same description if the view's class
    // does not match the field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'onClick'");
    target.ivShowPassword = finder.castView(view, R.id.iv_show_password, "field 'ivShowPassword'");
    // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to doClick, which
    // forwards the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.find_et_phone, "field 'mFindEtPhone'");
    target.mFindEtPhone = finder.castView(view, R.id.find_et_phone, "field 'mFindEtPhone'");
    view = finder.findRequiredView(source, R.id.find_et_code, "field 'mFindEtCode'");
    target.mFindEtCode = finder.castView(view, R.id.find_et_code, "field 'mFindEtCode'");
    view = finder.findRequiredView(source, R.id.find_tv_send, "field 'mFindTvSend' and method 'onClick'");
    target.mFindTvSend = finder.castView(view, R.id.find_tv_send, "field 'mFindTvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.find_et_pwd2, "field 'mFindEtPwd2'");
    target.mFindEtPwd2 = finder.castView(view, R.id.find_et_pwd2, "field 'mFindEtPwd2'");
    view = finder.findRequiredView(source, R.id.find_iv_show_pwd2, "field 'mFindIvShowPwd2' and method 'onClick'");
    target.mFindIvShowPwd2 = finder.castView(view, R.id.find_iv_show_pwd2, "field 'mFindIvShowPwd2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_password1, "field 'llPassword1'");
    target.llPassword1 = finder.castView(view, R.id.ll_password1, "field 'llPassword1'");
    view = finder.findRequiredView(source, R.id.v_password1, "field 'vPassword1'");
    // vPassword1 is declared as a plain View, so it is stored without a cast; the same holds for
    // vPassword2 below.
    target.vPassword1 = view;
    view = finder.findRequiredView(source, R.id.ll_password2, "field 'llPassword2'");
    target.llPassword2 = finder.castView(view, R.id.ll_password2, "field 'llPassword2'");
    view = finder.findRequiredView(source, R.id.v_password2, "field 'vPassword2'");
    target.vPassword2 = view;
    view = finder.findRequiredView(source, R.id.register_tv_count_down, "field 'registerTvCountDown'");
    target.registerTvCountDown = finder.castView(view, R.id.register_tv_count_down, "field 'registerTvCountDown'");
    view = finder.findRequiredView(source, R.id.rl_country, "field 'rl_country' and method 'onClick'");
    target.rl_country = finder.castView(view, R.id.rl_country, "field 'rl_country'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_country, "field 'register_tv_country'");
    target.register_tv_country = finder.castView(view, R.id.register_tv_country, "field 'register_tv_country'");
  }

  /**
   * Clears exactly the fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.etPassword = null;
    target.ivShowPassword = null;
    target.mFindEtPhone = null;
    target.mFindEtCode = null;
    target.mFindTvSend = null;
    target.mFindEtPwd2 = null;
    target.mFindIvShowPwd2 = null;
    target.llPassword1 = null;
    target.vPassword1 = null;
    target.llPassword2 = null;
    target.vPassword2 = null;
    target.registerTvCountDown = null;
    target.rl_country = null;
    target.register_tv_country = null;
  }
}
