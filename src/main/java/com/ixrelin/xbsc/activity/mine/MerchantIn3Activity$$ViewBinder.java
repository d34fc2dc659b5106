/*
 * Connects a MerchantIn3Activity to its layout. bind looks up twelve views by resource id and
 * stores each in the matching field of the target. It also sends clicks on the two upload areas
 * and the save text to the target's single onViewClicked method. unbind clears those same twelve
 * fields. bind has to run before the activity reads any of these fields, which is why the activity
 * calls ButterKnife.bind first in onCreate.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class MerchantIn3Activity$$ViewBinder<T extends com.ixrelin.xbsc.activity.mine.MerchantIn3Activity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_fr_zm, "field 'ivFrZm'");
    target.ivFrZm = finder.castView(view, R.id.iv_fr_zm, "field 'ivFrZm'");
    // The description names both the field and the method because this one view also receives a
    // click listener below.
    view = finder.findRequiredView(source, R.id.rl_upload_zm, "field 'rlUploadZm' and method 'onViewClicked'");
    target.rlUploadZm = finder.castView(view, R.id.rl_upload_zm, "field 'rlUploadZm'");
    // A debouncing listener ignores a click that comes too soon after the last one, which keeps a
    // double tap from firing onViewClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fr_fm, "field 'ivFrFm'");
    target.ivFrFm = finder.castView(view, R.id.iv_fr_fm, "field 'ivFrFm'");
    view = finder.findRequiredView(source, R.id.rl_upload_fm, "field 'rlUploadFm' and method 'onViewClicked'");
    target.rlUploadFm = finder.castView(view, R.id.rl_upload_fm, "field 'rlUploadFm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Save is wired the same way as the upload areas, so all three clicks reach one handler that
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_fr_name, "field 'etFrName'");
    target.etFrName = finder.castView(view, R.id.et_fr_name, "field 'etFrName'");
    view = finder.findRequiredView(source, R.id.et_fr_card_num, "field 'etFrCardNum'");
    target.etFrCardNum = finder.castView(view, R.id.et_fr_card_num, "field 'etFrCardNum'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
  }

  /**
   * Nulling the fields releases the references to the views; any use of them after unbind will
   * fail.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivFrZm = null;
    target.rlUploadZm = null;
    target.ivFrFm = null;
    target.rlUploadFm = null;
    target.tvSave = null;
    target.etFrName = null;
    target.etFrCardNum = null;
    target.iv = null;
    target.tv = null;
    target.iv2 = null;
    target.tv2 = null;
  }
}
