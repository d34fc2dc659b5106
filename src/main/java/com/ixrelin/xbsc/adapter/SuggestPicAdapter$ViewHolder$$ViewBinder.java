/*
 * Looks up the photo and delete image views of a SuggestPicAdapter row by resource id and stores
 * them in the holder's fields; unbind sets both fields back to null.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class SuggestPicAdapter$ViewHolder$$ViewBinder<T extends SuggestPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id and puts the quoted field name in its message, so a
    // layout without either view breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.item_gv_suggest_iv_pic, "field 'itemGvSuggestIvPic'");
    target.itemGvSuggestIvPic = finder.castView(view, R.id.item_gv_suggest_iv_pic, "field 'itemGvSuggestIvPic'");
    view = finder.findRequiredView(source, R.id.item_gv_suggest_iv_delete, "field 'itemGvSuggestIvDel'");
    target.itemGvSuggestIvDel = finder.castView(view, R.id.item_gv_suggest_iv_delete, "field 'itemGvSuggestIvDel'");
  }

  @Override public void unbind(T target) {
    target.itemGvSuggestIvPic = null;
    target.itemGvSuggestIvDel = null;
  }
}
