/*
 * Binds one order row: for six ids in the row's layout, finds the view inside source, casts it to
 * the holder field's type and stores it on the target holder, and unbind later clears those same
 * six fields. findRequiredView reports a missing id with the quoted field name, so the layout must
 * contain every id listed here.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class AffirmOrderFuWuAdapter1$ViewHolder$$ViewBinder<T extends AffirmOrderFuWuAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter; each pair of calls uses the local view only to hand the
   * found view to castView for the matching field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_picture, "field 'ivGoodsPicture'");
    target.ivGoodsPicture = finder.castView(view, R.id.iv_goods_picture, "field 'ivGoodsPicture'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'");
    target.tvSkuName = finder.castView(view, R.id.tv_sku_name, "field 'tvSkuName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_confirm_freight, "field 'tvConfirmFreight'");
    target.tvConfirmFreight = finder.castView(view, R.id.tv_confirm_freight, "field 'tvConfirmFreight'");
  }

  @Override
  public void unbind(T target) {
    target.ivGoodsPicture = null;
    target.tvGoodsName = null;
    target.tvSkuName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvConfirmFreight = null;
  }
}
