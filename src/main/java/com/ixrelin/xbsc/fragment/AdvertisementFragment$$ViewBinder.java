/*
 * ButterKnife binder for AdvertisementFragment: bind finds each of the six annotated views in the
 * source by id and casts it to its field's type, and unbind sets every one of those fields back to
 * null.
 */
package com.ixrelin.xbsc.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class AdvertisementFragment$$ViewBinder<T extends AdvertisementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent from the bound layout, so
    // fragment_advertisement must contain all six ids.
    view = finder.findRequiredView(source, R.id.sv_advertisement, "field 'sv_advertisement'");
    target.sv_advertisement = finder.castView(view, R.id.sv_advertisement, "field 'sv_advertisement'");
    view = finder.findRequiredView(source, R.id.integral_shop_lv, "field 'integralShopLv'");
    target.integralShopLv = finder.castView(view, R.id.integral_shop_lv, "field 'integralShopLv'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.tv_advertisement_total, "field 'tv_advertisement_total'");
    target.tv_advertisement_total = finder.castView(view, R.id.tv_advertisement_total, "field 'tv_advertisement_total'");
    view = finder.findRequiredView(source, R.id.tv_advertisement_today, "field 'tv_advertisement_today'");
    target.tv_advertisement_today = finder.castView(view, R.id.tv_advertisement_today, "field 'tv_advertisement_today'");
  }

  @Override public void unbind(T target) {
    // The fragment's network callbacks test sv_advertisement for null, and these assignments are
    // what let that test catch a view that is already destroyed.
    target.sv_advertisement = null;
    target.integralShopLv = null;
    target.tvTop = null;
    target.ll_top = null;
    target.tv_advertisement_total = null;
    target.tv_advertisement_today = null;
  }
}
