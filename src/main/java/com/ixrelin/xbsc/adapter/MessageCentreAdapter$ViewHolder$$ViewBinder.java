/*
 * Binds the six view fields of a MessageCentreAdapter.ViewHolder to the views of one row, and
 * releases them. bind finds each view by its id in source, requires it to exist, and casts it to
 * the field's declared type, including the RelativeLayout held in rlIfRead. unbind sets all six
 * fields back to null, so the holder no longer refers to the row's views.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class MessageCentreAdapter$ViewHolder$$ViewBinder<T extends MessageCentreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong type, fails here with the quoted field name in the error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_image, "field 'civImage'");
    target.civImage = finder.castView(view, R.id.civ_image, "field 'civImage'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'tvMessageNum'");
    target.tvMessageNum = finder.castView(view, R.id.tv_message_num, "field 'tvMessageNum'");
    view = finder.findRequiredView(source, R.id.rl_if_read, "field 'rlIfRead'");
    target.rlIfRead = finder.castView(view, R.id.rl_if_read, "field 'rlIfRead'");
  }

  @Override public void unbind(T target) {
    target.civImage = null;
    target.tvType = null;
    target.tvCreateTime = null;
    target.tvContent = null;
    target.tvMessageNum = null;
    target.rlIfRead = null;
  }
}
