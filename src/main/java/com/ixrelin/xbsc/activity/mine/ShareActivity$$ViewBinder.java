/*
 * Binds the share screen's toolbar, labels, QR image and avatar into ShareActivity's fields. Only
 * the share button gets a click listener, which calls target.onClick(). unbind sets all six fields
 * back to null.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.view.CircleImageView;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_share_new, "field 'tvShareNew' and method 'onClick'");
    target.tvShareNew = finder.castView(view, R.id.tv_share_new, "field 'tvShareNew'");
    // The target's onClick takes no arguments, so the clicked view p0 is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick();
      }
    });
    // The name, count, QR and avatar views get no listener. The activity fills them once the share
    // data arrives.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_share_num, "field 'tvShareNum'");
    target.tvShareNum = finder.castView(view, R.id.tv_share_num, "field 'tvShareNum'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.civ_photo_url, "field 'civPhotoUrl'");
    target.civPhotoUrl = finder.castView(view, R.id.civ_photo_url, "field 'civPhotoUrl'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvShareNew = null;
    target.tvName = null;
    target.tvShareNum = null;
    target.ivPicture = null;
    target.civPhotoUrl = null;
  }
}
