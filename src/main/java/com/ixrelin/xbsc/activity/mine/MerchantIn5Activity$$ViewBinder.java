/*
 * Binds the six views of the merchant account form onto a MerchantIn5Activity and releases them
 * again. bind looks up each required id in the source view, casts it into the matching target
 * field and gives the commit view a debounced click listener that calls onViewClicked; unbind
 * nulls the same six fields.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class MerchantIn5Activity$$ViewBinder<T extends MerchantIn5Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.et_rpwd, "field 'etRpwd'");
        target.etRpwd = finder.castView(view, R.id.et_rpwd, "field 'etRpwd'");
        // The commit view fills a field and also carries the click handler, so its lookup
        // description names both, and that text is what a missing-id error reports.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
        // The debouncing listener filters rapid repeated clicks, so a quick double tap does not
        // start two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the activity drop its view references; the click listener stays
        // on the view itself.
        target.toolbar = null;
        target.etName = null;
        target.etPhone = null;
        target.etPwd = null;
        target.etRpwd = null;
        target.tvCommit = null;
    }
}
