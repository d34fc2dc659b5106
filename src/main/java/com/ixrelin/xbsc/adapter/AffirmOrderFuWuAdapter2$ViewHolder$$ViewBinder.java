/*
 * Binds one row of the group-buy order list: finds seven views by id inside source, casts each to
 * its holder field's type and stores it on the target, and unbind nulls the same seven fields.
 * Besides the fields of the plain order row it also binds tv_oldprice, so the row layout, which
 * both order adapters inflate, must contain that id or binding fails with the quoted field name.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class AffirmOrderFuWuAdapter2$ViewHolder$$ViewBinder<T extends AffirmOrderFuWuAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
    // tv_oldprice is required like the other views; findRequiredView rejects a layout without it
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_oldprice, "field 'tv_oldprice'");
    target.tv_oldprice = finder.castView(view, R.id.tv_oldprice, "field 'tv_oldprice'");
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
    // Each field set in bind is cleared here, so the holder keeps no view references after
    // unbinding.
    target.tv_oldprice = null;
    target.tvNum = null;
    target.tvConfirmFreight = null;
  }
}
