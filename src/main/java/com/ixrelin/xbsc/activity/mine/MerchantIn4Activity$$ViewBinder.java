/*
 * Binds the views of MerchantIn4Activity's layout to its fields and routes three clicks to its
 * handler. bind finds each required view by id in source and casts it into the matching field of
 * target. The banner upload, logo upload and save views also get a debouncing listener that
 * forwards to target.onViewClicked. unbind nulls the same eight fields, so it belongs after a bind
 * on the same target.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.view.MyGridView;

public class MerchantIn4Activity$$ViewBinder<T extends MerchantIn4Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source; the quoted text names the
        // field, and the method if any, for that failure.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_ml, "field 'ivMl'");
        target.ivMl = finder.castView(view, R.id.iv_ml, "field 'ivMl'");
        view = finder.findRequiredView(source, R.id.tv_upload_ml, "field 'tvUploadMl' and method 'onViewClicked'");
        target.tvUploadMl = finder.castView(view, R.id.tv_upload_ml, "field 'tvUploadMl'");
        // The debouncing listener drops taps that come too close together. All three listeners
        // call the same onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.grid_environment, "field 'gridEnvironment'");
        target.gridEnvironment = finder.castView(view, R.id.grid_environment, "field 'gridEnvironment'");
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        view = finder.findRequiredView(source, R.id.tv_upload_logo, "field 'tvUploadLogo' and method 'onViewClicked'");
        target.tvUploadLogo = finder.castView(view, R.id.tv_upload_logo, "field 'tvUploadLogo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
        target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
        // The save view is the one that starts validation and upload in the activity, so its
        // debouncing listener also guards against a double submit.
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ivMl = null;
        target.tvUploadMl = null;
        target.gridEnvironment = null;
        target.ivLogo = null;
        target.tvUploadLogo = null;
        target.toolbarRight = null;
        target.tvSave = null;
    }
}
