/*
 * Binds the pull-to-refresh list with id ll_fund_details into MyYuEActivity's llFundDetails field,
 * and clears that field on unbind.
 */
package com.ixrelin.xbsc.activity.money;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.R;

public class MyYuEActivity$$ViewBinder<T extends com.ixrelin.xbsc.activity.money.MyYuEActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the view, and
    // castView checks that it is a PullToRefreshListView.
    view = (View) finder.findRequiredView(source, R.id.ll_fund_details, "field 'llFundDetails'");
    target.llFundDetails = (PullToRefreshListView) finder.castView(view, R.id.ll_fund_details, "field 'llFundDetails'");
  }

  @Override
  public void unbind(T target) {
    target.llFundDetails = null;
  }
}
