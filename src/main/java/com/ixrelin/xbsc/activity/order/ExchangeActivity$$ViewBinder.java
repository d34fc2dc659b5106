/*
 * Binds the views of the return-and-refund screen to the activity's fields and routes taps on its
 * three clickable views to the activity's onClick method. bind looks up each view by id in the
 * source with findRequiredView, casts it to the field's type and stores it on the target. unbind
 * sets every one of those fields back to null. bind has to run after the activity's layout is set,
 * because every lookup requires the view to be present.
 */
package com.ixrelin.xbsc.activity.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

/**
 * The type parameter lets this binder fill any ExchangeActivity or subclass, since it only touches
 * fields the activity declares.
 */
public class ExchangeActivity$$ViewBinder<T extends ExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout. Removing a view from activity_exchange while keeping its field here therefore breaks
    // the whole bind, not just that field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.exchange_iv_img, "field 'mExchangeIvImg'");
    target.mExchangeIvImg = finder.castView(view, R.id.exchange_iv_img, "field 'mExchangeIvImg'");
    view = finder.findRequiredView(source, R.id.exchange_tv_name, "field 'mExchangeTvName'");
    target.mExchangeTvName = finder.castView(view, R.id.exchange_tv_name, "field 'mExchangeTvName'");
    view = finder.findRequiredView(source, R.id.exchange_tv_name2, "field 'mExchangeTvName2'");
    target.mExchangeTvName2 = finder.castView(view, R.id.exchange_tv_name2, "field 'mExchangeTvName2'");
    view = finder.findRequiredView(source, R.id.exchange_tv_price, "field 'mExchangeTvPrice'");
    target.mExchangeTvPrice = finder.castView(view, R.id.exchange_tv_price, "field 'mExchangeTvPrice'");
    view = finder.findRequiredView(source, R.id.exchange_tv_count, "field 'mExchangeTvCount'");
    target.mExchangeTvCount = finder.castView(view, R.id.exchange_tv_count, "field 'mExchangeTvCount'");
    // The description names both the field and onClick because this row is stored as a field and
    // also gets a click listener. The listener below is attached to the same view object that was
    // just cast into mExchangeRl1.
    view = finder.findRequiredView(source, R.id.exchange_rl1, "field 'mExchangeRl1' and method 'onClick'");
    target.mExchangeRl1 = finder.castView(view, R.id.exchange_rl1, "field 'mExchangeRl1'");
    // DebouncingOnClickListener ignores further clicks until the one being handled has been
    // processed. This keeps a quick double tap from opening the way popup twice. Every click is
    // forwarded to the single target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.exchange_tv_way, "field 'mExchangeTvWay'");
    target.mExchangeTvWay = finder.castView(view, R.id.exchange_tv_way, "field 'mExchangeTvWay'");
    view = finder.findRequiredView(source, R.id.exchange_rl2, "field 'mExchangeRl2' and method 'onClick'");
    target.mExchangeRl2 = finder.castView(view, R.id.exchange_rl2, "field 'mExchangeRl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.exchange_tv_reason, "field 'mExchangeTvReason'");
    target.mExchangeTvReason = finder.castView(view, R.id.exchange_tv_reason, "field 'mExchangeTvReason'");
    view = finder.findRequiredView(source, R.id.exchange_tv, "field 'exchangeTv'");
    target.exchangeTv = finder.castView(view, R.id.exchange_tv, "field 'exchangeTv'");
    // The submit view uses the same debounced listener, so a double tap reaches the activity's
    // validation and request code once per handled click.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_refund_money, "field 'etRefundMoney'");
    target.etRefundMoney = finder.castView(view, R.id.et_refund_money, "field 'etRefundMoney'");
    // The field really is named Explain, with a capital letter, and is bound to tv_Explain.
    view = finder.findRequiredView(source, R.id.tv_Explain, "field 'Explain'");
    target.Explain = finder.castView(view, R.id.tv_Explain, "field 'Explain'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fourteen fields bind assigned. The anonymous click listeners set in bind
    // are not removed here and still capture target.
    target.mToolbar = null;
    target.mExchangeIvImg = null;
    target.mExchangeTvName = null;
    target.mExchangeTvName2 = null;
    target.mExchangeTvPrice = null;
    target.mExchangeTvCount = null;
    target.mExchangeRl1 = null;
    target.mExchangeTvWay = null;
    target.mExchangeRl2 = null;
    target.mExchangeTvReason = null;
    target.exchangeTv = null;
    target.tvSubmit = null;
    target.etRefundMoney = null;
    target.Explain = null;
  }
}
