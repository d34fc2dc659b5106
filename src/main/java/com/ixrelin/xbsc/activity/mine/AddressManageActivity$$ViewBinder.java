/*
 * Connects the address screen to its layout. bind casts the toolbar, the address list and the
 * add-address row into the target's fields and makes a click on that row call onViewClicked.
 * unbind clears the three fields.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.lv_address_list, "field 'lvAddressList'");
        target.lvAddressList = finder.castView(view, R.id.lv_address_list, "field 'lvAddressList'");
        // One lookup serves both the field and the click handler, so the description names both
        // for the missing-view error.
        view = finder.findRequiredView(source, R.id.ll_add_address, "field 'llAddAddress' and method 'onViewClicked'");
        target.llAddAddress = finder.castView(view, R.id.ll_add_address, "field 'llAddAddress'");
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.lvAddressList = null;
        target.llAddAddress = null;
    }
}
