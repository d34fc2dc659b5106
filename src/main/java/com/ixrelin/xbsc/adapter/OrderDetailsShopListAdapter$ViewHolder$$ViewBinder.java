/*
 * Wires each field of the order-details row holder to its view inside one inflated row, looking
 * every view up by resource id through the ButterKnife finder and casting it to the field's
 * declared type. The holder's constructor triggers bind, and unbind clears the same eleven fields
 * back to null.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class OrderDetailsShopListAdapter$ViewHolder$$ViewBinder<T extends OrderDetailsShopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view is reused for each lookup. findRequiredView throws if the id is absent
   * from the row, and castView throws if the found view does not match the field's type; the
   * quoted field name only feeds those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_picture, "field 'ivGoodsPicture'");
    target.ivGoodsPicture = finder.castView(view, R.id.iv_goods_picture, "field 'ivGoodsPicture'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_attr, "field 'tvAttr'");
    target.tvAttr = finder.castView(view, R.id.tv_attr, "field 'tvAttr'");
    view = finder.findRequiredView(source, R.id.tv_goods_money, "field 'tvGoodsMoney'");
    target.tvGoodsMoney = finder.castView(view, R.id.tv_goods_money, "field 'tvGoodsMoney'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay'");
    target.tvGoPay = finder.castView(view, R.id.tv_go_pay, "field 'tvGoPay'");
        view = finder.findRequiredView(source, R.id.tv_see_tuihuo, "field 'tv_see_tuihuo'");
    target.tv_see_tuihuo = finder.castView(view, R.id.tv_see_tuihuo, "field 'tv_see_tuihuo'");
    
      view = finder.findRequiredView(source, R.id.tv_tuihuo, "field 'tvTuihuo'");
    target.tvTuihuo = finder.castView(view, R.id.tv_tuihuo, "field 'tvTuihuo'");
        view = finder.findRequiredView(source, R.id.tv_go_comment, "field 'tv_go_comment'");
    target.tv_go_comment = finder.castView(view, R.id.tv_go_comment, "field 'tv_go_comment'");
    
    view = finder.findRequiredView(source, R.id.rl_yifahuo, "field 'rlYiFaHuo'");
    target.rlYiFaHuo = finder.castView(view, R.id.rl_yifahuo, "field 'rlYiFaHuo'");
      view = finder.findRequiredView(source, R.id.tv_goods_freight, "field 'tvGoodsFreight'");
    target.tvGoodsFreight = finder.castView(view, R.id.tv_goods_freight, "field 'tvGoodsFreight'");
  }

  /**
   * Every field assigned in bind is nulled here, so the holder stops referencing the row's views.
   * A field added to the holder needs a line in both methods.
   */
  @Override public void unbind(T target) {
    target.ivGoodsPicture = null;
      target.tvGoodsName = null;
      target.tvAttr = null;
    target.tvGoodsMoney = null;
    target.tvNum = null;
    target.tvGoPay = null;
    target.tv_see_tuihuo = null;
    target.tvTuihuo = null;
      target.tv_go_comment = null;
    target.rlYiFaHuo = null;
    target.tvGoodsFreight = null;
  }
}
