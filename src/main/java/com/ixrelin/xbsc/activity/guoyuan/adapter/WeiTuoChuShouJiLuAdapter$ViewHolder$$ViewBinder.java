/*
 * Connects the six views of one delegation-record row to the matching ViewHolder fields, and
 * releases them again. bind looks up each view by resource id in source and casts it to the
 * field's declared type. unbind sets every field back to null, so the holder no longer references
 * that row's views.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class WeiTuoChuShouJiLuAdapter$ViewHolder$$ViewBinder<T extends WeiTuoChuShouJiLuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // each id listed here must exist in the item layout that source comes from.
    View view;
    view = finder.findRequiredView(source, R.id.tv_transactionCount, "field 'tvTransactionCount'");
    target.tvTransactionCount = finder.castView(view, R.id.tv_transactionCount, "field 'tvTransactionCount'");
    view = finder.findRequiredView(source, R.id.tv_creationTime, "field 'tvCreationTime'");
    target.tvCreationTime = finder.castView(view, R.id.tv_creationTime, "field 'tvCreationTime'");
    view = finder.findRequiredView(source, R.id.tv_lastModificationTime, "field 'tvLastModificationTime'");
    target.tvLastModificationTime = finder.castView(view, R.id.tv_lastModificationTime, "field 'tvLastModificationTime'");
    view = finder.findRequiredView(source, R.id.ll_lastModificationTime, "field 'llLastModificationTime'");
    target.llLastModificationTime = finder.castView(view, R.id.ll_lastModificationTime, "field 'llLastModificationTime'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_realCount, "field 'tvRealCount'");
    target.tvRealCount = finder.castView(view, R.id.tv_realCount, "field 'tvRealCount'");
  }

  /**
   * After unbind the holder's fields are null, so nothing may use the holder to set text until
   * bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvTransactionCount = null;
    target.tvCreationTime = null;
    target.tvLastModificationTime = null;
    target.llLastModificationTime = null;
    target.ivStatus = null;
    target.tvRealCount = null;
  }
}
