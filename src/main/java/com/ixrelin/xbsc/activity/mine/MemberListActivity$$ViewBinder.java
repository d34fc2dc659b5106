/*
 * Attaches MemberListActivity's twelve view fields to the views with matching ids through
 * ButterKnife's finder, casting each to its field type, and sets them all to null in unbind. The
 * change-leader text view also gets a click listener that forwards to the activity's
 * onViewClicked, which opens the change-leader screen.
 */
package com.ixrelin.xbsc.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.view.MyGridView;

public class MemberListActivity$$ViewBinder<T extends MemberListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the source, so each id below must be
    // present in the inflated layout; the quoted text names the member in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gv_member_list, "field 'gvMemberList'");
    target.gvMemberList = finder.castView(view, R.id.gv_member_list, "field 'gvMemberList'");
    view = finder.findRequiredView(source, R.id.tv_partner_name, "field 'tvPartnerName'");
    target.tvPartnerName = finder.castView(view, R.id.tv_partner_name, "field 'tvPartnerName'");
    view = finder.findRequiredView(source, R.id.tv_partner_num, "field 'tvPartnerNum'");
    target.tvPartnerNum = finder.castView(view, R.id.tv_partner_num, "field 'tvPartnerNum'");
    view = finder.findRequiredView(source, R.id.iv_parent, "field 'ivParent'");
    target.ivParent = finder.castView(view, R.id.iv_parent, "field 'ivParent'");
    view = finder.findRequiredView(source, R.id.iv_member_vip, "field 'iv_member_vip'");
    target.iv_member_vip = finder.castView(view, R.id.iv_member_vip, "field 'iv_member_vip'");
    view = finder.findRequiredView(source, R.id.tv_parent_name, "field 'tvParentName'");
    target.tvParentName = finder.castView(view, R.id.tv_parent_name, "field 'tvParentName'");
    view = finder.findRequiredView(source, R.id.tv_parent, "field 'tvParent'");
    target.tvParent = finder.castView(view, R.id.tv_parent, "field 'tvParent'");
    view = finder.findRequiredView(source, R.id.ll_member, "field 'llMember'");
    target.llMember = finder.castView(view, R.id.ll_member, "field 'llMember'");
    view = finder.findRequiredView(source, R.id.ll_partner, "field 'llPartner'");
    target.llPartner = finder.castView(view, R.id.ll_partner, "field 'llPartner'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_change_leader, "field 'tvChangeLeader' and method 'onViewClicked'");
    target.tvChangeLeader = finder.castView(view, R.id.tv_change_leader, "field 'tvChangeLeader'");
    // DebouncingOnClickListener ignores a tap that follows another before its reset runs, so a
    // quick double tap calls onViewClicked once instead of starting two change-leader screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.pull_refresh_scrollview, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays attached to the
    // change-leader view.
    target.toolbar = null;
    target.gvMemberList = null;
    target.tvPartnerName = null;
    target.tvPartnerNum = null;
    target.ivParent = null;
    target.iv_member_vip = null;
    target.tvParentName = null;
    target.tvParent = null;
    target.llMember = null;
    target.llPartner = null;
    target.tvChangeLeader = null;
    target.scrollView = null;
  }
}
