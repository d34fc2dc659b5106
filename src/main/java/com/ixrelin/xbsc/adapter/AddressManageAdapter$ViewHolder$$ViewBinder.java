/*
 * Fills the six @Bind fields of AddressManageAdapter.ViewHolder from one inflated address row, and
 * sets them back to null on unbind. The ViewHolder constructor triggers bind, so the views of each
 * row are looked up once. They are then reused through the holder the adapter keeps in the row's
 * tag.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class AddressManageAdapter$ViewHolder$$ViewBinder<T extends AddressManageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_consigner, "field 'tvConsigner'");
    target.tvConsigner = finder.castView(view, R.id.tv_consigner, "field 'tvConsigner'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // cbIsdefault is declared as an ImageView in the holder. castView fails with the quoted field
    // description if the layout element at that id is of an incompatible type.
    view = finder.findRequiredView(source, R.id.cb_isdefault, "field 'cbIsdefault'");
    target.cbIsdefault = finder.castView(view, R.id.cb_isdefault, "field 'cbIsdefault'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.ll_edit, "field 'llEdit'");
  }

  @Override public void unbind(T target) {
    target.tvConsigner = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.cbIsdefault = null;
    target.llDelete = null;
    target.llEdit = null;
  }
}
