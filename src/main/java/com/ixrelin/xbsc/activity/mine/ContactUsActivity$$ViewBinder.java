/*
 * Binds the contact page's toolbar, the left toolbar image and the web view to the target's fields
 * by id. A tap on the left image goes to the target's onViewClicked with the tapped view, through
 * a debouncing listener that ignores rapid repeat taps. unbind nulls all three fields.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class ContactUsActivity$$ViewBinder<T extends com.ixrelin.xbsc.activity.mine.ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This one lookup serves both the toolbarleft field and the click listener set next.
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'toolbarleft' and method 'onViewClicked'");
    target.toolbarleft = finder.castView(view, R.id.toolbar_iv_left, "field 'toolbarleft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wb, "field 'wb'");
    target.wb = finder.castView(view, R.id.wb, "field 'wb'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarleft = null;
    target.wb = null;
  }
}
