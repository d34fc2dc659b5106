/*
 * Connects the about screen's fields to views. bind finds the toolbar, the version text view and
 * the web view by id in the source and casts each into the target's field. unbind clears those
 * same three fields.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A view missing from the layout fails here, and the quoted field name is used in that
        // error.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_verson_name, "field 'tv_verson_name'");
        target.tv_verson_name = finder.castView(view, R.id.tv_verson_name, "field 'tv_verson_name'");
        view = finder.findRequiredView(source, R.id.wb_introduce, "field 'wb_introduce'");
        target.wb_introduce = finder.castView(view, R.id.wb_introduce, "field 'wb_introduce'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tv_verson_name = null;
        target.wb_introduce = null;
    }
}
