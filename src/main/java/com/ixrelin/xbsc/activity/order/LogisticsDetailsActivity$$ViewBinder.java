/*
 * Copies each of the five @Bind views of LogisticsDetailsActivity from the activity's current
 * layout into its fields, and unbind clears them again. ButterKnife.bind in onCreate runs bind
 * after setContentView, so every id resolves against activity_logistics_details, and unbind sets
 * each field back to null so the activity stops holding the views.
 */
package com.ixrelin.xbsc.activity.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.view.MyListView;

public class LogisticsDetailsActivity$$ViewBinder<T extends LogisticsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout. castView fails the same way when the view is not of the field's type, so a layout
    // change must keep both the ids and the view types.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_logistics_list, "field 'lvLogisticsList'");
    target.lvLogisticsList = finder.castView(view, R.id.lv_logistics_list, "field 'lvLogisticsList'");
    view = finder.findRequiredView(source, R.id.lv_shop_list, "field 'lvShopList'");
    target.lvShopList = finder.castView(view, R.id.lv_shop_list, "field 'lvShopList'");
    view = finder.findRequiredView(source, R.id.tv_express_company, "field 'tvExpressCompany'");
    target.tvExpressCompany = finder.castView(view, R.id.tv_express_company, "field 'tvExpressCompany'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lvLogisticsList = null;
    target.lvShopList = null;
    target.tvExpressCompany = null;
    target.tvOrderNo = null;
  }
}
