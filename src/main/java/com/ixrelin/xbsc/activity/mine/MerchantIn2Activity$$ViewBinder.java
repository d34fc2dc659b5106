/*
 * Connects the licence upload screen's layout views to the matching fields of the activity, and
 * sends its clicks back to the activity. bind finds each view by resource id in the source, casts
 * it to the field's type and stores it on the target. Five of these views also get a debouncing
 * click listener: the upload area, the deadline text, the long-term check, the save button and the
 * licence image. Each listener forwards to the target's single onViewClicked handler. unbind nulls
 * every field that bind set, so the activity's view fields are usable only between the two calls.
 */
package com.ixrelin.xbsc.activity.mine;

import android.view.View;

import com.ixrelin.xbsc.R;

public class MerchantIn2Activity$$ViewBinder<T extends com.ixrelin.xbsc.activity.mine.MerchantIn2Activity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source, and its message names the
        // field, so a changed layout shows up here instead of as a null field later.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = finder.findRequiredView(source, R.id.rl_upload, "field 'rlUpload' and method 'onViewClicked'");
        target.rlUpload = finder.castView(view, R.id.rl_upload, "field 'rlUpload'");
        // The debouncing listener ignores a click that arrives right after another handled click,
        // so a quick double tap does not open the image picker twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
      android.view.View p0
      ) {
        // Every listener passes the clicked view, so onViewClicked can tell the sources apart by
        // id.
        target.onViewClicked(p0);
      }
    });

        view = finder.findRequiredView(source, R.id.et_zz_name, "field 'etZzName'");
        target.etZzName = finder.castView(view, R.id.et_zz_name, "field 'etZzName'");

        view = finder.findRequiredView(source, R.id.et_fr_name, "field 'etFrName'");
        target.etFrName = finder.castView(view, R.id.et_fr_name, "field 'etFrName'");

        view = finder.findRequiredView(source, R.id.et_zz_num, "field 'etZzNum'");
        target.etZzNum = finder.castView(view, R.id.et_zz_num, "field 'etZzNum'");

        view = finder.findRequiredView(source, R.id.et_zz_address, "field 'etZzAddress'");
        target.etZzAddress = finder.castView(view, R.id.et_zz_address, "field 'etZzAddress'");

        view = finder.findRequiredView(source, R.id.tv_dead_line, "field 'tvDeadLine' and method 'onViewClicked'");
        target.tvDeadLine = finder.castView(view, R.id.tv_dead_line, "field 'tvDeadLine'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
      android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });

        view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
        target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
      android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });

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

        view = finder.findRequiredView(source, R.id.iv_zz, "field 'ivZz' and method 'onViewClicked'");
        target.ivZz = finder.castView(view, R.id.iv_zz, "field 'ivZz'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
      android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });

        // iv4 and tv4 get no listener; the activity only shows or hides them.
        view = finder.findRequiredView(source, R.id.iv4, "field 'iv4'");
        target.iv4 = finder.castView(view, R.id.iv4, "field 'iv4'");

        view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
        target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");

    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's references to the view tree; they stay null
        // until bind runs again.
        target.toolbar = null;

        target.rlUpload = null;

        target.etZzName = null;

        target.etFrName = null;

        target.etZzNum = null;

        target.etZzAddress = null;

        target.tvDeadLine = null;

        target.ivCheck = null;

        target.tvSave = null;

        target.ivZz = null;

        target.iv4 = null;

        target.tv4 = null;

    }
}
