/*
 * Finds the picture and delete image views of an UploadEnvironmentPicAdapter row by id and assigns
 * them to the holder; unbind sets both fields back to null.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class UploadEnvironmentPicAdapter$ViewHolder$$ViewBinder<T extends UploadEnvironmentPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, findRequiredView fails with the quoted field name instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.ivDelete = null;
  }
}
