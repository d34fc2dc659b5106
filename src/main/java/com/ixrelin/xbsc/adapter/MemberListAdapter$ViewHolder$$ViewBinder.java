/*
 * Fills the view fields of a MemberListAdapter.ViewHolder from an inflated member row, and clears
 * them again. bind looks up five required views by id and casts each one to its field's type, so
 * the row layout must contain every one of those ids. unbind nulls the same five fields, so the
 * holder drops its references to the row's views.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class MemberListAdapter$ViewHolder$$ViewBinder<T extends MemberListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names only label the error raised if an id is missing or if the view has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_url, "field 'ivUrl'");
    target.ivUrl = finder.castView(view, R.id.iv_url, "field 'ivUrl'");
    view = finder.findRequiredView(source, R.id.iv_member_vip, "field 'iv_member_vip'");
    target.iv_member_vip = finder.castView(view, R.id.iv_member_vip, "field 'iv_member_vip'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  @Override public void unbind(T target) {
    target.ivUrl = null;
    target.iv_member_vip = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvCount = null;
  }
}
