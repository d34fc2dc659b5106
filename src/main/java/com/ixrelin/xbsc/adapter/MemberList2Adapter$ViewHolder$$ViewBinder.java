/*
 * Binds and releases the five views of a MemberList2Adapter row holder: the head image, the level
 * badge, and the name, time and count texts. bind finds each id in the source view and casts it
 * into its field, throwing with the quoted field name if a view is missing or has the wrong type.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class MemberList2Adapter$ViewHolder$$ViewBinder<T extends MemberList2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_url, "field 'ivUrl'");
    target.ivUrl = (ImageView) finder.castView(view, R.id.iv_url, "field 'ivUrl'");
    view = finder.findRequiredView(source, R.id.iv_member_vip, "field 'iv_member_vip'");
    target.iv_member_vip = (ImageView) finder.castView(view, R.id.iv_member_vip, "field 'iv_member_vip'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  /**
   * unbind nulls all five fields, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.ivUrl = null;
    target.iv_member_vip = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvCount = null;
  }
}
