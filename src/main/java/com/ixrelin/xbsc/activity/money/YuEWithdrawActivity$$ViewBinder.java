/*
 * Connects YuEWithdrawActivity's eleven annotated view fields to the views in its inflated layout
 * through ButterKnife's Finder, and clears them again in unbind. bind must run after the layout is
 * set, because every lookup uses findRequiredView, which fails when an id is missing; the
 * description string names the field in that error. One of the views, tv_sure, also receives the
 * click handler that starts the withdrawal checks.
 */
package com.ixrelin.xbsc.activity.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.view.MyListView;

public class YuEWithdrawActivity$$ViewBinder<T extends YuEWithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast to the field's declared type; castView reports the
    // named field if the view has a different type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_blance, "field 'tvBlance'");
    target.tvBlance = finder.castView(view, R.id.tv_blance, "field 'tvBlance'");
    view = finder.findRequiredView(source, R.id.et_cash, "field 'etCash'");
    target.etCash = finder.castView(view, R.id.et_cash, "field 'etCash'");
    view = finder.findRequiredView(source, R.id.et_realname, "field 'etRealname'");
    target.etRealname = finder.castView(view, R.id.et_realname, "field 'etRealname'");
    view = finder.findRequiredView(source, R.id.et_account_number, "field 'etAccountNumber'");
    target.etAccountNumber = finder.castView(view, R.id.et_account_number, "field 'etAccountNumber'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
    // tv_sure gets both a field and a click listener. The DebouncingOnClickListener suppresses
    // clicks that arrive in quick succession, so one tap runs onViewClicked's validation once.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tv_account_name'");
    target.tv_account_name = finder.castView(view, R.id.tv_account_name, "field 'tv_account_name'");
    view = finder.findRequiredView(source, R.id.lv_pay_type, "field 'lvPayType'");
    target.lvPayType = finder.castView(view, R.id.lv_pay_type, "field 'lvPayType'");
    view = finder.findRequiredView(source, R.id.rl_way, "field 'rlWay'");
    target.rlWay = finder.castView(view, R.id.rl_way, "field 'rlWay'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
  }

  /**
   * Nulls the same eleven fields that bind set, so the activity no longer holds its views through
   * them after unbinding; the order does not matter.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvBlance = null;
    target.etCash = null;
    target.etRealname = null;
    target.etAccountNumber = null;
    target.etBankName = null;
    target.tvSure = null;
    target.tv_account_name = null;
    target.lvPayType = null;
    target.rlWay = null;
    target.tvMoney = null;
  }
}
