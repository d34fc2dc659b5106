/*
 * Wires SearchActivity's views for ButterKnife. bind looks up each required view in source by its
 * id, casts it to the type of the matching field on target and stores it there, and unbind clears
 * the same six fields. bind has to run before the activity uses any of these fields. A missing id
 * makes findRequiredView fail, and the quoted field description names which binding broke.
 */
package com.ixrelin.xbsc.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.view.ClearEditText;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'homeIvBack' and method 'onClick'");
        target.homeIvBack = finder.castView(view, R.id.toolbar_iv_left, "field 'homeIvBack'");
        // Only the back button gets a listener. DebouncingOnClickListener drops rapid repeat taps,
        // and the click forwards to target.onClick, which finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.search_tab, "field 'searchTab'");
        target.searchTab = finder.castView(view, R.id.search_tab, "field 'searchTab'");
        view = finder.findRequiredView(source, R.id.search_lv, "field 'searchLv'");
        target.searchLv = finder.castView(view, R.id.search_lv, "field 'searchLv'");
        view = finder.findRequiredView(source, R.id.home_et_search, "field 'mHomeEtSearch'");
        target.mHomeEtSearch = finder.castView(view, R.id.home_et_search, "field 'mHomeEtSearch'");
        view = finder.findRequiredView(source, R.id.search_ll, "field 'mSearchLl'");
        target.mSearchLl = finder.castView(view, R.id.search_ll, "field 'mSearchLl'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the activity keeps no view references after
        // unbinding.
        target.homeIvBack = null;
        target.searchTab = null;
        target.searchLv = null;
        target.mHomeEtSearch = null;
        target.mSearchLl = null;
        target.toolbar = null;
    }
}
