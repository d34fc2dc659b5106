/*
 * Binds RegisterActivity's view fields and click handling to a layout. bind looks up each view by
 * resource id in the source through the Finder, casts it to the field's declared type and stores
 * it on the target. For the four clickable views it also attaches a debouncing listener that
 * forwards the click to target.onClick. unbind sets the same twelve fields back to null. Every
 * lookup is required, so bind needs a layout that contains all twelve ids.
 */
package com.ixrelin.xbsc.activity.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, instead of returning null, when the id is absent from the source.
    // The quoted description names the field, and the handler method where there is one, so the
    // error message shows which binding failed.
    view = finder.findRequiredView(source, R.id.register_et_user_name, "field 'mRegisterEtUserName'");
    target.mRegisterEtUserName = finder.castView(view, R.id.register_et_user_name, "field 'mRegisterEtUserName'");
    view = finder.findRequiredView(source, R.id.register_et_phone, "field 'mRegisterEtPhone'");
    target.mRegisterEtPhone = finder.castView(view, R.id.register_et_phone, "field 'mRegisterEtPhone'");
    view = finder.findRequiredView(source, R.id.register_et_code, "field 'mRegisterEtCode'");
    target.mRegisterEtCode = finder.castView(view, R.id.register_et_code, "field 'mRegisterEtCode'");
    // This view is both stored in a field and given a click listener, which is why its description
    // names both the field and onClick.
    view = finder.findRequiredView(source, R.id.register_tv_send_code, "field 'mRegisterTvSendCode' and method 'onClick'");
    target.mRegisterTvSendCode = finder.castView(view, R.id.register_tv_send_code, "field 'mRegisterTvSendCode'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // click's handling has finished. A quick double tap on send-code therefore starts only one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All four listeners call the same target.onClick, which decides what to do by switching
        // on the clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_et_pwd1, "field 'mRegisterEtPwd1'");
    target.mRegisterEtPwd1 = finder.castView(view, R.id.register_et_pwd1, "field 'mRegisterEtPwd1'");
    view = finder.findRequiredView(source, R.id.register_et_pwd2, "field 'mRegisterEtPwd2'");
    target.mRegisterEtPwd2 = finder.castView(view, R.id.register_et_pwd2, "field 'mRegisterEtPwd2'");
    view = finder.findRequiredView(source, R.id.register_tv_regist, "field 'mRegisterTvRegist' and method 'onClick'");
    target.mRegisterTvRegist = finder.castView(view, R.id.register_tv_regist, "field 'mRegisterTvRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_login, "field 'mRegisterTvLogin' and method 'onClick'");
    target.mRegisterTvLogin = finder.castView(view, R.id.register_tv_login, "field 'mRegisterTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_count_down, "field 'registTvCountDown'");
    target.registTvCountDown = finder.castView(view, R.id.register_tv_count_down, "field 'registTvCountDown'");
    // The toolbar id is not prefixed with register_, so the layout must use that shared id for
    // this binding to succeed.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_country, "field 'rl_country' and method 'onClick'");
    target.rl_country = finder.castView(view, R.id.rl_country, "field 'rl_country'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_country, "field 'register_tv_country'");
    target.register_tv_country = finder.castView(view, R.id.register_tv_country, "field 'register_tv_country'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind are not removed from
   * the views.
   */
  @Override public void unbind(T target) {
    target.mRegisterEtUserName = null;
    target.mRegisterEtPhone = null;
    target.mRegisterEtCode = null;
    target.mRegisterTvSendCode = null;
    target.mRegisterEtPwd1 = null;
    target.mRegisterEtPwd2 = null;
    target.mRegisterTvRegist = null;
    target.mRegisterTvLogin = null;
    target.registTvCountDown = null;
    target.toolbar = null;
    target.rl_country = null;
    target.register_tv_country = null;
  }
}
