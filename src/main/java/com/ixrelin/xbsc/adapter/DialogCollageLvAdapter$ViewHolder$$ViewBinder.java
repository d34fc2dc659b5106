/*
 * Binds the holder's name label and tag flow layout to the views with matching ids in a row, and
 * clears both references on unbind.
 */
package com.ixrelin.xbsc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DialogCollageLvAdapter$ViewHolder$$ViewBinder<T extends DialogCollageLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent from the row, so
        // the item layout must contain both views.
        view = (View) finder.findRequiredView(source, R.id.style_tv_name, "field 'mStyleTvName'");
        target.mStyleTvName = finder.castView(view, R.id.style_tv_name, "field 'mStyleTvName'");
        view = (View) finder.findRequiredView(source, R.id.style_tfl, "field 'mStyleTfl'");
        target.mStyleTfl = finder.castView(view, R.id.style_tfl, "field 'mStyleTfl'");
    }

    @Override
    public void unbind(T target) {
        target.mStyleTvName = null;
        target.mStyleTfl = null;
    }

}
