/*
 * Connects the cart fragment's view fields to the views in its inflated layout, and clears those
 * fields again. bind fills all seventeen fields by looking each one up by resource id in the given
 * source, and unbind sets the same seventeen fields back to null. It works through ButterKnife's
 * Finder, which ShoppingCartFragment calls through ButterKnife.bind and ButterKnife.unbind.
 */
package com.ixrelin.xbsc.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

/**
 * 购物车
 */
public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched as a required view and then cast to the field's declared type. The quoted
   * text names the target field, and the Finder uses it when it reports a lookup that fails. The
   * order of the steps does not matter, because each pair touches only its own field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'lltop'");
    target.lltop = finder.castView(view, R.id.rl_top, "field 'lltop'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'llDefault'");
    target.llDefault = finder.castView(view, R.id.ll_default, "field 'llDefault'");
    view = finder.findRequiredView(source, R.id.tv_detele, "field 'tvDetele'");
    target.tvDetele = finder.castView(view, R.id.tv_detele, "field 'tvDetele'");
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'");
    target.rlEdit = finder.castView(view, R.id.rl_edit, "field 'rlEdit'");
    // vEdit is declared as a plain View, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.v_edit, "field 'vEdit'");
    target.vEdit = view;
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tvAllMoney'");
    target.tvAllMoney = finder.castView(view, R.id.tv_all_money, "field 'tvAllMoney'");
    view = finder.findRequiredView(source, R.id.tv_all_num, "field 'tvAllNum'");
    target.tvAllNum = finder.castView(view, R.id.tv_all_num, "field 'tvAllNum'");
    view = finder.findRequiredView(source, R.id.iv_all_select, "field 'ivAllSelect'");
    target.ivAllSelect = finder.castView(view, R.id.iv_all_select, "field 'ivAllSelect'");
    view = finder.findRequiredView(source, R.id.iv_all_select_delete, "field 'ivAllSelectDelete'");
    target.ivAllSelectDelete = finder.castView(view, R.id.iv_all_select_delete, "field 'ivAllSelectDelete'");
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'llSubmit'");
    target.llSubmit = finder.castView(view, R.id.ll_submit, "field 'llSubmit'");
    view = finder.findRequiredView(source, R.id.tv_collect_all, "field 'tvCollectAll'");
    target.tvCollectAll = finder.castView(view, R.id.tv_collect_all, "field 'tvCollectAll'");
    view = finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'");
    target.llAllSelect = finder.castView(view, R.id.ll_all_select, "field 'llAllSelect'");
    view = finder.findRequiredView(source, R.id.ll_all_select_delete, "field 'llAllSelectDelete'");
    target.llAllSelectDelete = finder.castView(view, R.id.ll_all_select_delete, "field 'llAllSelectDelete'");
    view = finder.findRequiredView(source, R.id.sc_tv_right, "field 'scTvRight'");
    target.scTvRight = finder.castView(view, R.id.sc_tv_right, "field 'scTvRight'");
    view = finder.findRequiredView(source, R.id.sc_tv_title, "field 'scTvTitle'");
    target.scTvTitle = finder.castView(view, R.id.sc_tv_title, "field 'scTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_all_freight, "field 'tvAllFreight'");
    target.tvAllFreight = finder.castView(view, R.id.tv_all_freight, "field 'tvAllFreight'");
    // elv is the expandable list that the fragment later gives its adapter, so this lookup must
    // succeed before any cart data is shown.
    view = finder.findRequiredView(source, R.id.elv, "field 'elv'");
    target.elv = finder.castView(view, R.id.elv, "field 'elv'");
  }

  /**
   * Clears the same fields that bind set, so the fragment keeps no views after its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.lltop = null;
    target.llDefault = null;
    target.tvDetele = null;
    target.rlEdit = null;
    target.vEdit = null;
    target.tvAllMoney = null;
    target.tvAllNum = null;
    target.ivAllSelect = null;
    target.ivAllSelectDelete = null;
    target.llSubmit = null;
    target.tvCollectAll = null;
    target.llAllSelect = null;
    target.llAllSelectDelete = null;
    target.scTvRight = null;
    target.scTvTitle = null;
    target.tvAllFreight = null;
    target.elv = null;
  }
}
