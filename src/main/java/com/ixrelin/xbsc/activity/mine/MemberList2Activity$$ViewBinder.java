/*
 * Attaches MemberList2Activity's six view fields to the views with matching ids, found through
 * ButterKnife's finder in bind and cast to each field's type, and sets all six back to null in
 * unbind.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.view.MyGridView;

public class MemberList2Activity$$ViewBinder<T extends MemberList2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so every id used here must
    // exist in the layout the activity inflates before bind runs; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gv_member_list, "field 'gvMemberList'");
    target.gvMemberList = finder.castView(view, R.id.gv_member_list, "field 'gvMemberList'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_partner_name, "field 'tvPartnerName'");
    target.tvPartnerName = finder.castView(view, R.id.tv_partner_name, "field 'tvPartnerName'");
    view = finder.findRequiredView(source, R.id.tv_partner_num, "field 'tvPartnerNum'");
    target.tvPartnerNum = finder.castView(view, R.id.tv_partner_num, "field 'tvPartnerNum'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.pull_refresh_scrollview, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after unbind.
    target.toolbar = null;
    target.gvMemberList = null;
    target.tvAll = null;
    target.tvPartnerName = null;
    target.tvPartnerNum = null;
    target.scrollView = null;
  }
}
