/*
 * Binds the collect screen's layout views into the activity's fields by resource id and hooks up
 * click handling. bind looks up each required view, casts it to the field's type and assigns it.
 * For the goods tab row, the merchant tab row and the delete text it also installs a debounced
 * listener that forwards the clicked view to onViewClicked, which tells them apart by id. unbind
 * sets the same nine fields back to null.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description instead of returning null when the id is
    // absent, so a layout missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tv_goods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.v_goods, "field 'vGoods'");
    // No cast here, because the field is declared as a plain View.
    target.vGoods = view;
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'rlGoods' and method 'onViewClicked'");
    target.rlGoods = finder.castView(view, R.id.rl_goods, "field 'rlGoods'");
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_merchant, "field 'tvMerchant'");
    target.tvMerchant = finder.castView(view, R.id.tv_merchant, "field 'tvMerchant'");
    view = finder.findRequiredView(source, R.id.v_merchant, "field 'vMerchant'");
    target.vMerchant = view;
    view = finder.findRequiredView(source, R.id.rl_merchant, "field 'rlMerchant' and method 'onViewClicked'");
    target.rlMerchant = finder.castView(view, R.id.rl_merchant, "field 'rlMerchant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_my_collect_goods, "field 'lvMyCollectGoods'");
    target.lvMyCollectGoods = finder.castView(view, R.id.lv_my_collect_goods, "field 'lvMyCollectGoods'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvGoods = null;
    target.vGoods = null;
    target.rlGoods = null;
    target.tvMerchant = null;
    target.vMerchant = null;
    target.rlMerchant = null;
    target.lvMyCollectGoods = null;
    target.tvDelete = null;
  }
}
