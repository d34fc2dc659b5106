/*
 * Binds the toolbar and the message ListView of a MessageCentreActivity by looking up each
 * required id in the source and casting it into the target field. unbind nulls both fields again.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class MessageCentreActivity$$ViewBinder<T extends MessageCentreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.lv_message_list, "field 'lvMessageList'");
        target.lvMessageList = finder.castView(view, R.id.lv_message_list, "field 'lvMessageList'");
    }

    @Override
    public void unbind(T target) {
        // Releasing both references lets the activity drop its views after unbinding.
        target.toolbar = null;
        target.lvMessageList = null;
    }
}
