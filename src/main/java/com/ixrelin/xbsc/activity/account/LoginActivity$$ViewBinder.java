/*
 * Wires the login screen's views into a LoginActivity instance. bind looks up each required view
 * in source by its resource id and casts it into the matching target field. For the country row,
 * the history icon, and the forget, register and login views, it also attaches a debouncing
 * listener that forwards the click to target.onClick. unbind clears the same ten fields so the
 * activity stops holding the views. bind must run after the layout is in place, because a missing
 * id makes the finder fail instead of leaving a field null.
 */
package com.ixrelin.xbsc.activity.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error the finder raises when the id is absent
    // from source, so the failure names the field it belongs to.
    view = finder.findRequiredView(source, R.id.login_et_user_name, "field 'mLoginEtUserName'");
    target.mLoginEtUserName = finder.castView(view, R.id.login_et_user_name, "field 'mLoginEtUserName'");
    view = finder.findRequiredView(source, R.id.login_et_pwd, "field 'mLoginEtPwd'");
    target.mLoginEtPwd = finder.castView(view, R.id.login_et_pwd, "field 'mLoginEtPwd'");
    view = finder.findRequiredView(source, R.id.login_tv_forget, "field 'mLoginTvForget' and method 'onClick'");
    target.mLoginTvForget = finder.castView(view, R.id.login_tv_forget, "field 'mLoginTvForget'");
    // Debouncing drops a rapid second tap, so a double tap does not open the target screen twice.
    // All five clickable views share the one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_regist, "field 'mLoginTvRegist' and method 'onClick'");
    target.mLoginTvRegist = finder.castView(view, R.id.login_tv_regist, "field 'mLoginTvRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_login, "field 'mLoginTvLogin' and method 'onClick'");
    target.mLoginTvLogin = finder.castView(view, R.id.login_tv_login, "field 'mLoginTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar and the rows bound without a listener are only stored; their clicks are not
    // routed to onClick.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_phone_history, "field 'iv_phone_history' and method 'onClick'");
    target.iv_phone_history = finder.castView(view, R.id.iv_phone_history, "field 'iv_phone_history'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rl_phone'");
    target.rl_phone = finder.castView(view, R.id.rl_phone, "field 'rl_phone'");
    view = finder.findRequiredView(source, R.id.rl_country, "field 'rl_country' and method 'onClick'");
    target.rl_country = finder.castView(view, R.id.rl_country, "field 'rl_country'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_country, "field 'register_tv_country'");
    target.register_tv_country = finder.castView(view, R.id.register_tv_country, "field 'register_tv_country'");
  }

  /**
   * After this, any use of these fields from the activity sees null, so unbind belongs at the end
   * of the view lifetime.
   */
  @Override public void unbind(T target) {
    target.mLoginEtUserName = null;
    target.mLoginEtPwd = null;
    target.mLoginTvForget = null;
    target.mLoginTvRegist = null;
    target.mLoginTvLogin = null;
    target.toolbar = null;
    target.iv_phone_history = null;
    target.rl_phone = null;
    target.rl_country = null;
    target.register_tv_country = null;
  }
}
